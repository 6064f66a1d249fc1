package app.utils;

/**
 * A rectangle as left, top, width and height in floats; templates give it as {x, y, w, h}.
 */
public class FaceRect {
    public float x;
    public float y;
    public float width;
    public float height;

    public FaceRect() {
    }

    public FaceRect(float[] rect) {
        init(rect[0], rect[1], rect[2], rect[3]);
    }

    public FaceRect(float x, float y, float width, float height) {
        init(x, y, width, height);
    }

    public void init(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int xInt() {
        return Math.round(x);
    }

    public int yInt() {
        return Math.round(y);
    }

    public int wInt() {
        return Math.round(width);
    }

    public int hInt() {
        return Math.round(height);
    }
}
