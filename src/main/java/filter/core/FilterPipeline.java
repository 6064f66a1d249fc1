/*
 * Pairs the given size spec with a new, empty FilterChain that stages are added to.
 */
package filter.core;

import android.content.Context;

import filter.gl.FilterChain;
import app.gl.filter.SizeSpec;

public class FilterPipeline {
    public SizeSpec options;
    public FilterChain stack;

    public FilterPipeline(Context ctx, SizeSpec size) {
        options = size;
        stack = new FilterChain();
    }
}
