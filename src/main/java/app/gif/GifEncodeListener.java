/*
 * Listener that GifExportTask and GifExporter attach to each GifEncoder2 they create; on an encode
 * error it reports failure through the exporter's callback, then releases the encoder.
 */
package app.gif;

import java.util.List;

public class GifEncodeListener implements GifEncoder2.EncoderListener {

    public GifEncodeListener(GifExporter exporter, float base, GifEncoder2 encoder, boolean loop, List frames) {
        this.exporter = exporter;
        this.encoder = encoder;
        this.loop = loop;
        this.frames = frames;

    }

    public final GifExporter exporter;

    public final GifEncoder2 encoder;

    public final boolean loop;

    public final List frames;

    @Override
    public void onEncodeError(int errorCode) {
        GifExporter.Callback cb = exporter.callback;
        // Failure is reported before release2, so the callback runs even when releasing throws;
        // errorCode is not passed on.
        if (cb != null) cb.onDone(false, null);

        try {
            encoder.release2();
        } catch (Exception e) {
            String msg = "onMakeGifFail: " + e;
        }
    }
}
