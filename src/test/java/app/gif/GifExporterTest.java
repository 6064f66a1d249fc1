/*
 * Tests GifExporter.startExport on PNG frames written to a temporary folder, then reads the
 * resulting GIF back with ImageIO. Each test writes solid-colour 40×30 frames and passes their
 * paths to export. export installs a callback that copies the outcome and file path into the
 * fields success and path, then pumps the main looper until that callback has run. The assertions
 * then read those fields: success stays null until the callback fires, and read fails at once if
 * path is still null.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Frame files exported by GifExporter.startExport, as the animate editor's capture task calls it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifExporterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String path;
    /**
     * Null means the callback has not run yet, and export's wait loop polls for exactly that;
     * JUnit makes a fresh test instance per method, so each test starts at null.
     */
    private Boolean success;

    @Test
    public void framesBecomeAGifThatImageIoReadsBack() throws Exception {
        List<String> frames = new ArrayList<>();
        frames.add(frame(Color.RED));
        frames.add(frame(Color.GREEN));
        frames.add(frame(Color.BLUE));

        export(frames);

        assertEquals(Boolean.TRUE, success);
        ImageReader reader = read(path);
        // Passing true makes the reader scan the whole stream to count frames, rather than
        // returning -1 when it cannot tell without scanning.
        assertEquals(3, reader.getNumImages(true));
        // Matches the 40 and 30 given to startExport and the size of every frame bitmap.
        assertEquals(40, reader.getWidth(0));
        assertEquals(30, reader.getHeight(0));
        // The palette keeps each frame's colour: red stays red, blue stays blue.
        assertNear(0xff0000, reader.read(0).getRGB(5, 5));
        // Index 2 is the third frame, the blue one.
        assertNear(0x0000ff, reader.read(2).getRGB(5, 5));
    }

    @Test
    public void aFrameThatFailsToDecodeIsLeftOutWithoutHangingTheExport() throws Exception {
        // newFile creates an empty file, so decoding this middle frame as an image fails.
        File broken = tmp.newFile("broken.png");
        List<String> frames = new ArrayList<>();
        frames.add(frame(Color.RED));
        frames.add(broken.getPath());
        frames.add(frame(Color.BLUE));

        export(frames);

        assertEquals(Boolean.TRUE, success);
        // Three paths go in and two frames come out: the empty file's frame is dropped while the
        // export still finishes.
        assertEquals(2, read(path).getNumImages(true));
    }

    private void export(List<String> frames) throws InterruptedException {
        GifExporter exporter = new GifExporter();
        exporter.callback = (ok, gifPath) -> {
            success = ok;
            path = gifPath;
        };
        // Width and height 40 and 30 match the frame bitmaps; the other two arguments are passed
        // as they stand.
        exporter.startExport(frames, 40, 30, 10, false);
        // finishGif waits for a task that it posts to the main looper 2 ms ahead.
        long deadline = System.currentTimeMillis() + 20000;
        // Waits at most 20 s. Each pass moves the paused Robolectric main looper 10 ms ahead so
        // posted tasks run, then sleeps so background work can advance; on timeout success stays
        // null and the assertion on it fails.
        while (success == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Fills a 40×30 ARGB bitmap with one colour and writes it as PNG to a new temp file. PNG is
     * lossless, so the quality 100 has no effect, and the frame's colour reaches the exporter
     * unchanged.
     */
    private String frame(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8, 16) and ignores alpha; each must differ
     * by less than 16. For example, expecting 0xff0000 and reading 0xfffe0000 gives a red
     * difference of 1, which passes.
     */
    private static void assertNear(int rgb, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs(((rgb >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 16);
        }
    }

    /**
     * Fails first if the callback gave no path, then opens the file as an ImageIO stream and hands
     * it to the first registered GIF reader.
     */
    private static ImageReader read(String path) throws Exception {
        assertNotNull(path);
        ImageInputStream in = ImageIO.createImageInputStream(new File(path));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(in);
        return reader;
    }
}
