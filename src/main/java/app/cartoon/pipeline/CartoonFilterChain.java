/*
 * Builds a cartoon look on the GPU by running a fixed series of filter passes over one source
 * texture and returning the texture of the last pass. Three branches read the source. The line
 * branch runs median, laplace and one sharpen and edge round, then edge smoothing. The colour
 * branch runs edge smoothing, quantify3 and median. The dog branch gets two blur and warp rounds
 * and is then quantified. customBlend merges the line and colour branches, that result is
 * multiplied with the dog branch, and colorTone finishes; the stage getters feed the flow filters
 * to the helpers inherited from FilterChain.
 */
package app.cartoon.pipeline;

import render.filter.FilterChain;
import app.cartoon.effects.CustomBlendFilter;
import app.cartoon.effects.DogFilter;
import app.cartoon.effects.LaplaceFilter;
import app.cartoon.effects.MedianFilter;
import app.cartoon.effects.MultiplyFilter;
import app.cartoon.effects.Quantify3Filter;
import app.cartoon.effects.QuantifyFilter;
import app.render.filter.effects.edge.EdgeSmoothFilter;
import app.render.filter.effects.tone.ColorToneFilter;
import app.cartoon.smoothing.FlowBasedSharpFilter;
import app.cartoon.smoothing.FlowBasedSharpFilter2;
import app.cartoon.smoothing.FlowGaussianFilter;
import app.cartoon.smoothing.LineSmoothFilter;
import app.cartoon.smoothing.SNormalFilter;
import app.cartoon.smoothing.STangentFilter;
import app.cartoon.smoothing.StructureTensorFilter;
import app.cartoon.smoothing.TensorSmoothFilter;

import lib.gles.core.render.target.FrameBuffer;
import lib.gles.core.render.target.RenderTargetFactory;

/**
 * 制作漫画风格的着色器链条
 */
public class CartoonFilterChain extends FilterChain {
    /**
     * Each filter is a single instance reused by every pass that needs it, so its public fields
     * keep whatever values process set last.
     */
    public final LaplaceFilter laplace = new LaplaceFilter();
    public final QuantifyFilter quantify = new QuantifyFilter();
    public final MedianFilter median = new MedianFilter();
    public final EdgeSmoothFilter edgeSmooth = new EdgeSmoothFilter();
    public final MultiplyFilter multiply = new MultiplyFilter();
    public final DogFilter dog = new DogFilter();
    public final Quantify3Filter quantify3 = new Quantify3Filter();
    public final CustomBlendFilter customBlend = new CustomBlendFilter();
    public final ColorToneFilter colorTone = new ColorToneFilter();
    public final FlowGaussianFilter flowGaussian = new FlowGaussianFilter();
    public final FlowBasedSharpFilter2 flowSharp2 = new FlowBasedSharpFilter2();
    public final LineSmoothFilter lineSmooth = new LineSmoothFilter();
    public final FlowBasedSharpFilter flowSharp = new FlowBasedSharpFilter();
    public final StructureTensorFilter structureTensor = new StructureTensorFilter();
    public final TensorSmoothFilter tensorSmooth = new TensorSmoothFilter();
    public final STangentFilter tangent = new STangentFilter();
    public final SNormalFilter normal = new SNormalFilter();

    /**
     * Registers each filter in the inherited list; process does not walk this list but calls the
     * filters directly in its own order.
     */
    public CartoonFilterChain() {
        filters.add(laplace);
        filters.add(quantify);
        filters.add(median);
        filters.add(edgeSmooth);
        filters.add(multiply);
        filters.add(dog);
        filters.add(quantify3);
        filters.add(customBlend);
        filters.add(colorTone);
        filters.add(flowGaussian);
        filters.add(flowSharp2);
        filters.add(lineSmooth);
        filters.add(flowSharp);
        filters.add(structureTensor);
        filters.add(tensorSmooth);
        filters.add(tangent);
        filters.add(normal);
    }

    /**
     * Second pass of renderSource; its radius is overwritten with the size argument of each helper
     * call, 4 or 2 here.
     */
    @Override
    public TensorSmoothFilter getPassStage() {
        return tensorSmooth;
    }

    /**
     * Used by copyFrameLinear, whose output is the extra texture of the first stage in every
     * helper.
     */
    @Override
    public STangentFilter getToneStage() {
        return tangent;
    }

    /**
     * Used by copyFrame, which applyBlur and applySharpen call on the renderSource output.
     */
    @Override
    public SNormalFilter getMixStage() {
        return normal;
    }

    /**
     * First stage of applyBlur and applySharpen and the only stage of applyWarp.
     */
    @Override
    public FlowGaussianFilter getColorStage() {
        return flowGaussian;
    }

    /**
     * First pass of renderSource, drawn from the helper's source texture.
     */
    @Override
    public StructureTensorFilter getCopyStage() {
        return structureTensor;
    }

    /**
     * Second stage of applyBlur, fed the colour stage result and the copyFrame buffer.
     */
    @Override
    public FlowBasedSharpFilter getBlurStage() {
        return flowSharp;
    }

    /**
     * Second stage of applySharpen; overriding it is what lets process call applySharpen on this
     * chain.
     */
    @Override
    public FlowBasedSharpFilter2 getLutStage() {
        return flowSharp2;
    }

