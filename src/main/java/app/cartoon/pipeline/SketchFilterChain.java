/*
 * Turns a source texture into a sketch look through a fixed series of GPU filter passes and
 * returns the texture of the last one. An rgbDog line image is edge-smoothed, warped once,
 * tone-curved, quantified to 3 levels, given one glow and warp round and median filtered. A
 * separate dog pass on the source gets two blur and warp rounds, the two branches are multiplied,
 * and colorHalfTone renders the result. The stage getters supply the mask, glow, colour, blur and
 * tensor filters the inherited helpers need, while getLutStage and getEdgeStage keep their null
 * defaults, so process calls only the blur, warp and glow helpers.
 */
package app.cartoon.pipeline;

import render.filter.FilterChain;
import app.cartoon.effects.ColorHalfToneFilter;
import app.cartoon.effects.DogFilter;
import app.cartoon.effects.MedianFilter;
import app.cartoon.effects.MultiplyFilter;
import app.cartoon.effects.QuantifyFilter;
import app.cartoon.effects.RgbDogFilter;
import app.render.filter.effects.edge.EdgeSmoothFilter;
import app.render.filter.effects.tone.ToneCurveFilter;
import app.cartoon.smoothing.FlowBasedSharpFilter;
import app.cartoon.smoothing.FlowGaussianFilter;
import app.cartoon.smoothing.NormalBilateralFilter;
import app.cartoon.smoothing.SNormalFilter;
import app.cartoon.smoothing.STangentFilter;
import app.cartoon.smoothing.StructureTensorFilter;
import app.cartoon.smoothing.TangentBilateralFilter;
import app.cartoon.smoothing.TensorSmoothFilter;

import lib.gles.core.render.target.FrameBuffer;
import lib.gles.core.render.target.RenderTargetFactory;

/**
 * 模拟素描风格
 */
public class SketchFilterChain extends FilterChain {
    /**
     * Single instances reused across passes; process sets their public fields right before each
     * draw.
     */
    public final RgbDogFilter rgbDog = new RgbDogFilter();
    public final MedianFilter median = new MedianFilter();
    public final EdgeSmoothFilter edgeSmooth = new EdgeSmoothFilter();
    public final QuantifyFilter quantify = new QuantifyFilter();
    public final MultiplyFilter multiply = new MultiplyFilter();
    public final DogFilter dog = new DogFilter();
    public final ToneCurveFilter toneCurve = new ToneCurveFilter();
    public final ColorHalfToneFilter colorHalfTone = new ColorHalfToneFilter();
    public final FlowGaussianFilter flowGaussian = new FlowGaussianFilter();
    public final StructureTensorFilter structureTensor = new StructureTensorFilter();
    public final TensorSmoothFilter tensorSmooth = new TensorSmoothFilter();
    public final FlowBasedSharpFilter flowSharp = new FlowBasedSharpFilter();
    public final STangentFilter tangent = new STangentFilter();
    public final SNormalFilter normal = new SNormalFilter();
    public final NormalBilateralFilter normalBilateral = new NormalBilateralFilter();
    public final TangentBilateralFilter tangentBilateral = new TangentBilateralFilter();

    /**
     * Adds every filter to the inherited list; process calls the filters directly and does not
     * read this list.
     */
    public SketchFilterChain() {
        filters.add(rgbDog);
        filters.add(median);
        filters.add(edgeSmooth);
        filters.add(quantify);
        filters.add(multiply);
        filters.add(dog);
        filters.add(toneCurve);
        filters.add(colorHalfTone);
        filters.add(flowGaussian);
        filters.add(structureTensor);
        filters.add(tensorSmooth);
        filters.add(flowSharp);
        filters.add(tangent);
        filters.add(normal);
        filters.add(normalBilateral);
        filters.add(tangentBilateral);
    }

    /**
     * renderSource's smoothing pass; its radius takes each helper's size argument, 2 for every
     * call in this chain.
     */
    @Override
    public TensorSmoothFilter getPassStage() {
        return tensorSmooth;
    }

    @Override
    public FlowGaussianFilter getColorStage() {
        return flowGaussian;
    }

    /**
     * Mask stage of applyGlow, which process calls once with a range sigma of 0.10.
     */
    @Override
    public TangentBilateralFilter getMaskStage() {
        return tangentBilateral;
    }

    @Override
    public StructureTensorFilter getCopyStage() {
        return structureTensor;
    }

    /**
     * Glow stage of applyGlow, given the same 0.10 sigma as the mask stage.
     */
    @Override
    public NormalBilateralFilter getGlowStage() {
        return normalBilateral;
    }

