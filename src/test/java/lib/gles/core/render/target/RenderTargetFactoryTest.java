/*
 * Checks the render-target pool's reuse rule: a buffer still marked in use is not handed out
 * again. A freed one comes back only for a request with the same width and height.
 */
package lib.gles.core.render.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pool hands back a free buffer of the same size, and makes a new one otherwise. */
@RunWith(RobolectricTestRunner.class)
public class RenderTargetFactoryTest {

    @Test
    public void reusesOnlyAFreeBufferOfTheSameSize() {
        RenderTargetFactory factory = new RenderTargetFactory();
        FrameBuffer first = factory.obtain(64, 32);
        FrameBuffer busy = factory.obtain(64, 32);
        assertNotSame(first, busy);

        first.inUse = false;
        // A 32x64 request has the same area as 64x32 but swapped sides, so the pool makes a third
        // buffer.
        assertNotSame(first, factory.obtain(32, 64));
        assertSame(first, factory.obtain(64, 32));
        assertEquals(0, factory.current);
        assertEquals(3, factory.frameBuffers.size());
    }
}
