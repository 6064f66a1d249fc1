/*
 * Share callback that ignores both the activity given to its constructor and the share result, so
 * callers get no follow-up.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.util.ShareUtils;

public class NoOpSaveCallback implements ShareUtils.ShareCallback {
    public NoOpSaveCallback(PersonalityResultActivity personalityResultActivity) {
    }

    @Override
    public void onShareResult(boolean success) {
    }
}
