package lib.gles.core.render.target;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of render targets for the cartoon chains: obtain hands out a free buffer of the asked size,
 * or makes one, marks it in use, records it as current and binds it.
 */
public class RenderTargetFactory {
    public List<FrameBuffer> frameBuffers = new ArrayList<>();
    public int current = -1;

    public FrameBuffer obtain(int width, int height) {
        FrameBuffer target = null;
        for (int i = 0; i < frameBuffers.size() && target == null; i++) {
            FrameBuffer fb = frameBuffers.get(i);
            if (!fb.inUse && fb.width == width && fb.height == height) {
                target = fb;
                current = i;
            }
        }
        if (target == null) {
            target = new FrameBuffer(width, height);
            frameBuffers.add(target);
            current = frameBuffers.size() - 1;
        }
        target.inUse = true;
        target.bind();
        return target;
    }
}
