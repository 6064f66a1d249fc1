/*
 * Reads only the dimensions of the image at path, then, on the UI thread, sets the preview's
 * height so its shape matches the image at the view's current width.
 */
package lib.cartoon.base.feature.agemorph;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivity;

/**
 * Reads the picture's size and gives the preview the picture's proportions across its width.
 */
public class VideoPreviewTask implements Runnable {
    public final AgeMorphResultActivity activity;
    public final String path;

    public VideoPreviewTask(AgeMorphResultActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file cannot be decoded, the sizes stay at zero or below and the layout is left
        // alone.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        // Posted to the view so the change runs on the UI thread, which may also follow the view's
        // layout.
        activity.binding.ivShow.post(() -> {
            int width = activity.binding.ivShow.getWidth();
            // A width of 0 means the view has not been laid out yet.
            if (width == 0) {
                return;
            }
            ViewGroup.LayoutParams params = activity.binding.ivShow.getLayoutParams();
            // Integer maths: with a width of 1080 and a 720×1280 image, the height becomes 1080 ×
            // 1280 / 720 = 1920.
            params.height = width * options.outHeight / options.outWidth;
            activity.binding.ivShow.setLayoutParams(params);
        });
    }
}
