/*
 * Applies a dispersion effect to one input texture per frame and returns the processed texture.
 * load decodes the source image and mask thumbnail, creates a DispersionEffect and calls
 * prepareEffect, which builds its shader programs and textures; until load has run, renderFrame
 * returns its input unchanged. Each renderFrame copies the input into the passThrough buffer and
 * may run the broken-piece passes and then the mask pass, each drawing into a buffer from the
 * RenderTargetFactory pool. It then writes the result back into passThrough. Timing state lives on
 * the DispersionEffect and advances with each call, while setDispersion and the two runnables
 * change the current parameters between frames.
 */
package app.dispersion.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Size;

import app.asset.GlUtil;
import app.dispersion.render2.DispersionEffect;
import app.dispersion.render2.EffectProgram;
import app.dispersion.render2.EffectProgramBlend;
import app.dispersion.render2.EffectProgramHorizontal;
import app.dispersion.render2.EffectProgramVertical;
import app.calvalor.task.BitmapUtils;
import app.gl.DrawFilter;
import app.gl.FrameBuffer;
import app.image.util.ImageMaskUtil;
import app.render.filter.CutWidthMaskFilter;
import app.repository.DispersionRepository;
import app.util.AlignMath;
import app.utils.FaceRect;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DrawSize;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.util.List;

import lib.gles.core.render.target.RenderTargetFactory;

public class DispersionRenderer {

    /**
     * Output size in pixels, where 0 means unset and renderFrame derives the size from the source
     * bitmap. The preview layer overwrites both fields before every frame.
     */
    public int width, height;

    public Dispersion baseDispersion = Dispersion.original;
    /**
     * current decides whether renderFrame runs the effect at all; it and baseDispersion are kept
     * as separate copies.
     */
    public Dispersion current;
    public List<Dispersion> dispersions;

    public Bitmap sourceBitmap;
    public Bitmap thumbnail;
    public String maskPath;
    public RenderTargetFactory frameBuffers;
    public FrameBuffer passThrough;
    public DrawFilter filter;

    /**
     * load sets this once the effect is prepared; while it is false, renderFrame returns its input
     * texture untouched.
     */
    public boolean initialized = false;
    public DispersionEffect effect;


    public DispersionRenderer(RenderSurfaceView view) {
        loadDefaults();
    }

