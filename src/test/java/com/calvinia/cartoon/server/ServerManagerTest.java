/*
 * Exercises ServerManager's three stages against a local CartoonServer. A JPEG is uploaded, the
 * returned URL is committed with the value 3, and the result URL is downloaded with
 * DownloadManager. The downloaded picture must decode, be square and carry alpha. Each stage's
 * callback completes a CompletableFuture, and the next stage blocks on it for up to 10 seconds, so
 * the stages run in order. A second test commits a URL the server never received and expects
 * onError.
 */
package com.calvinia.cartoon.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.util.TransferHelper;
import app.util.download.DownloadManager;
import server.CartoonServer;

/** The server stages of the server cartoon: upload, commit, download of the result, and a refused commit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;

    @Before
    public void start() throws Exception {
        server = new CartoonServer(tmp.newFolder("server"), 0);
        // ServerManager reads the server's address from this property, set fresh for each test.
        System.setProperty("server.url", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("server.url");
        server.stop();
    }

    @Test
    public void anUploadedPhotoComesBackAsAPictureToDownload() throws Exception {
        BufferedImage photo = new BufferedImage(80, 120, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().fillOval(20, 20, 40, 80);
        File file = tmp.newFile("photo.jpg");
        // The photo is written with the desktop ImageIO API, which works here because these tests
        // run on the JVM.
        ImageIO.write(photo, "jpg", file);

        CompletableFuture<String> uploaded = new CompletableFuture<>();
        ServerManager.getInstance().uploadImageFile(file.getPath(), new ServerManager.UploadFileCallback() {
            public void uploadSuccess(String url) {
                uploaded.complete(url);
            }

            public void onError() {
                uploaded.completeExceptionally(new AssertionError("upload failed"));
            }
        });
        CompletableFuture<String> committed = new CompletableFuture<>();
        // If the upload failed, get throws an ExecutionException wrapping the AssertionError. If
        // the upload never answered, get throws a TimeoutException after 10 seconds.
        ServerManager.getInstance().commitTask(uploaded.get(10, TimeUnit.SECONDS), 3, new ServerManager.CommitTaskCallback() {
            public void commitSuccess(String resultUrl) {
                committed.complete(resultUrl);
            }

            public void onError() {
                committed.completeExceptionally(new AssertionError("commit failed"));
            }
        });
        CompletableFuture<String> downloaded = new CompletableFuture<>();
        // The file goes into a fresh folder. The path handed to onSuccess is the one read below.
        DownloadManager.getInstance().download(committed.get(10, TimeUnit.SECONDS), tmp.newFolder("picture").getPath(), null,
                new TransferHelper.Callback() {
                    public void onSuccess(String path) {
                        downloaded.complete(path);
                    }

                    public void onFailed(int errorCode) {
                        downloaded.completeExceptionally(new AssertionError("download failed " + errorCode));
                    }

                    // Progress is ignored because only the final file is checked.
                    public void onProgress(int progress) {
                    }
                });
        byte[] png = Files.readAllBytes(new File(downloaded.get(10, TimeUnit.SECONDS)).toPath());
        Bitmap result = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(result);
        // The result must be square and must have an alpha channel, even though the photo was an
        // 80×120 JPEG.
        assertEquals(result.getWidth(), result.getHeight());
        assertTrue(result.hasAlpha());
    }

    @Test
    public void aCommitOfAPhotoTheServerDoesNotHoldIsAnError() throws Exception {
        CompletableFuture<Boolean> failed = new CompletableFuture<>();
        // The path points at an upload the server never received.
        ServerManager.getInstance().commitTask(server.url() + "upload/none", 3, new ServerManager.CommitTaskCallback() {
            public void commitSuccess(String resultUrl) {
                // Completing with false makes the assertion fail at once instead of waiting for
                // the timeout.
                failed.complete(false);
            }

            public void onError() {
                failed.complete(true);
            }
        });
        assertTrue(failed.get(10, TimeUnit.SECONDS));
    }
}
