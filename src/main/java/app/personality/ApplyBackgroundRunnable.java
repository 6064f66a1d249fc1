package app.personality;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

/**
 * Main-thread step of InitBackgroundRunnable: the square background built from the photo goes
 * behind the result screen.
 */
public final class ApplyBackgroundRunnable implements Runnable {
    public final PersonalityResultActivity activity;
    public final Bitmap bitmap;

    public ApplyBackgroundRunnable(PersonalityResultActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.binding.getRoot().setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }
}
