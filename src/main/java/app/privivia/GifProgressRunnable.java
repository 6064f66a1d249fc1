/*
 * Writes a GIF encoding progress value into the activity's tvGifProgress label, reaching the label
 * through the callback's exportHelper. It touches a view, so it must run on the main thread.
 */
package app.privivia;

public final class GifProgressRunnable implements Runnable {
    public final GifEncodeCallback owner;
    public final float progress;

    public GifProgressRunnable(GifEncodeCallback owner, float value) {
        this.owner = owner;
        this.progress = value;
    }

    @Override
    public final void run() {
        String text = "编码GIF进度" + this.progress;
        this.owner.exportHelper.activity.binding.tvGifProgress.setText(text);
    }
}
