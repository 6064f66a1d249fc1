/*
 * Takes the path of a finished cartoon result and builds the images the result screen needs from
 * it. The result is copied into the temp folder. A 1024-square comparison is composed with the
 * source photo inset in a white rounded frame near the lower right. Two 256-square previews are
 * then rendered offscreen with OpenGL: one uses BlendRenderer with a LinePreviewView texture, the
 * other uses ShadowRenderer with a ResultMaskView4 texture. Every path, plus temp copies of the
 * source and segmentation inputs, goes into a BitmapSource stored on the activity before
 * UploadLoadingFinishedRunnable runs on the UI thread. If the comparison cannot be made,
 * MemoryLimitedRunnable is posted instead and nothing is stored.
 */
package app.calvalor.task;

import app.analytics.Analytics;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.View;

import app.cartoon.render.gl.BlendRenderer;
import app.cartoon.render.gl.LinePreviewView;
import app.cartoon.render.gl.ResultMaskView4;
import app.cartoon.render.gl.ShadowRenderer;
import app.asset.GlUtil;
import app.image.util.ImageMaskUtil;
import app.render.EglHelper;
import app.util.AlignMath;
import app.util.DensityUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import java.util.UUID;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * 生成对比图的回调
 */
public class CompareResultCallback implements CartoonCallback {

    /**
     * Gives access to the upload activity, its progress views and timers, and the human
     * segmentation path copied at the end.
     */
    public final EditServerUploadActivity.HumanSegCallback holder;

    /**
     * Recycled at the start of onCallback whatever the code, so it must not be drawn or read after
     * the callback begins.
     */
    public final Bitmap sourceBitmap;

    /**
     * Used only at the end, where it is copied into a temp file for the BitmapSource.
     */
    public final String humanSegKoloroPath;

    public CompareResultCallback(EditServerUploadActivity.HumanSegCallback holder,
                                 Bitmap sourceBitmap,
                                 String humanSegKoloroPath) {
        this.holder = holder;
        this.sourceBitmap = sourceBitmap;
        this.humanSegKoloroPath = humanSegKoloroPath;
    }

    @Override
    public void onCallback(Object result, int code) {
        // The result is cast without a check, so callers must pass a String path;
        // UploadResultCallback passes the string it receives on upload success, with code 1.
        String resultPath = (String) result;
        String resultPath2;
        String resultPath3Thumb;
        String resultPath4Thumb;

        sourceBitmap.recycle();
        // Any code other than 1 is treated as failure: the activity reports error 6 and no files
        // are written.
        if (code != 1) {
            holder.activity.handleError(6);
            return;
        }

        // The new id is set before the first getTempDirPath call below, so every temp path in this
        // run is built after it is in place.
        BitmapUtils.tempFolderId = UUID.randomUUID().getLeastSignificantBits();
        String rawResultPath = BitmapUtils.getTempDirPath() + "_compare_1.raw";
        // Later steps read only rawResultPath, so the file at resultPath is never drawn from or
        // changed here.
        ImageMaskUtil.copyFileByPath(resultPath, rawResultPath);

        // 生成对比图
        String sourcePath = holder.activity.sourcePath;
        Bitmap result2Bitmap = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(rawResultPath);

            // With width 1024, sc is 4, so the 256-unit layout scales up: inset limit 66*4=264,
            // corner radius 16*4=64, inset center (868, 868).
            float width = 1024;
            float sc = width / 256;
            int width2 = (int) (66 * sc);
            int radius = (int) (16 * sc);
            PointF center = new PointF(217 * sc, 217 * sc);

            result2Bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result2Bitmap);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dst = new RectF(0, 0, width, width);
            // The result is stretched to fill the whole 1024 square regardless of its own size or
            // aspect ratio.
            canvas.drawBitmap(bitmap, src, dst, null);
            bitmap.recycle();

            Bitmap mask = BitmapUtils.loadBitmapByMaxSize(sourcePath, width2);
            BitmapUtils.loadBitmapByMaxSize(sourcePath, width2);
            // Centering on (868, 868): a 264x198 inset gives left 736 and top 769, so the frame
            // spans 728..1008 across and 761..975 down, inside the canvas.
            float left = center.x - mask.getWidth() / 2f;
            float top = center.y - mask.getHeight() / 2f;

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            // The frame is 8 px larger than the inset on every side and is drawn first, so the
            // inset then covers its middle.
            canvas.drawRoundRect(left - 8, top - 8, left + mask.getWidth() + 8,
                    top + mask.getHeight() + 8, radius, radius, paint);

            canvas.drawBitmap(mask, left, top, null);
            mask.recycle();

