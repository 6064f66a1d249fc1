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

import app.render.filter.a0;
import app.render.filter.c0;
import app.render.filter.f0;
import app.render.filter.g0;
import app.render.filter.h0;
import app.render.filter.i0;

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
     * Groups with a null or empty glitch list are skipped. An unknown id or an unloaded config
     * returns Glitch.original.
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
     * The callback is required, with no null check. All the work runs on the calling thread,
     * inside an EGL pbuffer it creates itself.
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
        int sourceTexture = BitmapUtils.loadTexture(bitmap, -1, false);
        if (recycle){
            bitmap.recycle();
        }

        f.a.a.c.c.d_2 chain;
        String type = glitch.name;
        // There are three paths: named composite recipes, shader-by-name effects, and a factory
        // lookup for everything else. A name matching no recipe in the first set gets a
        // pass-through filter.
        if (f.a.a.b.a_2.a.contains(type)) {
            chain = new f.a.a.c.c.d_2(null);
            if (type.equals("Blur")) {
                chain.addFilter(new f.a.a.c.c.n.a_2());
                chain.addFilter(new f.a.a.c.c.n.b_2(20F));
            } else if (type.equals("Dazzling")) {
                chain.addFilter(new f.a.a.c.c.n.e_2());
            } else if (type.equals("Weird")) {
                chain.addFilter(new i0());
            } else if (type.equals("Spooky")) {
                chain.addFilter(new f0());
            } else if (type.equals("Vcrdistortion")) {
                chain.addFilter(new g0());
            } else if (type.equals("Scanvibrate2")) {
                // Scanvibrate2 and Bad TV share the NoiseLine then WavyTwist prefix; the order of
                // addFilter is the draw order.
                f.a.a.c.c.c_2 filter1 = f.a.a.b.a_2.a("NoiseLine");
                f.a.a.c.c.c_2 filter2 = f.a.a.b.a_2.a("WavyTwist");
                chain.addFilter(filter1);
                chain.addFilter(filter2);
            } else if (type.equals("Bad TV")) {
                f.a.a.c.c.c_2 filter1 = f.a.a.b.a_2.a("NoiseLine");
                f.a.a.c.c.c_2 filter2 = f.a.a.b.a_2.a("WavyTwist");
                f.a.a.c.c.c_2 filter3 = f.a.a.b.a_2.a("V-Move");
                a0 filter4 = new a0();
                f.a.a.c.c.n.u filter5 = new f.a.a.c.c.o.b.p(0.4f);
                filter5.setBitmap(BitmapUtils.loadBitmap("shaders/FO_7_V2.jpg"));
                filter4.a(0.35f);
                chain.addFilter(filter1);
                chain.addFilter(filter2);
                chain.addFilter(filter3);
                chain.addFilter(filter4);
                chain.addFilter(filter5);
            } else if (type.equals("VHSStreak")) {
                chain.addFilter(new h0());
            } else if (type.equals("RGBGhost")) {
                String shader = AppAssets.readText("shaders/RgbShift");
                // If the RgbShift shader asset is missing, RGBGhost renders only the Glow step,
                // while Coline renders without its colour shift.
                if (shader != null) {
                    chain.addFilter(new c0(shader, 0.048f));
                }
                chain.addFilter(f.a.a.b.a_2.a("Glow"));
            } else if (type.equals("Coline")) {
                chain.addFilter(f.a.a.b.a_2.a("Edge"));
                chain.addFilter(f.a.a.b.a_2.a("Linocut"));
                String shader = AppAssets.readText("shaders/RgbShift");
                if (shader != null) {
                    chain.addFilter(new c0(shader, 0.017f));
                }
            } else if (type.equals("BGhost")) {
                chain.addFilter(f.a.a.b.a_2.a("Wobble"));
                chain.addFilter(f.a.a.b.a_2.a("Solarize"));
                chain.addFilter(f.a.a.b.a_2.a("Vignette"));
            } else if (type.equals("DuoTone")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new f.a.a.c.c.c_2());
                } else {
                    chain.addFilter(new f.a.a.c.c.n.f_2(shader));
                }
            } else if (type.equals("MagicParticles")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new f.a.a.c.c.c_2());
                } else {
                    chain.addFilter(new f.a.a.c.c.n.g_2(shader));
                }
            } else if (type.equals("Glitter")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader == null) {
                    chain.addFilter(new f.a.a.c.c.c_2());
                } else {
                    f.a.a.c.c.n.u effectFilter = new f.a.a.c.c.n.u(shader);
                    effectFilter.setBitmap(BitmapUtils.loadBitmap("shaders/Glitter.png"));
                    chain.addFilter(effectFilter);
                }
            } else {
                chain.addFilter(new f.a.a.c.c.c_2());
            }
        } else if (f.a.a.b.a_2.b.contains(type)) {
            chain = new f.a.a.c.c.d_2(null);
            f.a.a.c.c.c_2 filter;
            // the shader is read from assets by name; an empty or missing one falls back to a plain filter
            if (type != null && !type.equals("")) {
                String shader = AppAssets.readText("shaders/" + type);
                if (shader != null && !shader.equals("")) {
                    Log.e("FilterFactory", "createFilterByName: " + type);
                    filter = new f.a.a.c.c.n.g_2(shader);
                } else {
                    Log.e("FilterFactory", "createFilterByName fail: " + type);
                    filter = new f.a.a.c.c.c_2();
                }
            } else {
                filter = new f.a.a.c.c.c_2();
            }
            chain.addFilter(filter);
        } else {
            chain = new f.a.a.c.c.d_2(null);
            f.a.a.c.c.c_2 filter = f.a.a.b.a_2.a(type);
            chain.addFilter(filter);
        }

        if (!chain.isInitialized()) {
            chain.init();
        }

        // The time is set after init, so animated shaders render the frame at the glitch's own
        // show time.
        chain.setTime(glitch.getShowTime());

        chain.onOutputSizeChanged(w, h);
        GLES20.glViewport(0, 0, w, h);
        // The chain is destroyed before the context is released, because GL resources need the
        // live context to be freed.
        int texture = chain.onDraw(sourceTexture, GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer);
        Bitmap result = GlUtil.readBitmap(texture, w, h, false);
        chain.destroy();

        eglHelper.swapBuffers();
        eglHelper.release();
        callback.onCallback(result,0);
    }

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
