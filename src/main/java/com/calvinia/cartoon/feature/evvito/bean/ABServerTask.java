package com.calvinia.cartoon.feature.evvito.bean;

import java.io.Serializable;

/**
 * A server task on two photos: the user's (real) photo, the model photo, the state the upload
 * screen has reached, the face, style and age values (0..100) the server applies, and where the
 * result lies.
 */
public class ABServerTask implements Serializable {
    public EvviToPhoto realPhoto;
    public EvviToPhoto modelPhoto;
    public int taskState;
    public int face;
    public int style;
    public int age;
    public String resultPath;
    public String resultUrl;
}
