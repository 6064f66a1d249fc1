/*
 * Stores text styling for a Layer: fill mode, outline, shadow, background, spacing, font and
 * decoration images. initExtra converts a TemplateLayer.Extra from template units into these
 * Android values. init then sizes the text box, either through the base Layer when fixMaxSize is
 * set or by fitting its aspect ratio once.
 */
package com.garviria.picsfeature.bean.layer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.calvalor.task.BitmapUtils;
import app.utils.FaceRect;

import com.garviria.picsfeature.bean.template.TemplateLayer;

public class TextLayer extends Layer {


    //设置参数
    //outline
    public float outlineSize = 0f;
    public int outlineColor = Color.WHITE;

    public int color = Color.WHITE;
    public int textColorMode = 0; //是个枚举， 总之目前颜色有三种模式  纯色 纹理贴图  文字贴图
    public String textColorImg = "";
    public int textColorAlpha = 255;

    public int gravity; //alignment

    public float shadowX;
    public float  shadowY;
    public float  shadowBlur ;
    public float shadowRadius;
    public int shadowColor = Color.BLACK;
    public double shadowOpacity = 136; // 0，255    5*16+8 = 88

    public int backgroundColor = Color.TRANSPARENT;

    public float lineSpacingMult = 1;
    public float letterSpacing = 0;


    public String wordartName;

    //字体
    public boolean importFontFromLocal;
    public String importFontLocalPath;
    public String textFont;
    public String text;

    public String headerImageName;
    public String bottomImageName;
    public String footerImageName;
    @JsonIgnore
    public String currentImagePath;



    public void initExtra(TemplateLayer.Extra extra) {
        this.text = extra.text;

        // An alignment code of 0 maps to LEFT and 2 to RIGHT; every other value, such as 1,
        // centers the text.
        switch (extra.textAlignment) {
            case 0:
                this.gravity = Gravity.LEFT;
                break;
            case 2:
                this.gravity = Gravity.RIGHT;
                break;
            default:
                this.gravity = Gravity.CENTER;
                break;
        }

        this.textFont = extra.fontName;
        // This color is not checked for emptiness, unlike the stroke, shadow and background colors
        // below, so it must parse.
        this.color = Color.parseColor(extra.textColorHexString);
        // The "grad" test runs first, so a texture name containing both "grad" and "text" gets
        // mode 1. In both texture modes the base color is reset to white.
        if (extra.textTextureName != null && extra.textTextureName.contains("grad")) {
            this.textColorMode = 1;
            this.textColorImg = extra.textTextureName;
            this.color = Color.WHITE;
        } else if (extra.textTextureName != null && extra.textTextureName.contains("text")) {
            this.textColorMode = 2;
            this.textColorImg = extra.textTextureName;
            this.color = Color.WHITE;
        } else {
            this.textColorMode = 0;
        }

        //stroke描边
        this.outlineSize = extra.strokeWidth * 30 / 4.0f;

        if (TextUtils.isEmpty(extra.strokeColorHexString)) {
            this.outlineColor = Color.WHITE;
        } else{
            this.outlineColor = Color.parseColor(extra.strokeColorHexString);
        }



        //shadow
        this.shadowRadius = extra.shadowOffset*5 ;
        this.shadowBlur = (float) (0.2f + extra.shadowRadius * 10);
        //不透明度
        this.shadowOpacity = extra.shadowOpacity * 255.0;
        //影子的位移．
        this.shadowX =(float)(Math.cos(extra.shadowAngle *360.0 * Math.PI/180) * 10);
        this.shadowY =(float)(Math.sin(extra.shadowAngle *360.0 * Math.PI/180) * 10);

        if (TextUtils.isEmpty(extra.shadowColorHexString)) {
            this.shadowColor = Color.BLACK;
        } else {
            this.shadowColor = Color.parseColor(extra.shadowColorHexString);
        }

        if (TextUtils.isEmpty(extra.backgroundColorHexString)) {
            this.backgroundColor = Color.TRANSPARENT;
        } else {
            // & binds tighter than |, so the parsed RGB keeps its color channels and its alpha is
            // replaced by backgroundAlpha × 255. For example, "#FF0000" with alpha 0.5 gives 127,
            // which yields 0x7FFF0000.
            this.backgroundColor =Color.parseColor(extra.backgroundColorHexString) & 0x00ffffff | ((int)(extra.backgroundAlpha*255.0) << 24);
        }

        this.lineSpacingMult = 1.0f + extra.lineSpacing;
        this.letterSpacing = 0f;
        this.textColorAlpha = 255;
    }

    @JsonIgnore
    public void init(float maxW, float maxH, boolean fixMaxSize) {
        if (fixMaxSize) {
            super.init(maxW, maxH, null, -1);
        } else if (!isInitialized) {
            isInitialized = true;
            FaceRect roundSize = BitmapUtils.fitRectCentered(maxW, maxH, width / (float) height);
            width = originWidth = (int) roundSize.width;
            height = originHeight = (int) roundSize.height;
        }
    }

    public TextLayer(long id, String path) {
        super(id, path);
    }
    public TextLayer(){
    }
}
