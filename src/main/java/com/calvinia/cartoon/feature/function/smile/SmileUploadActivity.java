/*
 * Runs a server-side smile job for a photo and blends the returned faces back into it. onCreate
 * reads the source photo, face crops and resource paths from SmileDataHolder, starts a polling
 * timer and a network check, and hands the work to background actions. advanceTask is a state
 * machine on serverTask.taskState: 1 uploads, 2 commits, 3 downloads, 8 finishes. Each async
 * callback writes the next state and its data into serverTask, then calls advanceTask again, and
 * failures go to handleError with a stage code. blendFaceBitmap pastes a processed face into
 * originalBitmap through a feathered landmark mask on a shared RenderThread, and onDestroy
 * releases the timers, thread and GL program.
 */
package com.calvinia.cartoon.feature.function.smile;

import com.calvinia.cartoon.App;
import utils.NetworkUtils;
import app.calvalor.task.BitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import render.RenderThread;

import face.FaceRectHelper;

import dispatch.ArtBreederCallback;


import app.face.detect.bean.FaceInfoBean;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import callback.IndexedRunnable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import listener.ClickDispatcher;

import runnable.BackgroundTask;
import runnable.RefreshRunnable;

import prilaren.com.pack.bean.CartoonCallback;

import mathutil.MathUtils;

import app.calvalor.task.BitmapUtils;

import shader.ShaderProgram;

import smiletask.BlendRenderTask;
import smiletask.CommitCallback;
import smiletask.DownloadCallback;
import smiletask.ExitClickListener;
import smiletask.ResultAction;
import smiletask.RetryClickListener;
import smiletask.SmileDataHolder;
import smiletask.UiAction;
import smiletask.UploadCallback;
import smiletask.WorkAction;

import app.manager.ProUtils;
import app.manager.AppSession;
import app.analytics.Analytics;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import progress.ProgressRunnable;

import permission.PermissionHelper;
import app.callback.ResultCallback;
import ui.UnlockDialogHelper;

import app.util.download.DownloadManager;
import app.util.TaskExecutor;

public class SmileUploadActivity extends BaseActivity {

    public ActivityEditServerUploadBinding binding;
    /**
     * Captured when the activity object is constructed, so it marks creation time rather than when
     * onCreate runs.
     */
    public final long startTime = System.currentTimeMillis();
    /**
     * Saved-state key checked in onCreate; a restored bundle with this flag true skips all setup,
     * so no task, timers or launch happen.
     */
    public final String purchaseStateKey = "hasEnterPurchaseKey";
    public String selectedPath;
    public ArrayList sourceList;
    public String taskId;
    public ServerTask serverTask;

    /**
     * These three flags are reset together at the start of an upload (when poseValues[0] is zero)
     * and in startProcessing before a commit.
     */
    public boolean uploading = false;
    public boolean hasError = false;
    public boolean retried = false;
    public boolean hasShown = false;
    /**
     * Checked by beginUpload and by every advanceTask callback, so a set value stops the pipeline
     * at the next stage boundary.
     */
    public boolean cancelled;
    public boolean initialized = false;
    public boolean paused = false;
    public boolean completed = false;

    public final ArrayList items = new ArrayList<>();
    public ArrayList imagePaths;
    public int retryCount = 0;
    public String cachePath;
    public Pair<String, String> resultPair;
    public Timer progressTimer;
    public Timer pollTimer;
    /**
     * Only index 0 is read in the shown code: advanceTask resets the upload flags only while it is
     * exactly 0.
     */
    public final float[] poseValues = new float[3];
    public final static int DEFAULT_INDEX = 0;

    public ActivityResultLauncher<Intent> resultLauncher;

    public Bitmap originalBitmap;
    public RenderThread preRenderThread;
    public ShaderProgram glProgram;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        adaptTopBar(binding.rlTopBar);

