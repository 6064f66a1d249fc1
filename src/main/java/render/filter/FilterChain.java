/*
 * Base for a chain of shader filters: process returns its input unchanged, and every stage getter
 * returns null until a subclass overrides it. renderSource runs the copy and pass stages, while
 * copyFrame and copyFrameLinear push a texture through the mix or tone stage. applyBlur,
 * applySharpen, applyGlow, applyEdge and applyWarp combine these with their own stages. Each
 * helper draws into buffers from the factory, releases its intermediates once read, and returns
 * one buffer still in use.
 */
package render.filter;

import app.cartoon.smoothing.FlowBasedSharpFilter;
import app.cartoon.smoothing.FlowBasedSharpFilter2;
import app.cartoon.smoothing.FlowGaussianFilter;
import app.cartoon.smoothing.LineSmoothFilter;
import app.cartoon.smoothing.NormalBilateralFilter;
import app.cartoon.smoothing.SNormalFilter;
import app.cartoon.smoothing.STangentFilter;
import app.cartoon.smoothing.StructureTensorFilter;
import app.cartoon.smoothing.TangentBilateralFilter;
import app.cartoon.smoothing.TensorSmoothFilter;

import lib.gles.core.render.target.FrameBuffer;
import lib.gles.core.render.target.RenderTargetFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个滤镜的链条类,通过把多个小效果封装入这个类,便于调用
 */
public class FilterChain {

    /**
     * Subclasses register their filters here; nothing in this class reads the list.
     */
    public List<BaseFilter> filters = new ArrayList<>();

     /**
     * 执行这个滤镜的方法
     *
     * @param srcTextureId 输入的纹理id
     * @param width        渲染宽度
     * @param height       渲染高度
     * @param factory      使用的渲染构造工厂类
     * @return 输出的最终纹理
     */
    public int process(int srcTextureId, int width, int height, RenderTargetFactory factory) {
        // No passes run and no buffer is obtained, so the input id comes straight back.
        return srcTextureId;
    }

    /**
     * A helper that reaches a stage left null here throws NullPointerException, so a subclass must
     * override every stage getter its helpers touch.
     */
    public SNormalFilter getMixStage() {
        return null;
    }

    public STangentFilter getToneStage() {
        return null;
    }

    public TangentBilateralFilter getMaskStage() {
        return null;
    }

    public FlowGaussianFilter getColorStage() {
        return null;
    }

    public StructureTensorFilter getCopyStage() {
        return null;
    }

    public NormalBilateralFilter getGlowStage() {
        return null;
    }

    public FlowBasedSharpFilter getBlurStage() {
        return null;
    }

    public FlowBasedSharpFilter2 getLutStage() {
        return null;
    }

    public LineSmoothFilter getEdgeStage() {
        return null;
    }

    /**
     * Pattern for the helpers: factory.obtain binds a free target, the draw writes into it,
     * unbind() ends the pass and the texture stays readable; inUse = false hands a buffer back to
     * the pool. A buffer's texture must be read before its inUse flag is cleared.
     */
    public FrameBuffer applyGlow(int srcTextureId, float sigma, int width, int height, RenderTargetFactory factory) {
        // Runs renderSource and copyFrameLinear, masks the original source against that copy, then
        // glows the mask result with a copyFrame of the renderSource output; sigma sets rangeSigma
        // on both stages, and renderSource always gets size 2 here.
        FrameBuffer fb = renderSource(srcTextureId, width, height, 2, factory);
        FrameBuffer fb1 = copyFrameLinear(fb.getTextureId(), width, height, factory);
        FrameBuffer fb2 = factory.obtain(width, height);
        getMaskStage().height = height;
        getMaskStage().width = width;
        getMaskStage().rangeSigma = sigma;
        getMaskStage().draw(srcTextureId, fb1.getTextureId());
        fb1.inUse = false;
        fb2.unbind();
        // fb stays in use through the mask pass because copyFrame reads it here; it is released
        // right after.
        FrameBuffer fb3 = copyFrame(fb.getTextureId(), width, height, factory);
        fb.inUse = false;
        FrameBuffer fb4 = factory.obtain(width, height);
        getGlowStage().height = height;
        getGlowStage().width = width;
        getGlowStage().rangeSigma = sigma;
        // Glow stage filters the mask result.
        getGlowStage().draw(fb2.getTextureId(), fb3.getTextureId());
        fb2.inUse = false;
        fb3.inUse = false;
        fb4.unbind();
        // Returned buffer is unbound but still in use; the caller must clear inUse.
        return fb4;
    }

