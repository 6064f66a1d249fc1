/*
 * Runs EditServerUploadActivity end to end against a local CartoonServer in a temporary folder.
 * The activity finds the server through the server.url system property, which each test sets
 * before starting and tearDown clears. setUp makes one group with one item the session's
 * selection, marks the guide as shown, and writes a white 120x160 JPEG with an oval as the photo.
 * ScreenWait then waits for the next started screen or for a ConfirmDialog. A good upload must
 * open the editor with every path filled, the guide appears on the first upload only, and a
 * stopped server or an undecodable photo must end in the retry dialog.
 */
package com.calvinia.cartoon.feature.calvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import com.calvinia.cartoon.ScreenWait;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.calvalor.task.BitmapSource;
import app.effect.manager.CartoonManager;
import app.manager.AppSession;
import app.prefs.PrefsManager;
import prilaren.com.pack.bean.CartoonGroup;
import server.CartoonServer;

/** The server cartoon's upload screen: photo → stand-in server → editor, and a failed upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditServerUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the address actually used.
        server = new CartoonServer(tmp.newFolder("server"), 0);
        CartoonGroup.CartoonItem item = new CartoonGroup.CartoonItem();
        item.resId = 7;
        CartoonGroup group = new CartoonGroup();
        group.cartoonType = 3;
        group.cartoonItem = new ArrayList<>(Collections.singletonList(item));
        // The catalogue becomes just this group; tearDown nulls it again.
        CartoonManager.instance.groups = new ArrayList<>(Collections.singletonList(group));
        AppSession.instance.currentItem = item;
        AppSession.instance.currentGroup = group;
        // Skips the purchase guide so uploads go straight to the editor; one test turns it back
        // on.
        PrefsManager.getInstance().store.putBoolean("isGuideShown", true);

        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 60, 40));
        canvas.drawOval(30, 30, 90, 140, paint);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compressed as JPEG at quality 95, matching the file's .jpg name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        photo = file.getPath();
    }

    @After
    public void tearDown() {
        // The property is cleared before stopping, so no later test sees this server's address.
        System.clearProperty("server.url");
        server.stop();
        CartoonManager.instance.groups = null;
    }

    private ActivityController<EditServerUploadActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditServerUploadActivity.class);
        // The same file is passed as both the image and the source.
        intent.putExtra("imagePath", photo);
        intent.putExtra("sourcePath", photo);
        return Robolectric.buildActivity(EditServerUploadActivity.class, intent).setup();
    }

    @Test
    public void aPhotoGoesThroughTheServerToTheEditor() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<EditServerUploadActivity> controller = start();
        EditServerUploadActivity activity = controller.get();
        Intent next = ScreenWait.nextScreen(activity);
        assertNotNull("the editor did not open", next);
        assertEquals(EditServerActivity.class.getName(), next.getComponent().getClassName());
        BitmapSource paths = (BitmapSource) next.getSerializableExtra("pathParam");
        // resultForServerPath is checked as well as the five paths the editor's own test fills in.
        for (String path : new String[]{paths.resultCartoonPath, paths.resultPath2, paths.sourcePath,
                paths.humanSegPath, paths.humanSegKoloroPath, paths.resultForServerPath}) {
            assertTrue(path, path != null && new File(path).length() > 0);
        }
        // The upload screen must finish itself once it hands off to the editor.
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void theGuideOpensAfterTheFirstUploadOnly() throws Exception {
        PrefsManager.getInstance().store.putBoolean("isGuideShown", false);
        System.setProperty("server.url", server.url());
        ActivityController<EditServerUploadActivity> first = start();
        Intent guide = ScreenWait.nextScreen(first.get());
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Running the guide screen through setup is expected to record it as shown, so the second
        // upload must go to the editor.
        Robolectric.buildActivity(PurchaseGuideActivity.class, guide).setup();
        first.destroy();
        ActivityController<EditServerUploadActivity> second = start();
        assertEquals(EditServerActivity.class.getName(), ScreenWait.nextScreen(second.get()).getComponent().getClassName());
        second.destroy();
    }

    @Test
    public void aFailedUploadShowsTheRetryDialog() throws Exception {
        // The URL is taken while the server runs and then the server is stopped, so the address is
        // real but nothing answers.
        String url = server.url();
        server.stop();
        System.setProperty("server.url", url);
        ActivityController<EditServerUploadActivity> controller = start();
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
        String retry = controller.get().getString(R.string.try_again);
        assertTrue(containsText(dialog.getWindow().getDecorView(), retry));
        controller.destroy();
        // Replaces the stopped server so tearDown has a running one to stop.
        server = new CartoonServer(tmp.newFolder("again"), 0);
    }

    @Test
    public void aPhotoThatCannotBeDecodedOnWifiShowsTheRetryDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as Wi-Fi, so the failure happens while a connection is
        // present.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        File broken = tmp.newFile("broken.jpg");
        // Plain text in a .jpg file, which cannot be decoded as an image.
        Files.write(broken.toPath(), "not a picture".getBytes());
        photo = broken.getPath();
        System.setProperty("server.url", server.url());
        ActivityController<EditServerUploadActivity> controller = start();
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no error dialog", dialog);
        String retry = controller.get().getString(R.string.try_again);
        assertTrue(containsText(dialog.getWindow().getDecorView(), retry));
        controller.destroy();
    }

    /**
     * Searches the view tree depth first. contentEquals compares characters against any
     * CharSequence the TextView holds, including styled text.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
