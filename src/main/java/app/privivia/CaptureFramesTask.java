/*
 * Renders the dispersion effect offscreen one frame at a time and reads each frame back as a PNG
 * into outputDir. It reports progress and then hands the list of saved files to a GIF exporter.
 * Every GL call needs a GL context that is current on the running thread. The renderer is set up
 * from the test activity's renderer params, mask and dispersion. One source texture is shared by
 * all frames and deleted after the loop.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Objects;

import app.asset.GlUtil;
import app.dispersion.render.DispersionRenderer;
import app.calvalor.task.BitmapUtils;
import app.gif.GifExporter;
import app.util.TaskExecutor;

public final class CaptureFramesTask implements Runnable {
    public final TestExportListener host;
    public final int width;
    public final int height;
    public final String outputDir;

    public CaptureFramesTask(TestExportListener host, int width, int height, String outputDir) {
        this.host = host;
        this.width = width;
        this.height = height;
        this.outputDir = outputDir;
    }

    @Override
    public final void run() {
        TestExportListener host = this.host;
        int width = this.width;
        int height = this.height;
        String outputDir = this.outputDir;
        Objects.requireNonNull(host);
        ArrayList<String> imgList = new ArrayList<>(100);
        DispersionRenderer dispersionRenderer = new DispersionRenderer(host.activity.binding.renderView);
        dispersionRenderer.flipped = true;
        TestPriviViaActivity testActivity = host.activity;
        dispersionRenderer.setup(testActivity.renderer.params, testActivity.mask, testActivity.dispersion);
        dispersionRenderer.width = width;
        dispersionRenderer.height = height;
        int t = GlUtil.loadTexture(host.activity.sourceBitmap);
        float currentTime = 0;
        // Steps of 33 below 1000 give 31 frames, keyed 0, 33, ..., 990. The key names each PNG and
        // is also the progress value.
        for (long i = 0; i < 1000; i += 33) {// 33*30 approximately = 1000
            int textureId = dispersionRenderer.render(t, currentTime);
            // get frame buffer
            int[] framebuffers = new int[1];
            // A fresh framebuffer with the rendered texture as its colour attachment lets
            // glReadPixels read that texture. The previous binding is saved so it can be restored
            // afterwards.
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            int[] defaultFramebuffers = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, defaultFramebuffers, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            // read pixel
            int error = GLES20.glGetError();
            Bitmap bitmap = null;
            if (error == GLES20.GL_NO_ERROR) {
                int pixelCount = width * height;
                int[] glPixels = new int[pixelCount];
                int[] bitmapPixels = new int[pixelCount];
                IntBuffer pixelBuffer = IntBuffer.wrap(glPixels);
                pixelBuffer.position(0);
                try {
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                    for (int row = 0; row < height; row++) {
                        int offset1 = row * width;
                        // GL rows start at the bottom, so row 0 of the readback is written to the
                        // last bitmap row.
                        int offset2 = ((height - row - 1) * width);
                        for (int col = 0; col < width; col++) {
                            int texturePixel = glPixels[offset1 + col];
                            int blue = (texturePixel >> 16) & 0xff;
                            int red = (texturePixel << 16) & 0x00ff0000;
                            // Swaps bits 0-7 with bits 16-23 and keeps alpha and green, so
                            // 0xFF0000FF becomes 0xFFFF0000.
                            int pixel = (texturePixel & 0xff00ff00) | red | blue;
                            bitmapPixels[offset2 + col] = pixel;
                        }
                    }
                    bitmap = Bitmap.createBitmap(bitmapPixels, width, height, Bitmap.Config.ARGB_8888);
                } catch (GLException ignore) {
                }
            }
            // reset and delete frame buffer
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebuffers[0]);
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            // save bitmap as img
            String img = new StringBuilder().append(outputDir)
                    .append(File.separator)
                    .append(i)
                    .append(".png").toString();
            // Only frames that were read back are saved and listed, so the GIF may have fewer than
            // 31 frames.
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, img, Bitmap.CompressFormat.PNG);
                bitmap.recycle();
                imgList.add(img);
            }
            // Each frame moves the renderer time forward by 0.165 / 24 × 3,000,000 = 20625.
            currentTime += 0.165F / 24 * 3000000L;
            TaskExecutor.post(new ExportProgressTask(host, i, 1000), 0L);
        }
        // delete main texture id
        GLES20.glDeleteTextures(1, new int[]{t}, 0);
        dispersionRenderer.release();
        GifExporter gifExporter = new GifExporter();
        // Devices reporting more than 3.5 × 10^9 bytes of memory export at 30 frames per second,
        // and all others at 24. For example, 4,000,000,000 bytes gives 4.0 and so 30.
        int frameRate = BitmapUtils.getTotalMemoryBytes() / (1000 * 1000 * 1000F) > 3.5F ? 30 : 24;
        gifExporter.callback = new GifEncodeListener(host);
        gifExporter.startExport(imgList, width, height, frameRate, true);
    }
}
