/*
 * Closes the personality start screen on any click; the clicked view is ignored.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityStartActivity;

/**
 * 点击事件监听器
 */
public final class PersonalityStartClickListener implements View.OnClickListener {
    public final PersonalityStartActivity activity;

    public PersonalityStartClickListener(PersonalityStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
