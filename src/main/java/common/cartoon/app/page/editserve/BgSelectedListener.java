package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;

/**
 * The editor's answer to a background choice in its panel: BackgroundSelectListener applies the
 * choice to this activity's renderer and project.
 */
public final class BgSelectedListener implements EditServerBackgroundPanel.OnSelectedListener {
    public final EditServerActivity activity;

    public BgSelectedListener(EditServerActivity activity) {
        this.activity = activity;
    }
}
