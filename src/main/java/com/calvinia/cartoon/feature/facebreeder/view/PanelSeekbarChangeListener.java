/*
 * The row listener every slider of the face-breeder panel shares: it holds the panel, which the
 * slider reaches through it while dragging, and moves the panel's value label with the progress.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import com.calvinia.cartoon.view.PivotSeekbar;

public class PanelSeekbarChangeListener implements FBPanelSeekbarView.SeekbarChangeListener {
    public final FaceBreederEditPanel panel;

    public PanelSeekbarChangeListener(FaceBreederEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(PivotSeekbar seekBar, float progress) {
        FaceBreederEditPanel.updateIndicator(panel, progress);
    }
}
