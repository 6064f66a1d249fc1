/*
 * Each frame passes between two framebuffers. Whenever a pass reads the previous pass's texture,
 * target flips, so no pass samples the buffer it writes into. The background and mask textures are
 * kept across frames and rebuilt only when bgChanged or maskChanged is set, and the old texture is
 * deleted first. setEffectMode and setIndex change state from the caller's side and ask renderView
 * for a frame, so renderView must be set before they are called. Unless offscreen is set, the
 * final texture is also copied onto the target left bound after the framebuffer is unbound.
 */
package app.cartoon.render.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;

import app.asset.GlUtil;
import app.calvalor.task.BitmapSource;
import app.calvalor.task.BitmapUtils;
import app.calvalor.task.EditCallback;
import app.effect.manager.BgResRepository;
import app.effect.manager.CartoonManager;
import app.gl.BlendFilter;
import app.gl.FrameBuffer;
import app.gl.GlFilterChain;
import app.manager.AppSession;
import app.preview.FrameRenderer;
import app.preview.PreviewTextureView;
import app.util.AppAssets;

import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.bgres.BgResItem;

/**
 * The server editor's live picture, drawn on PreviewTextureView's GL thread. It lays the tinted
 * figure over the chosen background, the item's material with its blend and the decoration on
 * top, then shows it by template (effectMode): 0 the cartoon, 1 photo and cartoon split at the
 * dragged point, 2-5 photo and cartoon through the mask view's drawing, 6 side by side, 7 one
 * above the other. PreviewTextureView loads the textures once (flagged) and asks render for each
 * frame; -1 is an absent layer, and render returns -1 before that load.
 */
public class CartoonRenderer implements FrameRenderer {
    public boolean flagged;
    public BlendFilter firstFilter, secondFilter;
    /**
     * Two buffers used in turn; target picks the one being written.
     */
    public FrameBuffer[] frameBuffers;
    public int foregroundTextureId = -1, inputTextureId = -1, patternTextureId = -1, overlayTextureId = -1;
    public int backgroundTextureId = -1, maskTextureId = -1;
    public BitmapSource bitmapLoader;
    public CartoonGroup.CartoonItem cartoonItem;
    public EditCallback maskCallback;
    public GlMaskRenderer.DrawOnGlListener maskDrawable;
    public PreviewTextureView renderView;
    public BgResItem bgItem;
    /**
     * Starts true so the first frame that renders builds the background texture.
     */
    public boolean bgChanged = true;
    public BlendRenderer blendRenderer = new BlendRenderer();
    public int effectMode;
    /**
     * Set by setIndex and cleared when a mask template frame redraws maskDrawable into a new
     * texture.
     */
    public boolean maskChanged;
    public GlFilterChain copyFilter;

    public CartoonRenderer(Context context) {
        cartoonItem = AppSession.instance.currentItem;
    }

    /** Switches the template and draws again. */
    public void setEffectMode(int effectMode) {
        this.effectMode = effectMode;
        renderView.requestRender();
    }

    /** Switches the template after its mask view moved: the mask is drawn again too. */
    public void setIndex(int index) {
        this.effectMode = index;
        this.maskChanged = true;
        renderView.requestRender();
    }

