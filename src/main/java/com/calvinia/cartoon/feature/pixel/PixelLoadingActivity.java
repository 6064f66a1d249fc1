/*
 * Runs the pixel-effect loading screen. onCreate reads the image paths from the intent and the
 * current PixelItem from AppSession, then picks either the head source or the scaled source. It
 * also starts a repeating loading timer and hands the work to main-thread and background
 * runnables. processBitmap builds a mask with MaskProcessor, adds a shadow to it, runs a
 * FilterManager filter, and clips the filter output to the shadowed mask with DST_IN. If the item
 * names a background, the bitmap goes to a download listener; otherwise it is saved to a new image
 * path, and a UI runnable receives that path. The system back key and the toolbar back button both
 * open the same exit confirmation.
 */
package com.calvinia.cartoon.feature.pixel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.bean.PixelItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.manager.ProUtils;
import app.manager.AppSession;

import app.util.download.DownloadManager;

import effects.ShadowHelper;

import app.effect.manager.FilterManager;

import permission.PermissionHelper;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import prilaren.com.pack.bean.Filter;
import prilaren.com.pack.bean.FilterCallback;

import listeners.LoadingTimerTask;
import listeners.PermissionGrantCallback;

import mask.MaskProcessor;

import progress.ProcessRunnable;

import runnables.RefreshRunnable;
import runnables.StartRunnable;

import ui.UiRunnable;

import app.calvalor.task.BitmapUtils;
import util.ImagePathUtils;
import app.util.TaskExecutor;

public class PixelLoadingActivity extends BaseActivity {

    public static final int INITIAL_STATE;

    public ActivityHairLoadingBinding binding;
    /**
     * Repeating task timer created in onCreate; any existing timer is cancelled there first, so
     * two loading tasks never tick together.
     */
    public Timer loadingTimer;
    public boolean isLoading = true;
    public String imagePath; //需要处理的图片。
    /**
     * Path from the "scaledUserSrcPath" extra; it becomes the working image unless the item is a
     * head item.
     */
    public String scaledSrcPath;
    public Bitmap resultBitmap;
    /**
     * Wall-clock millis captured in onCreate, before any processing is started.
     */
    public long startTime;
    public Timer pollTimer;
    public Timer tickTimer;
    /**
     * Taken from AppSession in onCreate; processBitmap reads its bg field, so onCreate must have
     * run first.
     */
    public PixelItem pixelItem;

