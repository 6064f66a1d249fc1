package app.zendara;

import android.graphics.Bitmap;

import prilaren.com.pack.bean.FilterCallback;

/**
 * Takes the glitch pass's picture for ZendaRaHelper's cartoon layer: it replaces the picture in
 * the one-element holder; a failed pass leaves the holder as it was.
 */
public final class GlitchCallback implements FilterCallback<Bitmap> {
    public final ZendaRaHelper helper;
    public final Bitmap[] holder;

    public GlitchCallback(ZendaRaHelper helper, Bitmap[] holder) {
        this.helper = helper;
        this.holder = holder;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Bitmap result, int code) {
        if (result != null) {
            holder[0] = result;
        }
    }
}
