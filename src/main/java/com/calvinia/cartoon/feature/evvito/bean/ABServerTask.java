package com.calvinia.cartoon.feature.evvito.bean;

import java.io.Serializable;

/**
 * A server task on two photos: the user's (real) photo, the model photo, the state the upload
 * screen has reached, and where the result lies.
 */
public class ABServerTask implements Serializable {
    public EvviToPhoto realPhoto;
    public EvviToPhoto modelPhoto;
    public int taskState;
    public String resultPath;
    public String resultUrl;
}
