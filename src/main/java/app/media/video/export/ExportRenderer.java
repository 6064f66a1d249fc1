package app.media.video.export;

import app.media.video.gl.RenderTarget;
import app.render.EglHelper;

/**
 * Draws the frames of a video export: init once on the export's GL context, render the frame at
 * each time (µs) into the target, release when the export ends.
 */
public interface ExportRenderer {
    void init(EglHelper glContext, ExportConfig config, int width, int height);

    void release();

    void render(ExportConfig config, RenderTarget target, long timeUs);
}
