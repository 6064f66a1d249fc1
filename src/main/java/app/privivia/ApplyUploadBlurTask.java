/*
 * Prepares an uploaded photo's effects before the upload goes on. A blurred copy of the source
 * bitmap replaces the image of one mix layer. Dispersion is applied when the template has it. Then
 * either a mix job starts or the ready step is posted to the UI thread.
 */
package app.privivia;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.export.helper.DispersionHelper;
import app.zendara.ZendaRaHelper;
import app.resource.manager.MixManager;

public final class ApplyUploadBlurTask implements Runnable {
    public final PriviViaUploadActivity activity;

    public ApplyUploadBlurTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity activity = this.activity;
        // An index of -1 means there is no blur layer. Otherwise the layer at that index gets the
        // source bitmap blurred with radius argument 6.
        if (activity.blurLayerIndex != -1) {
            Bitmap blurBitmap = BitmapUtils.fastBlur(activity.sourceBitmap, 6, false);
            activity.mixProject.layers.get(activity.blurLayerIndex).changeImage(blurBitmap, activity.mixProject.id);
        }
        if (activity.animateTemplate.dispersionBean != null) {
            DispersionHelper.applyDispersion(activity.sourceBitmap, new DispersionResultCallback(activity));
        }
        // When a mix runs, MixResultCallback takes over. UploadReadyTask is posted here only when
        // there is no mix.
        if (activity.mixIndex != -1) {
            MixItem mixItem = MixManager.instance.findById(activity.mixItemKey);
            ZendaRaHelper.getInstance().startMix(mixItem, activity.mixSource, null, new MixResultCallback(activity));
        } else {
            activity.runOnUiThread(new UploadReadyTask(activity));
        }
    }
}
