/*
 * Describes one animation template entry; the JsonProperty maps the JSON key "project" onto
 * projectName. The preview getters build relative asset paths from fixed positions in previews and
 * fall back to "" when the list is too short, and clone gives the copy its own saber and
 * dispersion parameter objects.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import com.garviria.filterset.saber.bean.SaberParamBean;
import androidx.annotation.Keep;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AnimateItem implements Cloneable {
    public String name;
    @JsonProperty("project")
    public String projectName;
    public int cartoonGroupId;
    /** The two-person template this animation takes its faces from; 0 for a one-person one. */
    public int doubleMixId;
    public int id;
    public List<String> previews;
    public int pro;
    public Display display;
    public int width, height;
    public float time = 6; // 动画总时长

    public boolean isGifExportTotalTime;

    public SaberParamBean saberParamBean;

    public Dispersion dispersionBean;

    public static class Display {
        public String zh; // 中文名
        public String en; // 英文名
    }

    // 拼装动画模板大图链接
    @Keep
    public String getPreviewUrl() {
        // Positions in previews: 0 feeds getPreviewOrigin, 1 getPreviewUrl and 2
        // getPreviewUrlLowMem.
        if (previews != null && previews.size() >= 2) {
            return "template/ani_previews/" + previews.get(1);
        } else
            return "";
    }

    // 拼装动画模板静态占位图链接 (低内存)
    @Keep
    public String getPreviewUrlLowMem() {
        if (previews != null && previews.size() >= 3) {
            return "template/ani_previews/static/" + previews.get(2);
        } else
            return "";
    }

    @Keep
    public String getPreviewOrigin() {
        // Requires two entries although only index 0 is read, so a one-entry list yields "".
        if (previews != null && previews.size() >= 2) {
            return "template/ani_previews/" + previews.get(0);
        } else
            return "";

    }

    @NonNull
    @Override
    public AnimateItem clone() {
        // Other references such as previews and display stay shared with the original.
        AnimateItem clone = null;
        try {
            clone = (AnimateItem) super.clone();
            if (saberParamBean != null)
                clone.saberParamBean = saberParamBean.clone();
            if (dispersionBean != null)
                clone.dispersionBean = dispersionBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
