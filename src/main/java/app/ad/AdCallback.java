package app.ad;

import android.view.View;

/** Hears an ad's outcome: its view once loaded (null when there is no ad), and its close. */
public interface AdCallback {
    void onAdLoaded(View view);

    void onClose();
}
