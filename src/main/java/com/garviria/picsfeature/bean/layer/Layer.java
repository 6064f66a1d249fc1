/*
 * Models one picture layer on an editing canvas: its image file, its unrotated box (x, y, width,
 * height) in preview pixels, rotation and flip flags, blend settings and GL texture handles. The
 * init overloads place the box once, either by fitting the image's aspect ratio centered in the
 * viewport or by scaling a template layer's rectangle and its four normalized corner points. The
 * reset, transform and save/restore methods keep the eight corner values in pos in step with
 * container changes and gestures. The getPos variants turn corners into OpenGL -1..1 coordinates,
 * all writing into one lazily created positions buffer, while changeImage and the file constructor
 * copy or downscale a source image into a per-user project or cache path.
 */
package com.garviria.picsfeature.bean.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import app.image.util.ImageMaskUtil;
import core.common.base.AppGlobals;
import app.utils.FaceRect;
import app.calvalor.task.BitmapUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import com.garviria.picsfeature.bean.PointD;
import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import app.gl.BlendFilter;
import app.asset.GlUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.UUID;

import prilaren.com.pack.bean.Blend;

public class Layer implements Serializable, Cloneable {
    private static final String TAG = "Layer";

    /**
     * IntDef with SOURCE retention is checked only by lint, so layerType can still hold any int at
     * runtime.
     */
    @IntDef({LayerType.IMAGE,
            LayerType.VIDEO,
            LayerType.SEQ_FRAME,
            LayerType.ANIMATE_IMAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerType {
        int IMAGE = 0;
        int VIDEO = 5;
        int SEQ_FRAME = 6;
        int ANIMATE_IMAGE = 9;
    }

    /**
     * The file constructor fills this from the low 64 bits of a random UUID; the no-argument
     * constructor leaves it 0.
     */
    public long id;

    public String image;
    /**
     * Before init these hold the image's pixel size, which the first init overload uses as the
     * aspect ratio; after init they are the box size in preview pixels, truncated to int.
     */
    public int width;//未旋转之前就width和height
    public int height;

    /**
     * Baseline size that reset scales from; set by the init overloads and by the first reset, and
     * copied from width/height when still 0.
     */
    public int originWidth;//未旋转之前的真实宽高
    public int originHeight;//未旋转之前
    /**
     * Captured only on the first reset call, together with originY and the origin sizes.
     */
    private float originX;//未flip和rotate之前,且使用的是预览图大小
    private float originY;

    /*
     * 当前位置,默认左上角
     * 宽高随着放大缩小变换
     */
    public float x;
    public float y;

    /**
     * Copied from the template layer during template placement.
     */
    public float sprOffsetX;//序列帧偏移
    public float sprOffsetY;

    public boolean showPlus = false;

    /*
     * float[newX0, newY0, newX1, newY1, newX2, newY2, newX3, newY3]表示图层四个角的实际位置
     * 原点在预览图左上角
     */
    @JsonIgnore
    public float[] pos = new float[8];

    /**
     * -1 means no texture is held; releaseTexture sets it back to -1, so a second release does
     * nothing.
     */
    @JsonIgnore
    public int textureId = -1;
    @JsonIgnore
    public int srcId = -1;
    /**
     * Degrees; template placement snaps values near a right angle to that angle.
     */
    public float rotation;//0~360
    public boolean isVFlip;// 是否上下翻转
    public boolean isHFlip;// 是否左右翻转
    /**
     * Makes reset capture the origin box only once; later resets rescale from that snapshot, so
     * repeated resets do not compound.
     */
    private boolean isFirst = true;//标记第一次

    /**
     * Null until the first getPositions/getPos/getPos1 call, then reused by all of them, so a
     * returned buffer is overwritten by the next call.
     */
    @JsonIgnore
    private transient FloatBuffer positions;//OpenGL上层坐标,-1~1

    public Blend blend = Blend.original;
    public float opacity = 1.0f;
    @JsonIgnore
    public transient BlendFilter blendFilter;

    public int layerType;

    /**
     * When true, the viewport/template init skips placement; changeImage with isAddImage false
     * clears it so the next init places the layer again at the new image size.
     */
    public boolean isInitialized;

    public boolean isUserPicture = false;//标识是否是用户导入的图片
    public boolean canMove = false;

    private float viewportWidth;//预览画布大小
    private float viewportHeight;
    /**
     * Written by reset with the latest container size.
     */
    private float containerWidth;//预览图位于的容器的宽高
    private float containerHeight;

    public String imagePathAbs;
    /**
     * Set by save and cleared by restore, so a restore with no save in between leaves pos
     * unchanged.
     */
    private boolean isSaved = false;
    private float[] savePos = new float[8];

    /**
     * 未经旋转的四个角坐标
     *
     * @return 依次为(x, y + height), (x + width, y + height), (x, y), (x + width, y)
     */
    public float[] getOriginPos() {
        // Corner order is bottom-left, bottom-right, top-left, top-right with y growing downward,
        // the same order pos uses everywhere; a fresh array is returned so callers may change it
        // without touching pos.
        float[] newPosition = new float[8];
        newPosition[0] = x;
        newPosition[1] = y + height;
        newPosition[2] = x + width;
        newPosition[3] = y + height;
        newPosition[4] = x;
        newPosition[5] = y;
        newPosition[6] = x + width;
        newPosition[7] = y;

        return newPosition;
    }

    @JsonIgnore
    public void init(float viewportWidth, float viewportHeight, Template template, int layerIndex) {
        // Placement runs only once per layer; later calls only fill in origin sizes that are still
        // 0.
        if (!isInitialized) {
            // With no template layer for this index, the box keeps the image's width/height ratio
            // and is fitted centered in the viewport.
            if (template == null || layerIndex < 0 || layerIndex >= template.templateLayers.size()) {//没有对应的模板图层,按图片比例占满画布
                FaceRect p = BitmapUtils.fitRectCentered(viewportWidth, viewportHeight, (float) width / height);
                init(p);
            } else {
                init(viewportWidth, viewportHeight, template.templateLayers.get(layerIndex), template.width, template.height);
            }
        }
        //兼容旧工程
        if (originWidth == 0) {
            originWidth = width;
        }
        if (originHeight == 0) {
            originHeight = height;
        }
    }

    @JsonIgnore
    public void init(FaceRect p) {
        // Fractions are dropped when width and height become ints, such as 120.9 becoming 120; the
        // origin sizes follow the new box.
        isInitialized = true;
        x = p.x;
        y = p.y;
        width = (int) p.width;
        height = (int) p.height;

        originWidth = width;
        originHeight = height;
    }


    @JsonIgnore
    //这个版本专为模板图层服务
    public void init(float viewportWidth, float viewportHeight, TemplateLayer templateLayer, int templateWidth, int templateHeight) {
        FaceRect p;
        // p is built from a copy, so rewriting p below leaves templateLayer.rect untouched; rect
        // is read as x, y, width, height in template pixels.
        float[] tRect = new float[templateLayer.rect.length];
        System.arraycopy(templateLayer.rect, 0, tRect, 0, tRect.length);
        p = new FaceRect(tRect[0], tRect[1], tRect[2], tRect[3]);
        // Flip is cleared first and only the four-point branch may set it; with a pppp array of
        // another length, angle stays 0, so rotation becomes 0 and isHFlip is left as it was.
        isVFlip = false;
        if (templateLayer.pppp != null) {
            float angle = 0;
            // Each pppp entry is a corner of the layer inside rect, normalized to 0..1; the
            // default corners below are top-left, top-right, bottom-right, bottom-left.
            if (templateLayer.pppp.length == 4) {
                float[] rect = templateLayer.rect;//此时rect值在图层左上角原点下的值,像素值
                //找到映射到iOS标准坐标系上的四个点
                PointD pointD0 = iOS2AndPPPP(templateLayer.pppp[0]);
                PointD pointD1 = iOS2AndPPPP(templateLayer.pppp[1]);
                PointD pointD2 = iOS2AndPPPP(templateLayer.pppp[2]);
                PointD pointD3 = iOS2AndPPPP(templateLayer.pppp[3]);
                Log.e("旋转信息0", "init: , pppp = " + templateLayer.pppp[0] + ", " + templateLayer.pppp[1] + ", " + templateLayer.pppp[2] + ", " + templateLayer.pppp[3] + ", 校正后:" + pointD0.toString() + pointD1.toString() + pointD2.toString() + pointD3.toString());

                //长宽比很大且高度很小时视为横线,使用默认的四个点
                if (rect[2] / rect[3] > 100 && rect[3] < 10) {
                    Log.e("模板", "DEBUG:" + templateLayer.image + "可能是横线,请看显示是否正常" + pointD0.toString() + pointD1.toString() + pointD2.toString() + pointD3.toString());
                    pointD0 = new PointD(0, 0);
                    pointD1 = new PointD(1, 0);
                    pointD2 = new PointD(1, 1);
                    pointD3 = new PointD(0, 1);
                }
                //计算是否上下镜像,两个点相对中心的向量叉乘为负数时镜像
                double crossMultiply = (pointD0.x - 0.5) * (pointD1.y - 0.5) - ((pointD0.y - 0.5) * (pointD1.x - 0.5));
                isVFlip = crossMultiply < 0;
                //根据是否镜像计算上边的向量
                PointD pointDa = isVFlip ? new PointD((pointD0.x - pointD1.x), (pointD0.y - pointD1.y)) : new PointD((pointD1.x - pointD0.x), (pointD1.y - pointD0.y));
                // acos of the unit vector's x part only yields 0..π; the next line extends this to
                // 0..2π, such as the vector (0,1) giving π/2 and then 3π/2.
                angle = (float) Math.acos(pointDa.x / Math.sqrt(Math.pow(pointDa.x, 2) + Math.pow(pointDa.y, 2)));
                angle = (float) (pointDa.y > 0 ? Math.PI * 2 - angle : angle);//y大于0时要用2Π-角度

                double cosValue = Math.cos(angle);
                double sinValue = Math.sin(angle);
                //四个点及中心点的像素坐标
                PointD pointDA = new PointD((rect[0] + rect[2] * pointD0.x), (rect[1] + rect[3] * pointD0.y));
                PointD pointDB = new PointD((rect[0] + rect[2] * pointD1.x), (rect[1] + rect[3] * pointD1.y));
                PointD pointDC = new PointD((rect[0] + rect[2] * pointD2.x), (rect[1] + rect[3] * pointD2.y));
                PointD pointDD = new PointD((rect[0] + rect[2] * pointD3.x), (rect[1] + rect[3] * pointD3.y));
                PointD pointDCenter = new PointD((rect[0] + rect[2] * 0.5f), (rect[1] + rect[3] * 0.5f));
                //相对中心点的向量
                PointD diffVectorA = new PointD((pointDA.x - pointDCenter.x), (pointDA.y - pointDCenter.y));
                PointD diffVectorB = new PointD((pointDB.x - pointDCenter.x), (pointDB.y - pointDCenter.y));
                PointD diffVectorC = new PointD((pointDC.x - pointDCenter.x), (pointDC.y - pointDCenter.y));
                PointD diffVectorD = new PointD((pointDD.x - pointDCenter.x), (pointDD.y - pointDCenter.y));
                //绕中心点旋转,旋转矩阵为cosa,-sina,sina,cosa
                PointD rdDiffVectorA = new PointD((pointDCenter.x + (diffVectorA.x * cosValue - diffVectorA.y * sinValue)), (pointDCenter.y + (diffVectorA.x * sinValue + diffVectorA.y * cosValue)));
                PointD rdDiffVectorB = new PointD((pointDCenter.x + (diffVectorB.x * cosValue - diffVectorB.y * sinValue)), (pointDCenter.y + (diffVectorB.x * sinValue + diffVectorB.y * cosValue)));
                PointD rdDiffVectorC = new PointD((pointDCenter.x + (diffVectorC.x * cosValue - diffVectorC.y * sinValue)), (pointDCenter.y + (diffVectorC.x * sinValue + diffVectorC.y * cosValue)));
                PointD rdDiffVectorD = new PointD((pointDCenter.x + (diffVectorD.x * cosValue - diffVectorD.y * sinValue)), (pointDCenter.y + (diffVectorD.x * sinValue + diffVectorD.y * cosValue)));
                // p becomes the rounded bounding box of the four rotated corners, still in
                // template pixels.
                p.x = Math.round(Math.min(Math.min(Math.min(rdDiffVectorA.x, rdDiffVectorB.x), rdDiffVectorC.x), rdDiffVectorD.x));
                p.width = Math.round(Math.max(Math.max(Math.max(rdDiffVectorA.x, rdDiffVectorB.x), rdDiffVectorC.x), rdDiffVectorD.x)) - p.x;
                p.y = Math.round(Math.min(Math.min(Math.min(rdDiffVectorA.y, rdDiffVectorB.y), rdDiffVectorC.y), rdDiffVectorD.y));
                p.height = Math.round(Math.max(Math.max(Math.max(rdDiffVectorA.y, rdDiffVectorB.y), rdDiffVectorC.y), rdDiffVectorD.y)) - p.y;
            }
            // For example angle 3π/2 gives -270 degrees, which getRotationFromRadians wraps to 90.
            rotation = getRotationFromRadians(-angle);//注意这里取反方向的角度
        } else {//可能是旧的模板没有相应信息维持原状
            isHFlip = templateLayer.isHFlip;
            isVFlip = templateLayer.isVFlip;
            rotation = templateLayer.rotation;
        }
        //按画布与模板尺寸的比例换算位置和大小
        float oX = p.x * viewportWidth, oY = p.y * viewportHeight, oWidth = p.width * viewportWidth / templateWidth, oHeight = p.height * viewportHeight / templateHeight;
        init(new FaceRect(oX / templateWidth, oY / templateHeight, oWidth, oHeight));

        // Blend, opacity, the plus marker and the sequence-frame offsets are copied whichever
        // branch ran above.
        blend = templateLayer.getBlend();
        opacity = templateLayer.alpha;
        showPlus = templateLayer.showPlus;
        sprOffsetX = templateLayer.sprOffsetX;
        sprOffsetY = templateLayer.sprOffsetY;
    }

    /**
     * 弧度转为0~360的角度,接近0、90、180、270、360时对齐
     */
    @JsonIgnore
    private int getRotationFromRadians(double radians) {
        // The int cast truncates toward zero: -1.55 rad is about -88.8 degrees, becomes -88, then
        // 272, which snaps to 270; -1.5 rad becomes 275, which is exactly 5 away and stays 275.
        int roundAngle = (int) ((radians * 180) / Math.PI);
        // Only negative values are wrapped; a value of 365 or more is returned as is.
        while (roundAngle < 0) {
            roundAngle += 360;//转为非负角度
        }
        // Each check snaps anything within 4 degrees, so 356..359 also end up as 0 through the 360
        // case.
        if (Math.abs(roundAngle + 0) < 5) {
            roundAngle = 0;
        } else if (Math.abs(roundAngle - 90) < 5) {
            roundAngle = 90;
        } else if (Math.abs(roundAngle - 180) < 5) {
            roundAngle = 180;
        } else if (Math.abs(roundAngle - 270) < 5) {
            roundAngle = 270;
        } else if (Math.abs(roundAngle - 360) < 5) {
            roundAngle = 0;
        }
        return roundAngle;
    }

    /**
     * 解析iOS格式"{x,y}"的点,接近0或1的值对齐到0或1
     */
    @JsonIgnore
    private PointD iOS2AndPPPP(String value) {
        // Braces are removed and the rest split on commas, so "{0.02,0.98}" becomes (0, 1) after
        // snapping; anything that does not split into two parts returns null, and non-numeric
        // parts make parseDouble throw NumberFormatException.
        String[] value0 = value.replace("{", "").replace("}", "").split(",");
        if (value0.length == 2) {
            PointD pointD = new PointD();
            pointD.x = Double.parseDouble(value0[0]);
            pointD.y = Double.parseDouble(value0[1]);
            if (Math.abs(pointD.x) < 0.05) {
                pointD.x = 0;
            }
            if (Math.abs(pointD.y) < 0.05) {
                pointD.y = 0;
            }
            if (Math.abs(pointD.x - 1) < 0.05) {
                pointD.x = 1;
            }
            if (Math.abs(pointD.y - 1) < 0.05) {
                pointD.y = 1;
            }
            return pointD;
        }
        return null;
    }

    @JsonIgnore
    public void destroy() {
        // GL calls here must run on a thread with the GL context current.
        releaseTexture();
        if (blendFilter != null)
            blendFilter.release();
    }

    @JsonIgnore
    public void releaseTexture() {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }


    /**
     * Rebuilds pos from the box, shifts it to the container rect of the given aspect, scales to
     * the viewport, rotates about its center, applies any extra matrices in canvas space, then
     * normalizes to -1..1; pos keeps the result and the shared buffer is returned.
     */
    public FloatBuffer getPositions(float viewportWidth, float viewportHeight, float aspectWidth, float aspectHeight, float containerWidth, float containerHeight, Matrix[] extraMatrices) {
        float widthRatio = aspectWidth / aspectHeight;
        FaceRect containerRect = BitmapUtils.fitRectCentered(containerWidth, containerHeight, widthRatio);
        FaceRect contentRect = BitmapUtils.fitRectCentered(viewportWidth, viewportHeight, widthRatio);//相对于画布的最大范围
        float containerRectWidth = containerRect.width, containerRectHeight = containerRect.height;

        pos[0] = x;
        pos[1] = y + height;
        pos[2] = x + width;
        pos[3] = y + height;
        pos[4] = x;
        pos[5] = y;
        pos[6] = x + width;
        pos[7] = y;

        //将容器缩放至viewport的倍数
        float ratio = Math.min(viewportWidth / containerRectWidth, viewportHeight / containerRectHeight);
        for (int j = 0; j < pos.length / 2; j++) {
            //先对齐容器,再缩放
            pos[j * 2] = (pos[j * 2] - containerRect.x) * ratio;
            pos[j * 2 + 1] = (pos[j * 2 + 1] - containerRect.y) * ratio;
        }

        Matrix matrix = new Matrix();
        // The center is the midpoint of the bottom edge in x and of the left edge in y, which for
        // an unrotated box is its true center.
        matrix.postRotate(rotation, (pos[0] + pos[2]) / 2, (pos[1] + pos[5]) / 2);//绕图层中心旋转
        if (extraMatrices != null) {
            float contentRectX = contentRect.x;
            float contentRectY = contentRect.y;
            // Extra matrices work in canvas coordinates, so corners are moved out by the content
            // rect offset first and moved back afterwards.
            matrix.postTranslate(contentRectX, contentRectY);//移动到画布上的真实位置

            for (Matrix extraMatrix : extraMatrices) {
                if (extraMatrix != null)
                    matrix.postConcat(extraMatrix);
            }

            matrix.postTranslate(-contentRectX, -contentRectY);
        }
        matrix.mapPoints(pos);
        //转为OpenGL坐标系,-1~1
        for (int j = 0; j < pos.length / 2; j++) {
            // Dividing by ratio undoes the viewport scaling, and dividing by the container rect
            // size gives 0..1 before mapping to -1..1.
            pos[j * 2] = BitmapUtils.mapRange((pos[j * 2] / ratio) / containerRectWidth, 0, 1, -1, 1);
            pos[j * 2 + 1] = BitmapUtils.mapRange((pos[j * 2 + 1] / ratio) / containerRectHeight, 0, 1, -1, 1);
        }
        // When the buffer is first created from pos, the put below writes the same values again,
        // so both cases return a buffer at position 0.
        if (positions == null) {
            positions = GlUtil.toFloatBuffer(pos);
        }
        ((Buffer) positions.put(pos)).position(0);
        return positions;
    }

    /**
     * 将pos从按widthRatio放在viewport中的矩形映射到OpenGL坐标
     *
     * @param viewportWidth
     * @param viewportHeight
     * @param widthRatio
     * @return OpenGL坐标,-1~1
     */
    public FloatBuffer getPos1(float viewportWidth, float viewportHeight, float widthRatio) {
        // Uses pos as it stands, after any reset or transform, relative to the rect of widthRatio
        // fitted in the viewport; rotation is not applied again here.
        float[] plane = new float[8];
        FaceRect fillRect = BitmapUtils.fitRectCentered(viewportWidth, viewportHeight, widthRatio);
        for (int j = 0; j < pos.length / 2; j++) {
            plane[j * 2] = BitmapUtils.mapRange(pos[j * 2], fillRect.x, fillRect.x + fillRect.width, -1, 1);
            plane[j * 2 + 1] = BitmapUtils.mapRange(pos[j * 2 + 1], fillRect.y, fillRect.y + fillRect.height, -1, 1);
        }
        if (positions == null) {
            positions = GlUtil.toFloatBuffer(plane);
        } else {
            ((Buffer) positions.put(plane)).position(0);
        }
        return positions;
    }

    /**
     * 根据图层自己信息以及容器的信息重新计算位置和大小
     * 第一次调用时记录原始位置和大小
     *
     * @param containerWidth  容器宽
     * @param containerHeight 容器高
     * @param viewportWidth   画布宽
     * @param viewportHeight  画布高
     * @param widthRatio      容器内矩形的宽高比
     */
    public void reset(float containerWidth, float containerHeight, float viewportWidth, float viewportHeight, float widthRatio) {
        // The snapshot is taken from the box as placed by init, before any rescaling.
        if (isFirst) {
            originX = x;
            originY = y;
            originWidth = width;
            originHeight = height;
            isFirst = false;
        }

        this.containerWidth = containerWidth;//记录实时容器大小
        this.containerHeight = containerHeight;

        // pos is reallocated, so a reference to the old array taken earlier no longer sees
        // updates.
        pos = new float[8];

        // First the rect of widthRatio inside the container, then the canvas rect with the
        // viewport's aspect inside that.
        FaceRect containerRect = BitmapUtils.fitRectCentered(containerWidth, containerHeight, widthRatio);
        FaceRect rfRect1 = BitmapUtils.fitRectCentered(containerRect.width, containerRect.height, viewportWidth / viewportHeight);//画布在容器中的矩形

        // For example a 1000 wide viewport shown 500 wide gives 0.5, so originX 200 becomes 100
        // before the two rect offsets are added.
        float ratio = rfRect1.width / viewportWidth;//宽度占比

        x = originX * ratio;
        y = originY * ratio;

        x += rfRect1.x + containerRect.x;
        y += rfRect1.y + containerRect.y;

        width = (int) (originWidth * ratio);
        height = (int) (originHeight * ratio);

        pos[0] = x;
        pos[1] = y + height;
        pos[2] = x + width;
        pos[3] = y + height;
        pos[4] = x;
        pos[5] = y;
        pos[6] = x + width;
        pos[7] = y;
        Matrix matrix = new Matrix();
        // setRotate replaces any earlier matrix content, so only this rotation about the box
        // center is applied.
        matrix.setRotate(rotation, (pos[0] + pos[2]) / 2, (pos[1] + pos[5]) / 2);
        matrix.mapPoints(pos);
    }


    public void reset1(float viewportWidth, float viewportHeight, float containerWidth, float containerHeight) {
        // Recomputes pos from the current box and rotation alone, without rescaling or changing x,
        // y, width or height.
        pos[0] = x;
        pos[1] = y + height;
        pos[2] = x + width;
        pos[3] = y + height;
        pos[4] = x;
        pos[5] = y;
        pos[6] = x + width;
        pos[7] = y;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation, (pos[0] + pos[2]) / 2, (pos[1] + pos[5]) / 2);
        matrix.mapPoints(pos);
    }


    public void transform(Matrix matrix) {
        // Changes pos in place only; x, y, width and height are not updated, so save and restore
        // can be used around gestures.
        matrix.mapPoints(pos);
    }

    /**
     * mMatrix is given in container pixels. It is conjugated by the viewport-to-container mapping
     * (scale, then offset) so it can act on pos, which is in viewport units.
     */
    public void transform1(Matrix mMatrix, float viewportWidth, float viewportHeight, float containerWidth, float containerHeight, float containerRatio) {
        FaceRect containRect = BitmapUtils.fitRectCentered(containerWidth, containerHeight, containerRatio);
        // computeFitRect's rect is relative to the contain rect, hence the offset added on the
        // next two lines.
        FaceRect layerRect = BitmapUtils.computeFitRect(containRect.width, containRect.height, viewportWidth / viewportHeight);
        layerRect.x += containRect.x;
        layerRect.y += containRect.y;

        float ratio = layerRect.width / viewportWidth;//宽度占比

        Matrix matrix1 = new Matrix();
        Matrix matrix = new Matrix();
        Matrix matrix2 = new Matrix();
        matrix.postScale(ratio, ratio);
        matrix.postTranslate(layerRect.x, layerRect.y);
        matrix.invert(matrix2);
        // Order is viewport-to-container mapping, then mMatrix, then the inverse mapping, so pos
        // ends up back in viewport units.
        matrix1.postConcat(matrix);
        matrix1.postConcat(mMatrix);
        matrix1.postConcat(matrix2);
        matrix1.mapPoints(pos);
    }

    /**
     * 未旋转的图层边界经matrix变换后转为OpenGL坐标
     */
    public FloatBuffer getPos(int viewportWidth, int viewportHeight, Matrix matrix) {
        // Builds corners from the box without rotation and leaves pos untouched; only matrix moves
        // the points before they are mapped over the full viewport.
        float[] plane = new float[8];
        plane[0] = x;
        plane[1] = y + height;
        plane[2] = x + width;
        plane[3] = y + height;
        plane[4] = x;
        plane[5] = y;
        plane[6] = x + width;
        plane[7] = y;
        matrix.mapPoints(plane);
        for (int j = 0; j < pos.length / 2; j++) {
            plane[j * 2] = BitmapUtils.mapRange(plane[j * 2], 0, viewportWidth, -1, 1);
            plane[j * 2 + 1] = BitmapUtils.mapRange(plane[j * 2 + 1], 0, viewportHeight, -1, 1);
        }
        if (positions == null) {
            positions = GlUtil.toFloatBuffer(plane);
        } else {
            ((Buffer) positions.put(plane)).position(0);
        }
        return positions;
    }

    @JsonIgnore
    public synchronized void changeImage(Bitmap bitmap, long userId) {
        // An unusable bitmap leaves the image name and path unchanged.
        if (!BitmapUtils.isBitmapUsable(bitmap)) {
            return;
        }
        // A new nanoTime name is set before the path is built, because getImagePath reads image;
        // the earlier file keeps its name.
        image = System.nanoTime() + ".png";
        String newPath = getImagePath(userId);
        BitmapUtils.saveBitmapToFile(bitmap, newPath);
        imagePathAbs = newPath;
    }

    @JsonIgnore
    public synchronized void changeCacheImage(Bitmap bitmap, long userId) {
        if (!BitmapUtils.isBitmapUsable(bitmap)) {
            return;
        }
        image = System.nanoTime() + ".png";
        String newPath = getCacheImagePath(userId);
        BitmapUtils.saveBitmapToFile(bitmap, newPath);
        imagePathAbs = newPath;
    }

    @JsonIgnore
    public synchronized void changeImage(Bitmap bitmap, long userId, boolean isAddImage) {
        if (!BitmapUtils.isBitmapUsable(bitmap)) {
            return;
        }
        image = System.nanoTime() + ".png";
        BitmapUtils.saveBitmapToFile(bitmap, getImagePath(userId));
        if (!isAddImage) {
            //需要按新图片大小重新init
            isInitialized = false;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            originWidth = width;
            originHeight = height;
            rotation = 0;
        }
    }

    @JsonIgnore
    public synchronized void changeImage(boolean isCacheImage, String path, long userId) {
        image = System.nanoTime() + ".png";
        String dstPath;
        if (isCacheImage) {
            dstPath = getCacheImagePath(userId);
        } else {
            dstPath = getImagePath(userId);
        }
        //超过2048时缩小后保存
        BitmapFactory.Options opt = BitmapUtils.readBitmapBounds(path);
        if (opt.outWidth > 2048 || opt.outHeight > 2048) {
            Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(path, 2048);
            opt.outWidth = bitmap.getWidth();
            opt.outHeight = bitmap.getHeight();
            BitmapUtils.saveBitmapToFile(bitmap, dstPath);
            bitmap.recycle();
        } else {
            ImageMaskUtil.copyFileByPath(path, dstPath);
        }
        imagePathAbs = dstPath;
    }

    @JsonIgnore
    public synchronized void changeImage(String path, long userId, boolean isAddImage) {
        String suffix = ImageMaskUtil.getFileExtension(path);
        suffix = TextUtils.isEmpty(suffix) ? "png" : suffix; // 防止出现.null这样的文件名
        image = System.nanoTime() + "." + suffix;
        //原图存储的路径
        String dstPath = getImagePath(userId);

        //超过2048时缩小后保存
        BitmapFactory.Options opt = BitmapUtils.readBitmapBounds(path);
        if (opt.outWidth > 2048 || opt.outHeight > 2048) {
            Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(path, 2048);
            opt.outWidth = bitmap.getWidth();
            opt.outHeight = bitmap.getHeight();
            BitmapUtils.saveBitmapToFile(bitmap, dstPath);
            bitmap.recycle();
        } else {
            ImageMaskUtil.copyFileByPath(path, dstPath);
        }

        if (!isAddImage) {
            isInitialized = false;
        }

        // When the source was reduced, opt now holds the reduced size, so the box matches the
        // stored file.
        if (!isAddImage) {
            width = opt.outWidth;
            height = opt.outHeight;
            originWidth = width;
            originHeight = height;
            rotation = 0;
        }
    }

    @JsonIgnore
    public String getCacheImagePath(long userId) {
        // Both paths are keyed on userId and the current image name, so they change whenever image
        // changes.
        return AppGlobals.getInstance().getCachePath(userId + "/" + image);
    }

    @JsonIgnore
    public String getImagePath(long userId) {
        return AppGlobals.getInstance().getRootPath() + "/projects/" + userId + "/" + image;
    }

    public String getImagePathAbs() {
        return imagePathAbs;
    }


    /**
     * Maps pos as it stands over the full viewport, with 0 and viewportWidth becoming -1 and 1.
     */
    public FloatBuffer getPos(int viewportWidth, int viewportHeight) {
        float[] newPosition = new float[8];

        for (int j = 0; j < pos.length / 2; j++) {
            newPosition[j * 2] = BitmapUtils.mapRange(pos[j * 2], 0, viewportWidth, -1, 1);
            newPosition[j * 2 + 1] = BitmapUtils.mapRange(pos[j * 2 + 1], 0, viewportHeight, -1, 1);
        }
        if (positions == null) {
            positions = GlUtil.toFloatBuffer(newPosition);
        } else {
            ((Buffer) positions.put(newPosition)).position(0);
        }
        return positions;
    }


    /**
     * Leaves every field at its default, such as id 0 and isInitialized false; Jackson's default
     * deserialization needs a no-argument constructor like this one.
     */
    public Layer() {
    }

    public Layer(long userId, String src) {
        // width and height hold image pixels here and are replaced by preview pixels when init
        // places the layer.
        this.id = UUID.randomUUID().getLeastSignificantBits();

        String suffix = ImageMaskUtil.getFileExtension(src);
        suffix = TextUtils.isEmpty(suffix) ? "png" : suffix; // 防止出现.null这样的文件名
        image = System.nanoTime() + "." + suffix;

        BitmapFactory.Options opt = BitmapUtils.readBitmapBounds(src);
        // Images within 2048 on both sides are copied as they are; larger ones are decoded at a
        // reduced size and saved.
        if (opt.outWidth <= 2048 && opt.outHeight <= 2048) {
            width = opt.outWidth;
            height = opt.outHeight;
            ImageMaskUtil.copyFileByPath(src, getImagePath(userId));
        } else {
            Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(src, 2048);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            BitmapUtils.saveBitmapToFile(bitmap, getImagePath(userId));
            bitmap.recycle();
        }
    }

    @Override
    @NonNull
    public Layer clone() {
        Layer layer = null;

        try {
            // super.clone copies fields shallowly, so pos, savePos, positions and blendFilter
            // are given their own copies here.
            layer = (Layer) super.clone();
            layer.pos = pos.clone();
            layer.savePos = savePos.clone();
            // positions is cleared so the copy makes its own buffer on first use instead of
            // sharing this one.
            layer.positions = null;
            if (blendFilter != null) {
                layer.blendFilter = blendFilter.copy();
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return layer;
    }

    public void setNewAspect(float width, float height) {
    }

    public String getImagePathAbs(long userId) {
        // Prefers the cache copy when it exists on disk, else the project path, which may not
        // exist yet.
        if (new File(getCacheImagePath(userId)).exists()) {
            return getCacheImagePath(userId);
        } else {
            return getImagePath(userId);
        }
    }

    public void restore() {
        if (isSaved) {
            // Copies back into the current pos array, keeping any reference callers hold to it.
            System.arraycopy(savePos, 0, pos, 0, pos.length);
            isSaved = false;
        }
    }


    public void save() {
        // Only one snapshot is kept; a second save overwrites the first.
        System.arraycopy(pos, 0, savePos, 0, pos.length);
        isSaved = true;
    }
}
