package com.calvinia.cartoon.feature.facebreeder.bean;

/** One face-breeder work of the community list, known by its server id. */
public class FBWork {
    public long workId;
}
