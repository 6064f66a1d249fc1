/*
 * Runs a native gender classifier on face rectangles in a bitmap. Each call creates a native
 * instance from two model assets and passes the rectangles as a flat int array of left, top, right
 * and bottom values. The instance is destroyed before the call returns, so nothing native outlives
 * a call.
 */
package com.prilaren.hotdl.libfacegender;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.prilaren.utils.EncryptShaderUtil;

public class FaceGenderUtil {

    // Loads the native facegender library.
    static {
        System.loadLibrary("facegender");
    }

    /**
     * Returns a native handle that nativeDetectGender needs and that nativeDestroyApp must later
     * release.
     */
    private static native long nativeCreateApp(byte[] paramsBytes, byte[] binBytes);

    private static native void nativeDestroyApp(long ptr);

    private static native int[] nativeDetectGender(long objPtr, Bitmap bitmap, int[] detectArr);

    /**
     * Loads both models on every call; the rectangle is truncated to ints, so 10.7 becomes 10, and
     * only the first result is returned.
     */
    public static int detectGender(Bitmap bitmap, RectF rect) {
        long objPtr = nativeCreateApp(EncryptShaderUtil.instance.getBinFromAsset("model/gender/xception64p1c8mv2_3500000-sim.param.bin"), EncryptShaderUtil.instance.getBinFromAsset("model/gender/xception64p1c8mv2_3500000-sim.bin"));
        int[] genders = nativeDetectGender(objPtr, bitmap, new int[]{(int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom});
        nativeDestroyApp(objPtr);
        return genders == null ? 0 : genders[0];
    }

    /**
     * Detects the gender of every face described in the face data array.
     * face[0] holds the face count, each face occupies 216 floats starting with its rectangle.
     */
    public static int[] detectGenderFromFaces(Bitmap bitmap, float[] face) {
        // This guard runs before the handle is created, so nothing needs releasing here.
        if (face == null || bitmap == null || bitmap.isRecycled()) {
            return new int[]{0};
        }
        long objPtr = nativeCreateApp(EncryptShaderUtil.instance.getBinFromAsset("model/gender/xception64p1c8mv2_3500000-sim.param.bin"), EncryptShaderUtil.instance.getBinFromAsset("model/gender/xception64p1c8mv2_3500000-sim.bin"));
        int faceNum = (int) face[0];
        int[] newFace = null;
        if (faceNum == 0) {
            newFace = null;
        } else {
            // Each face takes four ints: with two faces, face 1 reads face[217] to face[220] and
            // writes newFace[4] to newFace[7].
            newFace = new int[faceNum * 4];
            for (int faceIndex = 0; faceIndex < faceNum; faceIndex++) {
                int base = faceIndex * 216 + 1;
                int left = (int) face[base + 0];
                int top = (int) face[base + 1];
                int right = (int) face[base + 2];
                int bottom = (int) face[base + 3];

                int offset = faceIndex * 4;
                newFace[offset + 0] = left;
                newFace[offset + 1] = top;
                newFace[offset + 2] = right;
                newFace[offset + 3] = bottom;
            }
        }
        // Zero faces, or a null result below, give {0} after the native handle has been released.
        if (newFace == null) {
            nativeDestroyApp(objPtr);
            return new int[]{0};
        }

        int[] genders = nativeDetectGender(objPtr, bitmap, newFace);
        if (genders == null) {
            nativeDestroyApp(objPtr);
            return new int[]{0};
        }
        nativeDestroyApp(objPtr);

        return genders;
    }
}
