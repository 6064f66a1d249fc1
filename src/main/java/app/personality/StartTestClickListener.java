/*
 * Start button handler. After a fast-click check, it logs the click. If a mix is available, it
 * prepares the test and opens the question screen; otherwise it logs a purchase event and calls
 * PurchaseActivity.launch with 24 and no extra data.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import app.ui.click.ViewClickUtils;
import app.analytics.Analytics;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;
import com.calvinia.cartoon.feature.personality.PersonalityStartActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class StartTestClickListener implements View.OnClickListener {
    public final PersonalityStartActivity activity;

    @Override
    public final void onClick(View view) {
        PersonalityStartActivity a = activity;
        // Returns early when isFastClick flags the tap, so nothing is logged or opened.
        if (ViewClickUtils.isFastClick(view)) {
            return;
        }
        Analytics.logEvent("九型人格_测试点击", "1.9");
        if (PersonalityManager.getInstance().isMixAvailable()) {
            a.prepareTest();
            // questionStarted is set before the question screen is launched.
            PersonalityManager.getInstance().questionStarted = true;
            a.startActivity(new Intent(a, PersonalityQuestionActivity.class));
        } else {
            Analytics.logEvent("内购页_九型人格", "1.9");
            PurchaseActivity.launch(a, 24, null);
        }
    }

    public StartTestClickListener(PersonalityStartActivity activity) {
        this.activity = activity;
    }
}
