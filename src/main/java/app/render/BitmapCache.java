/*
 * Process-wide cache of decoded resource bitmaps keyed by resource id, shared through the static
 * instance.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import app.calvalor.task.BitmapUtils;

public class BitmapCache {
    public static final BitmapCache instance = new BitmapCache();
    public SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public Bitmap getBitmap(Context context, int resId){
        Bitmap bitmap = bitmaps.get(resId);
        // A recycled entry is decoded again and replaces the stale one under the same id.
        if (bitmap == null || bitmap.isRecycled()){
            bitmap = BitmapUtils.decodeResourceLowMem(context, resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
