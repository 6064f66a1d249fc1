/*
 * Shader pass with one float uniform, quantify; CartoonFilterChain2 sets it to 4 before each draw.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class Quantify3Filter extends BaseFilter {

    public float quantify;

    public Quantify3Filter() {
        super("artstyle/cartoon2/quantify_3_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat("quantify", quantify);
    }
}
