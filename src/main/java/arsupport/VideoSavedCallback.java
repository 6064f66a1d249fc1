/*
 * A finished AR recording: hands the video, its orientation, its size and the effect mode to the
 * processing screen, or deletes the files when the camera screen was leaving.
 */
package arsupport;

import android.content.Intent;

import arresult.ArStatistics;

import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

public final class VideoSavedCallback implements CustomVideoCapture.OnVideoSavedCallback {
    public final ArEditActivity activity;
    /**
     * The display rotation captured when the recording began; it is passed on as the screen
     * orientation.
     */
    public final int rotation;

    public VideoSavedCallback(ArEditActivity activity, int rotation) {
        this.activity = activity;
        this.rotation = rotation;
    }

    @Override
    public final void onVideoSaved(CustomVideoCapture.OutputOptions outputOptions) {
        // While the screen is leaving, both the video and its cover image are deleted and no
        // screen is opened.
        if (activity.exiting) {
            outputOptions.file.delete();
            outputOptions.coverFile.delete();
            return;
        }
        // The capture is read now, on the callback's thread. Its size is read later, inside the UI
        // task.
        CustomVideoCapture capture = activity.videoCapture;
        activity.runOnUiThread(() -> {
            // The flags are set before the loading screen starts, so that screen sees a video made
            // on the camera.
            ArStatistics.fromAlbum = false;
            ArStatistics.isVideo = true;
            Intent intent = new Intent(activity, ArLoadingActivity.class);
            intent.putExtra("captureVideoPath", outputOptions.file.getPath());
            intent.putExtra("mScreenOrientation", rotation);
            intent.putExtra("exportWidth", capture.videoWidth);
            intent.putExtra("exportHeight", capture.videoHeight);
            // effectMode is read when the UI task runs, not when the video was saved.
            intent.putExtra("effectMode", activity.effectMode);
            activity.startActivity(intent);
        });
    }

    @Override
    public final void onError(int videoCaptureError, String message, Throwable cause) {
        // A failed recording clears the leaving flag, so a later saved video is not discarded.
        activity.exiting = false;
    }
}
