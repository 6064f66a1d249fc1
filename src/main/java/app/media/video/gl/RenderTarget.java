package app.media.video.gl;

import lib.gles.core.render.target.FrameBuffer;

/**
 * Where a video frame is drawn: create(w, h) makes an offscreen framebuffer whose texture callers
 * read through texture.id(); a SurfaceTarget draws to the encoder's input surface instead.
 */
public class RenderTarget {
    /** A GL texture name. */
    public static final class Texture {
        private final int id;

        Texture(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }

    public final int width;
    public final int height;
    public Texture texture;
    private FrameBuffer frameBuffer;

    protected RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static RenderTarget create(int width, int height) {
        RenderTarget target = new RenderTarget(width, height);
        target.frameBuffer = new FrameBuffer(width, height);
        target.texture = new Texture(target.frameBuffer.getTextureId());
        return target;
    }

    /** Makes this the draw target, with a viewport of its size. */
    public void bind() {
        frameBuffer.bind();
    }

    public void unbind() {
        frameBuffer.unbind();
    }

    /** The texture is the framebuffer's: releasing either deletes both. */
    public void releaseFrameBuffer() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
            texture = null;
        }
    }

    public void releaseTexture() {
        releaseFrameBuffer();
    }
}
