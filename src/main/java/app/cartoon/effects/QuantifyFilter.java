/*
 * Shader pass with one uniform, quantify, held as an int and widened to float when sent.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class QuantifyFilter extends BaseFilter {

    public int quantify;

    public QuantifyFilter() {
        super("artstyle/cartoon2/quantify_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat("quantify", quantify);
    }
}