        // Registered before any early return, since AndroidX requires result launchers to be
        // registered while the activity is being created. On a result, non-pro users get the
        // unlock dialog and pro users get UiAction 0 on the main thread.
        resultLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                boolean isPro = ProUtils.isPro();
                if (!isPro) {
                    UnlockDialogHelper.show(SmileUploadActivity.this, binding.rootView, new UnlockResultCallback(SmileUploadActivity.this));
                } else {
                    TaskExecutor.post(new UiAction(SmileUploadActivity.this, 0), 0);
                }
            }
        });

        // Restoring with the purchase flag set returns here, leaving serverTask, timers and
        // bitmaps unset.
        if (savedInstanceState != null && savedInstanceState.getBoolean(purchaseStateKey)) {
            return;
        }

        // Without current session data there is nothing to process, so the activity closes before
        // any task is built.
        if (AppSession.instance.sessionData == null) {
            finish();
            return;
        }

        // 初始化操作
        Analytics.logEvent("微笑加载页_进入");
        binding.ivBack.setOnClickListener(new ClickDispatcher(this, 1));

        serverTask = new ServerTask();
        // This value is sent as the cartoon type in the commit request made in state 2 of
        // advanceTask.
        serverTask.tt = 2020;

        SmileDataHolder holder = SmileDataHolder.INSTANCE;
        // decodeFile returns null if the file cannot be read, and blendFaceBitmap later copies
        // this bitmap.
        originalBitmap = BitmapFactory.decodeFile(holder.imagePath);
        imagePaths = holder.faceImagePaths;
        sourceList = holder.resourcePaths;

        // Both the face image list and the resource list must be non-empty; otherwise the activity
        // closes without starting polling or upload.
        if (imagePaths == null || imagePaths.size() == 0 || sourceList == null || sourceList.size() == 0) {
            finish();
        } else {
            startPolling();

            // With st 66, reportProgress computes 66*100/1000 = 6 in integer arithmetic, so the
            // bar starts at 6 with et 320.
            reportProgress(0, 66, 320);
            checkNetworkAndStart();
        }

        // The promo view is hidden whether or not the job starts.
        binding.rlNative.setVisibility(View.GONE);

        // Only non-pro users go through the permission request, handled by PermissionCallback.
        if (!ProUtils.isPro()) {
            Context appContext = App.context;
            PermissionHelper.request(this, 1, () -> {
            });
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Both timers run on their own threads, so they are cancelled here to stop ticks after the
        // activity is gone.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        if (preRenderThread != null) {
            preRenderThread.release();
        }

        if (glProgram != null) {
            // The id is zeroed after deletion so the program object is marked as released.
            GLES20.glDeleteProgram(glProgram.programId);
            glProgram.programId = 0;
        }
    }

    /**
     * Scales st by 100/1000 using long math, for example st 66 gives 6, then posts progress, et
     * and the scaled value to the main thread.
     */
    public final void reportProgress(final int progress, final int st, final int et) {
        final int pro = (int) (st * 100L / 1000L);
        TaskExecutor.post(new ProgressRunnable(this, progress, et, pro, 2), 0);
    }

    public final void startPolling() {
        // Cancelling any previous timer keeps a single polling loop alive when this is called
        // again.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Held in a one-element array so the anonymous TimerTask can increment it; each runnable
        // receives the same array.
        final int[] counter = {0};
        pollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new ArtBreederCallback(12, SmileUploadActivity.this, counter));
                counter[0]++;
            }
        };
        // The first tick runs immediately (delay 0), then every 2000 ms until the timer is
        // cancelled.
        pollTimer.schedule(timerTask, 0L, 2000L);
    }

    /**
     * index must be valid for resourcePaths, or get throws. The state is set to 1 before the
     * background UiAction runs, so advanceTask begins with the upload stage.
     */
    public final void beginUpload(int index) {
        if (cancelled) {
            return;
        }
        String str = (String) SmileDataHolder.INSTANCE.resourcePaths.get(index);
        serverTask.resourcePath = (String) SmileDataHolder.INSTANCE.resourcePaths.get(index);
        serverTask.taskState = 1;
        TaskExecutor.executor.execute(new UiAction(this, 2));
    }

    /**
     * Offline, the dialog offers exit or retry through its two listeners and no work starts.
     * Online, WorkAction 0 runs on a background thread.
     */
    public final void checkNetworkAndStart() {
        boolean connected = BitmapUtils.isNetworkConnected(this);
        if (!connected) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(getString(R.string.please_check_your_network));
            confirmDialog.setTitle(getString(R.string.failed_to_upload));
            confirmDialog.setNegativeButton(getString(R.string.exit), new ExitClickListener(this, 0));
            confirmDialog.setPositiveButton(getString(R.string.try_again), new RetryClickListener(this, 0));
            confirmDialog.show();
            return;
        }
        TaskExecutor.executor.execute(new WorkAction(this, 0));
    }

    public final void blendFaceBitmap(final Bitmap faceMat, final int index) {
        // index selects the same entry in faceInfos, imagePaths and the callback's follow-up, so
        // all three lists must line up.
        final FaceInfoBean faceInfo = SmileDataHolder.INSTANCE.faceInfos.get(index);
        final RectF faceRect = FaceRectHelper.getFaceRect(faceInfo, 0.02f);

        // Mutable copy that receives the pasted face; originalBitmap itself stays untouched until
        // the render callback replaces it.
        final Bitmap resultBmp = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap originMaskBmp = BitmapFactory.decodeFile((String) imagePaths.get(index));
        // The face crop file at this index supplies only the target size; faceMat is resized to it
        // without filtering.
        Bitmap scaleBmp = Bitmap.createScaledBitmap(faceMat, originMaskBmp.getWidth(), originMaskBmp.getHeight(), false);
        // Only left and top are clamped to 0 so the paste origin stays on the canvas; the right
        // and bottom edges are not limited.
        if (faceRect.left < 0.0f) {
            faceRect.left = 0.0f;
        }
        if (faceRect.top < 0.0f) {
            faceRect.top = 0.0f;
        }

        if (BitmapUtils.isBitmapUsable(scaleBmp)) {
            Canvas canvas = new Canvas(resultBmp);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            canvas.drawBitmap(scaleBmp, faceRect.left, faceRect.top, null);
        }

        // Face width as a share of image width; it scales the mask feathering so larger faces get
        // wider passes.
        final float ratio = faceRect.width() / resultBmp.getWidth();
        final float[] landmark = faceInfo.getLandmark();
        final int faceWidth = faceMat.getWidth();
        final int faceHeight = faceMat.getHeight();

        int faceRectWidth = (int) faceRect.width();

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // A copy of the original cleared to transparent gives a blank mask of exactly the photo's
        // size.
        Bitmap maskBmp = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas maskCanvas = new Canvas(maskBmp);
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float centerX = faceRect.centerX();
        float centerY = faceRect.centerY();
        Matrix matrix = new Matrix();
        float faceW = faceWidth;
        float faceH = faceHeight;
        // First centres the face bitmap on the face rectangle, then scales it about that centre.
        matrix.postTranslate(centerX - (faceW / 2.0f), centerY - (faceH / 2.0f));
        float width = maskBmp.getWidth();
        float rectWidth = faceRectWidth;
        // maskBmp has the original's width, so this reduces to faceRectWidth / faceW. For example,
        // a 512-wide face in a 256-wide rect gives scale 0.5.
        float scale = ((width / faceW) * (rectWidth / originalBitmap.getWidth())) / 1.0f;
        matrix.postScale(scale, scale, centerX, centerY);
        // corners of the face bitmap, mapped into the mask's coordinates
        float[] corners = new float[8];
        corners[0] = 0.0f;
        corners[1] = 0.0f;
        corners[2] = faceMat.getWidth();
        corners[3] = 0.0f;
        corners[4] = faceMat.getWidth();
        corners[5] = faceMat.getHeight();
        corners[6] = 0.0f;
        corners[7] = faceMat.getHeight();
        matrix.mapPoints(corners);
        Path facePath = new Path();
        facePath.moveTo(corners[0], corners[1]);
        facePath.lineTo(corners[2], corners[3]);
        facePath.lineTo(corners[4], corners[5]);
        facePath.lineTo(corners[6], corners[7]);
        facePath.close();
        // Contour points are kept inside a 2% margin on each side of the mask so the shape never
        // touches the image border.
        float maxX = maskBmp.getWidth() * 0.98f;
        float minX = maskBmp.getWidth() * 0.02f;
        float maxY = maskBmp.getHeight() * 0.98f;
        float minY = maskBmp.getHeight() * 0.02f;
        Path contourPath = new Path();
        // The contour is built around this point from landmark pairs (86,87) and (98,99), and
        // every contour point is taken from it with factor 1.3.
        PointF center = MathUtils.lerpPoint(landmark[86], landmark[87], landmark[98], landmark[99], 0.5f);
        float[] contour = NetworkUtils.getContourPoints(landmark);
        // The first 32 landmark points form one side of the closed outline.
        for (int i = 0; i < 32; i++) {
            PointF symPoint = MathUtils.lerpPoint(center.x, center.y, landmark[i * 2], landmark[(i * 2) + 1], 1.3f);
            float clamp = MathUtils.clamp(symPoint.x, minX, maxX);
            float clamp2 = MathUtils.clamp(symPoint.y, minY, maxY);
            if (i == 0) {
                contourPath.moveTo(clamp, clamp2);
            } else {
                contourPath.lineTo(clamp, clamp2);
            }
        }
        // The contour points are added in reverse order so the outline continues around the face
        // instead of crossing itself before close().
        for (int i2 = (contour.length / 2) - 1; i2 >= 0; i2--) {
            PointF symPoint2 = MathUtils.lerpPoint(center.x, center.y, contour[i2 * 2], contour[(i2 * 2) + 1], 1.3f);
            contourPath.lineTo(MathUtils.clamp(symPoint2.x, minX, maxX), MathUtils.clamp(symPoint2.y, minY, maxY));
        }
        contourPath.close();
        // After the intersect, the mask covers only pixels inside both the mapped face quad and
        // the landmark outline.
        facePath.op(contourPath, Path.Op.INTERSECT);
        maskCanvas.drawPath(facePath, paint);
        Bitmap bmpWithMask = maskBmp;
        if (BitmapUtils.isBitmapUsable(bmpWithMask)) {
            // Both pass sizes grow with ratio and have floors of 1 and 20. For example, ratio 0.17
            // gives 5 and 20.
            float blur1 = Math.max(ratio * 29.411764f, 1.0f);
            float max = Math.max(ratio * 117.64706f, 20.0f);
            Mat src1 = new Mat();
            Mat src2 = new Mat();
            Mat dst = new Mat();
            // Each pass reads the current mask bitmap into a Mat and writes the result back, so
            // the second pass works on the output of the first.
            Utils.bitmapToMat(bmpWithMask, src1, false);
            Imgproc.erode(src1, dst, Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(blur1, blur1)), new Point(-1.0 / 1, -1.0 / 1));
            Utils.matToBitmap(dst, bmpWithMask);

            Utils.bitmapToMat(bmpWithMask, src2, false);
            Imgproc.blur(src2, dst, new Size(max, max), new Point(-1, -1));
            Utils.matToBitmap(dst, bmpWithMask);
            src1.release();
            src2.release();
            dst.release();
        }
        final Bitmap maskBitmap = bmpWithMask;

        final Bitmap resultBmp2 = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // This is originalBitmap itself, not a copy, and it is passed to the render task alongside
        // the two copies.
        final Bitmap originMaskBmp2 = originalBitmap;
        // The rendered bitmap replaces originalBitmap, and IndexedRunnable then continues on a
        // background thread with this index, so later work builds on the blended image.
        final ResultCallback callback = (new ResultCallback() {
            @Override
            public final void onCallback(Object obj) {
                Bitmap result = (Bitmap) obj;
                originalBitmap = result;
                TaskExecutor.executor.execute(new IndexedRunnable(SmileUploadActivity.this, index, 3));
            }
        });
        if (BitmapUtils.isBitmapUsable(resultBmp2) && BitmapUtils.isBitmapUsable(originMaskBmp2) && BitmapUtils.isBitmapUsable(resultBmp) && BitmapUtils.isBitmapUsable(maskBitmap)) {
            int faceWidth2 = resultBmp.getWidth();
            int faceHeight2 = resultBmp.getHeight();
            // Created lazily once and reused for every blend; onDestroy releases it.
            if (preRenderThread == null) {
                preRenderThread = new RenderThread("Pre Render");
            }
            preRenderThread.post(new BlendRenderTask(this, faceWidth2, faceHeight2, resultBmp, maskBitmap, originMaskBmp2, resultBmp2, callback));
        } else {
            // If any input bitmap is invalid, the render is skipped and the callback runs directly
            // with null.
            callback.onCallback(null);
        }
    }

    //微笑处理失败
    public final void handleError(int type) {
        // Errors arriving after the activity starts closing are dropped, so no dialog or action
        // runs on a dead screen.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Analytics.logEvent("微笑加载页_加载失败");
        // Codes match pipeline stages: 4 from upload, 5 from commit (sharing the 6 handler), and 9
        // from download. Any other code is only logged.
        switch (type) {
            case 4: //上传失败
                TaskExecutor.post(new WorkAction(this, 1), 0);
                break;
            case 5:
            case 6:
                TaskExecutor.post(new UiAction(this, 1), 0);
                break;
            case 9:
                TaskExecutor.post(new ResultAction(this, 0), 0);
                break;
        }
    }


    // 处理任务
    public final void startProcessing() {
        AppSession session = AppSession.instance;
        int hasNetwork;
        // The network counts as present only when it is both connected and reachable.
        if (!BitmapUtils.isNetworkConnected(App.context)) {
            hasNetwork = 0;
        } else {
            Context appContext = App.context;
            hasNetwork = 1;
        }
        // Without network, advanceTask runs directly with whatever state serverTask already holds.
        if (hasNetwork == 0) {
            advanceTask();
            return;
        }
        try {
            // Moves the task to the commit stage and resets the flags before WorkAction 2 runs in
            // the background; a throw here posts UiAction 3 instead.
            serverTask.taskState = 2;
            uploading = true;
            hasError = false;
            retried = false;
            TaskExecutor.executor.execute(new WorkAction(this, 2));
        } catch (Throwable th) {
            th.printStackTrace();
            TaskExecutor.post(new UiAction(SmileUploadActivity.this, 3), 0);
        }
    }

    public final void advanceTask() {
        CartoonCallback callback;
        // Each stage's success callback stores its output in serverTask, sets the next state and
        // calls this method again. States other than 1, 2, 3 and 8 do nothing.
        int state = serverTask.taskState;
        if (state == 1) {//图片上传
            if (poseValues[0] == 0.0f) {
                uploading = false;
                hasError = false;
                retried = false;
            }
            long startTime = System.currentTimeMillis();
            String resourcePath = serverTask.resourcePath;
            callback = new CartoonCallback() {
                @Override
                public final void onCallback(Object obj, int code) {
                    String path = (String) obj;
                    // cancelled is checked only on success here, so an upload failure still
                    // reaches handleError(4) after cancellation.
                    if (code == 1) {
                        if (!cancelled) {
                            serverTask.taskState = 2;
                            serverTask.zipUrl = path;
                            // The commit stage starts before the UI refresh is posted to the main
                            // thread.
                            advanceTask();
                            TaskExecutor.post(new RefreshRunnable(SmileUploadActivity.this, 17), 0);
                        }
                    } else {
                        SmileUploadActivity.this.handleError(4);
                    }
                }
            };
            // Requests are skipped once the activity is finishing, which ends the chain because no
            // callback will fire.
            if (!this.isFinishing() && !this.isDestroyed()) {
                ServerManager.getInstance().uploadImageFile(resourcePath, new UploadCallback(this, callback));
            }
        } else if (state == 2) {//提交任务
            long startTime = System.currentTimeMillis();
            String zipUrl = serverTask.zipUrl;
            callback = new CartoonCallback() {
                @Override
                public final void onCallback(Object obj, int code) {
                    String path = (String) obj;
                    // Here cancellation is checked before the result code, so neither success nor
                    // failure is handled once cancelled.
                    if (cancelled) {
                        return;
                    }
                    if (code == 1) {
                        serverTask.taskState = 3;
                        serverTask.resultUrl = path;
                        advanceTask();
                    } else {
                        handleError(5);
                    }
                }
            };
            if (!this.isFinishing() && !this.isDestroyed()) {
                Log.e("SmileUploadActivity", "dddd-commit cartoonType : " + serverTask.tt);
                ServerManager.getInstance().commitTask(zipUrl, serverTask.tt, new CommitCallback(this, callback));
            }
        } else if (state == 3) {//下载结果
            // The download stage saves the result under the external cache's picture folder.
            String dirPath = getExternalCacheDir().getAbsolutePath() + "/picture";
            long startTime = System.currentTimeMillis();
            String resultUrl = serverTask.resultUrl;
            callback = new CartoonCallback() {
                @Override
                public final void onCallback(Object obj, int code) {
                    String path = (String) obj;
                    if (!cancelled) {
                        if (code == 1) {
                            // The downloaded file path is stored before moving to state 8, where
                            // the result is handled.
                            serverTask.taskState = 8;
                            serverTask.resultPath = path;
                            advanceTask();
                            TaskExecutor.post(new BackgroundTask(SmileUploadActivity.this, 23), 0);
                        } else {
                            handleError(9);
                        }
                    }
                }
            };
            if (!this.isFinishing() && !this.isDestroyed()) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                DownloadCallback listener = new DownloadCallback(this, callback);
                downloadManager.download(resultUrl, dirPath, null, listener);
            }
        } else if (state == 8) {//处理成功
            if (cancelled) {
                return;
            }
            // If the activity is closing, the result is not handled and finish is called instead.
            if (this.isDestroyed() || this.isFinishing()) {
                finish();
                return;
            }
            TaskExecutor.executor.execute(new ResultAction(this, 1));
        }
    }


}
