package com.app.main.data;

import android.graphics.Bitmap;

/** The picture that the face-and-neck test page works on, handed to it by whoever opens it. */
public class FaceNeckCache {
    public static final FaceNeckCache instance = new FaceNeckCache();
    public Bitmap source;
}
