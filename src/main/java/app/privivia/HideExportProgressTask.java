/*
 * Hides the export info area of the activity, reached through the GIF encode listener's export
 * listener.
 */
package app.privivia;

import android.view.View;

public final class HideExportProgressTask implements Runnable {
    public final GifEncodeListener host;

    public HideExportProgressTask(GifEncodeListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.exportListener.activity.binding.exportInfoLayout.setVisibility(View.GONE);
    }
}
