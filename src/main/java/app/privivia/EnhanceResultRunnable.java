/*
 * Prepares the upload result image: it decodes the file at resultInfo.resultPath and cuts it out
 * with SegmentManager. The segment then either goes straight to onResultReady or is handed to
 * ProcessManager for enhancement, with an EnhanceResultCallback bound to the same activity. A
 * failed decode or a null segment ends in onResultFailed instead. The method blocks while decoding
 * and segmenting.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.calvalor.task.BitmapUtils;
import app.util.AlignMath;
import app.imageproc.ProcessManager;
import app.asset.AssetPackHelper;
import com.vision.segment.SegmentManager;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Objects;

public final class EnhanceResultRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public EnhanceResultRunnable(PriviViaUploadActivity upload) {
        this.activity = upload;
    }

    @Override
    public final void run() {
        PriviViaUploadActivity upload = this.activity;
        Objects.requireNonNull(upload);
        Bitmap origin = null;
        // Any Throwable from decoding, out-of-memory included, is logged and then handled like a
        // null decode.
        try {
            origin = BitmapFactory.decodeFile(upload.resultInfo.resultPath);
        } catch (Throwable th) {
            AlignMath.logError("onResultPreparing: ", th);
        }
        if (origin == null) {
            upload.onResultFailed();
            return;
        }
        Bitmap segment = null;
        // Fast segmentation is used when segType is 2 or the device has at most 3 GB of memory;
        // only the accurate path releases SegmentManager afterwards.
        if (upload.animateConfig.segType == 2) {
            segment = SegmentManager.instance.segmentFast(origin, false);
        } else if (BitmapUtils.getTotalMemoryGb() <= 3.0f) {
            segment = SegmentManager.instance.segmentFast(origin, false);
        } else {
            segment = SegmentManager.instance.segmentAccurate(origin, false);
            SegmentManager.instance.release();
        }
        if (segment == null) {
            upload.onResultFailed();
        } else if (AssetPackHelper.isAssetReady("asset_pack_enhance_model_param")) {
            int enhanceModelType = upload.animateConfig.enhanceModelType;
            if (BitmapUtils.getTotalMemoryGb() <= 4.0f) {
                upload.onResultReady(segment);
            } else {
                ProcessManager.instance.startProcessing(enhanceModelType, upload.animateConfig.enhanceDeNoise == 1, segment, new EnhanceResultCallback(upload));
            }
        } else {
            upload.onResultReady(segment);
        }
    }
}
