/*
 * Renders glitch and particle effects onto a bitmap offscreen and keeps the glitch catalogue
 * parsed from an asset JSON file. applyGlitch uploads the bitmap into a pbuffer GL context and
 * asks createChain for a filter group that matches the glitch name. It sets the group's time from
 * the glitch, draws once and returns the pixels read back. createChain takes one of three paths:
 * compound effects built here by name, particle shaders read from assets by name, and any other
 * name handed to FilterFactory. findGlitch searches the loaded catalogue and falls back to
 * Glitch.original.
 */
package app.effect.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import app.asset.GlUtil;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import app.image.util.ImageMaskUtil;

import app.util.JsonUtils;

import app.calvalor.task.BitmapUtils;

import app.util.AppAssets;

import app.render.EglHelper;

import app.filter2.FilterFactory;
import app.imageproc.filter.ImageFilter;
import app.render.filter.BoxBlurFilter;
import app.render.filter.DazzlingFilter;
import app.render.filter.RgbShiftFilter;
import app.render.filter.ScanLineFilter;
import app.render.filter.ShakeFilter;
import app.render.filter.SpookyFilter;
import app.render.filter.TextureOverlayFilter;
import app.render.filter.TimeFilter;
import app.render.filter.VcrDistortionFilter;
import app.render.filter.VhsStreakFilter;
import app.render.filter.WeirdFilter;
import graphics.opengl.engine.gpu.filter.FilterGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Glitch;
import prilaren.com.pack.bean.GlitchGroup;

public class GlitchManager {
    public static GlitchManager instance = new GlitchManager();

    public List<GlitchGroup> groups;

    /**
     * An unknown id or an empty catalogue gives Glitch.original rather than null, and nothing is
     * loaded here. Groups with null or empty lists are skipped, and the first match in group order
     * wins.
     */
    public Glitch findGlitch(int id) {
        if (groups == null || groups.isEmpty()) {
            return Glitch.original;
        }
        for (GlitchGroup g : groups) {
            if (g.glitches != null && !g.glitches.isEmpty()) {
                for (Glitch glitch : g.glitches) {
                    if (glitch.id == id) {
                        return glitch;
                    }
                }
            }
        }
        return Glitch.original;
    }

