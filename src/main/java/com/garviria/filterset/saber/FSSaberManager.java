/*
 * Eagerly built singleton that holds a bitmap, its size and a list of contour points, plus a
 * static helper that writes a bitmap to a file. getEndPoint turns the stored contour points into
 * EndPoint values divided by width and height, and clear drops the contours and can also recycle
 * the bitmap.
 */
package com.garviria.filterset.saber;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;

import app.image.util.ImageMaskUtil;

import com.garviria.filterset.saber.point.EndPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FSSaberManager {

    private static FSSaberManager instance = new FSSaberManager();

    public static FSSaberManager getInstance() {
        return instance;
    }

    public Bitmap bitmap;
    public int width;
    public int height;
    public List<PointF> contoursPointF;

    public static boolean saveBitmapAtPath(Bitmap bitmap, String saveFilePath, Bitmap.CompressFormat format) {
        File saveBitmapFile = new File(saveFilePath);
        FileOutputStream fileOutputStream = null;
        try {
            ImageMaskUtil.createFileWithParents(saveBitmapFile);
            fileOutputStream = new FileOutputStream(saveBitmapFile);
            // Alpha is forced on, and below Android Q premultiplication is turned off for the
            // compress call. The original premultiplied flag is restored right after.
            bitmap.setHasAlpha(true);
            boolean isGammaSpace = bitmap.isPremultiplied();
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ){
                bitmap.setPremultiplied(false);
            }
            // Quality 100; lossless formats such as PNG ignore this value.
            bitmap.compress(format, 100, fileOutputStream);
            bitmap.setPremultiplied(isGammaSpace);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            Log.e("写图片出错", e.getMessage());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    private FSSaberManager() {
    }

    public void clear(boolean clearBitmap) {
        // Recycling frees the pixel memory, so the bitmap is recycled only on request, while the
        // contours are always dropped.
        if (bitmap != null && clearBitmap) {
            bitmap.recycle();
            bitmap = null;
        }
        contoursPointF = null;
    }

    public List<EndPoint> getEndPoint() {
        List<PointF> contoursPointF = getInstance().contoursPointF;
        // With no contours, the method returns a new empty list rather than null.
        if(contoursPointF == null){
            return new ArrayList<>();
        }
        List<EndPoint> endPoints = new ArrayList<>(contoursPointF.size());
        for (int i = 0; i < contoursPointF.size(); i++) {
            PointF pointF = contoursPointF.get(i);
            // With width 1080 and height 1920, the contour point (540, 960) becomes (0.5, 0.5).
            endPoints.add(new EndPoint(pointF.x / width, pointF.y / height));
        }
        return endPoints;
    }
}
