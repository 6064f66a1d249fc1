/*
 * Shader pass with a single threshold uniform; CartoonFilterChain2 sets 0.2 before it draws the
 * rgb dog output.
 */
package app.cartoon.effects;

import render.filter.BaseFilter;

public class ThresholdFilter extends BaseFilter {

    public float threshold;

    public ThresholdFilter() {
        super("artstyle/cartoon2/threshold_fs.glsl");
    }

    @Override
    public void onPreDraw() {
        setFloat("threshold", threshold);
    }
}
