/*
 * Prepares and starts a GIF export of the current project. It binds a new render target, locks
 * playback, marks the export button and creates a fresh cache folder. It then posts a
 * GifRenderTask to the surface's render handler, with a size fitted to 512.
 */
package app.privivia;

import com.calvinia.cartoon.App;
import android.os.Handler;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.io.File;
import java.util.Objects;

import app.common.util.outline.Outlines;
import app.render.gl.RenderTarget;
import app.calvalor.task.BitmapUtils;
import app.toon.core.util.Size;

public final class StartGifExportTask implements Runnable {
    public final PriviViaActivity activity;

    public StartGifExportTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviViaActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Handler renderHandler = activity.binding.surfaceView.renderHandler;
        // Without a render handler nothing is changed, so playback and the button stay as they
        // were.
        if (renderHandler == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        RenderTarget rsv = new RenderTarget();
        activity.bindRenderTarget(null, rsv);
        activity.playEnabled = false;
        activity.binding.btnExportGif.setSelected(true);
        String cacheDir;
        // Falls back to the internal cache when no external cache directory is available. Either
        // way a "gif" subfolder is used.
        if (App.context.getExternalCacheDir() == null) {
            cacheDir = Outlines.appendToString(
                    new StringBuilder().append(App.context.getCacheDir().getAbsolutePath()),
                    File.separator, "gif");
        } else {
            StringBuilder builder = new StringBuilder();
            Outlines.appendExternalCacheDir(App.context, builder);
            cacheDir = Outlines.appendToString(builder, File.separator, "gif");
        }
        // Each export writes into a new subfolder named by the current time in milliseconds, so
        // separate runs get separate folders.
        String dir = Outlines.builderOf(cacheDir).append(File.separator).append(System.currentTimeMillis()).toString();
        new File(dir).mkdirs();
        float size = 512;
        Project project = activity.project;
        // Width over height as a float; for example, 1080 by 1920 gives 0.5625. fitSize uses this
        // ratio to fit the output within a 512 by 512 box.
        float ratio = 1.0F * project.width / project.height;
        Size temp = BitmapUtils.fitSize(size, size, ratio);
        int targetWidth = (int) temp.width;
        int targetHeight = (int) temp.height;
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        GifRenderTask renderTask = new GifRenderTask(activity, rsv, targetWidth, targetHeight, startTime);
        // The render handler was checked before any state was changed, so the export is only
        // prepared when it can be posted.
        if (renderHandler != null) {
            renderHandler.post(renderTask);
        }
    }
}
