package androidx.camera.core.impl;

import android.util.Size;

/**
 * Stand-in for CameraX's ImageOutputConfig (CameraX is not served on Maven Central): the target
 * resolution option.
 */
public interface ImageOutputConfig extends Config {
    Option<Size> OPTION_TARGET_RESOLUTION = Option.create("camerax.core.imageOutput.targetResolution", Size.class);
}
