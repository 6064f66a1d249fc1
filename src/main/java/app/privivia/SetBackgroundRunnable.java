/*
 * Sets a bitmap as the editor's root background on the main thread. If the activity is finishing
 * or destroyed by the time this runs, it recycles the bitmap instead of applying it.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class SetBackgroundRunnable implements Runnable {
    public final PriviViaActivity activity;
    public final Bitmap bitmap;

    public SetBackgroundRunnable(PriviViaActivity priviViaActivity, Bitmap bitmap) {
        this.activity = priviViaActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PriviViaActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        // A null bitmap is ignored in both branches, and a bitmap that is already recycled is not
        // recycled again.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (bitmap != null) {
                activity.binding.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
