/*
 * Runs DownloadManager against a local CdnServer that serves a temporary folder holding one 5-byte
 * texture. The server starts before each test and stops after it. download registers a listener,
 * waits up to 10 s for the first state other than ING and returns it. One test checks that success
 * writes the exact bytes; the other checks that a missing file gives FAIL and leaves no file
 * behind.
 */
package app.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cdn.CdnServer;

public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CdnServer server;

    @Before
    public void startServer() throws Exception {
        File cdn = tmp.newFolder("cdn");
        new File(cdn, "aicutout/texture").mkdirs();
        Files.write(new File(cdn, "aicutout/texture/t1.png").toPath(), new byte[]{1, 2, 3, 4, 5});
        // Port 0 lets the system pick a free port; url() then gives the base address to build
        // request URLs.
        server = new CdnServer(cdn, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DownloadState download(String url, File target) throws Exception {
        // Holds the state reported on the listener's thread; if the latch times out it stays null
        // and the caller's assertEquals fails.
        DownloadState[] last = new DownloadState[1];
        CountDownLatch done = new CountDownLatch(1);
        DownloadManager.getInstance().download("t1", url, target.getPath(), (key, soFar, total, state) -> {
            // ING reports progress and is skipped; the first other state ends the wait.
            if (state != DownloadState.ING) {
                last[0] = state;
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        return last[0];
    }

    @Test
    public void downloadsFromServerToFile() throws Exception {
        // out/ does not exist yet, and the file is still expected to appear there.
        File target = new File(tmp.getRoot(), "out/t1.png");
        // The ?v=3 query is added to the URL, and the same file is still expected.
        assertEquals(DownloadState.SUCCESS, download(server.url() + "aicutout/texture/t1.png?v=3", target));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileFailsAndWritesNothing() throws Exception {
        File target = new File(tmp.getRoot(), "out/none.png");
        assertEquals(DownloadState.FAIL, download(server.url() + "aicutout/texture/none.png", target));
        // A failed download must leave no partial file at the target.
        assertFalse(target.exists());
    }
}
