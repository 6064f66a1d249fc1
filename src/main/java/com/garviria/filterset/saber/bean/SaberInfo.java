/*
 * Serializable saber preset; getPreviewPath returns an android_asset URI when AppAssets.isInDir
 * finds the thumbnail under saber/previews, and otherwise the relative path saber/previews/ plus
 * the name.
 */
package com.garviria.filterset.saber.bean;

import app.util.AppAssets;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class SaberInfo implements Serializable {
    public int id;
    public int pro;
    public String name;
    public String thumbnail;//预览图名
    public SaberParamBean saberParamBean;
    public @JsonIgnore String getPreviewPath(){
        return AppAssets.isInDir(thumbnail, "saber/previews") ? "file:///android_asset/saber/previews/" + thumbnail : "saber/previews/" + thumbnail;
    }
}
