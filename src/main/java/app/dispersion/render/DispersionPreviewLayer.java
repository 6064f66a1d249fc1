/*
 * Draws a live dispersion preview onto a surface target as a RenderLayer. init creates one
 * DrawFilter and one DispersionRenderer if they are missing. It loads the renderer from the
 * dispersion, imagePath and maskPath fields, so these must be set before init, and it uploads the
 * image as the input texture. render sizes the renderer to the output, lets it process that
 * texture, and draws the result between beginFrame and endFrame. release frees the filter, the
 * renderer and the texture.
 */
package app.dispersion.render;

import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import app.asset.GlUtil;
import app.gl.DrawFilter;
import app.video.egl.EglEngine;
import app.video.egl.target.RenderTarget;
import app.video.egl.target.SurfaceTarget;
import app.video.player.RenderInfo;
import app.video.player.RenderLayer;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class DispersionPreviewLayer implements RenderLayer {
    public DrawFilter frameBuffer;

    public RenderSurfaceView view;
    public int textureId;
    public String imagePath;
    public String maskPath;
    public Dispersion dispersion;
    public DispersionRenderer renderer;
    public float time = 0;

    @Override
    public void init(EglEngine eglEngine, RenderInfo info, int width, int height) {
        if (frameBuffer == null) {
            frameBuffer = new DrawFilter();
        }

        if (renderer == null) {
            renderer = new DispersionRenderer(view);
            renderer.load(dispersion, imagePath, maskPath);
            renderer.flipped = true;
        }

        // Runs on every init, even when the renderer is kept from an earlier one, so the input
        // texture is uploaded again each time.
        textureId = GlUtil.loadTexture(BitmapFactory.decodeFile(imagePath));
    }

    /**
     * 合成编辑后的资源
     */
    @Override
    public void render(RenderInfo info, RenderTarget ignore, long timeUs) {
        Log.e("TAG", "render: timeUs" + timeUs);

        // The target must be a SurfaceTarget; any other type throws ClassCastException here.
        SurfaceTarget glRenderer = (SurfaceTarget) ignore;
        glRenderer.beginFrame();
        GLES20.glViewport(0, 0, info.width, info.height);

        renderer.width = info.width;
        renderer.height = info.height;
        // Half of timeUs becomes the effect clock. Frames 33,333 µs apart advance it by about
        // 16,667, which the renderer divides by 1000 and rounds to 17 units of elapsed time.
        int texture = renderer.renderFrame(textureId, timeUs * 1f / 2.f);

        frameBuffer.drawFrame(null, GlUtil.texCoordBuffer, null, null, texture, true);
        glRenderer.endFrame();

        time = 3000000L * 0.0068750004F + time;
    }

    @Override
    public void release() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        // Zero marks that no texture is held, so a second release skips the delete.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
