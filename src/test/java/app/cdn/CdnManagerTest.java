/*
 * Runs CdnManager against a local CdnServer serving a version file for a.png and cdn2.json holding
 * an empty object. The server's url goes in through the cdn.url system property. The singleton is
 * cleared before each test, so every test builds a new manager against that server. Teardown marks
 * the downloader stopped, calls enqueueError once more, clears the property and stops the server.
 */
package app.cdn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import cdn.CdnServer;

@RunWith(RobolectricTestRunner.class)
public class CdnManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CdnServer server;

    @Before
    public void start() throws Exception {
        File root = tmp.newFolder("cdn");
        new File(root, "toonhub/gzy").mkdirs();
        // Version 3 for a.png is expected to show as ?v=3 on its url once the config loads.
        Files.write(new File(root, "toonhub/gzy/v.json").toPath(), "{\"a.png\":\"3\"}".getBytes());
        Files.write(new File(root, "toonhub/gzy/cdn2.json").toPath(), "{}".getBytes());
        server = new CdnServer(root, 0);
        System.setProperty("cdn.url", server.url());
        // Cleared so getInstance builds a manager that reads the property just set.
        CdnManager.instance = null;
    }

    @After
    public void stop() {
        CdnManager.instance.downloader.stopped = true;
        CdnManager.instance.enqueueError(null, 0, "");
        System.clearProperty("cdn.url");
        server.stop();
    }

    @Test
    public void resourceUrlsComeFromTheConfiguredHostWithTheirVersion() throws Exception {
        // b.png has no entry in the version file, so its url has no version part.
        assertEquals(server.url() + "toonhub/b.png", CdnManager.getInstance().getUrl(true, "b.png"));
        // Polls up to 100 × 50 ms = 5 s for selfConfig to load in the background.
        for (int i = 0; i < 100 && CdnManager.getInstance().selfConfig == null; i++) Thread.sleep(50);
        assertEquals(server.url() + "toonhub/a.png?v=3", CdnManager.getInstance().getUrl(true, "a.png"));
    }

    @Test
    public void failedDownloadsFromTheCdnCountTowardsTheSwitch() throws Exception {
        CdnManager manager = CdnManager.getInstance();
        // With the server down, each of the ten downloads fails.
        server.stop();
        // The await waits at most 10 s and goes on even if fewer failures arrive.
        CountDownLatch done = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            DownloadManager.getInstance().download("k", manager.selfSrcUrl + "x" + i + ".png", tmp.getRoot() + "/f" + i,
                    (key, a, b, state) -> { if (state == DownloadState.FAIL) done.countDown(); });
        }
        done.await(10, TimeUnit.SECONDS);
        // Allows up to 5 s for selfSrcUrl to move off the local server.
        for (int i = 0; i < 100 && manager.selfSrcUrl.startsWith(server.url()); i++) Thread.sleep(50);
        assertEquals("https://res.cdn-mirror.example/toonhub/", manager.selfSrcUrl);
    }

    @Test
    public void theFailureCountStartsAgainEveryThirtySeconds() {
        CdnDownloader downloader = CdnManager.getInstance().downloader;
        // Runs pending main-looper work before failCount is set.
        shadowOf(Looper.getMainLooper()).idle();
        downloader.failCount = 5;
        // 31 s is one second past the thirty-second period the test name states.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(0, downloader.failCount);
    }
}