    /**
     * blurSize only reaches renderSource as the pass radius, e.g. 2 sets radius 2. fb2 is what
     * applyWarp would return for the same arguments, and at most three of this helper's buffers
     * are in use at once, e.g. fb2, fb3 and fb4 in the last pass.
     */
    public FrameBuffer applyBlur(int srcTextureId, int width, int height, int blurSize, RenderTargetFactory factory) {
        FrameBuffer fb = renderSource(srcTextureId, width, height, blurSize, factory);
        FrameBuffer fb1 = copyFrameLinear(fb.getTextureId(), width, height, factory);
        FrameBuffer fb2 = factory.obtain(width, height);
        getColorStage().height = height;
        getColorStage().width = width;
        getColorStage().draw(srcTextureId, fb1.getTextureId());
        fb1.inUse = false;
        fb2.unbind();
        FrameBuffer fb3 = copyFrame(fb.getTextureId(), width, height, factory);
        fb.inUse = false;
        FrameBuffer fb4 = factory.obtain(width, height);
        getBlurStage().height = height;
        getBlurStage().width = width;
        // The blur stage takes the colour stage result as main input and the copyFrame buffer as
        // extra texture.
        getBlurStage().draw(fb2.getTextureId(), fb3.getTextureId());
        fb2.inUse = false;
        fb3.inUse = false;
        fb4.unbind();
        return fb4;
    }

    /**
     * Like applyBlur, the second stage reads the first stage's output fb2.
     */
    public FrameBuffer applySharpen(int srcTextureId, int width, int height, int sharpSize, RenderTargetFactory factory) {
        // Same passes as applyBlur except the second stage is the lut stage, with sharpSize as the
        // pass radius.
        FrameBuffer fb = renderSource(srcTextureId, width, height, sharpSize, factory);
        FrameBuffer fb1 = copyFrameLinear(fb.getTextureId(), width, height, factory);
        FrameBuffer fb2 = factory.obtain(width, height);
        getColorStage().height = height;
        getColorStage().width = width;
        getColorStage().draw(srcTextureId, fb1.getTextureId());
        fb1.inUse = false;
        fb2.unbind();
        FrameBuffer fb3 = copyFrame(fb.getTextureId(), width, height, factory);
        fb.inUse = false;
        FrameBuffer fb4 = factory.obtain(width, height);
        getLutStage().height = height;
        getLutStage().width = width;
        // 以第一步的结果作为输入
        getLutStage().draw(fb2.getTextureId(), fb3.getTextureId());
        fb2.inUse = false;
        fb3.inUse = false;
        fb4.unbind();
        return fb4;
    }

    /**
     * One-stage variant: fb is released as soon as copyFrameLinear has read it, and the edge stage
     * combines the original source with that copy.
     */
    public FrameBuffer applyEdge(int srcTextureId, int width, int height, int edgeSize, RenderTargetFactory factory) {
        FrameBuffer fb = renderSource(srcTextureId, width, height, edgeSize, factory);
        FrameBuffer fb1 = copyFrameLinear(fb.getTextureId(), width, height, factory);
        fb.inUse = false;
        FrameBuffer fb2 = factory.obtain(width, height);
        getEdgeStage().height = height;
        getEdgeStage().width = width;
        getEdgeStage().draw(srcTextureId, fb1.getTextureId());
        fb1.inUse = false;
        fb2.unbind();
        return fb2;
    }

    /**
     * Same shape as applyEdge, with the colour stage in place of the edge stage.
     */
    public FrameBuffer applyWarp(int srcTextureId, int width, int height, int warpSize, RenderTargetFactory factory) {
        FrameBuffer fb = renderSource(srcTextureId, width, height, warpSize, factory);
        FrameBuffer fb1 = copyFrameLinear(fb.getTextureId(), width, height, factory);
        fb.inUse = false;
        FrameBuffer fb2 = factory.obtain(width, height);
        getColorStage().height = height;
        getColorStage().width = width;
        getColorStage().draw(srcTextureId, fb1.getTextureId());
        fb1.inUse = false;
        fb2.unbind();
        return fb2;
    }

    /**
     * Leaves the mix stage's size fields untouched and returns the new buffer still in use.
     */
    public FrameBuffer copyFrame(int srcTextureId, int width, int height, RenderTargetFactory factory) {
        FrameBuffer fb2 = factory.obtain(width, height);
        getMixStage().draw(srcTextureId, -1);
        fb2.unbind();
        return fb2;
    }

    /**
     * Like copyFrame but through the tone stage.
     */
    public FrameBuffer copyFrameLinear(int srcTextureId, int width, int height, RenderTargetFactory factory) {
        FrameBuffer fb2 = factory.obtain(width, height);
        getToneStage().draw(srcTextureId, -1);
        fb2.unbind();
        return fb2;
    }

    /**
     * The copy stage draws the source into fb1, then the pass stage smooths fb1 with radius
     * blurSize into fb2; fb1 is released only after that read.
     */
    public FrameBuffer renderSource(int srcTextureId, int width, int height, int blurSize, RenderTargetFactory factory) {
        FrameBuffer fb1 = factory.obtain(width, height);
        getCopyStage().height = height;
        getCopyStage().width = width;
        getCopyStage().draw(srcTextureId, -1);
        fb1.unbind();
        FrameBuffer fb2 = factory.obtain(width, height);
        getPassStage().radius = blurSize;
        getPassStage().height = height;
        getPassStage().width = width;
        getPassStage().draw(fb1.getTextureId(), -1);
        fb1.inUse = false;
        fb2.unbind();
        return fb2;
    }

    /**
     * Null by default like the other getters, so renderSource needs a subclass that overrides it.
     */
    public TensorSmoothFilter getPassStage() {
        return null;
    }

}
