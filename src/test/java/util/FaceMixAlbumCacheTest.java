/*
 * Fills a fake MediaStore provider with three real PNGs and one row whose file doesn't exist, then
 * loads them through FaceMixAlbumCache. It checks the item order and the folder grouping. It then
 * runs the face scan, pumping the main looper until the callback delivers the photos it kept.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvinia.cartoon.bean.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Photos in MediaStore become the album's items and folders; the face scan keeps the faces. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMixAlbumCacheTest {
    /** The device's MediaStore: one row a photo file, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test and the provider instance Robolectric creates share one list; it
         * outlives each test, so setUp clears it.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection and sort are ignored, so the newest-first order comes only from adding
            // rows in falling date order. MatrixCursor.addRow throws if a row's length differs
            // from the projection's.
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/*"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Puts a photo in MediaStore: a skin-coloured oval on white when face, else plain blue. */
    public static String addPhoto(String folder, String name, boolean face, long date) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(face ? Color.WHITE : Color.BLUE);
        if (face) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(224, 172, 138));
            canvas.drawOval(25, 15, 75, 85, paint);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument and is lossless, so the file keeps the exact drawn
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Row values go in the order path, display name, folder, date.
        MediaProvider.rows.add(new Object[]{file.getPath(), name, folder, date});
        return file.getPath();
    }

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        // Registered under the "media" authority that MediaStore URIs use, so the cache's queries
        // land in this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @Test
    public void loadsPhotosAndFoldersThenScanKeepsFaces() throws Exception {
        String face = addPhoto("Camera", "face.png", true, 3);
        String sky = addPhoto("Camera", "sky.png", false, 2);
        String shot = addPhoto("Screenshots", "shot.png", false, 1);
        MediaProvider.rows.add(new Object[]{"/gone/missing.png", "missing.png", "gone", 0L});

        List<FileItem> items = FaceMixAlbumCache.loadImages(RuntimeEnvironment.getApplication());
        // Items follow row order, and the row whose file is missing is dropped, leaving three.
        assertEquals(List.of(face, sky, shot), paths(items));
        // Two folders, not three: "gone" held only the missing file, and Camera comes first with
        // its two photos.
        assertEquals(2, FaceMixAlbumCache.folders.size());
        assertEquals("Camera", FaceMixAlbumCache.folders.get(0).getName());
        assertEquals(2, FaceMixAlbumCache.folders.get(0).getImageNum());

        List<List<FileItem>> result = new ArrayList<>();
        FaceMixAlbumCache.scan(result::add);
        // The callback can arrive later through the main looper, so this idles it and sleeps 10
        // ms, up to 500 times (about five seconds), stopping once a list arrives.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only the face photo passes the scan; result.get(0) throws if the callback never came.
        assertEquals(List.of(face), paths(result.get(0)));
        // All three readable photos count as scanned, though only one is kept.
        assertEquals(3, FaceMixAlbumCache.scannedCount);
    }

    static List<String> paths(List<FileItem> items) {
        List<String> paths = new ArrayList<>();
        for (FileItem item : items) paths.add(item.getFilePath());
        return paths;
    }
}
