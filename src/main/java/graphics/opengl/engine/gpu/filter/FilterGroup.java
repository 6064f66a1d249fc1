/*
 * Chains GPU image filters: init, resize and destroy reach every member, and drawing feeds each
 * active filter the previous output texture, so a pass never writes into the texture it reads.
 * setTime reaches only members that are TimeFilters.
 */
package graphics.opengl.engine.gpu.filter;

import android.opengl.GLES20;

import app.asset.GlUtil;
import app.gl.FrameBuffer;
import app.imageproc.filter.ImageFilter;
import app.render.filter.TimeFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, each into one of two framebuffers taken in turn, skipping
 * those marked notNeedDraw; onDraw returns the last output texture.
 */
public class FilterGroup extends ImageFilter {
    public final List<ImageFilter> filters = new ArrayList<>();
    private final FrameBuffer[] frameBuffers = {new FrameBuffer(), new FrameBuffer()};

    /**
     * A null list gives an empty group; the list's filters are copied into the group's own list.
     */
    public FilterGroup(List<ImageFilter> filters) {
        if (filters != null) {
            this.filters.addAll(filters);
        }
    }

    public void addFilter(ImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (ImageFilter filter : filters) {
            filter.init();
        }
    }

    /** Hands the time, in seconds, to the filters that move with it. */
    public void setTime(float time) {
        for (ImageFilter filter : filters) {
            if (filter instanceof TimeFilter) {
                ((TimeFilter) filter).setTime(time);
            }
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (ImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int texture = textureId;
        // pass counts only drawn filters, so skipped ones don't shift the alternation: with three
        // active filters, outputs go to buffers 0, 1, then 0.
        int pass = 0;
        for (ImageFilter filter : filters) {
            if (filter.notNeedDraw) {
                continue;
            }
            FrameBuffer target = frameBuffers[pass % 2];
            target.bind(mOutputWidth, mOutputHeight, false);
            // Cleared to transparent so a reused buffer doesn't keep the picture of the pass
            // before last.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Only the first drawn pass uses the caller's texture coordinates; later passes read
            // framebuffer textures and use GlUtil's shared coordinates.
            filter.onDraw(texture, cubeBuffer, pass == 0 ? textureBuffer : GlUtil.texCoordBuffer);
            target.unbind();
            texture = target.getTextureId();
            pass++;
        }
        // With no active filter this is textureId itself.
        return texture;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ImageFilter filter : filters) {
            filter.destroy();
        }
        for (FrameBuffer frameBuffer : frameBuffers) {
            frameBuffer.release();
        }
    }
}
