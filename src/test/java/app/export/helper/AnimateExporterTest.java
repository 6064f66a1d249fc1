/*
 * Drives AnimateExporter with a 200x100 one-layer project and checks the files and callbacks. The
 * GIF test counts frames and reads the size back with ImageIO. The MP4 test covers a good path, a
 * path that is a folder (failure), and a long export cancelled at once, which must empty the task
 * list without any callback. Results arrive through done() and are polled by await, which runs the
 * main looper while waiting.
 */
package app.export.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.GifExportParam;
import com.calvinia.cartoon.bean.VideoExportParam;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Project export to GIF and MP4, as ProjectAnimate.saveGif/saveMp4 call it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimateExporterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Volatile because the export callback may write these from another thread while the test
     * thread polls them.
     */
    private volatile String path;
    private volatile Boolean success;

    @Test
    public void gifHasOneFramePerFrameTimeAtTheFittedSize() throws Exception {
        String out = new File(tmp.getRoot(), "out/a.gif").getPath();
        // 500 ms at 10 fps: frames at 0, 100, ..., 400; a 2:1 project fitted into 64 gives 64x32.
        AnimateExporter.INSTANCE.exportGif(project(), new AnimateItem(), null,
                new GifExportParam(500, 64, 10, out, false), this::done);
        // Blocks until done() has reported, or fails after 20 seconds.
        await();

        assertEquals(Boolean.TRUE, success);
        assertEquals(out, path);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new File(out)));
        // getNumImages(true) scans the whole file, so it counts every frame: 5 for 500 ms at 10
        // fps.
        assertEquals(5, reader.getNumImages(true));
        assertEquals(64, reader.getWidth(0));
        assertEquals(32, reader.getHeight(0));
        // A finished GIF export leaves no entry behind in gifExporters.
        assertTrue(AnimateExporter.INSTANCE.gifExporters.isEmpty());
    }

    @Test
    public void mp4ReportsDoneFailedAndNothingWhenCancelled() throws Exception {
        String out = new File(tmp.getRoot(), "v/a.mp4").getPath();
        // A 10-fps export of the project into a folder that does not exist yet.
        AnimateExporter.INSTANCE.exportMp4(project(), new VideoExportParam(1000000, 10, out, 1), this::done);
        await();
        assertEquals(Boolean.TRUE, success);
        assertEquals(out, path);
        assertTrue(new File(out).length() > 0);

        // A folder where the file should be: the encoder can't write it.
        success = null;
        AnimateExporter.INSTANCE.exportMp4(project(), new VideoExportParam(1000000, 10, tmp.newFolder().getPath(), 1), this::done);
        await();
        assertEquals(Boolean.FALSE, success);
        assertNull(path);

        success = null;
        // This duration is 3600 times the first, so the export is still running when cancelAll is
        // called just after.
        AnimateExporter.INSTANCE.exportMp4(project(), new VideoExportParam(3600L * 1000000, 24, out, 1), this::done);
        AnimateExporter.INSTANCE.cancelAll();
        long deadline = System.currentTimeMillis() + 20000;
        // Polls for up to 20 seconds until the cancelled task has left exportTasks.
        while (!AnimateExporter.INSTANCE.exportTasks.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(AnimateExporter.INSTANCE.exportTasks.isEmpty());
        // Still null: a cancelled export calls neither the success nor the failure path of the
        // callback.
        assertNull(success);
    }

    private void done(String savePath, Boolean ok) {
        path = savePath;
        success = ok;
    }

    /**
     * A 200x100 project, a 2:1 ratio, whose single layer covers it exactly. Fitting it into 64
     * gives the 64x32 GIF.
     */
    private Project project() {
        Project project = new Project();
        project.id = 7;
        project.width = 200;
        project.height = 100;
        project.layers = new ArrayList<>();
        Layer layer = new Layer();
        layer.width = 200;
        layer.height = 100;
        project.layers.add(layer);
        return project;
    }

    /**
     * Runs 10 ms of the main looper at a time so posted callbacks are delivered, and sleeps
     * between runs so worker threads can progress. It gives up after 20 seconds and then fails on
     * the null result.
     */
    private void await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (success == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertFalse(success == null);
    }
}
