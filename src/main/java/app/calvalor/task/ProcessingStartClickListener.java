/*
 * Click handler that calls switchTemplate(7, true) on the edit activity, ignoring which view was
 * clicked.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class ProcessingStartClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.switchTemplate(7, true);
    }

    public ProcessingStartClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