    /**
     * Produces the final image from srcBitmap in three stages: masking, filtering, then a
     * background step or a save. Anything thrown synchronously is caught and reported by posting
     * RefreshRunnable(this, 21) to the main thread.
     */
    public final void processBitmap(Bitmap srcBitmap) {
        try {
            Paint p = new Paint();
            // DST_IN keeps destination pixels only where the source drawn over them has alpha,
            // scaled by that alpha; it is used below to clip the filter output to the shadowed
            // mask.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            Bitmap bitmap = srcBitmap;
            MaskProcessor maskProcessor = MaskProcessor.instance;
            Bitmap mask = maskProcessor.process(srcBitmap);
            maskProcessor.reset();
            // Stays true when the mask is null or recycled, or when no pixel has alpha above 20;
            // in that case the unmasked srcBitmap is used.
            boolean allTransparent = true;
            if (mask != null && !mask.isRecycled()) {
                int width = mask.getWidth();
                int height = mask.getHeight();
                // Scans column by column and stops at the first pixel whose alpha exceeds 20. For
                // example, a pixel 0x64FF0000 gives 0x64 = 100, which ends both loops and marks
                // the mask usable.
                for (int i = 0; i < width; i++) {
                    boolean b = false;
                    for (int j = 0; j < height; j++) {
                        int alpha = mask.getPixel(i, j) >>> 24;
                        if (alpha > 20) {
                            allTransparent = false;
                            b = true;
                            break;
                        }
                    }
                    // The inner break only leaves the row loop, so b carries the hit out to stop
                    // the column loop too.
                    if (b) {
                        break;
                    }
                }
            }
            if (allTransparent) {
                BitmapUtils.recycleBitmap(mask);
            } else {
                // Scales the mask with 900 by 900 bounds, then shadows a copy in black at the
                // radius ShadowHelper picks for it. Both intermediates are recycled, so only the
                // shadowed bitmap remains.
                Bitmap scale = BitmapUtils.scaleToFit(mask, 900.0, 900.0, false);
                Bitmap copy = BitmapUtils.copyBitmap(scale);
                bitmap = ShadowHelper.addShadow(copy, ShadowHelper.getShadowRadius(copy), 10f, Color.BLACK);
                BitmapUtils.recycleBitmap(scale);
                BitmapUtils.recycleBitmap(copy);
            }
            FilterManager filterManager = FilterManager.instance;
            // Effectively final alias, so that the anonymous callback can reference the input
            // bitmap.
            Bitmap source = bitmap;
            Filter filter = filterManager.findFilter(-200003);
            filterManager.applyFilter(filter, bitmap, filter.lutPercent, filter.lutGrain, new FilterCallback() {
                @Override
                public void onCallback(Object obj, int index) {
                    Bitmap resultBitmap = (Bitmap) obj;
                    // A null filter result falls back to the input itself, which is then not
                    // recycled because it becomes the output.
                    if (resultBitmap == null) {
                        resultBitmap = source;
                    } else {
                        // Draws the input over the filter output with DST_IN, so the output keeps
                        // only the input's opaque area; the input is recycled afterwards.
                        Canvas c = new Canvas(resultBitmap);
                        c.drawBitmap(source, 0, 0, p);
                        BitmapUtils.recycleBitmap(source);
                    }
                    if (!TextUtils.isEmpty(pixelItem.bg)) {
                        // resultBitmap is handed on unrecycled.
                        DownloadManager.getInstance().download("pixel", PixelItem.getResourceUrl("background/" + pixelItem.bg),
                                PixelItem.getResourcePath("background/" + pixelItem.bg), new BackgroundLoadListener(PixelLoadingActivity.this, resultBitmap));
                    } else {
                        // No background: the result is saved to a freshly created path and freed,
                        // and the UI thread continues with that path.
                        String imagePath = ImagePathUtils.newFilePath() + ".png";
                        BitmapUtils.saveBitmapPng(resultBitmap, imagePath);
                        BitmapUtils.recycleBitmap(resultBitmap);
                        runOnUiThread(new UiRunnable(17, PixelLoadingActivity.this, imagePath));
                    }
                }

                @Override
                public void onProgress(float percent) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            TaskExecutor.post(new RefreshRunnable(this, 21), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        // System back never finishes directly; it shows the same confirmation as the toolbar back
        // button.
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        confirmExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks up iv_back in the
        // installed view tree.
        binding = ActivityHairLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        adaptTopBar(binding.rlTopBar);

        startTime = System.currentTimeMillis();

        scaledSrcPath = getIntent().getStringExtra("scaledUserSrcPath");
        String sourcePath = getIntent().getStringExtra("sourcePath");

        pixelItem = AppSession.instance.pixelItem;
        // Head items work on the original source path and other items on the scaled copy; a
        // screen that passes only imagePath has that picture worked on.
        imagePath = pixelItem.isHead ? sourcePath : scaledSrcPath;
        if (imagePath == null) {
            imagePath = getIntent().getStringExtra("imagePath");
        }

        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        // The single-element array and the flags give the timer task mutable state shared across
        // ticks. The local tickTimer shadows the field of the same name, which stays unset here.
        final int[] progressTmp = {0};
        final AtomicBoolean startTimer = new AtomicBoolean(true);
        final AtomicBoolean tickTimer = new AtomicBoolean(true);
        loadingTimer = new Timer();
        // Runs at once and then every 2000 ms on the Timer's own thread, not on the UI thread.
        loadingTimer.schedule(new LoadingTimerTask(this, startTimer, progressTmp, tickTimer),
                0,
                (int) (2000));

        // Progress work is posted to the main thread, while StartRunnable runs on a background
        // thread.
        TaskExecutor.post(new ProcessRunnable(this, 0, 900, 100, 3), 0);
        TaskExecutor.executor.execute(new StartRunnable(this, 21));

        //cancel按钮用不到
        binding.ivBack.setVisibility(View.GONE);

        // Permissions are requested only when ads are disabled.
        if (!ProUtils.isAdEnabled()) {
            PermissionHelper.request(this, 1, new PermissionGrantCallback(this));
        }
    }

    static {
        INITIAL_STATE = 0;
    }
}
