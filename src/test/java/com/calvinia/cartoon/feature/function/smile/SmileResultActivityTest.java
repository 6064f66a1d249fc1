/*
 * Checks the smile result screen against a local image host. Each test starts the host in a
 * temporary folder and publishes its URL as the image.url system property. A link share must then
 * upload the picture, run its follow-up and keep the same link when asked a second time.
 */
package com.calvinia.cartoon.feature.function.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import imagehost.ImageHostServer;

/** The smile result: a link share first puts the picture on the image host, then shares its link. */
@RunWith(RobolectricTestRunner.class)
public class SmileResultActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ImageHostServer host;

    @Before
    public void setUp() throws Exception {
        host = new ImageHostServer(tmp.newFolder("host"), 0);
        // The check that uploadedUrl starts with host.url() depends on the activity reading this
        // property.
        System.setProperty("image.url", host.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("image.url");
        host.stop();
    }

    @Test
    public void aLinkShareUploadsOnceAndSharesTheLink() throws Exception {
        File picture = tmp.newFile("smile.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        SmileResultActivity activity = Robolectric.buildActivity(SmileResultActivity.class,
                new Intent(App.context, SmileResultActivity.class).putExtra("imagePath", picture.getPath())).setup().get();
        boolean[] shared = new boolean[1];
        activity.ensureUploadedThen(() -> shared[0] = true);
        // Polls up to 200 times at 20 ms, about 4 s, idling the main looper each round so
        // callbacks posted there can run and set the flag.
        for (int i = 0; i < 200 && !shared[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shared[0]);
        assertTrue(activity.uploadedUrl.startsWith(host.url()));
        String first = activity.uploadedUrl;
        // A second request must leave uploadedUrl as it was, which is how the single upload is
        // checked.
        activity.ensureUploadedThen(() -> { });
        assertEquals(first, activity.uploadedUrl);
    }
}
