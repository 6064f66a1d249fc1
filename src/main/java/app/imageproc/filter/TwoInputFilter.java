/*
 * Adds a second texture to an ImageFilter program. onInit looks up the second coordinate attribute
 * and sampler. setBitmap stores a bitmap and queues its upload into a texture, and each draw binds
 * that texture to unit 3 with its own coordinates. setRotation swaps in a coordinate buffer that
 * the next draw uses, and onDestroy deletes a texture made from a bitmap.
 */
package app.imageproc.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.asset.GlUtil;
import graphics.opengl.engine.gpu.filter.Rotation;

import java.nio.FloatBuffer;

/**
 * A filter with a second picture: inputImageTexture2, read at inputTextureCoordinate2, which
 * setRotation turns and flips against the quad.
 */
public class TwoInputFilter extends ImageFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    // Corners in the quad's order (bottom left, bottom right, top left, top right) per rotation.
    private static final float[][] ROTATED = {
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f},
            {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f},
            {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f},
            {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f},
    };

    /**
     * -1 means there is no second texture yet; the queued upload runs only while it is -1, so a
     * later setBitmap does not replace a texture already made.
     */
    public int mFilterSourceTexture2 = -1;
    public int texCoord2Attrib;
    public int texture2Uniform;
    /**
     * Starts at rotation row 0 with no flips, so a filter never given setRotation still has
     * coordinates.
     */
    private FloatBuffer texture2CoordBuffer = GlUtil.toFloatBuffer(ROTATED[0]);
    private Bitmap bitmap;
    private boolean recycleBitmap;

    public TwoInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public TwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Either location is -1 when the shader does not declare or use that name; the attribute
        // guards here and in onDrawArraysPre skip it then.
        texCoord2Attrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        texture2Uniform = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        if (texCoord2Attrib >= 0) {
            GLES20.glEnableVertexAttribArray(texCoord2Attrib);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // A bitmap set before the program existed is queued again now, with the recycle flag it
        // came with.
        if (bitmap != null) {
            setBitmap(bitmap, recycleBitmap);
        }
    }

    /** The second picture as a bitmap, uploaded on the GL thread at the next draw. */
    public void setBitmap(final Bitmap bitmap, final boolean recycle) {
        this.bitmap = bitmap;
        this.recycleBitmap = recycle;
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (mFilterSourceTexture2 == -1 && !bitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    mFilterSourceTexture2 = GlUtil.loadTexture(bitmap, recycle, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
                }
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, false);
    }

    /** The second picture as a texture already made; recycle is kept for the callers' form. */
    public void setFilterSourceTexture2(int textureId, boolean recycle) {
        mFilterSourceTexture2 = textureId;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // The row is cloned so flips never change the shared table. Example: ordinal 0 with
        // flipHorizontal turns {0,1,1,1,0,0,1,0} into {1,1,0,1,1,0,0,0}.
        float[] c = ROTATED[rotation.ordinal()].clone();
        for (int i = 0; i < c.length; i += 2) {
            if (flipHorizontal) {
                c[i] = 1f - c[i];
            }
            if (flipVertical) {
                c[i + 1] = 1f - c[i + 1];
            }
        }
        texture2CoordBuffer = GlUtil.toFloatBuffer(c);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        if (texCoord2Attrib >= 0) {
            GLES20.glEnableVertexAttribArray(texCoord2Attrib);
            // The attribute reads from the buffer's current position, so it is rewound before
            // every draw.
            texture2CoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoord2Attrib, 2, GLES20.GL_FLOAT, false, 0, texture2CoordBuffer);
        }
        // Unit 3 holds the second picture and the sampler is pointed at it; unit 0 is made active
        // again afterwards so later binds go to the first unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTexture2);
        GLES20.glUniform1i(texture2Uniform, 3);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The texture is deleted only when a bitmap was set; resetting the id to -1 lets a later
        // setBitmap upload again.
        if (bitmap != null && mFilterSourceTexture2 != -1) {
            GLES20.glDeleteTextures(1, new int[]{mFilterSourceTexture2}, 0);
            mFilterSourceTexture2 = -1;
        }
    }
}
