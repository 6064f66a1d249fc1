/*
 * Receives the output of a local processing step and passes it on to processLocalCartoon with the
 * matching size value.
 */
package app.calvalor.task;

import android.graphics.Bitmap;

import app.effect.manager.CartoonManager;
import app.imageproc.ProcessManager;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import prilaren.com.pack.bean.CartoonGroup;

public class UploadThumbnailCallback implements ProcessManager.ResultListener {

    public final EditServerUploadActivity activity;

    public final Bitmap bitmap;

    public final CartoonManager processor;

    public final CartoonGroup.CartoonItem item;

    public UploadThumbnailCallback(EditServerUploadActivity activity,
                                   Bitmap bitmap,
                                   CartoonManager processor,
                                   CartoonGroup.CartoonItem item) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.processor = processor;
        this.item = item;
    }

    @Override
    public void onResult(Bitmap result) {
        // If no result came back, the original bitmap is used with its own width; otherwise the
        // result is passed with twice the original width, so a 512-wide input gives 1024.
        if (result == null) {
            activity.processLocalCartoon(
                    bitmap,
                    processor,
                    item,
                    bitmap.getWidth()
            );
        } else {
            activity.processLocalCartoon(
                    result,
                    processor,
                    item,
                    bitmap.getWidth() * 2
            );
        }
    }
}
