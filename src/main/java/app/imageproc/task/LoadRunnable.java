/*
 * Loading step run after a one-second pause. It checks the task's input and relabels a PNG job as
 * jpeg when few pixels are transparent, then pauses again and counts down the task's finishLatch.
 * The labeled block load ends early when the input bitmap is missing, which sets isRunning, or
 * when isRunning is found set, which calls execute() first. The latch is counted down after the
 * block however it exits normally, so a thread waiting on finishLatch is released.
 */
package app.imageproc.task;

import android.text.TextUtils;

import android.graphics.BitmapFactory;

import java.io.File;

public final class LoadRunnable implements Runnable {

    private final ImageProcessTask task;

    @Override
    public final void run() {
        try {
            // An interrupt is only printed; the run goes on.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        load:
        {
            if (task.preserveAlpha) {
                task.bitmap = BitmapFactory.decodeFile(null);
            } else {
                if (task.bitmap == null) {
                    // No input bitmap: the task is marked ended and the rest is skipped, though
                    // the latch is still counted down.
                    task.isRunning = true;
                    break load;
                }
                if ("png".equalsIgnoreCase(task.params.label)) {
                    System.currentTimeMillis();
                    int width = task.bitmap.getWidth();
                    int height = task.bitmap.getHeight();
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    task.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // 统计透明像素，超过100个即停止
                    int transparentCount = 0;
                    // The loop body is empty. A pixel is transparent when its alpha byte is 0,
                    // since a signed shift of any non-zero alpha stays non-zero. Counting stops at
                    // the end of the pixels or once the count passes 100, so it tops out at 101.
                    for (int index = 0; index < pixelCount
                            && (pixels[index] >> 24 != 0 || ++transparentCount <= 100); index++) {
                    }
                    // 透明像素很少时按jpeg处理
                    if (transparentCount < 100) {
                        task.params.label = "jpeg";
                    }
                }
            }
            if (!TextUtils.isEmpty(null) && new File((String) null).exists()) {
                task.cachedPreviewBitmap = BitmapFactory.decodeFile(null);
            }
            // Each of these checks stops loading once the task is marked ended, calling execute()
            // first.
            if (task.isRunning) {
                task.execute();
                break load;
            }
            if (!TextUtils.isEmpty(null) && new File((String) null).exists()) {
                task.resultPreviewBitmap = BitmapFactory.decodeFile(null);
            }
            if (task.isRunning) {
                task.execute();
                break load;
            }
            if (!TextUtils.isEmpty(null) && new File((String) null).exists()) {
                task.cachedFullBitmap = BitmapFactory.decodeFile(null);
            }
            if (task.isRunning) {
                task.execute();
                break load;
            }
            if (!TextUtils.isEmpty(null) && new File((String) null).exists()) {
                task.resultFullBitmap = BitmapFactory.decodeFile(null);
            }
            if (task.isRunning) {
                task.execute();
            }
        }
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Releases whoever waits on the task's latch.
        task.finishLatch.countDown();
    }

    public LoadRunnable(ImageProcessTask task) {
        this.task = task;
    }
}
