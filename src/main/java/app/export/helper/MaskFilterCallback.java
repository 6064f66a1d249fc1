/*
 * Takes a filtered bitmap and keeps only the pixels that overlap the mask by drawing the mask with
 * DST_IN. It swaps the result into the layer for the project, stores it in results[0], and passes
 * it to the callback. Null data or a null mask ends the call with nothing reported.
 */
package app.export.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.callback.ResultCallback;
import app.calvalor.task.BitmapUtils;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import prilaren.com.pack.bean.FilterCallback;

public class MaskFilterCallback implements FilterCallback {
    public final Bitmap mask;
    public final Layer layer;
    public final Project project;
    /**
     * One-slot array that receives the masked bitmap.
     */
    public final Bitmap[] results;
    public final ResultCallback callback;

    public MaskFilterCallback(ExporterHolder holder, Bitmap mask, Layer layer, Project project, Bitmap[] results, ResultCallback callback) {
        this.mask = mask;
        this.layer = layer;
        this.project = project;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Object data, int index) {
        Bitmap source = (Bitmap) data;
        if (source != null && mask != null) {
            // 在当前位图上添加mask透明区域
            Canvas canvas = new Canvas(source);
            Paint paint = new Paint();
            // 仅渲染两个图层的重叠部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The mask is drawn at the origin, so only pixels it covers are cut, and the source
            // should match its size.
            canvas.drawBitmap(mask, 0, 0, paint);
            // The mask is recycled after its first use, so this callback can mask only one result.
            BitmapUtils.recycleBitmap(mask);

            layer.changeImage(source, project.id);
            results[0] = source;
            callback.onCallback(results[0]);
        }
    }
}
