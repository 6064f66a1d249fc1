/*
 * Takes two captures from the render view, one at the current renderer index and one at index 0.
 * It hands both to a SaveComparisonTask on the shared executor. The first capture's size depends
 * on the current index. The second capture is 1024 by 1024 in every branch. If either capture is
 * null, or an OutOfMemoryError is thrown, a memory-limit toast is shown and nothing is saved.
 */
package app.calvalor.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.util.TaskExecutor;

public final class CreateComparisonRunnable implements Runnable {

    public final boolean useAsCover;
    public final EditServerActivity activity;

    public CreateComparisonRunnable(EditServerActivity activity, boolean useAsCover) {
        this.activity = activity;
        this.useAsCover = useAsCover;
    }

    @Override
    public final void run() {
        final int index = activity.currentIndex;
        final int textureOffset = 1024;
        int height, width, rectLen;
        // Index 6 captures a wide frame, index 7 a tall one
        if (index == 6) {
            height = 1024;
            width = 2048;
            rectLen = textureOffset;
        } else if (index == 7) {
            height = 2048;
            width = 1024;
            rectLen = textureOffset;
        } else {
            height = 1024;
            width = 1024;
            rectLen = 1024;
        }
        try {
            // This frame is taken before the index changes, so it shows what the renderer draws
            // now. For index 6 it is 2048 wide by 1024 high.
            Bitmap cartoon = activity.binding.renderView.captureBitmap(width, height);
            // The renderer is switched to index 0 only for the capture and then restored, also
            // when capture runs out of memory.
            activity.renderer.setIndex(0);
            // rectLen equals textureOffset in all three branches, so this frame is always 1024 by
            // 1024.
            Bitmap original = activity.binding.renderView.captureBitmap(rectLen, textureOffset);
            activity.renderer.setIndex(activity.currentIndex);
            if (cartoon != null && original != null) {
                SaveComparisonTask h = new SaveComparisonTask(activity, cartoon, original, useAsCover);
                TaskExecutor.executor.execute(h);
            } else {
                BitmapUtils.showToast(R.string.Memory_Limited);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.renderer.setIndex(activity.currentIndex);
            BitmapUtils.showToast(R.string.Memory_Limited);
        }
    }
}
