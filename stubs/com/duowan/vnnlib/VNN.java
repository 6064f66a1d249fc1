package com.duowan.vnnlib;

/**
 * Stand-in for the VNN face-effect SDK's data types (a native Android-only library): an image
 * handed to or returned by the face processor, and a list of them.
 */
public final class VNN {
    public static final class VNN_Image {
        public int width;
        public int height;
        public byte[] data;
        public long ori_fmt;
        public int pix_fmt;
        public int mode_fmt;
        /** Face rectangle as left, top, right, bottom in 0..1 of the camera frame. */
        public float[] rect;
    }

    public static final class VNN_ImageArr {
        public int imgsNum;
        public VNN_Image[] imgsArr = new VNN_Image[0];
    }
}
