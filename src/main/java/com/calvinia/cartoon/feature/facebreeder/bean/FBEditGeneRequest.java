package com.calvinia.cartoon.feature.facebreeder.bean;

import java.io.Serializable;

/**
 * One face-gene request: its type, the uploaded source photo and the panel's parameter values.
 */
public class FBEditGeneRequest implements Serializable {
    public int type;
    public String src;
    public String params;
}
