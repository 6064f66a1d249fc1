/*
 * Holds one dispersion effect's settings: its identity and asset names, its segmentation image
 * names, and its rendering parameters (direction, speed, size scale, point factor, density, mode).
 * Instances are built from explicit values, copied through the copy constructor or clone, or
 * rebuilt from a DispersionInfo that carries only the rendering parameters and shape. The isDef
 * methods compare parameters with the same defaults that the field initializers and the shared
 * original entry use. The path helpers turn stored names into asset or storage locations, and
 * loadThumbnail uses them to show the thumbnail through Glide.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.PathUtils;
import app.util.AppAssets;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Objects;

public class Dispersion implements Cloneable {
    /**
     * Shared entry with id 0 and every parameter at its default; loadThumbnail treats id 0
     * specially and shows a fixed placeholder image instead of a thumbnail.
     */
    public static Dispersion original = new Dispersion(0, "None",
            "original.png", null, 0,
            null, null, new PointF(0.8f, 0.8f), 0.5f, 1, 0.5f, 0.5f, 0, false);
    public int id;
    public String name;
    public String thumbnail;        //相对assets缩略图路径
    @Nullable
    public String shape;            //相对assets的形状图路径
    public int state;
    @Nullable
    public String defSegImage;      //原始分割图名（相对该特效的全部分割图存储文件夹）
    @Nullable
    public String segImage;         //当前使用的分割图名（相对该特效的全部分割图存储文件夹）
    public boolean isBroken;

    /**
     * The full constructor and clone each build their own PointF, so copies made through them do
     * not share this mutable object with their source.
     */
    public PointF direction = new PointF(0.8f, 0.8f);
    public float speed = 0.5f;
    public float sizeScale = 1;

    public float pointFactor = 0.5f;
    public float density = 0.5f;
    public int mode = 0;

    public Dispersion() {
    }

    public Dispersion(Dispersion dispersion) {
        // Goes through the full constructor, which creates a new PointF, so the copy's direction
        // is independent of the source's.
        this(dispersion.id, dispersion.name, dispersion.thumbnail, dispersion.shape, dispersion.state,
                dispersion.defSegImage, dispersion.segImage, dispersion.direction, dispersion.speed,
                dispersion.sizeScale, dispersion.pointFactor, dispersion.density, dispersion.mode, dispersion.isBroken);
    }

    /**
     * Only the rendering parameters and shape are restored; id, name, thumbnail, state, both
     * segmentation names and isBroken keep their Java defaults (0, null, false). direction must
     * hold at least two values.
     */
    public Dispersion(DispersionInfo dispersionInfo) {
        this.direction = new PointF(dispersionInfo.direction[0], dispersionInfo.direction[1]);
        this.density = dispersionInfo.density;
        this.mode = dispersionInfo.mode;
        this.pointFactor = dispersionInfo.pointFactor;
        this.speed = dispersionInfo.speed;
        this.sizeScale = dispersionInfo.sizeScale;
        this.shape = dispersionInfo.shape;
    }

    public Dispersion(int id, String name, String thumbnail, @Nullable String shape, int state,
                      @Nullable String rawBitmap, @Nullable String bitmap, PointF direction,
                      float speed, float sizeScale, float pointFactor, float density, int mode, boolean isBroken) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.shape = shape;
        this.state = state;
        this.defSegImage = rawBitmap;
        this.segImage = bitmap;
        this.direction = new PointF(direction.x, direction.y);
        this.speed = speed;
        this.sizeScale = sizeScale;
        this.pointFactor = pointFactor;
        this.density = density;
        this.mode = mode;
        this.isBroken = isBroken;
    }

    @NonNull
    @Override
    public Dispersion clone() {
        // super.clone() is shallow, so the direction PointF is copied afterwards to keep the
        // instances separate.
        Dispersion cloneObj = null;
        try {
            cloneObj = (Dispersion) super.clone();
            if (direction != null) {
                cloneObj.direction = new PointF(direction.x, direction.y);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneObj;
    }

    /**
     * 判断两个特效对象的分割图是否相同。任意一个特效对象为空，都返回false
     */
    public boolean equalSeg(Dispersion dispersion) {
        if (dispersion == this) {
            return true;
        }
        if (dispersion == null) {
            return false;
        }

        // Two effects whose segImage are both null count as equal.
        return Objects.equals(this.segImage, dispersion.segImage);
    }

    /**
     * 判断两个特效对象的形状图是否相同。任意一个特效对象为空，都返回false
     */
    public boolean equalShape(Dispersion dispersion) {
        if (dispersion == this) {
            return true;
        }
        if (dispersion == null) {
            return false;
        }

        return Objects.equals(this.shape, dispersion.shape);
    }

    @JsonIgnore
    public String getRelativeThumb() {
        return "dispersion/thumbnail/" + thumbnail;
    }

    @JsonIgnore
    public String getSegPath(String dispersionName) {
        // segImage is appended as it is; isSegExist checks it for null before building this path.
        return getSegSaveDir(dispersionName) + segImage;
    }

    @JsonIgnore
    public String getSegSaveDir(String dispersionName) {
        // Each effect name gets its own folder under the images directory, ending in a slash so a
        // file name can be appended directly.
        return PathUtils.getImagesDir() + "dispersion/" + dispersionName + "/";
    }

    @JsonIgnore
    public String getShapePath() {
        return "dispersion/shape/" + shape;
    }

    public boolean isDefBroken() {
        return isBroken == false;
    }

    public boolean isDefDensity() {
        return density == 0.5f;
    }

    public boolean isDefMode() {
        return mode == 0;
    }

    public boolean isDefPointFactor() {
        return pointFactor == 0.5f;
    }

    /**
     * 判断特效是否为默认分割图。
     */
    @JsonIgnore
    public boolean isDefSegment() {
        // True when both names are null, or when the current name still equals the original one.
        return Objects.equals(this.segImage, this.defSegImage);
    }

    public boolean isDefSpeed() {
        return speed == 0.5f;
    }

    @JsonIgnore
    public boolean isSegExist(String dispersionName) {
        // A null segImage returns false without touching the file system; otherwise the file must
        // exist in the effect's folder.
        return segImage != null && (new File(getSegPath(dispersionName))).exists();
    }

    @JsonIgnore
    public void copyKeepParams(Dispersion dispersion) {
        // Copies only the segmentation names and the broken flag and leaves every rendering
        // parameter of this object unchanged; a null source changes nothing.
        if (dispersion == null) {
            return;
        }
        this.defSegImage = dispersion.defSegImage;
        this.segImage = dispersion.segImage;
        this.isBroken = dispersion.isBroken;
    }

    @JsonIgnore
    public void loadThumbnail(ImageView imageView) {
        // id 0 is the none entry, so a fixed placeholder from the sticker assets is shown.
        if (id == 0) {
            Glide.with(imageView)
                    .load("file:///android_asset/sticker/thumbnail/sticked_none.png")
                    .into(imageView);
            return;
        }
        String relativePath = getRelativeThumb();
        // If the asset is missing, the view is left as it was and any earlier image stays.
        if (false == AppAssets.exists(imageView.getContext(), relativePath)) {
            return;
        }
        String thumbUri = "file:///android_asset/" + relativePath;
        Glide.with(imageView)
                .load(thumbUri)
                .into(imageView);
    }
}
