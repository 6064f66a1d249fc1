package androidx.camera.core;

import android.util.Size;

/**
 * Stand-in for CameraX's ImageCapture use case (CameraX is not served on Maven Central): keeps
 * its target resolution; nothing captures through it.
 */
public final class ImageCapture extends UseCase {
    public final Size targetResolution;

    ImageCapture(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size size) {
            targetResolution = size;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetResolution);
        }
    }
}
