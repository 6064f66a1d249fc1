package com.calvinia.cartoon.feature.ar.video.videocapture;

import androidx.camera.core.impl.Config;

/**
 * Stand-in for the AR recorder's options (a fork of CameraX's VideoCaptureConfig, whose library
 * is not served): bit rate, audio channels and key-frame interval.
 */
public final class CustomVideoCaptureConfig {
    public static final Config.Option<Integer> OPTION_BIT_RATE = Config.Option.create("camerax.video.bitRate", Integer.class);
    public static final Config.Option<Integer> OPTION_AUDIO_CHANNEL_COUNT = Config.Option.create("camerax.video.audioChannelCount", Integer.class);
    public static final Config.Option<Integer> OPTION_INTRA_FRAME_INTERVAL = Config.Option.create("camerax.video.intraFrameInterval", Integer.class);

    private CustomVideoCaptureConfig() {
    }
}
