/*
 * Minimal preset: a single FragmentFilter is both the start and the output of its chain, with no
 * parameters and an applyParams that changes nothing.
 */
package filter.core;

import android.content.Context;

import filter.core.base.BaseFilter;
import app.gl.filter.FragmentFilter;
import app.gl.filter.SizeSpec;

public class SimpleFilter extends BaseFilter {

    public SimpleFilter(Context context, SizeSpec size) {
        super(context, size);
        FragmentFilter filter = new FragmentFilter(context, size);
        stack.addEndFilter(filter);
        stack.lastFilter = filter;
    }

    @Override
    public ParamStore createParams() {
        return new ParamStore();
    }

    @Override
    public void applyParams(ParamStore store) {

    }
}
