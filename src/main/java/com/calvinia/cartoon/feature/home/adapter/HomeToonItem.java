/*
 * Holds one home-screen style entry as plain public fields, and Jackson leaves the
 * hasSendShowFirebase flag out of JSON.
 */
package com.calvinia.cartoon.feature.home.adapter;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeToonItem {
    public int id;
    public int type;
    public int isNew;
    public int hot;
    public boolean onlyInCN;
    @JsonIgnore
    public boolean hasSendShowFirebase;

    /**
     * This source-only annotation groups the int codes for type, and it is dropped at compile
     * time, so it adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToonType {
        int ToonTypeLocal = 0;          //本地的风格项目
        int ToonTypeServer = 1;         //服务器的风格项目
        int ToonTypeMix = 2;               //MIX
        int ToonTypeEvviTo = 3;      //二创
        int ToonTypeDynamic = 4;          //动画
        int ToonTypePersonality = 5;        //个性化
        int ToonTypeAgeMorph = 6;        //年龄-性转
        int ToonTypeHair = 7;            //发色
    }
}
