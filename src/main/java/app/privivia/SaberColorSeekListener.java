/*
 * Lets a seek bar set the saber body's hue while dragging and saves it to the project when the
 * drag ends. Only the hue slot of the given HSV array changes, and the saturation and value
 * already in it are kept.
 */
package app.privivia;

import android.graphics.Color;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.analytics.Analytics;
import app.manager.EffectManager;

public class SaberColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;
    public final float[] hsvValues;

    public SaberColorSeekListener(PriviViaActivity activity, float[] hsvValues) {
        this.activity = activity;
        this.hsvValues = hsvValues;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0..100 maps to hue 0..360, as the preset and init code set it, e.g. 25 gives 90.
        hsvValues[0] = progress * 360F / 100;
        int color = Color.HSVToColor(hsvValues);
        activity.renderer.saberParams.body.setDiffuseColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The project is pointed at the renderer's own params object and then saved. The analytics
        // event fires at most once, guarded by the saberColorTracked flag.
        activity.projectAnimate.saberParamBean = activity.renderer.saberParams;
        EffectManager.getInstance().saveProject(activity.projectAnimate, true);
        if (!activity.saberColorTracked) {
            Analytics.logEvent("动态模板_saber_颜色调节", "2.1");
            activity.saberColorTracked = true;
        }
    }
}
