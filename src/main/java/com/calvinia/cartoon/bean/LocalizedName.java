package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Names per language, keyed by zh, en and ja in JSON.
 */
public class LocalizedName implements Serializable {
    @JsonProperty("zh")
    public String zh;
    @JsonProperty("en")
    public String en;
    @JsonProperty("ja")
    public String ja;
}
