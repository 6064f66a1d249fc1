/*
 * Builds a two-filter FilterPipeline by hand and checks that dispose frees the first filter's
 * framebuffer and vertex buffer.
 */
package app.filter;

import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gl.filter.BaseFilter;

/** Disposing renders the chains and releases every filter in them (GL itself does nothing here). */
@RunWith(RobolectricTestRunner.class)
public class FilterPipelineTest {

    @Test
    public void disposeReleasesTheFiltersOfTheCurrentChain() {
        BaseFilter first = new BaseFilter();
        first.viewport = new Rect(0, 0, 4, 4);
        // The first filter gets a framebuffer, a texture and an input, so dispose has GL objects
        // to release and the nulls checked below prove it.
        first.framebuffer = new int[1];
        first.textureIds = new int[1];
        first.setInput(0, 0);
        BaseFilter last = new BaseFilter();
        last.viewport = new Rect(0, 0, 4, 4);
        FilterPipeline pipeline = new FilterPipeline(null);
        pipeline.startChain(first).appendFilter(last);
        // Set directly so dispose sees this chain's end.
        pipeline.lastFilter = last;

        pipeline.dispose();

        assertNull(first.framebuffer);
        assertNull(first.vertexBuffer);
    }
}
