package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the LitePal library (not served by Maven Central): a small working replacement of
 * the part of its API that this app calls. initialize keeps the context; the database
 * "litepal.db" in the app's database folder is opened on first use, and each stored class gets a
 * table made from its fields (see crud.DataSupport).
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