    /**
     * 画粒化效果
     *
     * @param texture 输入的纹理id（decode出来的）
     * @return 输出的纹理id
     */
    public int renderFrame(int texture, float currentTime) {

        if (!initialized) {
            return texture;
        }

        // These are created on first use, and the pool is created again after release nulls it.
        if (frameBuffers == null) {
            frameBuffers = new RenderTargetFactory();
        }
        if (passThrough == null) {
            passThrough = new FrameBuffer();
        }
        if (filter == null) {
            filter = new DrawFilter();
        }

        // 初始化大小
        boolean inited = (width != 0 && height != 0);
        float width2 = DrawSize.useSize.maxSize;
        float height2 = DrawSize.useSize.maxSize;
        // These locals shadow the fields and hold the source bitmap's size; the output size stays
        // in this.width and this.height.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        FaceRect transfer = BitmapUtils.centerRect(width2, height2, width, height);
        Size size = new Size((int) transfer.width, (int) transfer.height);
        if (!inited) {
            if (this.height == 0 || this.width == 0) {
                this.width = size.getWidth();
                this.height = size.getHeight();
            }
        }
        // The input is first redrawn with flipped texture coordinates into passThrough at output
        // size, so every later pass reads a texture of the same dimensions.
        passThrough.bind(this.width, this.height, false);
        GLES20.glViewport(0, 0, this.width, this.height);
        filter.draw(null, GlUtil.flippedTexCoordBuffer, null, null, texture, false);
        passThrough.unbind();
        int previousTexture = passThrough.getTextureId();

        lib.gles.core.render.target.FrameBuffer target;
        // 先上粒化效果
        boolean useEffect = effect != null && current != null && current.id != Dispersion.original.id;
        if (useEffect) {
            int frameWidth = this.width;
            int frameHeight = this.height;
            if (effect.ready) {
                float[] params = effect.shaderParams;
                float lastTime = effect.lastTime;
                // A clock that went backwards restarts the cycle, with elapsedTime and lastTime
                // both set to zero.
                if (currentTime < lastTime) {
                    effect.elapsedTime = 0.0F;
                    effect.lastTime = 0.0F;
                } else {
                    // The clock difference is divided by 1000 and rounded, so 500,000 gives 500.
                    // Once elapsedTime exceeds period it wraps to 0, which keeps it within
                    // 0..period.
                    float delta = Math.round((currentTime - lastTime) / 1000.0F);
                    if ((effect.elapsedTime += delta) > effect.period) {
                        effect.elapsedTime = 0.0F;
                    }
                    effect.lastTime = currentTime;
                }
                // progress maps elapsedTime 0..period onto 0.5..1.0, so period 2000 and
                // elapsedTime 1000 give 0.75. Mode 1 runs it backwards as 1.5 − progress, so
                // elapsed 0 gives 1.0 instead of 0.5.
                float progress = effect.elapsedTime * 0.5F / effect.period + 0.5F;
                Dispersion dispersion = effect.dispersion;
                params[1] = dispersion != null && dispersion.mode == 1 ? 1.5F - progress : progress;
                effect.baseProgram.setParams(effect.shaderParams);
                effect.pointSpriteProgram.setParams(effect.shaderParams);
                effect.inpaintProgram.setParams(effect.shaderParams);
                // finalProgram receives the shaderParams array itself rather than through
                // setParams like the other three programs.
                effect.finalProgram.params = effect.shaderParams;
                Dispersion brokenDispersion = effect.dispersion;
                // 碎裂效果需要遮罩纹理和碎裂纹理
                if (brokenDispersion != null && brokenDispersion.isBroken
                        && effect.maskTexture != -1 && effect.brokenTexture != -1) {
                    // Base pass: the mask texture is drawn with the base program into a pool
                    // buffer. Blending with ONE, ZERO makes each fragment replace what lies under
                    // it.
                    target = frameBuffers.obtain(frameWidth, frameHeight);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    EffectProgram baseProgram = effect.baseProgram;
                    int maskTexture = effect.maskTexture;
                    baseProgram.clear();
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                    GLES20.glUseProgram(baseProgram.program);
                    float widthF = frameWidth;
                    float heightF = frameHeight;
                    GLES20.glUniform2f(baseProgram.resolutionLoc, widthF, heightF);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
                    GLES20.glUniform1i(baseProgram.textureLoc, 0);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, baseProgram.vboId);
                    baseProgram.bindAttribs();
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    GLES20.glUniform1i(baseProgram.shapeTypeLoc, baseProgram.shapeType);
                    float[] baseParams = baseProgram.params;
                    GLES20.glUniform2f(baseProgram.anchorLoc, baseParams[4], baseParams[5]);
                    GLES20.glUniform1f(baseProgram.pointSizeLoc, baseProgram.pointFactor);
                    baseProgram.draw();
                    baseProgram.unbind();

                    EffectProgramHorizontal brokenProgram = effect.pointSpriteProgram;
                    // clearEnabled is set false before clear(). This pass draws into the same
                    // target as the base pass, with the broken texture on unit 0 and the shape
                    // texture on unit 1.
                    brokenProgram.clearEnabled = false;
                    int brokenTexture = effect.brokenTexture;
                    int shapeTexture = effect.shapeTexture;
                    brokenProgram.clear();
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                    GLES20.glUseProgram(brokenProgram.program);
                    GLES20.glUniform2f(brokenProgram.resolutionLoc, widthF, heightF);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, brokenTexture);
                    AlignMath.bindTextureUnit(brokenProgram.textureLoc, 0, GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, shapeTexture);
                    GLES20.glUniform1i(brokenProgram.texture2Loc, 1);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, brokenProgram.vboId);
                    brokenProgram.bindAttribs();
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    GLES20.glUniform1i(brokenProgram.shapeTypeLoc, brokenProgram.shapeType);
                    float[] brokenParams = brokenProgram.params;
                    GLES20.glUniform2f(brokenProgram.anchorLoc, brokenParams[4], brokenParams[5]);
                    GLES20.glUniform1f(brokenProgram.pointSizeLoc, brokenProgram.pointFactor);
                    // The strength and size uniforms take params[1] and params[2]; index 1 is
                    // where progress was written before setParams.
                    GLES20.glUniform1f(brokenProgram.strengthLoc, brokenProgram.params[1]);
                    GLES20.glUniform1f(brokenProgram.sizeLoc, brokenProgram.params[2]);
                    brokenProgram.draw();
                    brokenProgram.unbind();
                    target.unbind();
                    int brokenResult = target.getTextureId();

                    // The cut filter is initialized once and resized every frame, then it combines
                    // brokenResult with cutTexture into a second pool buffer.
                    if (!effect.textureHelper.isInitialized()) {
                        effect.textureHelper.init();
                    }
                    effect.textureHelper.onOutputSizeChanged(frameWidth, frameHeight);
                    target = frameBuffers.obtain(frameWidth, frameHeight);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    effect.textureHelper.setFilterSourceTexture2(effect.cutTexture, false);
                    effect.textureHelper.onDraw(brokenResult, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
                    target.unbind();
                    int cutResult = target.getTextureId();

                    target = frameBuffers.obtain(frameWidth, frameHeight);
                    GLES20.glViewport(0, 0, frameWidth, frameHeight);
                    // finalProgram blends the cut result with the frame so far, and its output
                    // becomes previousTexture for the mask pass.
                    effect.finalProgram.drawDispersion(previousTexture, cutResult, frameWidth, frameHeight);
                    target.unbind();
                    previousTexture = target.getTextureId();
                }
            }
        }

        // 再画边框，遮罩效果
        if (useEffect) {
            // The mask pass runs whenever the effect is ready, whether or not the broken path ran.
            int frameWidth = this.width;
            int frameHeight = this.height;
            if (effect.ready) {
                target = frameBuffers.obtain(frameWidth, frameHeight);
                GLES20.glViewport(0, 0, frameWidth, frameHeight);
                EffectProgramVertical maskProgram = effect.inpaintProgram;
                int maskTexture = effect.maskTexture;
                // Without a mask texture (-1) this pass reads the current frame instead.
                int inputTexture = maskTexture == -1 ? previousTexture : maskTexture;
                int shapeTexture = effect.shapeTexture;
                maskProgram.clear();
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                GLES20.glUseProgram(maskProgram.program);
                GLES20.glUniform2f(maskProgram.resolutionLoc, frameWidth, frameHeight);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
                AlignMath.bindTextureUnit(maskProgram.textureLoc, 0, GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, shapeTexture);
                GLES20.glUniform1i(maskProgram.texture2Loc, 1);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, maskProgram.vboId);
                maskProgram.bindAttribs();
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                GLES20.glUniform1i(maskProgram.shapeTypeLoc, maskProgram.shapeType);
                float[] maskParams = maskProgram.params;
                GLES20.glUniform2f(maskProgram.anchorLoc, maskParams[4], maskParams[5]);
                GLES20.glUniform1f(maskProgram.pointSizeLoc, maskProgram.pointFactor);
                GLES20.glUniform1f(maskProgram.strengthLoc, maskProgram.params[1]);
                GLES20.glUniform1f(maskProgram.sizeLoc, maskProgram.params[2]);
                // Only this pass also sets an alpha uniform, taken from params[3].
                GLES20.glUniform1f(maskProgram.alphaLoc, maskProgram.params[3]);
                maskProgram.draw();
                maskProgram.unbind();
                target.unbind();
                int maskResult = target.getTextureId();

                target = frameBuffers.obtain(frameWidth, frameHeight);
                GLES20.glViewport(0, 0, frameWidth, frameHeight);
                // The mask result is blended with previousTexture, so after a broken effect it is
                // combined with the broken-piece output.
                effect.finalProgram.drawDispersion(previousTexture, maskResult, frameWidth, frameHeight);
                target.unbind();
                previousTexture = target.getTextureId();
            }
        }

        // The output pass draws into passThrough, so a frame still held there is copied out first.
        if (previousTexture == passThrough.getTextureId()) {
            target = frameBuffers.obtain(this.width, this.height);
            GLES20.glViewport(0, 0, this.width, this.height);
            filter.draw(null, GlUtil.texCoordBuffer, null, null, previousTexture, false);
            target.unbind();
            previousTexture = target.getTextureId();
        }

        // The pool's buffers are free again for the next frame.
        for (lib.gles.core.render.target.FrameBuffer buffer : frameBuffers.frameBuffers) {
            // No buffer is obtained between this reset and the output draw, so the pool texture
            // held in previousTexture is still intact when it is read below.
            buffer.inUse = false;
        }

        // 输出纹理
        passThrough.bind(this.width, this.height, false);
        // The output buffer is cleared to transparent black before the final draw.
        AlignMath.clearViewport(0, 0, this.width, this.height, 0.0F, 0.0F, 0.0F, 0.0F, 16384);

        // The input was flipped on the way in. With flipped false the output flips again; with
        // flipped true, as the preview layer sets, it keeps the orientation of the internal
        // passes.
        if (!flipped) {
            filter.draw(null, GlUtil.flippedTexCoordBuffer, null, null, previousTexture, false);
        } else {
            filter.draw(null, GlUtil.texCoordBuffer, null, null, previousTexture, false);
        }
        passThrough.unbind();
        previousTexture = passThrough.getTextureId();

        // The returned texture belongs to passThrough, which the next renderFrame call overwrites,
        // so the caller must use it before rendering again.
        return previousTexture;
    }

    /**
     * Must run before renderFrame does any work. A new effect is made only when none exists or
     * release marked it not ready; otherwise only current, the bitmaps and maskPath are replaced.
     */
    public void load(Dispersion dispersion, String imagePath, String maskPath) {
        this.maskPath = maskPath;
        this.current = dispersion;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        this.sourceBitmap = BitmapFactory.decodeFile(imagePath);

        // The mask is loaded within 512×512 bounds, and setDispersion later uses this thumbnail to
        // rebuild the point buffer.
        this.thumbnail = BitmapUtils.loadScaledBitmap(this.maskPath, 512, 512);

        // 首次加载或释放之后创建效果
        if (null == effect || !effect.ready) {
            effect = new DispersionEffect(this.sourceBitmap);
            prepareEffect(dispersion);
            initialized = true;
        }
    }

    /**
     * 更新粒化效果
     */
    public void setDispersion(Dispersion dispersion) {
        // Works on a copy and compares its density with the previous current before overwriting
        // it; only a density change regenerates and uploads the point buffer from the source and
        // thumbnail.
        Dispersion current = new Dispersion(dispersion);
        if (this.current != null && current.density != this.current.density) {
            ImageMaskUtil.updateMaskBounds(sourceBitmap, thumbnail);
            ImageMaskUtil.generatePointBuffer(current.density);
            ImageMaskUtil.uploadPointBuffer();
        }

        // 刷新效果
        if (effect != null) {
            effect.setDispersion(current);
        }

        // current and baseDispersion get separate instances, so later edits to one do not show in
        // the other.
        this.current = new Dispersion(current);
        baseDispersion = new Dispersion(current);
    }

    /**
     * 初始化粒化效果
     */
    public final void prepareEffect(Dispersion dispersion) {
        // The point buffer is uploaded even when there is no effect, before the null check
        // returns.
        ImageMaskUtil.uploadPointBuffer();

        if (effect == null) {
            return;
        }
        effect.ready = true;
        // The mask texture is built once, from a flipped effect.bitmap, and only while that bitmap
        // is not recycled. Otherwise the id stays -1, which disables the broken path and makes the
        // mask pass read the frame itself.
        if (effect.maskTexture == -1) {
            Bitmap bitmap = effect.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                effect.maskTexture = BitmapUtils.loadTexture(BitmapUtils.flipBitmapAndRecycle(effect.bitmap, false), effect.maskTexture, true);
            }
        }
        // Every call creates new programs and a new cut filter, replacing the references held on
        // the effect.
        effect.baseProgram = new EffectProgram(GlUtil.loadShaderFromRaw(R.raw.dispersion_base_vs),
                GlUtil.loadShaderFromRaw(R.raw.dispersion_base_fs));
        effect.pointSpriteProgram = new EffectProgramHorizontal();
        effect.inpaintProgram = new EffectProgramVertical();
        effect.finalProgram = new EffectProgramBlend();
        effect.textureHelper = new CutWidthMaskFilter();
        // Setting null first, then the real dispersion with timing reset in between, starts the
        // effect from zero elapsed time.
        effect.setDispersion(null);
        effect.lastTime = 0.0F;
        effect.elapsedTime = 0.0F;
        effect.setDispersion(dispersion);

        // The shape texture loads when none exists or the shape differs from current. When called
        // from load, current already equals dispersion, so only the missing-texture case applies;
        // DispersionSetupRunnable compares against the previous current. An empty shape string
        // leaves the texture as it is.
        if (effect.shapeTexture == -1
                || !dispersion.equalShape(current)) {
            if (!TextUtils.isEmpty(dispersion.shape)) {
                Bitmap shapeBmp = BitmapUtils.loadBitmap(dispersion.getShapePath());
                effect.shapeTexture = BitmapUtils.loadTexture(shapeBmp, effect.shapeTexture, true);
            }
        }
    }

    /**
     * Chooses the output texture coordinates in renderFrame; the renderer reads it once per frame.
     */
    public boolean flipped = false;

    /**
     * The pool is nulled so renderFrame builds a new one. effect.ready false makes the next load
     * create a fresh DispersionEffect.
     */
    public void release() {
        if (frameBuffers != null) {
            for (lib.gles.core.render.target.FrameBuffer buffer : frameBuffers.frameBuffers) {
                buffer.release();
            }
            frameBuffers = null;
        }
        if (filter != null) {
            filter.release();
        }
        if (passThrough != null) {
            passThrough.release();
        }
        if (effect != null) {
            effect.ready = false;
            if (effect.baseProgram != null) {
                effect.baseProgram.release();
                effect.baseProgram = null;
            }
            if (effect.pointSpriteProgram != null) {
                effect.pointSpriteProgram.release();
                effect.pointSpriteProgram = null;
            }
            if (effect.inpaintProgram != null) {
                effect.inpaintProgram.release();
                effect.inpaintProgram = null;
            }
            if (effect.finalProgram != null) {
                effect.finalProgram.release();
                effect.finalProgram = null;
            }
            if (effect.textureHelper != null) {
                effect.textureHelper.destroy();
                effect.textureHelper = null;
            }
            // Texture ids go back to -1, the value prepareEffect and renderFrame treat as absent.
            BitmapUtils.deleteTexture(effect.maskTexture);
            effect.maskTexture = -1;
            BitmapUtils.deleteTexture(effect.brokenTexture);
            effect.brokenTexture = -1;
            BitmapUtils.deleteTexture(effect.cutTexture);
            effect.cutTexture = -1;
            BitmapUtils.deleteTexture(effect.shapeTexture);
            effect.shapeTexture = -1;
        }
    }

    // 加载素材
    public final void loadDefaults() {
        // The repository's first dispersion becomes the default; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        dispersions = DispersionRepository.getInstance().getDispersions();

        baseDispersion = new Dispersion(dispersions.get(0));
        current = new Dispersion(baseDispersion);
    }

    /**
     * A nonzero preset size skips renderFrame's sizing from the source bitmap.
     */
    public DispersionRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        loadDefaults();
    }
}
