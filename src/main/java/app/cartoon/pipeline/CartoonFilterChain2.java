/*
 * Stylises an external OES texture by running GPU passes in a fixed order. Each pass draws into a
 * frame buffer from the render target factory and reads the previous buffer's texture. The filters
 * are created once as fields and registered in the filters list. Every process call sets them
 * again with the frame size and fixed parameters. Stage getters hand chosen filters to the base
 * chain, and process returns the texture id of the last pass.
 */
package app.cartoon.pipeline;

import render.filter.FilterChain;
import app.cartoon.effects.MedianFilter;
import app.cartoon.effects.Quantify3Filter;
import app.cartoon.effects.RgbDogFilter;
import app.cartoon.effects.ThresholdFilter;
import app.render.filter.effects.edge.EdgeSmoothFilter;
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

public class CartoonFilterChain2 extends FilterChain {

    public final RgbDogFilter rgbDogFilter = new RgbDogFilter();
    public final ThresholdFilter thresholdFilter = new ThresholdFilter();

    public final MedianFilter medianFilter = new MedianFilter();

    public final EdgeSmoothFilter edgeFilter = new EdgeSmoothFilter();

    public final Quantify3Filter quantify3Filter = new Quantify3Filter();

    public final FlowGaussianFilter flowGaussianFilter = new FlowGaussianFilter();
    public final FlowBasedSharpFilter2 flowSharpFilter = new FlowBasedSharpFilter2();

    public final LineSmoothFilter lineSmoothFilter = new LineSmoothFilter();
    public final StructureTensorFilter structureTensorFilter = new StructureTensorFilter();
    public final TensorSmoothFilter tensorSmoothFilter = new TensorSmoothFilter();
    public final STangentFilter sTangentFilter = new STangentFilter();
    public final SNormalFilter sNormalFilter = new SNormalFilter();

    public final NormalBilateralFilter normalBilateralFilter = new NormalBilateralFilter();
    public final TangentBilateralFilter tangentBilateralFilter = new TangentBilateralFilter();


    /**
     * Registers all fourteen filters, but the list order is not the order process draws them in;
     * for example medianFilter is third here yet runs after quantify3Filter.
     */
    public CartoonFilterChain2() {
        filters.add(rgbDogFilter);
        filters.add(thresholdFilter);
        filters.add(medianFilter);
        filters.add(edgeFilter);
        filters.add(quantify3Filter);
        filters.add(flowGaussianFilter);
        filters.add(flowSharpFilter);
        filters.add(lineSmoothFilter);
        filters.add(structureTensorFilter);
        filters.add(tensorSmoothFilter);
        filters.add(sTangentFilter);
        filters.add(sNormalFilter);
        filters.add(normalBilateralFilter);
        filters.add(tangentBilateralFilter);
    }

    /**
     * Stage getters map the base chain's stage names onto this chain's filters, and that pairing
     * is set only by these overrides; for example, the Lut stage is flowSharpFilter and the Color
     * stage is flowGaussianFilter.
     */
    @Override
    public FlowBasedSharpFilter2 getLutStage() {
        return this.flowSharpFilter;
    }

    @Override
    public LineSmoothFilter getEdgeStage() {
        return this.lineSmoothFilter;
    }

    @Override
    public NormalBilateralFilter getGlowStage() {
        return this.normalBilateralFilter;
    }

    @Override
    public StructureTensorFilter getCopyStage() {
        return this.structureTensorFilter;
    }

    @Override
    public TensorSmoothFilter getPassStage() {
        return this.tensorSmoothFilter;
    }

    @Override
    public FlowGaussianFilter getColorStage() {
        return this.flowGaussianFilter;
    }

    @Override
    public TangentBilateralFilter getMaskStage() {
        return this.tangentBilateralFilter;
    }

    @Override
    public SNormalFilter getMixStage() {
        return this.sNormalFilter;
    }

    @Override
    public STangentFilter getToneStage() {
        return this.sTangentFilter;
    }

    /**
     * Pass order: rgb dog, threshold, sharpen then edge, quantify, glow then warp, median, edge
     * smooth. Each intermediate buffer has inUse cleared only after the next pass has drawn from
     * it.
     */
    @Override
    public int process(int oesTexture, int width, int height, RenderTargetFactory rtFactory) {
        // Each pass reads the previous buffer's texture; a buffer is handed back once it has been read.
        FrameBuffer source = rtFactory.obtain(width, height);
        // Parameters are assigned on every call, so values set on these fields from outside are
        // overwritten here.
        rgbDogFilter.width = width;
        rgbDogFilter.height = height;
        rgbDogFilter.sigma1 = 1.0f;
        rgbDogFilter.sigma2 = 2.4f;
        rgbDogFilter.strength = 16.0f;
        // oesTexture feeds the first pass directly; -1 is the value the smoothing filters'
        // onBindExtraTexture treats as no second texture.
        rgbDogFilter.draw(oesTexture, -1);
        // Ends rendering into source so that its texture can be sampled by the threshold pass.
        source.unbind();

        FrameBuffer dog = rtFactory.obtain(width, height);
        thresholdFilter.threshold = 0.2f;
        thresholdFilter.draw(source.getTextureId(), -1);
        // Cleared only now, because threshold has just finished reading source.
        source.inUse = false;
        dog.unbind();

        // Variable names are reused from here on and do not describe their contents; dog later
        // holds the quantized image, and glow holds the median output.
        source = dog;
        // Runs exactly once; a higher bound would repeat sharpen then edge, each round reading the
        // last result and releasing its inputs.
        for (int i = 0; i < 1; i++) {
            FrameBuffer buffer = applySharpen(source.getTextureId(), width, height, 3, rtFactory);
            source.inUse = false;

            source = applyEdge(buffer.getTextureId(), width, height, 3, rtFactory);
            buffer.inUse = false;
        }

        FrameBuffer quantified = rtFactory.obtain(width, height);
        quantify3Filter.quantify = 4;
        quantify3Filter.draw(source.getTextureId(), -1);
        // Released after quantify3Filter has read it.
        source.inUse = false;
        quantified.unbind();

        dog = quantified;
        // Also runs once; applyGlow gets 0.1 and the quantized texture, then applyWarp reads the
        // glow result.
        for (int i = 0; i < 1; i++) {
            source = applyGlow(dog.getTextureId(), 0.1f, width, height, rtFactory);
            dog.inUse = false;

            dog = applyWarp(source.getTextureId(), width, height, 3, rtFactory);
            source.inUse = false;
        }

        // Receives the median output, not a glow result.
        FrameBuffer glow = rtFactory.obtain(width, height);
        medianFilter.width = width;
        medianFilter.height = height;
        medianFilter.draw(dog.getTextureId(), -1);
        dog.inUse = false;
        glow.unbind();

        source = rtFactory.obtain(width, height);
        edgeFilter.width = width;
        edgeFilter.height = height;
        // Fixed at 0.16 on every call, like the other parameters.
        edgeFilter.threshold = 0.16f;
        edgeFilter.draw(glow.getTextureId(), -1);
        glow.inUse = false;
        // The final buffer is neither unbound nor has inUse cleared here; only its texture id is
        // returned.
        return source.getTextureId();
    }
}
