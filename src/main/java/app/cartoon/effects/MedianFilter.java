/*
 * Shader pass whose only uniform is the frame size, copied from width and height in onPreDraw.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class MedianFilter extends BaseFilter {

    public int width;
    public int height;

    public MedianFilter() {
        super("artstyle/cartoon2/median_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
    }
}
