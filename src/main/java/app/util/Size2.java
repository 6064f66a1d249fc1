/*
 * A mutable width and height pair. init reuses an existing instance instead of allocating a new
 * one.
 */
package app.util;

/**
 * A width and height in floats.
 */
public class Size2 {
    public float width;
    public float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void init(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
