package render;

/**
 * Stand-in for the AR face renderer (GL shader passes that upload the YUV planes, paste each
 * cartoon face with its mask and blend it over the camera texture). Here it keeps the input size
 * and rotation and hands texture ids straight through: the camera texture for the YUV pass, the
 * face texture for a face pass, the base for a blend.
 */
public final class FaceRenderer {
    public int inputWidth;
    public int inputHeight;
    public int rotation;
    public boolean mirrored;
    public boolean released;

    public void setRotation(int rotation, boolean mirrored) {
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    public int renderYuv(int textureY, int textureU, int textureV, int width, int height,
                         java.nio.ByteBuffer y, java.nio.ByteBuffer u, java.nio.ByteBuffer v) {
        return textureY;
    }

    public int renderFace(int textureImage, int width, int height, java.nio.ByteBuffer image,
                          int textureMask, int maskWidth, int maskHeight, java.nio.ByteBuffer mask,
                          float[] rect, boolean first) {
        return textureImage;
    }

    public int blend(int base, int face) {
        return base;
    }

    public void draw(int texture, float[] texCoords) {
    }

    public void release() {
        released = true;
    }
}
