package app.zendara;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import prilaren.com.pack.bean.FilterCallback;

/**
 * Takes the art style's picture of the user's body for ZendaRaHelper: the painted picture goes in
 * the holder and the unpainted one is recycled; a failed pass keeps the unpainted one.
 */
public final class BodyArtCallback implements FilterCallback<Bitmap> {
    public final ZendaRaHelper helper;
    public final Bitmap source;
    public final Bitmap[] holder;

    public BodyArtCallback(ZendaRaHelper helper, Bitmap source, Bitmap[] holder) {
        this.helper = helper;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Bitmap result, int code) {
        if (result == null) {
            holder[0] = source;
            return;
        }
        holder[0] = result;
        if (result != source) {
            BitmapUtils.recycleBitmap(source);
        }
    }
}