            String newName = BitmapUtils.getTempDirPath() + "compare_2.raw";
            BitmapUtils.saveBitmapToFile(result2Bitmap, newName);
            resultPath2 = newName;
        } catch (Throwable e) {
            resultPath2 = null;
            AlignMath.logError("generateServerResult1: ", e);
        }


        // Neither timer is cancelled and pathParam is not set on this path; MemoryLimitedRunnable
        // receives this callback.
        if (resultPath2 == null) { // 生成对比图失败了
            TaskExecutor.post(new MemoryLimitedRunnable(this), 0);
            return;
        }

        holder.activity.binding.progress.setProgress(1000);
        holder.activity.timer.cancel();
        holder.activity.secondTimer.cancel();
        // Filled step by step below; each thumbnail path may stay null if its own block fails,
        // without stopping the steps after it.
        BitmapSource bitmapSource = new BitmapSource();
        bitmapSource.resultCartoonPath = rawResultPath;
        bitmapSource.resultPath2 = resultPath2;
        EglHelper egl = null;


        // 生成用于保存的缩略图
        try {
            float width = 256;

            // The view is never attached to a window, so it is measured and laid out by hand at
            // 256 square before drawToTexture draws it into a GL texture.
            LinePreviewView linePreview = new LinePreviewView(App.context);
            linePreview.measure(
                    View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY));
            linePreview.layout(0, 0, (int) width, (int) width);
            linePreview.transformMatrix(-22.5f, 0, 0);
            int texture1 = 0;

            // A 256-square pbuffer context must be current before textures are loaded and pixels
            // are read back; the finally block releases it.
            egl = new EglHelper();
            egl.initPbuffer((int) width, (int) width);
            texture1 = BitmapUtils.drawToTexture((int) width, linePreview);

            Bitmap compareBitmap = null;
            String thumbPath = null;

            Bitmap sourceBitmap = BitmapUtils.loadBitmapByMaxSize(sourcePath, width);
            sourceBitmap = BitmapUtils.toSquareBitmap(sourceBitmap);
            if (sourceBitmap != null) {
                Bitmap resultBitmap = BitmapUtils.loadBitmapByMaxSize(rawResultPath, width);
                if (resultBitmap != null) {
                    int texture2 = GlUtil.loadTexture(sourceBitmap, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                    int texture3 = GlUtil.loadTexture(resultBitmap, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);

                    BlendRenderer imageRenderer = new BlendRenderer();

                    GLES20.glViewport(0, 0, (int) width, (int) width);
                    imageRenderer.draw(texture3, texture2, texture1);

                    // Reads back the same 256 square that the viewport and the draw just covered.
                    compareBitmap = GlUtil.readBitmap((int) width, (int) width, false);
                    // Deleted here because the context is released right after; -1 marks the
                    // program as gone.
                    int program = imageRenderer.program;
                    if (program != -1) {
                        GLES20.glDeleteProgram(program);
                        imageRenderer.program = -1;
                    }
                    String name = BitmapUtils.getTempDirPath() + "compare_3.raw";
                    BitmapUtils.saveBitmapToFile(compareBitmap, name);
                    thumbPath = name;
                } else {
                    // Only logs an event when the result cannot be loaded, and the preview path
                    // stays null.
                    Analytics.logEvent("onEvent_" + 3);
                }
            }
            resultPath3Thumb = thumbPath;
        } catch (Throwable e) {
            resultPath3Thumb = null;
            AlignMath.logError("generateServerResult4: ", e);
        } finally {
            // Runs on success and on failure alike, so this context is gone before the second
            // block creates its own.
            if (egl != null) {
                egl.release();
                egl = null;
            }
        }
        bitmapSource.resultPath3Thumb = resultPath3Thumb;


        // 生成用于保存的缩略图
        sourcePath = holder.activity.sourcePath;
        try {
            float width = 256;

            ResultMaskView4 maskView = new ResultMaskView4(App.context);
            maskView.measure(
                    View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY));
            maskView.layout(0, 0, (int) width, (int) width);
            // 15360/1024 is 15, converted from dp to pixels and passed once as is and once
            // negated.
            float offset = 15360 / 1024f;
            maskView.setOffset(DensityUtils.dp2px(offset), -DensityUtils.dp2px(offset));
            int texture1 = 0;

            egl = new EglHelper();
            egl.initPbuffer((int) width, (int) width);
            texture1 = BitmapUtils.drawToTexture((int) width, maskView);

            Bitmap compareBitmap = null;
            String thumbPath = null;

            Bitmap sourceBitmap = BitmapUtils.loadBitmapByMaxSize(sourcePath, width);
            sourceBitmap = BitmapUtils.toSquareBitmap(sourceBitmap);
            if (sourceBitmap != null) {
                Bitmap resultBitmap = BitmapUtils.loadBitmapByMaxSize(rawResultPath, width);

                int texture2 = GlUtil.loadTexture(sourceBitmap, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int texture3 = GlUtil.loadTexture(resultBitmap, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);

                ShadowRenderer imageRenderer = new ShadowRenderer();

                GLES20.glViewport(0, 0, (int) width, (int) width);
                imageRenderer.draw(texture3, texture2, texture1);

                compareBitmap = GlUtil.readBitmap((int) width, (int) width, false);
                int program = imageRenderer.program;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    imageRenderer.program = -1;
                }
                String name = BitmapUtils.getTempDirPath() + "compare_4.raw";
                BitmapUtils.saveBitmapToFile(compareBitmap, name);
                thumbPath = name;
            }
            resultPath4Thumb = thumbPath;
        } catch (Throwable e) {
            resultPath4Thumb = null;
            AlignMath.logError("generateServerResult4: ", e);
        } finally {
            if (egl != null) {
                egl.release();
            }
        }
        bitmapSource.resultPath4Thumb = resultPath4Thumb;


        // The source for the server comes from the launching intent's imagePath extra; every input
        // is copied so the BitmapSource refers to temp files.
        bitmapSource.sourcePath = BitmapUtils.copyToTempFile(holder.activity.sourcePath);
        bitmapSource.humanSegPath = BitmapUtils.copyToTempFile(holder.humanSegPath);
        bitmapSource.humanSegKoloroPath = BitmapUtils.copyToTempFile(humanSegKoloroPath);
        bitmapSource.sourceForServerPath = BitmapUtils.copyToTempFile(holder.activity.getIntent().getStringExtra("imagePath"));
        bitmapSource.resultForServerPath = BitmapUtils.copyToTempFile(holder.activity.serverTask.resultPath);

        // Set before posting, so UploadLoadingFinishedRunnable finds the filled BitmapSource when
        // it runs on the UI thread.
        holder.activity.pathParam = bitmapSource;

        // Runs only after every file step above has finished, whatever became of the two previews.
        holder.activity.runOnUiThread(new UploadLoadingFinishedRunnable(this));
    }
}
