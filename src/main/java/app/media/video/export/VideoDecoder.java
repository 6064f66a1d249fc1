/*
 * Implements ExportRenderer by sampling the video with a MediaMetadataRetriever. init opens the
 * source, and each render fetches the frame at the time, makes it the only live texture and draws
 * it into the target. release frees the texture, the filter and the retriever.
 */
package app.media.video.export;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Log;

import com.calvinia.cartoon.App;

import app.asset.GlUtil;
import app.gl.DrawFilter;
import app.image.util.ImageMaskUtil;
import app.media.metadata.MediaMetadata;
import app.media.video.gl.RenderTarget;
import app.render.EglHelper;

/**
 * Draws a video's frame at a time (µs) into a render target: the retriever's closest frame,
 * uploaded as a texture and drawn over the whole target.
 */
public class VideoDecoder implements ExportRenderer {
    public final MediaMetadata metadata;
    private MediaMetadataRetriever retriever;
    private DrawFilter drawFilter;
    private int textureId = -1;

    public VideoDecoder(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public void init(EglHelper glContext, ExportConfig config, int width, int height) {
        retriever = new MediaMetadataRetriever();
        drawFilter = new DrawFilter();
        // Failures opening the source are only logged, so init returns normally.
        try {
            // fileFrom: 0 = path or content uri, 1 = asset
            if (metadata.fileFrom == 1) {
                try (AssetFileDescriptor afd = App.context.getAssets().openFd(metadata.filePath)) {
                    retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else if (ImageMaskUtil.isContentUri(metadata.filePath)) {
                retriever.setDataSource(App.context, Uri.parse(metadata.filePath));
            } else {
                retriever.setDataSource(metadata.filePath);
            }
        } catch (Exception e) {
            Log.e("VideoDecoder", "init: " + metadata.filePath, e);
        }
    }

    @Override
    public void render(ExportConfig config, RenderTarget target, long timeUs) {
        // OPTION_CLOSEST asks for the frame at that time rather than the nearest sync frame; a
        // null frame leaves the target and the previous texture as they were.
        Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame == null) {
            return;
        }
        // The previous frame's texture is deleted first, so at most one texture is held at a time.
        deleteTexture();
        textureId = GlUtil.loadTexture(frame, true, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        target.bind();
        // Identity matrices draw the texture over the whole target.
        drawFilter.draw(null, null, GlUtil.identityMatrix, GlUtil.identityMatrix, textureId, true);
        target.unbind();
    }

    @Override
    public void release() {
        deleteTexture();
        if (drawFilter != null) {
            drawFilter.release();
        }
        if (retriever != null) {
            try {
                // The retriever's release can throw; catching it keeps release from throwing.
                retriever.release();
            } catch (Exception e) {
                Log.e("VideoDecoder", "release", e);
            }
        }
    }

    private void deleteTexture() {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }
}
