/*
 * Source width and height, plus target dimensions whose ratio initFbo fits inside them.
 */
package app.gl.filter;

public class SizeSpec {
    public int targetHeight;
    public int targetWidth;
    public int height;
    public int width;
}
