package app.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;

public final class CopyrightTextSetter implements Runnable {

    public final CelebsDetailActivity activity;
    public final String text;

    public CopyrightTextSetter(CelebsDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.binding.textTertiary.setText(text);
    }

}
