/*
 * Covers the AR album and loading screens with native graphics. OnePhotoMediaStore is registered
 * under the media authority with a single row, so the album grid has exactly one photo to tap. The
 * loading tests give either a real JPEG in the cache directory or a path that does not exist, and
 * use ArTestSupport to wait for background work and to catch the gallery write. Together they
 * follow a photo from pick through loading to the result screen, and a failed load to a dialog
 * that closes the screen.
 */
package com.calvinia.cartoon.feature.ar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArAlbumLoadingTest {

    /** MediaStore with one photo in it. */
    public static class OnePhotoMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow throws unless the row has as many values as the projection has
            // columns, so the album's query must ask for exactly three columns; the path fills the
            // first and the file name the second.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/face.jpg", "face.jpg", 1700000000L});
            return cursor;
        }

        /**
         * The album only queries, so the other provider methods return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumHandsPickedPhotoToLoadingWithEffectMode() throws Exception {
        // MediaStore content URIs use the media authority, so the album's query reaches this
        // provider.
        Robolectric.setupContentProvider(OnePhotoMediaStore.class, "media");
        // Both media read permissions are granted before the album starts, so its query is not
        // held back by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArAlbumActivity.class).putExtra("effectMode", 3);
        ArAlbumActivity album = Robolectric.buildActivity(ArAlbumActivity.class, start).setup().get();
        // The grid fills from the background query; items becoming non-empty shows the provider's
        // row has arrived.
        ArTestSupport.idleUntil(() -> !album.items.isEmpty());

        RecyclerView grid = album.findViewById(R.id.rv_photos);
        // Measuring and laying out the grid at a fixed 1080x1920 creates its child views, so
        // getChildAt(0) exists to be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();

        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(ArLoadingActivity.class.getName(), next.getComponent().getClassName());
        // The path comes from the provider's row and effectMode 3 passes through from the album's
        // own start intent.
        assertEquals("/sdcard/DCIM/face.jpg", next.getStringExtra("imagePath"));
        assertEquals(3, next.getIntExtra("effectMode", -1));
    }

    @Test
    public void loadedPhotoOpensResultWithItsFileAndPutsItInTheGallery() throws Exception {
        // The stream is registered before the screen starts, so the first picture written to the
        // gallery URI is captured.
        ByteArrayOutputStream gallery = ArTestSupport.gallery();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArLoadingActivity.class)
                .putExtra("imagePath", photo.getPath()).putExtra("effectMode", 2);
        ArLoadingActivity loading = Robolectric.buildActivity(ArLoadingActivity.class, start).setup().get();
        // The loading screen finishes once it has started the result screen, so waiting on
        // isFinishing waits for the whole load.
        ArTestSupport.idleUntil(loading::isFinishing);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.ar.ArResultActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("resultType", -1));
        assertTrue(new File(next.getStringExtra("arResultPath")).length() > 0);
        // The file named by arResultPath and the bytes put in the gallery must be identical.
        assertArrayEquals(Files.readAllBytes(new File(next.getStringExtra("arResultPath")).toPath()), gallery.toByteArray());
    }

    @Test
    public void failedLoadShowsDialogThatCloses() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArLoadingActivity.class)
                .putExtra("imagePath", "/no/such/photo.jpg");
        ArLoadingActivity loading = Robolectric.buildActivity(ArLoadingActivity.class, start).setup().get();
        // A path with no file makes the load fail; the test waits until any dialog has been shown.
        ArTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // loadState 1 is the state a failed load leaves the screen in.
        assertEquals(1, loading.loadState);
        // Tapping the dialog's positive button must finish the loading screen.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(loading.isFinishing());
    }
}
