/*
 * Click handler for the fifth tab; it asks the panel to select tab index 4, like the other tab
 * handlers.
 */
package app.calvalor.background;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;

public final class BackgroundTab4ClickListener implements View.OnClickListener {
    public final EditServerBackgroundPanel panel;

    public BackgroundTab4ClickListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.selectTab(4);
    }
}
