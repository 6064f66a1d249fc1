/*
 * Renders the saber effect in five GPU passes. First the glow mesh is drawn into a scratch buffer,
 * distorted by a noise shader into glowFb. Next the body mesh is drawn into the same scratch
 * buffer, distorted into bodyFb. Last, both are composed with the input texture back into the
 * scratch buffer, which getRenderTexture then returns. setSaberBean, initResIfNeeded and
 * changeSize must all come before draw, and release ends use of the renderer.
 */
package com.garviria.filterset.saber.render;

import android.content.Context;

import com.garviria.filterset.saber.bean.LineBean;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.shader.BaseShader;
import com.garviria.filterset.saber.shaders.SaberComposeShader;
import com.garviria.filterset.saber.shaders.SaberGlowLinesShader2;
import com.garviria.filterset.saber.shaders.SaberNoiseShader;

import app.gl.FrameBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 光剑
 *
 */

public class SaberRender extends BaseShader {
    /**
     * Indexed by a line's distort type, so the order of the adds in the constructor is the
     * mapping. A type outside 0 to 3 throws on get.
     */
    private final List<SaberNoiseShader> saberNoiseShaderList = new ArrayList<>();
    private SaberGlowLinesShader2 saberGlowLinesShader;
    private SaberComposeShader saberComposeShader;

    /**
     * Used three times per frame: for the glow colouring, then the body colouring, then the final
     * composite.
     */
    private FrameBuffer coloringFb;
    private FrameBuffer glowFb;
    private FrameBuffer bodyFb;

    private SaberBean saber;
    private float time;

    /**
     * Creates one glow-line shader, four noise shaders and one compose shader, plus the three
     * frame buffers.
     */
    public SaberRender(Context context) {
        saberGlowLinesShader = new SaberGlowLinesShader2(context);
        saberNoiseShaderList.add(0, new SaberNoiseShader(context, "saber/b2/noise_5_fs.glsl"));
        saberNoiseShaderList.add(1, new SaberNoiseShader(context, "saber/noise_fire_fs.glsl"));
        saberNoiseShaderList.add(2, new SaberNoiseShader(context, "saber/noise_mercury_fs.glsl"));
        saberNoiseShaderList.add(3, new SaberNoiseShader(context, "saber/noise_feather_fs.glsl"));
        saberComposeShader= new SaberComposeShader(context);

        coloringFb = new FrameBuffer();
        glowFb = new FrameBuffer();
        bodyFb = new FrameBuffer();
    }

    /**
     * Passes the new size to every sub-shader, so all passes render at the same output size.
     */
    @Override
    public void changeSize(int width, int height) {
        super.changeSize(width, height);
        saberGlowLinesShader.changeSize(width, height);
        for (SaberNoiseShader shader : saberNoiseShaderList) {
            shader.changeSize(width, height);
        }
        saberComposeShader.changeSize(width, height);
    }

    @Override
    public void draw(int texId) {
        //画发光管
        saberGlowLinesShader.setPosTran(new float[]{outputWidth, outputHeight, 0});
        LineBean glow = saber.getParams().getGlow();
        //风格化参数设置
        saberGlowLinesShader.setThickness(saber.st1);
        saberGlowLinesShader.setDiffusion(saber.glowDiffusion);
        saberGlowLinesShader.setPower(glow.getBias());
        saberGlowLinesShader.setShineColor(glow.getShineColor());
        saberGlowLinesShader.setDiffuseColor(glow.getDiffuseColor());

        // Draws the glow mesh into coloringFb.
        saberGlowLinesShader.drawOnMesh(coloringFb, saber.glowMesh);

        //扭曲和叠加
        SaberNoiseShader saberNoiseShader = saberNoiseShaderList.get(glow.getDistortType());
        saberNoiseShader.setTime(time);
        saberNoiseShader.setDistortion(glow.getDistortion());
        saberNoiseShader.setDirection(glow.getDirection());
        saberNoiseShader.setNoiseScale(glow.getNoiseScale());
        saberNoiseShader.setNoiseSpeed(glow.getNoiseSpeed());
        saberNoiseShader.setAspectRatio(glow.getAspectRatio());
        saberNoiseShader.setComplexity(glow.getComplexity());
        // Reads the glow colouring from coloringFb and writes the distorted result to glowFb. This
        // must happen before the body pass overwrites coloringFb.
        saberNoiseShader.draw(glowFb, coloringFb.getTextureId());


        //画核心管
        LineBean body = saber.getParams().getBody();
        // The same glow-line shader is reused with body settings, so every setter is called again
        // to replace the glow values.
        saberGlowLinesShader.setThickness(saber.st2);
        saberGlowLinesShader.setDiffusion(saber.bodyDiffusion);
        saberGlowLinesShader.setPower(body.getBias());
        saberGlowLinesShader.setShineColor(body.getShineColor());
        saberGlowLinesShader.setDiffuseColor(body.getDiffuseColor());
        // Overwriting coloringFb here is fine, because the glow colouring was already copied into
        // glowFb.
        saberGlowLinesShader.drawOnMesh(coloringFb, saber.bodyMesh);

        //扭曲和叠加
        SaberNoiseShader saberNoiseShader2 = saberNoiseShaderList.get(body.getDistortType());
        // Both noise passes use the same time from setTime, so their animation stays in step.
        saberNoiseShader2.setTime(time);
        saberNoiseShader2.setDistortion(body.getDistortion());
        saberNoiseShader2.setDirection(body.getDirection());
        saberNoiseShader2.setNoiseScale(body.getNoiseScale());
        saberNoiseShader2.setNoiseSpeed(body.getNoiseSpeed());
        saberNoiseShader2.setAspectRatio(body.getAspectRatio());
        saberNoiseShader2.setComplexity(body.getComplexity());
        saberNoiseShader2.draw(bodyFb, coloringFb.getTextureId());


        //合成发光管和核心管
        saberComposeShader.setTexGlow(glowFb.getTextureId());
        saberComposeShader.setTexBody(bodyFb.getTextureId());
        // The final composite goes into coloringFb. Its body colouring was already read into
        // bodyFb, so this is the frame's last write.
        saberComposeShader.draw(coloringFb, texId);
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setSaberBean(SaberBean saber) {
        this.saber = saber;
    }

    /**
     * Holds the finished frame only after draw has run.
     */
    public int getRenderTexture() {
        return coloringFb.getTextureId();
    }

    @Override
    public void initResIfNeeded() {
        saberGlowLinesShader.initResIfNeeded();
        for (SaberNoiseShader shader : saberNoiseShaderList) {
            shader.initResIfNeeded();
        }
        saberComposeShader.initResIfNeeded();
    }

    /**
     * Turns false after release, because that nulls the glow-line shader.
     */
    public boolean isValid() {
        return saberGlowLinesShader != null;
    }

    /**
     * Releases every shader and frame buffer and nulls them. A second call does nothing because of
     * the isValid check, and draw can no longer be used afterwards.
     */
    @Override
    public void release() {
        if (isValid()) {
            saberGlowLinesShader.release();
            saberGlowLinesShader = null;
            for (SaberNoiseShader shader : saberNoiseShaderList) {
                shader.release();
            }
            saberNoiseShaderList.clear();
            saberComposeShader.release();
            saberComposeShader=null;

            coloringFb.release();
            coloringFb = null;
            glowFb.release();
            glowFb = null;
            bodyFb.release();
            bodyFb = null;
        }
    }
}
