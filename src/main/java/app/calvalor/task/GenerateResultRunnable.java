/*
 * Builds the preview images for the server edit screen and posts each result to the UI thread. run
 * first blurs a small decode of resultPath2 into a drawable. It then produces four comparison
 * files in a fixed order. Two are 256-pixel GL renders through an offscreen pbuffer, one with
 * KernelRenderer and one with LutRenderer. Two are 1024-pixel canvas compositions that put the
 * source beside or above the cartoon. Each generator catches any Throwable and returns null, so a
 * failed image still reaches its UI runnable, with a null path.
 */
package app.calvalor.task;

import app.util.AlignMath;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import app.cartoon.render.gl.KernelRenderer;
import app.cartoon.render.gl.LutRenderer;
import app.cartoon.render.gl.ResultMaskView5;
import app.cartoon.render.gl.ResultMaskView6;
import app.asset.GlUtil;
import app.render.EglHelper;
import app.util.DensityUtils;

public final class GenerateResultRunnable implements Runnable {

    public final EditServerActivity activity;

    public GenerateResultRunnable(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String path;
        // Without path parameters no preview is posted, and the generators below return null.
        if (activity.pathParam != null) {
            // overlay may be null here. The null check below only guards the recycle, so
            // fastSmallBlur receives whatever the decode returned.
            Bitmap overlay = BitmapUtils.decodeBitmapWithSize(activity.pathParam.resultPath2,
                    512.0f, true);
            Bitmap result = BitmapUtils.fastSmallBlur(overlay);
            if (overlay != null) {
                overlay.recycle();
            }
            if (result != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), result);
                // The bitmap and its drawable go to the UI thread together, and only when the blur
                // produced a result.
                activity.runOnUiThread(new ShowResultDrawableRunnable(activity, result, bitmapDrawable));
            }
        }
        // Each generator runs on this thread and its path is posted as soon as it returns. The
        // four previews therefore appear one by one in this order, not all at once at the end.
        path = generateServerResult5(activity);
        activity.runOnUiThread(new LoadImageRunnable(activity, path));
        path = generateServerResult6(activity);
        activity.runOnUiThread(new LoadBannerTask(activity, path));
        path = generateServerResult3(activity);
        activity.runOnUiThread(new ImageLoadTask(activity, path));
        path = generateServerResult4(activity);
        activity.runOnUiThread(new ShowVerticalCompareRunnable(activity, path));
    }

    /**
     * Renders a 256 by 256 composite with KernelRenderer in an offscreen EGL pbuffer and saves it
     * as compare_5.raw in the temp directory. The mask view is drawn into a texture. The
     * square-cropped source becomes the alpha texture and the cartoon the color texture. Returns
     * null when the source does not load or when anything throws. Once created, the EGL helper is
     * released in every case.
     */
    private static String generateServerResult5(EditServerActivity activity) {
        String output = null;
        EglHelper eglHelper = null;
        try {
            String sourcePath = activity.pathParam.sourcePath;
            String cartoonPath = activity.pathParam.resultCartoonPath;
            ResultMaskView5 resultMaskView5 = new ResultMaskView5(App.context);
            // The view is created here without a parent, so it is measured and laid out by hand to
            // get a 256 by 256 size before it is drawn.
            resultMaskView5.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY));
            resultMaskView5.layout(0, 0, 256, 256);
            // Works out to 15360 / 1024 = 15.0, which is used as a dp value for both offsets
            // below, once negated.
            float maxTransY; {
                float a = 15360f;
                int maxLen = 1024;
                maxTransY = a / maxLen;
            }
            resultMaskView5.setOffset(-DensityUtils.dp2px(maxTransY), DensityUtils.dp2px(maxTransY));
            eglHelper = new EglHelper();
            // The pbuffer is set up before drawToTexture and the later GL calls, which all run
            // against this 256 by 256 offscreen surface.
            eglHelper.initPbuffer(256, 256);
            int texture = BitmapUtils.drawToTexture(256, resultMaskView5);
            // The source is loaded with a 256 limit and cropped square. If it is null, rendering
            // is skipped and output stays null.
            Bitmap alpha = BitmapUtils.toSquareBitmap(BitmapUtils.loadBitmapByMaxSize(sourcePath, 256));
            if (alpha != null) {
                Bitmap original = BitmapUtils.loadBitmapByMaxSize(cartoonPath, 256);
                int textureAlpha = GlUtil.loadTexture(alpha, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int textureColor = GlUtil.loadTexture(original, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                KernelRenderer kernelRenderer = new KernelRenderer();
                // The viewport matches the 256 by 256 pbuffer, so reading back 256 by 256 pixels
                // captures the whole draw.
                GLES20.glViewport(0, 0, 256, 256);
                kernelRenderer.draw(textureColor, textureAlpha, texture);
                Bitmap result = GlUtil.readBitmap(256, 256, false);
                // Free the shader program once the frame has been read back
                int program = kernelRenderer.program;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    kernelRenderer.program = -1;
                }
                // The file name is fixed, so each run overwrites the previous compare_5 file in
                // the temp directory.
                String savePath = BitmapUtils.getTempDirPath();
                output = savePath + "compare_5.raw";
                BitmapUtils.saveBitmapToFile(result, output);
            }
        } catch (Throwable e) {
            AlignMath.logError("generateServerResult5: ", e);
            output = null;
        } finally {
            // eglHelper is still null only if something threw before it was created. In that case
            // there is nothing to release.
            if (eglHelper != null) {
                eglHelper.release();
            }
        }
        return output;
    }

    /**
     * Uses the same pipeline as generateServerResult5, but with ResultMaskView6 at offsetY 0 and
     * LutRenderer. It writes compare_6.raw. It returns null on a missing source or any Throwable,
     * and releases the EGL helper in finally.
     */
    private static String generateServerResult6(EditServerActivity activity) {
        String output = null;
        EglHelper eglHelper = null;
        try {
            String sourcePath = activity.pathParam.sourcePath;
            String cartoonPath = activity.pathParam.resultCartoonPath;
            ResultMaskView6 resultMaskView6 = new ResultMaskView6(App.context);
            resultMaskView6.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY));
            resultMaskView6.layout(0, 0, 256, 256);
            // offsetY is assigned directly, so invalidate marks the view for a redraw before
            // drawToTexture renders it.
            resultMaskView6.offsetY = 0.0f;
            resultMaskView6.invalidate();
            eglHelper = new EglHelper();
            eglHelper.initPbuffer(256, 256);
            int texture = BitmapUtils.drawToTexture(256, resultMaskView6);
            Bitmap alpha = BitmapUtils.toSquareBitmap(BitmapUtils.loadBitmapByMaxSize(sourcePath, 256));
            if (alpha != null) {
                Bitmap original = BitmapUtils.loadBitmapByMaxSize(cartoonPath, 256);
                int textureAlpha = GlUtil.loadTexture(alpha, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int textureColor = GlUtil.loadTexture(original, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                LutRenderer lutRenderer = new LutRenderer();
                GLES20.glViewport(0, 0, 256, 256);
                lutRenderer.draw(textureColor, textureAlpha, texture);
                Bitmap result = GlUtil.readBitmap(256, 256, false);
                // Free the shader program once the frame has been read back
                int program = lutRenderer.program;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    lutRenderer.program = -1;
                }
                String savePath = BitmapUtils.getTempDirPath();
                output = savePath + "compare_6.raw";
                BitmapUtils.saveBitmapToFile(result, output);
            }
        } catch (Throwable e) {
            AlignMath.logError("generateServerResult6: ", e);
            output = null;
        } finally {
            if (eglHelper != null) {
                eglHelper.release();
            }
        }
        return output;
    }

    /**
     * Composes a 2048 by 1024 image and saves it as compare_7.raw. The left 1024 square holds the
     * source, fitted and centered over a blurred fill. The right square holds the cartoon,
     * stretched to fit. A null source or cartoon throws on getWidth, and that is caught like any
     * other failure, so the method returns null.
     */
    private static String generateServerResult3(EditServerActivity activity) {
        String output = null;
        try {
            String sourcePath = activity.pathParam.sourcePath;
            String cartoonPath = activity.pathParam.resultCartoonPath;
            final int targetSize = 1024;
            Bitmap bitmap = Bitmap.createBitmap(targetSize * 2, targetSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap sourceBitmap = BitmapUtils.loadBitmapByMaxSize(sourcePath, targetSize);
            Bitmap scaled;
            // Fits by the longer side. For a 1024 by 768 source the width wins: height = 768 /
            // 1024 * 1024 = 768. For a 600 by 900 source, width = 600 * 1024 / 900 = 682 after
            // truncation. A square source takes the else branch.
            if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                int height = (int) (sourceBitmap.getHeight() * 1.0f / sourceBitmap.getWidth() * targetSize);
                scaled = Bitmap.createScaledBitmap(sourceBitmap, targetSize, height, false);
            } else {
                int width = (int) (sourceBitmap.getWidth() * targetSize * 1.0f / sourceBitmap.getHeight());
                scaled = Bitmap.createScaledBitmap(sourceBitmap, width, targetSize, false);
            }
            // createScaledBitmap may return the same bitmap when the size already matches. The
            // source is therefore recycled only when a new bitmap was made.
            if (sourceBitmap != scaled) {
                sourceBitmap.recycle();
            }
            // Centers the scaled image in the left square. For a 682-wide image, offX = (1024 -
            // 682) / 2 = 171 and offY = 0.
            float offX = ((float) (targetSize - scaled.getWidth())) / 2.0f;
            float offY = ((float) (targetSize - scaled.getHeight())) / 2.0f;
            // Fill the empty margins with a blurred copy of the source
            if (offX >= 0.5f || offY >= 0.5f) {
                Bitmap blurry = BitmapUtils.fastBlur(scaled, 30, false);
                Rect srcRect = new Rect(0, 0, blurry.getWidth(), blurry.getHeight());
                // The blurred copy is stretched over the whole left square, and the sharp image
                // drawn next covers its middle.
                RectF dstRect = new RectF(0.0f, 0.0f, targetSize, targetSize);
                canvas.drawBitmap(blurry, srcRect, dstRect, null);
                blurry.recycle();
            }
            canvas.drawBitmap(scaled, offX, offY, null);
            scaled.recycle();
            // The cartoon is decoded at full size and stretched into its square, whatever its
            // aspect ratio.
            Bitmap cartoon = BitmapFactory.decodeFile(cartoonPath);
            Rect srcRect = new Rect(0, 0, cartoon.getWidth(), cartoon.getHeight());
            // x runs from 1024 to 2048, the right half of the 2048-wide canvas.
            RectF dstRect = new RectF(targetSize, 0, targetSize * 2, targetSize);
            canvas.drawBitmap(cartoon, srcRect, dstRect, null);
            cartoon.recycle();
            String savePath = BitmapUtils.getTempDirPath();
            output = savePath + "compare_7.raw";
            BitmapUtils.saveBitmapToFile(bitmap, output);
        } catch (Throwable e) {
            AlignMath.logError("generateServerResult3: ", e);
            output = null;
        }
        return output;
    }

    /**
     * Does the same composition as generateServerResult3, but stacked vertically on a 1024 by 2048
     * canvas. The source fills the upper square and the cartoon the lower one. The result is saved
     * as compare_8.raw, or null is returned on any failure.
     */
    private static String generateServerResult4(EditServerActivity activity) {
        String output = null;
        try {
            String sourcePath = activity.pathParam.sourcePath;
            String cartoonPath = activity.pathParam.resultCartoonPath;
            final int targetSize = 1024;
            Bitmap bitmap = Bitmap.createBitmap(targetSize, targetSize * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap sourceBitmap = BitmapUtils.loadBitmapByMaxSize(sourcePath, targetSize);
            Bitmap scaled;
            if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                int height = (int) (sourceBitmap.getHeight() * 1.0f / sourceBitmap.getWidth() * targetSize);
                scaled = Bitmap.createScaledBitmap(sourceBitmap, targetSize, height, false);
            } else {
                int width = (int) (sourceBitmap.getWidth() * targetSize * 1.0f / sourceBitmap.getHeight());
                scaled = Bitmap.createScaledBitmap(sourceBitmap, width, targetSize, false);
            }
            if (sourceBitmap != scaled) {
                sourceBitmap.recycle();
            }
            // The source is centered in the upper square. A 1024 by 768 image gets offX 0 and offY
            // = (1024 - 768) / 2 = 128.
            float offX = ((float) (targetSize - scaled.getWidth())) / 2.0f;
            float offY = ((float) (targetSize - scaled.getHeight())) / 2.0f;
            // Fill the empty margins with a blurred copy of the source
            if (offX >= 0.5f || offY >= 0.5f) {
                Bitmap blurry = BitmapUtils.fastBlur(scaled, 30, false);
                Rect srcRect = new Rect(0, 0, blurry.getWidth(), blurry.getHeight());
                RectF dstRect = new RectF(0.0f, 0.0f, targetSize, targetSize);
                canvas.drawBitmap(blurry, srcRect, dstRect, null);
                blurry.recycle();
            }
            canvas.drawBitmap(scaled, offX, offY, null);
            scaled.recycle();
            Bitmap cartoon = BitmapFactory.decodeFile(cartoonPath);
            Rect srcRect = new Rect(0, 0, cartoon.getWidth(), cartoon.getHeight());
            // y runs from 1024 to 2048, the lower half of the 2048-high canvas.
            RectF dstRect = new RectF(0, targetSize, targetSize, targetSize * 2);
            canvas.drawBitmap(cartoon, srcRect, dstRect, null);
            cartoon.recycle();
            String savePath = BitmapUtils.getTempDirPath();
            output = savePath + "compare_8.raw";
            BitmapUtils.saveBitmapToFile(bitmap, output);
        } catch (Throwable e) {
            AlignMath.logError("generateServerResult4: ", e);
            output = null;
        }
        return output;
    }
}