    /**
     * Everything runs synchronously on the calling thread, which must be able to make a GL context
     * current. When recycle is true the bitmap is recycled right after it is uploaded.
     */
    public void applyGlitch(final Glitch glitch, final Bitmap bitmap, boolean recycle, FilterCallback<Bitmap> callback) {
        if (glitch == null || bitmap == null || bitmap.isRecycled()) {
            callback.onCallback(null, -1);
            return;
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        EglHelper eglHelper = new EglHelper();
        eglHelper.initPbuffer(w, h);
        // The texture is uploaded before the recycle, so the pixels survive it.
        int sourceTexture = BitmapUtils.loadTexture(bitmap, -1, false);
        if (recycle){
            bitmap.recycle();
        }

        FilterGroup chain = createChain(glitch.name);

        // The chain comes back uninitialized, so it is initialized here before any timing or
        // sizing is set.
        if (!chain.isInitialized()) {
            chain.init();
        }

        // The glitch supplies the time value that the chain's filters are set to for this single
        // frame.
        chain.setTime(glitch.getShowTime());

        chain.onOutputSizeChanged(w, h);
        GLES20.glViewport(0, 0, w, h);
        int texture = chain.onDraw(sourceTexture, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
        // The result is read before destroy and the context release, while the output texture
        // still exists.
        Bitmap result = GlUtil.readBitmap(texture, w, h, false);
        chain.destroy();

        eglHelper.swapBuffers();
        eglHelper.release();
        callback.onCallback(result,0);
    }

    /** The filters that draw the glitch of this name. */
    public FilterGroup createChain(String type) {
        FilterGroup chain;
        // Each path builds a new FilterGroup, so a chain is never shared between calls.
        if (FilterFactory.effectNames.contains(type)) {
            chain = new FilterGroup(null);
            if (type.equals("Blur")) {
                // Blur draws a shake and then a box blur with the argument 20.
                chain.addFilter(new ShakeFilter());
                chain.addFilter(new BoxBlurFilter(20F));
            } else if (type.equals("Dazzling")) {
                chain.addFilter(new DazzlingFilter());
            } else if (type.equals("Weird")) {
                chain.addFilter(new WeirdFilter());
            } else if (type.equals("Spooky")) {
                chain.addFilter(new SpookyFilter());
            } else if (type.equals("Vcrdistortion")) {
                chain.addFilter(new VcrDistortionFilter());
            } else if (type.equals("Scanvibrate2")) {
                ImageFilter filter1 = FilterFactory.createFilterByName("NoiseLine");
                ImageFilter filter2 = FilterFactory.createFilterByName("WavyTwist");
                chain.addFilter(filter1);
                chain.addFilter(filter2);
            } else if (type.equals("Bad TV")) {
                // Bad TV starts from the same NoiseLine and WavyTwist pair as Scanvibrate2. It
                // then adds V-Move, a scan-line filter at strength 0.35 and a texture overlay at
                // 0.4 over a packaged image, drawn in the order added.
                ImageFilter filter1 = FilterFactory.createFilterByName("NoiseLine");
                ImageFilter filter2 = FilterFactory.createFilterByName("WavyTwist");
                ImageFilter filter3 = FilterFactory.createFilterByName("V-Move");
                ScanLineFilter filter4 = new ScanLineFilter();
                TimeFilter filter5 = new TextureOverlayFilter(0.4f);
                filter5.setBitmap(BitmapUtils.loadBitmap("shaders/FO_7_V2.jpg"));
                filter4.setStrength(0.35f);
                chain.addFilter(filter1);
                chain.addFilter(filter2);
                chain.addFilter(filter3);
                chain.addFilter(filter4);
                chain.addFilter(filter5);
            } else if (type.equals("VHSStreak")) {
                chain.addFilter(new VhsStreakFilter());
            } else if (type.equals("RGBGhost")) {
                String shader = AppAssets.readText("shaders/RgbShift");
                // The RgbShift shader is optional; if it cannot be read, the glow filter is still
                // added on its own.
                if (shader != null) {
                    chain.addFilter(new RgbShiftFilter(shader, 0.048f));
                }
                chain.addFilter(FilterFactory.createFilterByName("Glow"));
            } else if (type.equals("Coline")) {
                chain.addFilter(FilterFactory.createFilterByName("Edge"));
                chain.addFilter(FilterFactory.createFilterByName("Linocut"));
                // Coline runs Edge and then Linocut, with an RGB shift of 0.017 added only when
                // its shader can be read.
                String shader = AppAssets.readText("shaders/RgbShift");
                if (shader != null) {
                    chain.addFilter(new RgbShiftFilter(shader, 0.017f));
                }
            } else if (type.equals("BGhost")) {
                chain.addFilter(FilterFactory.createFilterByName("Wobble"));
                chain.addFilter(FilterFactory.createFilterByName("Solarize"));
                chain.addFilter(FilterFactory.createFilterByName("Vignette"));
            } else if (type.equals("DuoTone")) {
                // DuoTone, MagicParticles and Glitter each load a shader named after the effect. A
                // shader that cannot be read gives a plain ImageFilter, so the chain still draws.
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new ImageFilter());
                } else {
                    chain.addFilter(new TimeFilter(shader));
                }
            } else if (type.equals("MagicParticles")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new ImageFilter());
                } else {
                    chain.addFilter(new TimeFilter(shader));
                }
            } else if (type.equals("Glitter")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new ImageFilter());
                } else {
                    TimeFilter effectFilter = new TimeFilter(shader);
                    // Glitter also gives the shader a packaged texture.
                    effectFilter.setBitmap(BitmapUtils.loadBitmap("shaders/Glitter.png"));
                    chain.addFilter(effectFilter);
                }
            } else {
                // Names in effectNames that no branch above handles draw through a plain
                // ImageFilter.
                chain.addFilter(new ImageFilter());
            }
        } else if (FilterFactory.particleNames.contains(type)) {
            chain = new FilterGroup(null);
            ImageFilter filter;
            // the shader is read from assets by name; an empty or missing one falls back to a plain filter
            if (type != null && !type.equals("")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader != null && !shader.equals("")) {
                    // Both outcomes are logged at error level, with the effect name.
                    Log.e("FilterFactory", "createFilterByName: " + type);
                    filter = new TimeFilter(shader);
                } else {
                    Log.e("FilterFactory", "createFilterByName fail: " + type);
                    filter = new ImageFilter();
                }
            } else {
                filter = new ImageFilter();
            }
            chain.addFilter(filter);
        } else {
            chain = new FilterGroup(null);
            // Any other name goes to FilterFactory, and its result is added as it comes.
            ImageFilter filter = FilterFactory.createFilterByName(type);
            chain.addFilter(filter);
        }
        return chain;
    }

    /**
     * Loads only while groups is empty, and synchronized so that concurrent first callers parse
     * once. Only IOException is caught, so after a failure groups keeps its previous value.
     */
    public synchronized void loadConfig() {
        if (groups == null || groups.isEmpty()) {
            try {
                InputStream is = AppAssets.instance.open("config/glitch.json");
                String json = ImageMaskUtil.readStreamText(is);
                groups = JsonUtils.parseList(json, new TypeReference<List<GlitchGroup>>() {});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
