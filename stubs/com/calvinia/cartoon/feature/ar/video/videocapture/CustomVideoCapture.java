package com.calvinia.cartoon.feature.ar.video.videocapture;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for the AR recorder (a fork of CameraX's VideoCapture; no camera, microphone or video
 * codec here). A recording writes its files when it stops: an empty video file and a black JPEG
 * cover of the video size, then the saved callback runs on the given executor.
 */
public final class CustomVideoCapture extends UseCase {
    public int effectMode;
    public boolean soundEnabled;
    public int rotation;
    public int videoWidth;
    public int videoHeight;
    public final int captureWidth;
    public final int captureHeight;

    private OutputOptions outputOptions;
    private Executor executor;
    private OnVideoSavedCallback callback;

    CustomVideoCapture(MutableConfig config) {
        Size size = config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, new Size(720, 1280));
        captureWidth = Math.max(size.getWidth(), size.getHeight());
        captureHeight = Math.min(size.getWidth(), size.getHeight());
    }

    public void startRecording(OutputOptions options, Executor executor, OnVideoSavedCallback callback) {
        this.outputOptions = options;
        this.executor = executor;
        this.callback = callback;
    }

    public void stopRecording(boolean cancelled) {
        OutputOptions options = outputOptions;
        OnVideoSavedCallback cb = callback;
        if (options == null || cb == null) {
            return;
        }
        outputOptions = null;
        callback = null;
        executor.execute(() -> {
            try {
                // The video file is left empty, where a real recorder writes the encoded stream.
                options.file.createNewFile();
                Bitmap cover = Bitmap.createBitmap(Math.max(videoWidth, 1), Math.max(videoHeight, 1), Bitmap.Config.ARGB_8888);
                try (FileOutputStream out = new FileOutputStream(options.coverFile)) {
                    cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                cb.onVideoSaved(options);
            } catch (IOException e) {
                cb.onError(1, e.getMessage(), e);
            }
        });
    }

    public static final class OutputOptions {
        public final File file;
        public final File coverFile;

        public OutputOptions(File file, File coverFile) {
            this.file = file;
            this.coverFile = coverFile;
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputOptions outputOptions);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class Builder {
        public final MutableConfig mutableConfig = new MutableConfig();

        public CustomVideoCapture build() {
            return new CustomVideoCapture(mutableConfig);
        }
    }
}