    /**
     * Returns the texture of one of frameBuffers, so it holds this frame only until a later frame
     * draws into that buffer again.
     */
    public int render(int width, int height, boolean offscreen) {
        if (!flagged || width <= 0 || height <= 0) {
            return -1;
        }
        if (copyFilter == null) {
            copyFilter = new GlFilterChain();
        }
        if (bgChanged) {
            bgChanged = false;
            // The old texture is deleted first; a null bitmap leaves the id at -1, and the figure
            // is then copied alone.
            if (backgroundTextureId != -1) {
                GLES20.glDeleteTextures(1, new int[] {backgroundTextureId}, 0);
            }
            Bitmap background = loadBackground();
            backgroundTextureId = background != null ? GlUtil.loadTexture(background) : -1;
        }
        int target = 0;
        // figure over the background
        frameBuffers[target].bind(width, height, false);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // With both layers, firstFilter blends the figure onto the background; with one, that one
        // is copied as is; with neither, the buffer stays cleared to transparent.
        if (backgroundTextureId != -1 && foregroundTextureId != -1) {
            firstFilter.draw(backgroundTextureId, foregroundTextureId, 1f);
        } else if (backgroundTextureId != -1 || foregroundTextureId != -1) {
            copyFilter.draw(null, null, null, null, foregroundTextureId != -1 ? foregroundTextureId : backgroundTextureId, -1, 0f, 0f, 0, false);
        }
        int cartoon = frameBuffers[target].getTextureId();
        // Each optional layer flips target. With both pattern and overlay, the buffers go 0 to 1
        // to 0, so the overlay pass reads buffer 1 and writes buffer 0.
        if (patternTextureId != -1 && secondFilter != null) {
            target = 1 - target;
            frameBuffers[target].bind(width, height, false);
            secondFilter.draw(cartoon, patternTextureId, 1f);
            cartoon = frameBuffers[target].getTextureId();
        }
        if (overlayTextureId != -1) {
            target = 1 - target;
            frameBuffers[target].bind(width, height, false);
            firstFilter.draw(cartoon, overlayTextureId, 1f);
            cartoon = frameBuffers[target].getTextureId();
        }
        // the template
        int output = cartoon;
        // Effect mode 0 skips this pass and outputs the cartoon texture itself; any other mode
        // writes into the other buffer.
        if (effectMode != 0) {
            target = 1 - target;
            frameBuffers[target].bind(width, height, false);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (effectMode == 1) {
                blendRenderer.draw(cartoon, inputTextureId, -1);
            } else if (effectMode <= 5) {
                // The mask is drawn on the first mask frame and afterwards only when maskChanged
                // is set. Its size is the larger side, so a 1080x1920 frame gives 1920.
                if ((maskChanged || maskTextureId == -1) && maskDrawable != null) {
                    maskChanged = false;
                    if (maskTextureId != -1) {
                        GLES20.glDeleteTextures(1, new int[] {maskTextureId}, 0);
                    }
                    maskTextureId = BitmapUtils.drawToTexture(Math.max(width, height), maskDrawable);
                }
                blendRenderer.draw(cartoon, inputTextureId, maskTextureId);
            } else if (effectMode == 6) {
                // Each half is width/2 wide and height/2 tall, starting at height/4. For 1000x800
                // the photo covers x 0 to 500 and the cartoon x 500 to 1000, both over y 200 to
                // 600.
                GLES20.glViewport(0, height / 4, width / 2, height / 2);
                copyFilter.draw(null, null, null, null, inputTextureId, -1, 0f, 0f, 0, false);
                GLES20.glViewport(width / 2, height / 4, width / 2, height / 2);
                copyFilter.draw(null, null, null, null, cartoon, -1, 0f, 0f, 0, false);
            } else {
                // Both pictures are width/2 by height/2 and start at x width/4: the photo in the
                // half from y height/2 up, the cartoon in the half from y 0.
                GLES20.glViewport(width / 4, height / 2, width / 2, height / 2);
                copyFilter.draw(null, null, null, null, inputTextureId, -1, 0f, 0f, 0, false);
                GLES20.glViewport(width / 4, 0, width / 2, height / 2);
                copyFilter.draw(null, null, null, null, cartoon, -1, 0f, 0f, 0, false);
            }
            output = frameBuffers[target].getTextureId();
        }
        // Unbinding comes before the final copy, and the full viewport is restored because
        // templates 6 and 7 shrank it.
        frameBuffers[target].unbind();
        GLES20.glViewport(0, 0, width, height);
        if (!offscreen) {
            copyFilter.draw(null, null, null, null, output, -1, 0f, 0f, 0, true);
        }
        return output;
    }

    /**
     * No choice yet: the item's own background. Type 0 unnamed is the photo itself, type 0 named a
     * cartoon background, 1-3 a gradient, pattern or texture (bundled, else downloaded), 4 a colour.
     */
    private Bitmap loadBackground() {
        BgResItem item = bgItem;
        if (item == null) {
            return cartoonItem != null && !TextUtils.isEmpty(cartoonItem.background)
                    ? CartoonManager.instance.loadBackground(cartoonItem.background) : null;
        }
        switch (item.bgType) {
            case 0:
                // The photo background is decoded from bitmapLoader.sourcePath and cropped square
                // by toSquareBitmap.
                return TextUtils.isEmpty(item.name)
                        ? BitmapUtils.toSquareBitmap(BitmapFactory.decodeFile(bitmapLoader.sourcePath))
                        : CartoonManager.instance.loadBackground(item.name);
            case 1:
                return loadResource("gradient", BgResRepository.instance.getGradientPath(item), item);
            case 2:
                return loadResource("pattern", BgResRepository.instance.getPatternPath(item), item);
            case 3:
                return loadResource("texture", BgResRepository.instance.getTexturePath(item), item);
            case 4:
                // One flat colour needs only a small 16x16 bitmap.
                return BitmapUtils.createSolidBitmap(item.color, 16, 16);
            // Unknown types give null, so the background texture stays -1.
            default:
                return null;
        }
    }

    private Bitmap loadResource(String kind, String localPath, BgResItem item) {
        // A bundled asset under aicutout/ plus kind, with the item's name, is used first.
        // Otherwise the file at localPath is decoded, which gives null if it can't be read.
        if (AppAssets.isInDir(item.name, "aicutout/" + kind)) {
            return BitmapUtils.loadBitmap("aicutout/" + kind + "/" + item.name);
        }
        return BitmapFactory.decodeFile(localPath);
    }
}
