package app.cartoon.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.asset.GlUtil;
import lib.gles.core.render.target.FrameBuffer;
import lib.gles.core.render.target.RenderTargetFactory;
import render.filter.BaseFilter;
import render.filter.FilterChain;

/**
 * Each cartoon chain loads its shaders, runs every pass through the render-target pool and hands
 * back the buffers it no longer reads (GL itself does nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonFilterChainTest {

    @Test
    public void chainsRunEndToEnd() {
        for (FilterChain chain : new FilterChain[]{new CartoonFilterChain(), new CartoonFilterChain2(), new SketchFilterChain()}) {
            for (BaseFilter filter : chain.filters) {
                assertNotNull(filter.fragmentShader);
                filter.program = GlUtil.createProgram(filter.vertexShader, filter.fragmentShader);
                filter.initLocations();
            }
            RenderTargetFactory factory = new RenderTargetFactory();
            chain.process(0, 40, 30, factory);
            int inUse = 0;
            for (FrameBuffer fb : factory.frameBuffers) {
                inUse += fb.inUse ? 1 : 0;
            }
            // Only the result stays taken.
            assertEquals(chain.getClass().getSimpleName(), 1, inUse);
            for (BaseFilter filter : chain.filters) {
                filter.destroy();
            }
        }
    }
}