    /**
     * Blur stage used by the two applyBlur rounds on the dog branch.
     */
    @Override
    public FlowBasedSharpFilter getBlurStage() {
        return flowSharp;
    }

    @Override
    public STangentFilter getToneStage() {
        return tangent;
    }

    @Override
    public SNormalFilter getMixStage() {
        return normal;
    }

    @Override
    public int process(int srcTextureId, int width, int height, RenderTargetFactory factory) {
        // rgbDog uses sigma1 1 and sigma2 2.4, with a strength of 16 against 50 for the dog pass
        // below.
        FrameBuffer fb = factory.obtain(width, height);
        rgbDog.width = width;
        rgbDog.height = height;
        rgbDog.sigma1 = 1;
        rgbDog.sigma2 = 2.4f;
        rgbDog.strength = 16.0f;
        rgbDog.draw(srcTextureId, -1);
        fb.unbind();
        FrameBuffer fb1 = factory.obtain(width, height);
        edgeSmooth.width = width;
        edgeSmooth.height = height;
        edgeSmooth.threshold = 0.16f;
        edgeSmooth.draw(fb.getTextureId(), -1);
        fb.inUse = false;
        fb1.unbind();
        // Runs once (c = 1); fb was released above, so the variable is reused for the warp output,
        // and fb1 is released after the warp has read it.
        for (int i = 0, c = 1; i < c; ++i) {
            fb = applyWarp(fb1.getTextureId(), width, height, 2, factory);
            fb1.inUse = false;
        }
        FrameBuffer toneFb = factory.obtain(width, height);
        // Gamma 1.0 with strength 0.9, applied to the warped line image.
        toneCurve.gamma = 1.0f;
        toneCurve.strength = 0.9f;
        toneCurve.draw(fb.getTextureId(), -1);
        fb.inUse = false;
        toneFb.unbind();
        FrameBuffer quantifyFb = factory.obtain(width, height);
        quantify.quantify = 3;
        quantify.draw(toneFb.getTextureId(), -1);
        toneFb.inUse = false;
        quantifyFb.unbind();
         // Runs once: glow at sigma 0.10 reads quantifyFb, which is then released, and quantifyFb
         // is reassigned to the warp of the glow output.
         for (int i = 0, c = 1; i < c; ++i) {
             FrameBuffer glowFb = applyGlow(quantifyFb.getTextureId(), 0.10f, width, height, factory);
             quantifyFb.inUse = false;
             quantifyFb = applyWarp(glowFb.getTextureId(), width, height, 2, factory);
             glowFb.inUse = false;
         }
        FrameBuffer medianFb = factory.obtain(width, height);
        median.width = width;
        median.height = height;
        median.draw(quantifyFb.getTextureId(), -1);
        quantifyFb.inUse = false;
        medianFb.unbind();
        FrameBuffer dogFb = factory.obtain(width, height);
        dog.width = width;
        dog.height = height;
        dog.sigma1 = 1.2f;
        dog.sigma2 = 1.92f;
        dog.strength = 50.0f;
        // dog reads the original source again; sigma2 / sigma1 is 1.6 here (1.92 / 1.2), against
        // 2.0 in the cartoon chain.
        dog.draw(srcTextureId, -1);
        dogFb.unbind();
        // Two rounds, each a blur then a warp at size 2, releasing every intermediate once the
        // next pass has read it.
        for (int i = 0, c = 2; i < c; ++i) {
            FrameBuffer blurred = applyBlur(dogFb.getTextureId(), width, height, 2, factory);
            dogFb.inUse = false;
            dogFb = applyWarp(blurred.getTextureId(), width, height, 2, factory);
            blurred.inUse = false;
        }
        FrameBuffer multiplyFb = factory.obtain(width, height);
        // medianFb has been held since the median pass so it can be multiplied with the smoothed
        // dog branch.
        multiply.draw(medianFb.getTextureId(), dogFb.getTextureId());
        dogFb.inUse = false;
        medianFb.inUse = false;
        multiplyFb.unbind();
        FrameBuffer halfToneFb = factory.obtain(width, height);
        colorHalfTone.width = width;
        colorHalfTone.height = height;
        colorHalfTone.scale = 1.0f;
        colorHalfTone.draw(multiplyFb.getTextureId(), -1);
        multiplyFb.inUse = false;
        // halfToneFb stays marked in use, so the caller keeps it until it clears inUse.
        return halfToneFb.getTextureId();
    }
}
