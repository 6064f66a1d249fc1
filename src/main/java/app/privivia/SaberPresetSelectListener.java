/*
 * Applies a chosen saber preset. It records the selection and its pro state and picks the params.
 * It then syncs the hue seek bar, gives the renderer a clone of the params and saves the project.
 */
package app.privivia;

import android.graphics.Color;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.util.AlignMath;
import app.analytics.Analytics;
import app.manager.EffectManager;

public class SaberPresetSelectListener implements BaseAdapter.OnSelectListener {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;
    public final float[] hsvValues;

    public SaberPresetSelectListener(PriviViaActivity activity, float[] hsvValues) {
        this.activity = activity;
        this.hsvValues = hsvValues;
    }

    @Override
    public void onSelect(int position, Object data) {
        activity.currentSaber = (SaberInfo) data;
        activity.saberProState.pro = activity.currentSaber.pro;
        SaberParamBean bean;
        // Position 0 uses the original saber's params and logs no analytics. Any other position
        // uses the chosen preset's params.
        if (position == 0) {
            bean = activity.originSaber.saberParamBean;
        } else {
            Analytics.logEvent("动态模板_saber_预设样式点击", "2.1");
            bean = activity.currentSaber.saberParamBean;
        }
        // The preset colour's hue, saturation and value fill hsvValues. The hue, in 0..360, is
        // then scaled onto the seek bar's 0..100.
        Color.colorToHSV(bean.body.getDiffuseColor(), hsvValues);
        activity.binding.sbSaberHue.setProgress((int) AlignMath.scale(hsvValues[0], 100, 360, 100));
        activity.renderer.setSaberParams(bean.clone());
        activity.projectAnimate.saberInfo = activity.currentSaber;
        activity.projectAnimate.saberParamBean = bean;
        EffectManager.getInstance().saveProject(activity.projectAnimate, true);
    }
}
