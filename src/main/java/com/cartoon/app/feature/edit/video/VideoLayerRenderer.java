package com.cartoon.app.feature.edit.video;

import app.gl.DrawFilter;
import app.media.metadata.MediaMetadata;
import app.media.metadata.MediaType;
import app.media.video.export.VideoDecoder;
import app.media.video.gl.RenderTarget;

/*
 * The GL side of a video layer: the clip's metadata, read when it is made, and the decoder, render
 * target and filter that VideoLayer creates on first use and releases in destroy.
 */
public class VideoLayerRenderer {
    public final MediaMetadata metadata;
    public VideoDecoder decoder;
    public RenderTarget renderTarget;
    public DrawFilter drawFilter;

    /** fileFrom: 0 = path or content uri, 1 = asset. */
    public VideoLayerRenderer(String path, int fileFrom) {
        metadata = new MediaMetadata(MediaType.VIDEO, path, null, fileFrom);
    }
}
