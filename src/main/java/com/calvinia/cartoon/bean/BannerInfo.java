/*
 * Plain data that describes one banner entry and the template it may open.
 */
package com.calvinia.cartoon.bean;

public class BannerInfo {
    public boolean isTemplate;
    public int type;
    public int templateId;// 模板id
    public String resPath;//banner大图路径
    public boolean hasAd;
    public int versionCode;
}
