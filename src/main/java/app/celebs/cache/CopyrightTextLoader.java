package app.celebs.cache;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;

import app.util.AppAssets;

import java.io.InputStream;

public final class CopyrightTextLoader implements Runnable {

    public final CelebsDetailActivity activity;

    public CopyrightTextLoader(CelebsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            InputStream is = AppAssets.instance.open("celebs/copyright_description");
            String text;
            try {
                text = activity.readText(is);
            } finally {
                // The stream is closed whether or not the read succeeds.
                is.close();
            }
            // Only reached when the read succeeded; any error is printed and no text is posted.
            activity.runOnUiThread(new CopyrightTextSetter(activity, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
