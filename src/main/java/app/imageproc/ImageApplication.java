/*
 * Application subclass that only declares static fields: a counter, debug flag, context.
 */
package app.imageproc;

import android.app.Application;
import android.content.Context;

public class ImageApplication extends Application {

    public static int counter;
    public static boolean isDebug;

    public static Context appContext;

}
