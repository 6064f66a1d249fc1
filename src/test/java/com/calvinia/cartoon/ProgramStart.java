package com.calvinia.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the manifest's launcher activity in Robolectric, follows the
 * screens it opens, saves target/start.png of the screen it reaches and prints that activity.
 * Not a test (surefire skips it unless named with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        // The CDN stand-in serves stubs/cdn/files on loopback; the app reaches it through cdn.url.
        System.setProperty("cdn.url", new cdn.CdnServer(new File("stubs/cdn/files"), 0).url());
        // The cartoon-server stand-in keeps its uploads and results in target/cartoon-server.
        System.setProperty("server.url", new server.CartoonServer(new File("target/cartoon-server"), 0).url());
        // The image-host stand-in (links for shares) keeps its pictures in target/image-host.
        System.setProperty("image.url", new imagehost.ImageHostServer(new File("target/image-host"), 0).url());
        // The personality stand-in, reached through personality.url.
        System.setProperty("personality.url", new personality.PersonalityServer(new File("target/personality-server"), 0).url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            System.out.println("START: the launcher activity is not in the build yet");
            return;
        }
        String name = found.get(0).activityInfo.name;
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("START: the launcher activity " + name + " is not in the build yet");
            return;
        }
        Intent intent = launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = null;
        for (int step = 0; step < 10 && intent != null; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("START: opened " + type.getName());
            for (int second = 0; second < 20 && shadowOf(activity).peekNextStartedActivity() == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(250);
                // The first-run privacy dialog: the user agrees.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View agree = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(com.calvinia.cartoon.cn.R.id.tv_confirm);
                if (agree != null) {
                    agree.performClick();
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: reached " + activity.getClass().getName() + ", screenshot " + file.getAbsolutePath());
    }
}
