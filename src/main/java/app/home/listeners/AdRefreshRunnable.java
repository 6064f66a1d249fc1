package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter$AdViewHolder$1;

/**
 * Posted runnable that redraws one ad slot once its ad is ready.
 */
public final class AdRefreshRunnable implements Runnable {
    public final HomeToonItemAdapter$AdViewHolder$1 adListener;
    public final int position;

    @Override
    public final void run() {
        HomeToonItemAdapter$AdViewHolder$1 adListener = this.adListener;
        int position = this.position;
        // Only the fixed adapter position captured at creation is refreshed.
        adListener.this$1.this$0.notifyItemChanged(position);
    }

    public AdRefreshRunnable(HomeToonItemAdapter$AdViewHolder$1 adListener, int position) {
        this.adListener = adListener;
        this.position = position;
    }
}
