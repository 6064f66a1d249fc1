package app.privivia;

import android.graphics.Bitmap;

import com.mainli.blur.BitmapBlur;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.export.helper.DispersionHelper;
import app.zendara.ZendaRaHelper;
import app.toon.core.manager.MixItemManager;

/**
 * Builds the upload inputs in order: optional blur layer, optional dispersion, then mix or go
 * straight to ready.
 */
public final class ApplyUploadBlurTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public ApplyUploadBlurTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity activity = this.activity;
        // -1 means the mix project has no blur layer to replace.
        if (activity.blurLayerIndex != -1) {
            Bitmap blurBitmap = BitmapBlur.blur(activity.sourceBitmap, 6.0F);
            activity.mixProject.layers.get(activity.blurLayerIndex).changeImage(blurBitmap, activity.mixProject.id);
        }
        if (activity.animateTemplate.dispersionBean != null) {
            DispersionHelper.applyDispersion(activity.sourceBitmap, new DispersionResultCallback(activity));
        }
        // With a mix, readiness is signalled from the mix callback; without one, the UI thread is
        // told directly.
        if (activity.mixIndex != -1) {
            MixItem mixItem = MixItemManager.instance.getMixItem(activity.mixItemKey);
            ZendaRaHelper.getInstance().startMix(mixItem, activity.mixSource, null, new MixResultCallback(activity));
        } else {
            activity.runOnUiThread(new UploadReadyTask(activity));
        }
    }
}
