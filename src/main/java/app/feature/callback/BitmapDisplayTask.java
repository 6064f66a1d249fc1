/*
 * Runnable that puts a composed bitmap into the owner activity's image view; it touches a view, so
 * it is posted to the UI thread, as LayerComposer does.
 */
package app.feature.callback;

import android.graphics.Bitmap;

/**
 * 这个类用于将bitmap显示到对应的imageView上
 */
public final class BitmapDisplayTask implements Runnable {
    public final Bitmap bitmap;

    public final FeatureUpdateListener owner;

    public BitmapDisplayTask(FeatureUpdateListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FeatureUpdateListener owner = this.owner;
        Bitmap bitmap = this.bitmap;
        owner.activity.binding.imageView.setImageBitmap(bitmap);
    }
}
