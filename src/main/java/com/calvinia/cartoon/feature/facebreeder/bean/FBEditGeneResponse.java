package com.calvinia.cartoon.feature.facebreeder.bean;

/**
 * The face-gene server's answer: the generated picture and its gene file.
 */
public class FBEditGeneResponse {
    public String imgUrl;
    public String npyUrl;
}
