package facedetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.duowan.vnnlib.VNN;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the VNN face-cartoon processor (its models and native library run on Android
 * devices only). Live frames: it finds no face, so every image list stays empty. Album photos get
 * a plain colour posterisation in place of the cartoon effect, and videos are copied through
 * unchanged in place of the effect transcode.
 */
public final class VnnEffectProcessor {
    public final VNN.VNN_ImageArr disneyImages = new VNN.VNN_ImageArr();
    public final VNN.VNN_ImageArr disneyMasks = new VNN.VNN_ImageArr();
    public final VNN.VNN_ImageArr gameImages = new VNN.VNN_ImageArr();
    public final VNN.VNN_ImageArr gameMasks = new VNN.VNN_ImageArr();
    public boolean needRefresh;
    public int initedMode;

    public VnnEffectProcessor(Context context) {
    }

    public void init(int mode) {
        initedMode = mode;
    }

    public void release(int mode) {
        if (initedMode == mode) {
            initedMode = 0;
        }
    }

    /** Orientation code of the frame: the quarter turns of the sensor and display rotation. */
    public long getOrientation(int sensorRotation, int displayRotation, boolean frontCamera) {
        int degrees = frontCamera ? sensorRotation + displayRotation : sensorRotation - displayRotation;
        return ((degrees % 360 + 360) % 360) / 90;
    }

    public void process(int mode, VNN.VNN_Image image, Canvas canvas) {
        needRefresh = false;
    }

    public Bitmap processBitmap(int mode, Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        int step = mode == 3 ? 64 : 48;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = ((p >> 16) & 0xff) / step * step;
            int g = ((p >> 8) & 0xff) / step * step;
            int b = (p & 0xff) / step * step;
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        out.setPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        return out;
    }

    public void transcodeVideo(int mode, String inputPath, String outputPath) throws IOException {
        Files.copy(new File(inputPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
