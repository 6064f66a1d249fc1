/*
 * Draws a timed text string into a bitmap and serves it as a GL texture while the layer is
 * visible. init copies the text style, rect and second-based times from the template entry;
 * changeText must follow, since it reads rect, typeface and projectId, draws the text and hands
 * the bitmap to the base Layer. loadTexture returns -1 outside [startTime, endTime) and otherwise
 * decodes the layer's image file once and caches the texture id.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.utils.FaceRect;
import com.cartoon.app.feature.edit.video.AnimateTemplate;
import app.calvalor.task.BitmapUtils;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.garviria.picsfeature.bean.template.TemplateProject;
import androidx.annotation.Keep;

import app.asset.GlUtil;

public class AnimateTextLayer extends Layer {
    private static final transient long US_RATIO = 1000_000;
    public long startTime;
    public long endTime;

    public String text = "Who are you really?";

    public int textSize = 66;
    public String typeface;
    public int color = Color.WHITE;

    public float textSpacing;

    @Keep
    private transient Paint paint;
    @Keep
    private transient FaceRect defaultRect = new FaceRect(60, 0, 900, 400);
    @Keep
    private transient FaceRect fallbackRect = new FaceRect(60, 0, 900, 400);
    @Keep
    private long projectId;
    @Keep
    private transient Bitmap textBitmap;

    private FaceRect rect;

    /**
     * Unknown names fall back to Typeface.DEFAULT; a null name throws NullPointerException in the
     * string switch, and paint must already exist.
     */
    private void setTypeface(String type) {
        switch (type) {
            case "SERIF":
                paint.setTypeface(Typeface.SERIF);
                break;
            case "DEFAULT_BOLD": // 默认加粗
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case "DEFAULT":
            default:
                paint.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    public void init(TemplateProject templateProject, AnimateTemplate animateTemplate, int animateTemplateIndex, Project project) {
        projectId = project.id;
        AnimateTemplate.AnimateParam animateParam = animateTemplate.animateParams.get(animateTemplateIndex);
        AnimateTemplate.TextInfo textInfo = animateParam.textInfo;
        TemplateLayer templateLayer = animateTemplate.templateLayers.get(animateTemplateIndex);
        // Seconds to microseconds, e.g. 2.5 becomes 2,500,000.
        startTime = (long) (animateParam.startTime * US_RATIO);
        endTime = (long) (animateParam.endTime * US_RATIO);
        textSize = textInfo.textSize;
        text = textInfo.text;
        rect = new FaceRect(templateLayer.rect);
        // Color.parseColor throws IllegalArgumentException for an unparseable string.
        color = Color.parseColor(textInfo.textColorHexString);
        textSpacing = textInfo.textSpacing;
        typeface = textInfo.typeface;
        image = "";
    }

    /**
     * useCache picks changeCacheImage over changeImage; the old bitmap is recycled before a new
     * one is drawn.
     */
    public void changeText(String text, boolean useCache) {
        paint = new Paint();
        setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setLetterSpacing(textSpacing);

        BitmapUtils.recycleBitmap(textBitmap);
        this.text = text;
        float textWidth = paint.measureText(text);
        // Centres the text horizontally, e.g. width 900 and text width 300 give left 300; top is
        // the baseline, so the glyphs sit above the vertical centre.
        float left = (rect.width - textWidth) / 2;
        float top = rect.height / 2f;
        textBitmap = Bitmap.createBitmap(rect.wInt(), rect.hInt(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.drawText(text, left, top, paint);
        init(rect);
        if (useCache) {
            changeCacheImage(textBitmap, projectId);
        } else {
            changeImage(textBitmap, projectId);
        }
    }

    @Keep
    public int loadTexture(long curTimeUs) {
        long time = curTimeUs - startTime;
        if (time < 0) {
            return -1;
        }
        if (time >= endTime - startTime) {
            return -1;
        }
        // textureId -1 means not uploaded yet; once set, the cached id is returned without
        // re-reading the file.
        if (textureId == -1) {
            textBitmap = BitmapFactory.decodeFile(getImagePathAbs(projectId));
            if (textBitmap == null)
                return -1;
            textureId = GlUtil.loadTexture(textBitmap);
        }
        return textureId;
    }
}
