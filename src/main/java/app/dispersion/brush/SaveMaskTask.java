/*
 * Turns the drawn mask into a two-colour image file and returns its path with the bounding box of
 * the painted area. The box is measured first, then strokes and background are recoloured, the
 * file goes to the external cache, and the bitmap is recycled before the activity finishes with
 * RESULT_OK.
 */
package app.dispersion.brush;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class SaveMaskTask implements Runnable {
    public final DrawMaskActivity activity;

    public SaveMaskTask(DrawMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap mask = activity.maskView.getMaskBitmap();
        // 保存矩形框
        Rect box = new Rect();
        // Measured before recolouring, because once DST_OVER fills the background every pixel is
        // opaque and the box would cover the whole bitmap.
        int[] border = getMaskBorder(mask);
        box.set(border[0], border[1], border[2], border[3]);

        // 生成蒙版图
        // 背景颜色
        int bg = activity.maskMode == 0 ? Color.WHITE : Color.BLACK;
        // 前景颜色
        int fg = activity.maskMode == 0 ? Color.BLACK : Color.WHITE;
        Canvas can = new Canvas(mask);
        // SRC_IN keeps each pixel's alpha but sets its colour to fg, so only painted areas change;
        // DST_OVER then paints bg behind them, filling the empty areas.
        can.drawColor(fg, PorterDuff.Mode.SRC_IN);
        can.drawColor(bg, PorterDuff.Mode.DST_OVER);
        // 保存
        String saveFolder = activity.getExternalCacheDir().getAbsolutePath() + "/dispersion/";
        String savePath = saveFolder + System.nanoTime() + ".jpg";
        BitmapUtils.saveBitmapToFile(mask, savePath);
        // The mask bitmap must not be used after this.
        mask.recycle();
        // 在主线程恢复完成按钮
        TaskExecutor.post(new EnableDoneButtonTask(activity), 0L);

        // 回传数据给主Activity
        Intent data = new Intent();
        data.putExtra("maskPath", savePath);
        data.putExtra("box", box);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    // 求mask中颜色像素的边框
    private int[] getMaskBorder(Bitmap mask) {
        int width = mask.getWidth();
        int height = mask.getHeight();
        // With min starting at the size and max at 0, a mask with no painted pixel returns {width,
        // height, 0, 0}.
        int minX = width;
        int minY = height;
        int maxX = 0;
        int maxY = 0;

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // Any non-transparent pixel counts, e.g. painted (5,7) and (20,3) give {5, 3, 20,
                // 7}; the max values are inclusive.
                if (mask.getPixel(x, y) != Color.TRANSPARENT) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        return new int[] {minX, minY, maxX, maxY};
    }
}
