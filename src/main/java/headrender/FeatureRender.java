/*
 * Renders the project's layers into an offscreen frame buffer and returns that buffer's texture
 * id, or -1 when there is nothing to draw. Each layer's image is decoded from disk on every call,
 * uploaded as a texture, drawn through a viewport at its scaled place, then deleted. Movable
 * layers are shifted by the touch handler's translation. The caller's framebuffer and viewport are
 * saved first and restored afterwards.
 */
package headrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import app.asset.GlUtil;
import app.gl.DrawFilter;
import app.gl.FrameBuffer;
import touch.CanvasTouchHandler;

/*
 * Draws the edit-head project's layers, each at its own place moved by the touch handler's drag,
 * into a frame buffer on the GL thread and hands back its texture.
 */
public class FeatureRender {
    public final CanvasTouchHandler touchHandler = new CanvasTouchHandler();
    public float canvasAspect;
    public float lastCanvasAspect;
    public Project project;
    public int renderWidth;
    public int renderHeight;
    private FrameBuffer frameBuffer;
    private DrawFilter drawFilter;

    public FeatureRender(Context context) {
    }

    public int render(int width, int height) {
        // A missing project, missing layers or an empty size leaves the GL state untouched and
        // returns -1.
        if (project == null || project.layers == null || width <= 0 || height <= 0) {
            return -1;
        }
        renderWidth = width;
        renderHeight = height;
        // Both objects are created together on the first valid call, inside the GL context.
        // release frees both.
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
            drawFilter = new DrawFilter();
        }
        // The caller's framebuffer binding and viewport are saved here so the caller's own target
        // is restored after drawing.
        int[] previousFramebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);
        int[] previousViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);
        frameBuffer.bind(width, height, false);
        // Clears to transparent, so areas that no layer covers stay see-through.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Fits the whole project inside the output while keeping its shape. For a 1000×2000
        // project on a 500×500 output, the scale is min(0.5, 0.25) = 0.25.
        float scale = Math.min((float) width / project.width, (float) height / project.height);
        float[] drag = new float[9];
        // In Android's Matrix values, index 2 is the x translation and index 5 the y translation.
        touchHandler.transformMatrix.getValues(drag);
        for (Layer layer : project.layers) {
            Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePath(project.id));
            if (bitmap == null) {
                continue;
            }
            int texture = GlUtil.loadTexture(bitmap);
            bitmap.recycle();
            // At scale 0.25, a movable layer at x = 200 starts at 50 plus the drag. The y drag is
            // subtracted because the GL viewport's y axis points up, while the touch translation's
            // y axis points down.
            GLES20.glViewport((int) (layer.x * scale + (layer.canMove ? drag[2] : 0)),
                    (int) (layer.y * scale - (layer.canMove ? drag[5] : 0)),
                    (int) (layer.width * scale), (int) (layer.height * scale));
            drawFilter.draw(null, null, GlUtil.identityMatrix, null, texture, true);
            // The texture is deleted right after its draw, so no per-layer textures build up
            // between frames.
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0]);
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        return frameBuffer.getTextureId();
    }

    public void release() {
        if (frameBuffer != null) {
            // drawFilter was created with frameBuffer, so the single null check covers both.
            frameBuffer.release();
            drawFilter.release();
            frameBuffer = null;
        }
    }
}
