package app.effect.manager;

import android.graphics.BitmapFactory;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import prilaren.com.pack.bean.CartoonGroup;

/**
 * Hands a downloaded background to the composer: the decoded file once the download ends, or
 * nothing (the figure alone) when it fails. Progress is ignored.
 */
public class BackgroundDownloadCallback implements DownloadManager.DownloadListener {
    public final CartoonManager cartoonManager;
    public final BackgroundComposer composer;
    public final CartoonGroup.CartoonItem item;

    public BackgroundDownloadCallback(CartoonManager cartoonManager, BackgroundComposer composer,
                                      CartoonGroup.CartoonItem item) {
        this.cartoonManager = cartoonManager;
        this.composer = composer;
        this.item = item;
    }

    @Override
    public void update(String key, long soFar, long total, DownloadState state) {
        if (state == DownloadState.ING) {
            return;
        }
        if (state == DownloadState.FAIL) {
            cartoonManager.deliverBitmap(null, composer);
        } else {
            cartoonManager.deliverBitmap(BitmapFactory.decodeFile(
                    CartoonGroup.getResourcePath("background/" + item.background)), composer);
        }
    }
}
