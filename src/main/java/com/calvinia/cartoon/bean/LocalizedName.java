package com.calvinia.cartoon.bean;

import c.h.a.a.t;

import java.io.Serializable;

/**
 * Names per language, keyed by zh, en and ja in JSON.
 */
public class LocalizedName implements Serializable {
    @t("zh")
    public String zh;
    @t("en")
    public String en;
    @t("ja")
    public String ja;
}