    /**
     * Only stage of applyEdge, which process runs after the sharpen pass.
     */
    @Override
    public LineSmoothFilter getEdgeStage() {
        return lineSmooth;
    }

    /**
     * 漫画风格的总体实现方法
     * @param srcTextureId 输入纹理
     * @param width 渲染宽度
     * @param height 渲染高度
     * @param factory 使用的纹理构造类
     * @return 输出的纹理
     */
    @Override
    public int process(int srcTextureId, int width, int height, RenderTargetFactory factory) {
        // The median result lands in fb because draw writes into the buffer obtained just before
        // it, so each obtain and draw must stay paired in this order.
        FrameBuffer fb = factory.obtain(width, height);
        median.width = width;
        median.height = height;
        median.draw(srcTextureId, -1);
        fb.unbind();
        FrameBuffer fb1 = factory.obtain(width, height);
        laplace.width = width;
        laplace.height = height;
        // Radius 2.0 and alpha 1.32 are written before the draw because the shared instance keeps
        // whatever was set last.
        laplace.radius = 2.0f;
        laplace.alpha = 1.32f;
        laplace.draw(fb.getTextureId(), -1);
        // fb is released only after laplace has read its texture.
        fb.inUse = false;
        fb1.unbind();
         // With c = 1 this runs once: sharpen at size 4, then edge at size 4 on that result; fb1
         // is released after sharpening reads it and then points at the edge output.
         for (int i = 0, c = 1; i < c; ++i) {
             FrameBuffer sharpened = applySharpen(fb1.getTextureId(), width, height, 4, factory);
             fb1.inUse = false;
             fb1 = applyEdge(sharpened.getTextureId(), width, height, 4, factory);
             sharpened.inUse = false;
         }
        FrameBuffer edgeFb = factory.obtain(width, height);
        edgeSmooth.width = width;
        edgeSmooth.height = height;
        edgeSmooth.threshold = 0.16f;
        edgeSmooth.draw(fb1.getTextureId(), -1);
        fb1.inUse = false;
        edgeFb.unbind();
        // Second use of the same edgeSmooth instance and settings, now on the untouched source,
        // starting the colour branch.
        FrameBuffer smoothFb = factory.obtain(width, height);
        edgeSmooth.width = width;
        edgeSmooth.height = height;
        edgeSmooth.threshold = 0.16f;
        edgeSmooth.draw(srcTextureId, -1);
        smoothFb.unbind();
        FrameBuffer quantify3Fb = factory.obtain(width, height);
        // quantify3 gets no size fields, only its quantify level of 3.5.
        quantify3.quantify = 3.5f;
        quantify3.draw(smoothFb.getTextureId(), -1);
        smoothFb.inUse = false;
        quantify3Fb.unbind();
        FrameBuffer medianFb = factory.obtain(width, height);
        median.width = width;
        median.height = height;
        // median runs again at the same size, now on the quantized colour branch.
        median.draw(quantify3Fb.getTextureId(), -1);
        quantify3Fb.inUse = false;
        medianFb.unbind();
        FrameBuffer blendFb = factory.obtain(width, height);
        // customBlend takes the edge branch as main texture and the colour branch as extra
        // texture; both stay in use until this draw has read them.
        customBlend.draw(edgeFb.getTextureId(), medianFb.getTextureId());
        edgeFb.inUse = false;
        medianFb.inUse = false;
        blendFb.unbind();
        FrameBuffer dogFb = factory.obtain(width, height);
        dog.width = width;
        dog.height = height;
        dog.sigma1 = 1.2f;
        dog.sigma2 = 2.4f;
        dog.strength = 50.0f;
        // dog reads the original source, not an earlier result; sigma2 is twice sigma1 (2.4
        // against 1.2).
        dog.draw(srcTextureId, -1);
        dogFb.unbind();
        // Runs twice: each round blurs at size 2, releases the previous dogFb, warps the blurred
        // texture at size 2 and releases it, so dogFb ends as the output of the second warp.
        for (int i = 0, c = 2; i < c; ++i) {
            FrameBuffer blurred = applyBlur(dogFb.getTextureId(), width, height, 2, factory);
            dogFb.inUse = false;
            dogFb = applyWarp(blurred.getTextureId(), width, height, 2, factory);
            blurred.inUse = false;
        }
        FrameBuffer quantifyFb = factory.obtain(width, height);
        quantify.quantify = 4;
        quantify.draw(dogFb.getTextureId(), -1);
        dogFb.inUse = false;
        quantifyFb.unbind();
        FrameBuffer multiplyFb = factory.obtain(width, height);
        // blendFb has been held since the customBlend pass so it can be combined here with the
        // quantified dog branch.
        multiply.draw(blendFb.getTextureId(), quantifyFb.getTextureId());
        quantifyFb.inUse = false;
        blendFb.inUse = false;
        multiplyFb.unbind();
        FrameBuffer toneFb = factory.obtain(width, height);
        colorTone.strength = 0.1f;
        colorTone.draw(multiplyFb.getTextureId(), -1);
        multiplyFb.inUse = false;
        // toneFb stays marked in use, so the caller holds it until it clears inUse.
        return toneFb.getTextureId();
    }
}
