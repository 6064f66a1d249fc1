/*
 * Shows a live camera preview through a GLSurfaceView and adds a per-face cartoon effect in one of
 * two modes (2 or 3), letting the user take photos or record video with a custom CameraX capture
 * use case. Frames flow from CameraX ImageAnalysis into FrameAnalyzer, which copies the YUV planes
 * into the shared frameData buffer under a lock and requests a render. onDrawFrame then uploads
 * that buffer through FaceRenderer, runs the face processor on a snapshot on high-level devices,
 * blends the returned face images over the camera texture and draws a crop that depends on
 * proportionMode. The camera is bound only from onSurfaceCreated or from user actions, and GL
 * resources are always freed through glSurfaceView.queueEvent before the surface is paused.
 */
package com.calvinia.cartoon.feature.ar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import arsupport.ArEditClickListener;
import arsupport.ArEditState;
import arsupport.ArOrientationListener;
import arsupport.AudioPermissionCallback;
import arsupport.VideoSavedCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.click.ViewClickUtils;

import com.duowan.vnnlib.VNN;
import app.asset.GlUtil;
import app.calvalor.task.BitmapUtils;
import com.cartoon.app.manager.GalleryUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityArEditBinding;
import com.calvinia.cartoon.dialog.ArEditTipDialog;
import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;
import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCaptureConfig;
import com.calvinia.cartoon.feature.base.BaseActivity;

import facedetect.VnnEffectProcessor;

import handler.ProportionClickListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.manager.RemoteConfig;
import manager.DeviceLevelManager;
import app.analytics.Analytics;

import permission.PermissionHelper;

import app.prefs.PrefsManager;

import render.FaceRenderer;

import runnable.ArEditUiTask;
import runnable.PhotoSavedTask;

import task.ArEditDelayedTask;

import app.util.DensityUtils;
import util.ImagePathUtils;
import util.SizeUtils;
import app.util.TaskExecutor;

/**
 * The activity is its own GLSurfaceView renderer, so code runs on three threads: the GL callbacks
 * run on the GL thread, clicks and lifecycle run on the main thread, and FrameAnalyzer runs on
 * analysisExecutor. Fields such as paused, frameData, frameWidth, frameHeight and faceRenderer are
 * read and written by all three.
 */
public class ArEditActivity extends BaseActivity implements GLSurfaceView.Renderer {

    private static final String TAG = "EditArActivity";

    /**
     * Long edge that the preview sizes are derived from. With integer division, 1280 / 16 * 9 =
     * 720, 1280 / 2 = 640 and 1280 / 4 * 3 = 960.
     */
    public final int defaultWidth = 1280;

    public ActivityArEditBinding binding;

    public ArOrientationListener orientationListener;

    // gl
    public GLSurfaceView glSurfaceView;
    public SurfaceView overlaySurfaceView;
    public FaceRenderer faceRenderer;
    /**
     * One-element texture-name arrays, created lazily in onDrawFrame and set back to null by
     * deleteTextures. A null value means the texture must be created again on the next frame,
     * which is how a new GL context gets fresh textures.
     */
    public int[] cameraTexture, chromaTexture, chromaTexture2;
    /**
     * faceTexture1 holds face images in both effect modes. faceTexture2 holds the masks for mode 2
     * and faceTexture3 holds the masks for mode 3.
     */
    public int[] faceTexture1, faceTexture2, faceTexture3;
    /**
     * Single-thread executors keep work in order. Recording callbacks run on recordExecutor and
     * FrameAnalyzer runs on analysisExecutor, which onPause shuts down and bindCamera recreates
     * when it rebuilds the use cases.
     */
    public ExecutorService recordExecutor;
    public ExecutorService analysisExecutor;

    public VnnEffectProcessor faceDetector;

    public PermissionHelper permissionHelper;

    /**
     * Maps a view id to the time in milliseconds of the last click that isDoubleClick accepted.
     */
    public final HashMap<Integer, Long> lastClickTimes = new HashMap<>();

    // camera
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;
    public ImageCapture imageCapture;
    public CustomVideoCapture videoCapture;
    public ImageAnalysis imageAnalysis;
    /**
     * CameraX uses 0 for the front lens and 1 for the back lens, so clickCameraFlip can switch
     * between them with abs(value - 1).
     */
    public int lensFacing = CameraSelector.LENS_FACING_FRONT;
    public boolean isFrontCamera = true;
    /**
     * When true, the next bindCamera builds new video-capture and analysis use cases instead of
     * reusing the old ones. bindCamera clears it after rebuilding.
     */
    public boolean needRebind;
    public boolean exiting;

    public boolean audioPermissionGranted;
    public String[] audioPermissions;
    public boolean soundEnabled;
    public Timer recordTimer;
    public int deviceLevel;

    /**
     * Size of the latest analysis frame, kept up to date by FrameAnalyzer. It sets the texture
     * sizes and the frame length that onDrawFrame expects.
     */
    public int frameHeight = 720;
    public int frameWidth = 1280;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * frameData is filled by the analyzer and rendered on the GL thread. frameCopy is a separate
     * snapshot handed to the face processor, allocated on first use and then reused.
     */
    public byte[] frameData = null;
    public byte[] frameCopy = null;
    /**
     * Rotation in degrees reported by the camera for each frame. FrameAnalyzer updates it and
     * passes it to FaceRenderer.setRotation.
     */
    public int sensorRotation = 270;
    public int displayRotation = 0;
    /**
     * The effect mode in use: clickDisneyFace sets 2 and click3dGameFace sets 3.
     */
    public int effectMode = 2;
    /**
     * Starts true, so neither the analyzer nor onDrawFrame does any work before onResume clears
     * it.
     */
    public boolean paused = true;
    /**
     * Reset to 0 whenever recording stops. clickFinish ignores a stop request until it reaches 15
     * and buckets the logged duration at 50, 100 and 150.
     */
    public int recordSeconds = 1;
    /**
     * 0 is full screen, 1 is 9:16, 2 is 3:4 and 3 is 1:1, matching the cases in
     * adjustPreviewLayout and the crop sizes in onDrawFrame.
     */
    public int proportionMode = 0;
    public boolean isWideScreen;
    /**
     * Set on the main thread by clickStart and consumed by the next onDrawFrame after it draws, so
     * the saved photo contains the composited effect.
     */
    public boolean takePhotoPending;
    /**
     * Lets the face-count events be logged only when the number of detected faces changes.
     */
    public int lastFaceCount;

    public int previewWidth = 1280;
    public int previewHeight = 720;

    // other
    public ArEditActivity activity;
    public String photoPath;
    public String videoPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adaptTopBar(binding.rlTop);
        ButterKnife.bind(this);

        Analytics.logEvent("vnn滤镜编辑页_进入");
        // Height-to-width ratio of the screen. A 1920x1080 screen gives 1.78, which is closer to
        // 16/9 than to 2, so it counts as wide. A 2340x1080 screen gives 2.17, which is 0.17 from
        // 2 against 0.39 from 16/9, so it does not.
        float screenRatio = DensityUtils.getScreenHeight() * 1.0f / DensityUtils.getScreenWidth();
        float diff16x9 = Math.abs(screenRatio - 16f / 9f);
        float diff2x1 = Math.abs(screenRatio - 2);
        deviceLevel = DeviceLevelManager.instance.getLevel();
        if (deviceLevel == 1) {
            Analytics.logEvent("低端机_vnn滤镜编辑页_进入");
        }

        // 计算一个合适的宽高
        if (diff16x9 < diff2x1) {
            isWideScreen = true;
        } else {
            isWideScreen = false;
        }
        // A wide screen gets a 1280x720 preview size and any other screen gets 1280x640.
        if (isWideScreen) {
            previewHeight = defaultWidth / 16 * 9;
            previewWidth = defaultWidth;
        } else {
            previewHeight = defaultWidth / 2;
            previewWidth = defaultWidth;
        }
        binding.llProportion.setVisibility(View.INVISIBLE);
        binding.ivProportion.setOnClickListener(new ArEditClickListener(this, 0));
        binding.ivFull.setOnClickListener(new ProportionClickListener(this, 0));
        binding.iv9x16.setOnClickListener(new ProportionClickListener(this, 1));
        binding.iv3x4.setOnClickListener(new ProportionClickListener(this, 2));
        binding.iv1x1.setOnClickListener(new ProportionClickListener(this, 3));
        binding.surfaceView.setOnClickListener(new ArEditClickListener(this, 1));

        // Audio permission is checked up front. The sound toggle's selected state and soundEnabled
        // both copy the result, so recording starts with audio only when permission already
        // exists.
        permissionHelper = new PermissionHelper(this, new AudioPermissionCallback(this));
        audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
        audioPermissionGranted = permissionHelper.hasPermissions(audioPermissions);
        binding.ivSound.setSelected(audioPermissionGranted);
        soundEnabled = audioPermissionGranted;

        // Marks the mode-2 effect button as chosen, which matches the initial effectMode of 2.
        binding.rlDisney.setSelected(true);
        clickDisneyFace();

        activity = this;
        glSurfaceView = binding.glSv;
        overlaySurfaceView = binding.surfaceView;

        TaskExecutor.post(new ArEditDelayedTask(this), 1500);

        //获取gl上下文 glSurfaceView设置渲染器
        glSurfaceView.setEGLContextClientVersion(2);
        // RENDERMODE_WHEN_DIRTY makes onDrawFrame run only on requestRender. FrameAnalyzer calls
        // that once per usable frame, so the camera sets the drawing pace.
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        //修改下图层，放在顶层遮挡,让透明有效
        glSurfaceView.setZOrderMediaOverlay(true);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.maskTop.getLayoutParams();
        // Each mask bar is one eighth of the screen width tall, for example 135 px on a screen
        // 1080 px wide.
        layoutParams.height = (int) (DensityUtils.getScreenWidth() * 1f / 8);
        binding.maskTop.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) binding.maskBottom.getLayoutParams();
        layoutParams.height = (int) (DensityUtils.getScreenWidth() * 1f / 8);
        binding.maskBottom.setLayoutParams(layoutParams);

        effectMode = 2;

        recordExecutor = Executors.newSingleThreadExecutor();
        analysisExecutor = Executors.newSingleThreadExecutor();

        // The listener is created here but only enabled in onSurfaceCreated, and it is disabled on
        // pause and on effect switches.
        orientationListener = new ArOrientationListener(this, activity);

        // The processor is built here, initialised for the current mode in onSurfaceCreated, and
        // released per mode on destroy and on every effect switch.
        faceDetector = new VnnEffectProcessor(this);

        // The two tip panels are turned ±90 degrees and pushed 100dp toward their side edges so
        // they read sideways.
        binding.rlLeftTip.setRotation(90f); // 旋转90度
        binding.rlLeftTip.setTranslationX(-DensityUtils.dp2px(100f));
        binding.rlRightTip.setRotation(-90f);
        binding.rlRightTip.setTranslationX(DensityUtils.dp2px(100f));

        // 显示引导弹窗
        if (!PrefsManager.getInstance().store.getBoolean("hasShowArEditTip", false)) {
            new ArEditTipDialog(this).show();
            PrefsManager.getInstance().store.putBoolean("hasShowArEditTip", true);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing paused lets the analyzer store frames and onDrawFrame draw them again.
        paused = false;
        exiting = false;

        // A new renderer is created on every resume because onPause queued the release of the
        // previous one on the GL thread.
        faceRenderer = new FaceRenderer();

        if (glSurfaceView != null) {
            // The GL surface resumes here. Camera binding and the orientation listener come back
            // only through onSurfaceCreated, when the GL surface is created.
            glSurfaceView.onResume();
            glSurfaceView.forceLayout();
        }
        binding.rlTop.setVisibility(View.VISIBLE);
        binding.rlBottomPanel.setVisibility(View.VISIBLE);
        binding.rlPlay.setVisibility(View.GONE);

        // onPause shut this executor down, so a new one is made. bindCamera also makes its own
        // when it rebuilds the analysis use case.
        if (analysisExecutor != null) {
            analysisExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public final void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();

        paused = true;
        exiting = true;

        if (glSurfaceView != null) {
            // Texture deletion and renderer release are queued on the GL thread before
            // glSurfaceView.onPause, because GL calls need that thread's context. Setting the
            // texture fields to null makes the next onDrawFrame create them again.
            glSurfaceView.queueEvent(() -> {
                deleteTextures();
                if (faceRenderer != null) {
                    faceRenderer.release();
                }
            });
            glSurfaceView.onPause();
        }
        // Unbinding stops the camera, so no frames or recordings continue while the activity is
        // paused.
        if (cameraProvider != null) cameraProvider.unbindAll();

        // 关闭方向传感器监听
        orientationListener.disable();

        // Forces the next bind to build new use cases. Their analyzer executor is shut down a few
        // lines below, so the old analysis use case cannot be reused.
        needRebind = true;
        // Any running recording timer is stopped and the duration counter is reset.
        if (recordTimer != null) recordTimer.cancel();
        recordSeconds = 0;
        if (analysisExecutor != null) analysisExecutor.shutdown();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onDestroy() {
        super.onDestroy();

        frameData = null;
        // Release takes the current effectMode, matching the mode that init or the last effect
        // switch used.
        faceDetector.release(effectMode);
        if (recordExecutor != null) recordExecutor.shutdown();
        if (analysisExecutor != null) analysisExecutor.shutdown();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 开启抖动
        GLES20.glEnable(GLES20.GL_DITHER);
        // 设置背景颜色，并开启深度测试
        GLES20.glClearColor(0, 0, 0, 0);
        // Depth testing is on, which is why onDrawFrame clears the depth buffer together with the
        // colour buffer.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // Runs on the GL thread each time the surface is created, initialising the processor for
        // whichever mode is current.
        faceDetector.init(effectMode);

        // Wipes any face drawing left on the overlay from an earlier session.
        clearOverlay();

        // bindCamera is asynchronous. Its listener runs on the main executor even though it is
        // started from the GL thread.
        bindCamera();

        // 开启方向传感器监听
        if (orientationListener.canDetectOrientation()) {
            Log.v(TAG, "Can detect orientation");
            orientationListener.enable();
        } else {
            Log.v(TAG, "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // The surface size is kept for the viewport reset, for the full-screen crop and for
        // reading back photos.
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);

        // The renderer takes the frame size known at this moment. FrameAnalyzer may change
        // frameWidth and frameHeight later without updating these fields.
        faceRenderer.inputHeight = frameHeight;
        faceRenderer.inputWidth = frameWidth;

        faceRenderer.setRotation(sensorRotation, isFrontCamera);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // 暂停时不渲染
        if (paused) return;

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        //创建纹理
        if (cameraTexture == null) {
            cameraTexture = new int[1];
            GlUtil.createTexture(frameWidth, frameHeight, GLES20.GL_RGBA, cameraTexture);
        }
        if (chromaTexture == null) {
            chromaTexture = new int[1];
            GlUtil.createTexture(frameWidth / 2, frameHeight / 2, GLES20.GL_LUMINANCE_ALPHA, chromaTexture);
        }
        if (chromaTexture2 == null) {
            chromaTexture2 = new int[1];
            GlUtil.createTexture(frameWidth / 2, frameHeight / 2, GLES20.GL_LUMINANCE_ALPHA, chromaTexture2);
        }
        //将纹理数据(每帧相机预览数据)渲染到纹理
        int facetex = -1;

        // The reference is read once because the analyzer replaces frameData with a new array when
        // the frame size changes.
        byte[] frame = frameData;
        if (frame != null) {
            // Only frames of exactly width × height × 2 bytes are drawn, the size FrameAnalyzer
            // produces when each chroma plane is a quarter of the luma plane. For 1280x720 that is
            // 1,843,200 bytes. Any other length leaves this call without drawing or taking a
            // photo.
            if (frame.length != frameHeight * frameWidth * 2) return;

            // The first width × height bytes of the buffer are the Y plane.
            byte[] yData = new byte[frameWidth * frameHeight];
            System.arraycopy(frame, 0, yData, 0, frameWidth * frameHeight);
            ByteBuffer yBuffer = ByteBuffer.wrap(yData);

            byte[] uData = new byte[frameWidth * frameHeight];
            // The U region starts at width × height and holds half that many bytes; the V region
            // starts at width × height × 1.5. For 1280x720 the U region starts at 921,600 with
            // 460,800 bytes and the V region starts at 1,382,400. FrameAnalyzer writes the chroma
            // samples at even offsets inside these regions.
            System.arraycopy(frame, frameWidth * frameHeight, uData, 0, frameWidth * frameHeight / 2);
            ByteBuffer uBuffer = ByteBuffer.wrap(uData);

            byte[] vData = new byte[frameWidth * frameHeight];
            System.arraycopy(frame, frameWidth * frameHeight + frameWidth * frameHeight / 2, vData, 0, frameWidth * frameHeight / 2);
            ByteBuffer vBuffer = ByteBuffer.wrap(vData);

            // Converts the three planes into one texture and returns its id. facetex stays -1 when
            // no frame is available.
            facetex = faceRenderer.renderYuv(cameraTexture[0], chromaTexture[0], chromaTexture2[0], frameWidth, frameHeight, yBuffer, uBuffer, vBuffer);

            // Face processing runs only on device level 2, and only for mode 2, or for mode 3 when
            // the remote config flag doNotUse3dGame is not set.
            if (DeviceLevelManager.instance.getLevel() == 2 && (effectMode == 2 || (effectMode == 3 && !RemoteConfig.getInstance().getConfig().doNotUse3dGame))) {
                //在这里将frameData数据交给求值接口求值
                if (!paused) {
                    if (frameCopy == null || frameCopy.length != frameData.length) {
                        frameCopy = new byte[frameData.length];
                    }
                    // Locks the same array the analyzer locks while writing, so the processor gets
                    // a frame that is not being written half-way through.
                    synchronized (frameData) {
                        System.arraycopy(frameData, 0, frameCopy, 0, frameData.length);
                    }
                    // The orientation value for the processor is worked out from the sensor
                    // rotation, the display rotation and the lens side.
                    long rotation = faceDetector.getOrientation(sensorRotation, displayRotation, isFrontCamera);
                    VNN.VNN_Image image = new VNN.VNN_Image();
                    image.width = frameWidth;
                    image.height = frameHeight;
                    image.data = frameCopy;
                    image.ori_fmt = rotation;
                    image.pix_fmt = 4;
                    image.mode_fmt = 0;
                    // Each frame the overlay canvas is locked and cleared to transparent, the
                    // processor draws on it, and it is then posted.
                    Canvas canvas = overlaySurfaceView.getHolder().lockCanvas();
                    if (overlaySurfaceView.getHolder().getSurface().isValid() && canvas != null) {
                        //填充的颜色；PorterDuff.Mode mode 该mode为颜色混合的模式，即就是最终透明度以及颜色会是混合后的结果。这里设置模式为清除模式，即就是颜色将被恢复初始化
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Any exception from process is caught and ignored, so the locked canvas
                        // is still unlocked and posted afterwards.
                        try {
                            //更新是否需要视图更新
                            faceDetector.needRefresh = true;
                            faceDetector.process(effectMode, image, canvas);
                        } catch (Exception e) {
                        }
                        if (overlaySurfaceView.getHolder().getSurface().isValid())
                            overlaySurfaceView.getHolder().unlockCanvasAndPost(canvas);
                    }
                }

                // For mode 2, each detected face's image and mask are uploaded and composited over
                // the running result.
                if (effectMode == 2) {
                    // 将结果纹理交给渲染接口渲染
                    int faceNum = faceDetector.disneyImages.imgsNum;
                    // The event fires only when the count changes: counts of 0, 1, 1, 2 log the
                    // values 1 and 2 once each.
                    if (faceNum != lastFaceCount) {
                        lastFaceCount = faceNum;
                        Analytics.logEvent("vnn编辑页_人脸识别个数_" + faceNum);
                    }
                    for (int i = 0; i < faceDetector.disneyImages.imgsNum; i++) {
                        // Both textures are created at the first face's size and then reused for
                        // every later face and frame, with renderFace uploading new data into the
                        // same texture ids.
                        if (faceTexture1 == null) {
                            faceTexture1 = new int[1];
                            GlUtil.createTexture(faceDetector.disneyImages.imgsArr[i].width, faceDetector.disneyImages.imgsArr[i].height, GLES20.GL_RGBA, faceTexture1);
                        }
                        if (faceTexture2 == null) {
                            faceTexture2 = new int[1];
                            GlUtil.createTexture(faceDetector.disneyMasks.imgsArr[i].width, faceDetector.disneyMasks.imgsArr[i].height, GLES20.GL_LUMINANCE, faceTexture2);
                        }
                        ByteBuffer yBuffer2 = ByteBuffer.wrap(faceDetector.disneyImages.imgsArr[i].data);
                        ByteBuffer uvBuffer2 = ByteBuffer.wrap(faceDetector.disneyMasks.imgsArr[i].data);

                        int facetex2;
                        // The last argument to renderFace is true only for the first face of the
                        // frame.
                        if (i == 0) {
                            facetex2 = faceRenderer.renderFace(faceTexture1[0], faceDetector.disneyImages.imgsArr[i].width, faceDetector.disneyImages.imgsArr[i].height, yBuffer2, faceTexture2[0], faceDetector.disneyMasks.imgsArr[i].width, faceDetector.disneyMasks.imgsArr[i].height, uvBuffer2, faceDetector.disneyImages.imgsArr[i].rect, true);
                        } else {
                            facetex2 = faceRenderer.renderFace(faceTexture1[0], faceDetector.disneyImages.imgsArr[i].width, faceDetector.disneyImages.imgsArr[i].height, yBuffer2, faceTexture2[0], faceDetector.disneyMasks.imgsArr[i].width, faceDetector.disneyMasks.imgsArr[i].height, uvBuffer2, faceDetector.disneyImages.imgsArr[i].rect, false);
                        }
                        // blend folds each face into the accumulated texture, so with two faces
                        // the result is blend(blend(camera, face0), face1).
                        facetex = faceRenderer.blend(facetex, facetex2);
                    }
                }
                if (effectMode == 3) {
                    // 将结果纹理交给渲染接口渲染
                    int faceNum = faceDetector.gameMasks.imgsNum;
                    if (faceNum != lastFaceCount) {
                        lastFaceCount = faceNum;
                        Analytics.logEvent("vnn_3d_人脸识别个数_" + faceNum);
                    }
                    // Mode 3 draws at most two faces. With one or two faces it draws them all and
                    // posts a g_2 task to the main thread; with three or more it draws none and
                    // posts ArEditUiTask instead.
                    int drawNum = 0;
                    if (faceNum <= 2) {
                        drawNum = faceNum;
                        TaskExecutor.post(() -> {
                            binding.rlLeftTip.setVisibility(View.GONE);
                            binding.rlRightTip.setVisibility(View.GONE);
                        }, 0);
                    } else {
                        drawNum = 0;
                        TaskExecutor.post(new ArEditUiTask(this, 13), 0);
                    }
                    for (int i = 0; i < drawNum; i++) {
                        if (faceTexture1 == null) {
                            faceTexture1 = new int[1];
                            GlUtil.createTexture(faceDetector.gameImages.imgsArr[i].width, faceDetector.gameImages.imgsArr[i].height, GLES20.GL_RGBA, faceTexture1);
                        }
                        if (faceTexture3 == null) {
                            faceTexture3 = new int[1];
                            GlUtil.createTexture(faceDetector.gameMasks.imgsArr[i].width, faceDetector.gameMasks.imgsArr[i].height, GLES20.GL_LUMINANCE, faceTexture3);
                        }
                        ByteBuffer yBuffer2 = ByteBuffer.wrap(faceDetector.gameImages.imgsArr[i].data);
                        ByteBuffer uvBuffer2 = ByteBuffer.wrap(faceDetector.gameMasks.imgsArr[i].data);
                        int facetex2;
                        if (i == 0) {
                            facetex2 = faceRenderer.renderFace(faceTexture1[0], faceDetector.gameImages.imgsArr[i].width, faceDetector.gameImages.imgsArr[i].height, yBuffer2, faceTexture3[0], faceDetector.gameMasks.imgsArr[i].width, faceDetector.gameMasks.imgsArr[i].height, uvBuffer2, faceDetector.gameImages.imgsArr[i].rect, true);
                        } else {
                            facetex2 = faceRenderer.renderFace(faceTexture1[0], faceDetector.gameImages.imgsArr[i].width, faceDetector.gameImages.imgsArr[i].height, yBuffer2, faceTexture3[0], faceDetector.gameMasks.imgsArr[i].width, faceDetector.gameMasks.imgsArr[i].height, uvBuffer2, faceDetector.gameImages.imgsArr[i].rect, false);
                        }
                        facetex = faceRenderer.blend(facetex, facetex2);
                    }
                }
            }

            // The viewport is reset to the full surface after the face passes, before the final
            // draw.
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        }

        // The crop depends on the canvas ratio. Full screen uses the real surface size, and 9:16,
        // 3:4 and 1:1 use 720x1280, 960x1280 and 1280x1280.
        float[] outCoord = new float[8];
        if (proportionMode == 0)
            outCoord = computeCropCoords(surfaceWidth, surfaceHeight);
        else if (proportionMode == 1)
            outCoord = computeCropCoords(720, 1280);
        else if (proportionMode == 2)
            outCoord = computeCropCoords(960, 1280);
        else if (proportionMode == 3)
            outCoord = computeCropCoords(1280, 1280);
        // draw runs even when no frame was rendered, in which case facetex is -1.
        faceRenderer.draw(facetex, outCoord);

        // The photo is read after draw so it contains the composited frame. The flag is cleared
        // first so each click saves exactly one photo at the surface size, also into the gallery,
        // after which PhotoSavedTask is posted to the main thread.
        if (takePhotoPending) {
            takePhotoPending = false;
            //接收GLSurfaceView渲染结束之后的当前帧，返回一个Bitmap对象
            Bitmap bitmap = GlUtil.readBitmap(surfaceWidth, surfaceHeight, true);
            photoPath = ImagePathUtils.newFilePath() + ".jpg";
            BitmapUtils.saveBitmap(bitmap, photoPath, Bitmap.CompressFormat.JPEG);
            GalleryUtils.saveToGallery(this, photoPath);
            TaskExecutor.post(new PhotoSavedTask(this), 0);
        }
    }

    // 隐藏各画布比例的选中标记
    public final void hideTopButtons() {
        binding.iv1x1Done.setVisibility(View.INVISIBLE);
        binding.ivFullDone.setVisibility(View.INVISIBLE);
        binding.iv9x16Done.setVisibility(View.INVISIBLE);
        binding.iv3x4Done.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void clickIvBack() {
        Analytics.logEvent("vnn滤镜编辑页_返回");
        if (DeviceLevelManager.instance.isLowEnd()) {
            Analytics.logEvent("低端机_vnn滤镜编辑页_返回");
        }

        // The recording timer is always cancelled. Recording is stopped only when the recording
        // panel is showing, which is the state clickStart puts the screen in while recording.
        if (recordTimer != null) recordTimer.cancel();

        if (binding.rlPlay.getVisibility() == View.VISIBLE) {
            if (videoCapture != null) {
                exiting = true;
                videoCapture.stopRecording(false);
            }
        }

        finish();
    }

    @OnClick(R.id.rl_play)
    public void clickFinish() {
        if (ViewClickUtils.isFastClick(binding.rlPlay)) {
            return;
        }
        // Stop requests are ignored until recordSeconds reaches 15. After that, the value picks
        // the logged duration bucket: for example 120 falls in the ≥100 branch and 60 in the ≥50
        // branch.
        if (recordSeconds < 15) {
            return;
        }
        if (recordSeconds >= 150) {
            Analytics.logEvent("vnn滤镜编辑页_录制_被动终止");
            Analytics.logEvent("vnn滤镜编辑页_点击录像按钮_录制时长05");
        } else if (recordSeconds >= 100) {
            Analytics.logEvent("vnn滤镜编辑页_录制_停止");
            Analytics.logEvent("vnn滤镜编辑页_点击录像按钮_录制时长1015");
        } else if (recordSeconds >= 50) {
            Analytics.logEvent("vnn滤镜编辑页_录制_停止");
            Analytics.logEvent("vnn滤镜编辑页_点击录像按钮_录制时长510");
        } else {
            Analytics.logEvent("vnn滤镜编辑页_录制_停止");
            Analytics.logEvent("vnn滤镜编辑页_点击录像按钮_录制时长05");
        }
        if (videoCapture != null) {
            videoCapture.stopRecording(false);
        }
        if (recordTimer != null) recordTimer.cancel();
        recordSeconds = 0;
    }

    @OnClick(R.id.iv_flip)
    public void clickCameraFlip() {
        Analytics.logEvent("vnn滤镜编辑页_点击反转镜头按钮");
        // Pausing stops the analyzer and renderer while the camera is rebound, and clearing the
        // overlay removes face drawings from the old lens.
        paused = true;
        clearOverlay();

        needRebind = true;
        if (cameraProvider != null) cameraProvider.unbindAll();
        // Turns 0 (front) into 1 (back) and 1 into 0.
        lensFacing = Math.abs(lensFacing - 1);

        bindCamera();

        // bindCamera only schedules binding, so paused is cleared before the new camera delivers
        // any frames.
        paused = false;
        // The lens side is copied into ArEditState, which clickStart reads for its front/back
        // logging.
        isFrontCamera = lensFacing == CameraSelector.LENS_FACING_FRONT;
        ArEditState.isFrontCamera = isFrontCamera;
    }

    @OnClick(R.id.iv_sound)
    public void clickIvSound() {
        // The toggle works only with audio permission; without it, a permission request is made
        // and AudioPermissionCallback receives the result.
        if (audioPermissionGranted) {
            binding.ivSound.setSelected(!binding.ivSound.isSelected());
            soundEnabled = !soundEnabled;
            // soundEnabled reaches the recorder only inside bindCamera, so the camera is rebound
            // with newly built use cases.
            needRebind = true;
            bindCamera();
            Analytics.logEvent("vnn滤镜编辑页_点击声音开关");
            if (soundEnabled) Analytics.logEvent("vnn滤镜编辑页_打开声音");
            else Analytics.logEvent("vnn滤镜编辑页_关闭声音");
        } else {
            permissionHelper.request(audioPermissions);
        }
    }

    @SuppressLint("RestrictedApi")
    @OnClick(R.id.iv_start)
    public void clickStart() {
        if (ViewClickUtils.isFastClick(binding.ivStart)) {
            return;
        }

        // A selected start button means photo mode, set by clickTvPhoto; otherwise a recording
        // starts.
        if (binding.ivStart.isSelected()) {
            // 拍照
            showLoading();
            Analytics.logEvent("vnn滤镜编辑页_点击拍照按钮");
            if (deviceLevel == 1) {
                Analytics.logEvent("低端机_vnn滤镜编辑页_点击拍照按钮");
            }

            if (ArEditState.isFrontCamera) Analytics.logEvent("vnn滤镜编辑页_拍照_前置摄像");
            else Analytics.logEvent("vnn滤镜编辑页_拍照_后置摄像");
            if (ArEditState.effectType == 1) Analytics.logEvent("vnn滤镜编辑页_拍照_disneyface");
            else Analytics.logEvent("vnn滤镜编辑页_拍照_3dgameface");
            switch (proportionMode) {
                case 0: Analytics.logEvent("vnn滤镜编辑页_拍照_画布full"); break;
                case 1: Analytics.logEvent("vnn滤镜编辑页_拍照_画布916"); break;
                case 2: Analytics.logEvent("vnn滤镜编辑页_拍照_画布34"); break;
                case 3: Analytics.logEvent("vnn滤镜编辑页_拍照_画布11"); break;
            }

            // The photo itself is taken on the GL thread by the next onDrawFrame.
            takePhotoPending = true;
        } else {
            // 录像
            Analytics.logEvent("vnn滤镜编辑页_点击录像按钮");
            if (deviceLevel == 1) {
                Analytics.logEvent("低端机_vnn滤镜编辑页_点击录像按钮");
            }

            if (ArEditState.isFrontCamera) Analytics.logEvent("vnn滤镜编辑页_录制_前置摄像");
            else Analytics.logEvent("vnn滤镜编辑页_录制_后置摄像");
            if (ArEditState.effectType == 1) Analytics.logEvent("vnn滤镜编辑页_录制_disneyface");
            else Analytics.logEvent("vnn滤镜编辑页_录制_3dgameface");
            switch (proportionMode) {
                case 0: Analytics.logEvent("vnn滤镜编辑页_录制_画布full"); break;
                case 1: Analytics.logEvent("vnn滤镜编辑页_录制_画布916"); break;
                case 2: Analytics.logEvent("vnn滤镜编辑页_录制_画布34"); break;
                case 3: Analytics.logEvent("vnn滤镜编辑页_录制_画布11"); break;
            }

            if (videoCapture != null) {
                videoPath = ImagePathUtils.newFilePath() + ".mp4";
                File file = new File(videoPath);
                String coverPath = ImagePathUtils.newFilePath();
                File coverFile = new File(coverPath);
                CustomVideoCapture.OutputOptions callback = new CustomVideoCapture.OutputOptions(file, coverFile);
                // At display rotation 90 or 270 the video keeps the capture width and height. At 0
                // or 180 they are swapped, so a 1280x720 capture records 720 wide and 1280 high.
                videoCapture.rotation = displayRotation;
                if (displayRotation % 180 != 0) {
                    videoCapture.videoWidth = videoCapture.captureWidth;
                    videoCapture.videoHeight = videoCapture.captureHeight;
                } else {
                    videoCapture.videoHeight = videoCapture.captureWidth;
                    videoCapture.videoWidth = videoCapture.captureHeight;
                }
                Log.e("====zzz", "vw:" + videoCapture.videoWidth + "--vh:" + videoCapture.videoHeight + "r:" + displayRotation);
                // The saved callback gets the display rotation at the start of recording and runs
                // on recordExecutor.
                videoCapture.startRecording(callback, recordExecutor, new VideoSavedCallback(this, displayRotation));
            }

            // 录像中，改变ui显示
            binding.rlTop.setVisibility(View.GONE);
            binding.rlBottomPanel.setVisibility(View.GONE);
            binding.rlPlay.setVisibility(View.VISIBLE);

            binding.rlRightTip.setVisibility(View.GONE);
            binding.rlLeftTip.setVisibility(View.GONE);

            //每隔0.1s记录一次录制时长
            recordTimer = new Timer();
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    TaskExecutor.post(new ArEditUiTask(ArEditActivity.this, 14), 0);
                }
            }, 0, 100);
        }
    }

    @OnClick(R.id.rl_disney)
    public void clickDisneyFace() {
        // A click is ignored when this effect is already selected, or when isDoubleClick reports
        // that the face row was used within the last second.
        if (binding.rlDisney.isSelected()) return;
        if (isDoubleClick(binding.llFace)) return;
        // effectType 1 corresponds to effectMode 2; click3dGameFace pairs effectType 2 with
        // effectMode 3.
        ArEditState.effectType = 1;
        Analytics.logEvent("vnn滤镜编辑页_点击disneyface");
        if (DeviceLevelManager.instance.isLowEnd()) {
            Analytics.logEvent("低端机_vnn滤镜编辑页_点击disneyface");
        }
        binding.rlDisney.setSelected(true);
        binding.rl3dGame.setSelected(false);
        // Tear-down mirrors onPause: GL cleanup is queued, the camera is unbound, the surface is
        // paused and orientation is turned off. The camera and orientation listener come back only
        // through onSurfaceCreated.
        if (glSurfaceView != null) {
            paused = true;
            glSurfaceView.queueEvent(() -> {
                deleteTextures();
                faceRenderer.release();
            });
            if (cameraProvider != null) cameraProvider.unbindAll();
            glSurfaceView.onPause();
            orientationListener.disable();
        }
        if (videoCapture != null) {
            // The recorder's mode is updated at once so a later recording uses the new effect.
            videoCapture.effectMode = 2;
        }
        if (faceDetector != null) {
            // The processor is released with the old mode before effectMode changes, because
            // release takes the mode to free.
            faceDetector.release(effectMode);
            GLES20.glEnable(GLES20.GL_DITHER);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            effectMode = 2;
            paused = false;
            faceRenderer = new FaceRenderer();
            if (glSurfaceView != null) {
                glSurfaceView.onResume();
                glSurfaceView.forceLayout();
            }
        }
    }

    @OnClick(R.id.rl_3d_game)
    public void click3dGameFace() {
        // Same switch sequence as clickDisneyFace, but selecting effectType 2 and effectMode 3.
        if (binding.rl3dGame.isSelected()) return;
        if (isDoubleClick(binding.llFace)) return;
        Analytics.logEvent("vnn滤镜编辑页_点击3dgameface");
        if (DeviceLevelManager.instance.isLowEnd()) {
            Analytics.logEvent("低端机_vnn滤镜编辑页_点击3dgameface");
        }
        ArEditState.effectType = 2;
        binding.rlDisney.setSelected(false);
        binding.rl3dGame.setSelected(true);
        if (glSurfaceView != null) {
            paused = true;
            glSurfaceView.queueEvent(() -> {
                deleteTextures();
                faceRenderer.release();
            });
            if (cameraProvider != null) cameraProvider.unbindAll();
            glSurfaceView.onPause();
            orientationListener.disable();
        }
        if (videoCapture != null) {
            videoCapture.effectMode = 3;
        }
        if (faceDetector != null) {
            faceDetector.release(effectMode);
            GLES20.glEnable(GLES20.GL_DITHER);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            effectMode = 3;
            paused = false;
            faceRenderer = new FaceRenderer();
            if (glSurfaceView != null) {
                glSurfaceView.onResume();
                glSurfaceView.forceLayout();
            }
        }
    }

    @OnClick(R.id.tv_right_button)
    public void clickTvPhoto() {
        binding.tvLeftButton.setVisibility(View.VISIBLE);
        binding.tvRightButton.setVisibility(View.INVISIBLE);
        binding.tvMiddleButton.setText(getString(R.string.photo));
        // Selecting the start button switches it to photo mode, and the sound toggle is hidden
        // because photos carry no audio.
        binding.ivStart.setSelected(true);
        binding.ivSound.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_left_button)
    public void clickTvVideo() {
        Analytics.logEvent("vnn滤镜编辑页_切换到录像");
        binding.tvLeftButton.setVisibility(View.INVISIBLE);
        binding.tvRightButton.setVisibility(View.VISIBLE);
        binding.tvMiddleButton.setText(getString(R.string.Video));
        // Deselecting the start button puts it in video mode and shows the sound toggle again.
        binding.ivStart.setSelected(false);
        binding.ivSound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_album)
    public void onClickAlbum() {
        if (DeviceLevelManager.instance.isLowEnd()) {
            Analytics.logEvent("低端机_vnn滤镜编辑页_点击相册按钮");
        }
        Intent intent = new Intent(this, ArAlbumActivity.class);
        // The album screen is told which effect mode is active.
        intent.putExtra("effectMode", effectMode);
        startActivity(intent);
    }

    /**
     * Returns true for a click on the same view within 1000 ms of the last accepted one. Only
     * accepted clicks update the stored time: clicks at 0, 600 and 1200 ms are accepted, rejected
     * (600 ≤ 1000) and accepted (1200 > 1000).
     */
    public final boolean isDoubleClick(LinearLayout linearLayout) {
        if (lastClickTimes.containsKey(linearLayout.getId())) {
            if (lastClickTimes.get(linearLayout.getId()) != null) {
                Long lastClickTime = lastClickTimes.get(linearLayout.getId());
                if (lastClickTime != null && System.currentTimeMillis() - lastClickTime > 1000) {
                    // 超过规定时间 更新最后点击时候
                    lastClickTimes.put(linearLayout.getId(), System.currentTimeMillis());
                    return false;
                }
            }
            // 未超过规定时间 不更新最后点击时间
            return true;
        } else {
            // 第一次点击
            lastClickTimes.put(linearLayout.getId(), System.currentTimeMillis());
            return false;
        }
    }

    /**
     * 按画布比例调整预览视图的高度
     */
    @SuppressLint("RestrictedApi")
    public final void adjustPreviewLayout() {
        // Both surfaces get the same height so the overlay stays lined up with the GL view. With a
        // root 1080 px wide, 9:16 gives 1920 px, 3:4 gives 1440 px and 1:1 gives 1080 px. The mask
        // bars are hidden in modes 0 to 2 and left as they are in mode 3.
        if (glSurfaceView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) overlaySurfaceView.getLayoutParams();
            switch (proportionMode) {
                default:
                    break;
                case 0:
                    // 全屏
                    layoutParams.height = binding.getRoot().getHeight();
                    layoutParams1.height = binding.getRoot().getHeight();

                    binding.maskBottom.setVisibility(View.GONE);
                    binding.maskTop.setVisibility(View.GONE);

                    if (isWideScreen) {
                        previewHeight = defaultWidth / 16 * 9;
                    } else {
                        previewHeight = defaultWidth / 2;
                    }
                    previewWidth = defaultWidth;

                    break;
                case 1:
                    // 9:16
                    layoutParams.height = (int) (binding.getRoot().getWidth() * 1f / 9 * 16);
                    layoutParams1.height = (int) (binding.getRoot().getWidth() * 1f / 9 * 16);

                    binding.maskBottom.setVisibility(View.GONE);
                    binding.maskTop.setVisibility(View.GONE);

                    previewHeight = defaultWidth / 16 * 9;
                    previewWidth = defaultWidth;

                    break;
                case 2:
                    // 3:4
                    layoutParams.height = (int) (binding.getRoot().getWidth() * 1f / 3 * 4);
                    layoutParams1.height = (int) (binding.getRoot().getWidth() * 1f / 3 * 4);

                    binding.maskBottom.setVisibility(View.GONE);
                    binding.maskTop.setVisibility(View.GONE);

                    // 1280 / 4 * 3 gives 960.
                    previewHeight = defaultWidth / 4 * 3;
                    previewWidth = defaultWidth;

                    break;
                case 3:
                    // 1:1
                    layoutParams.height = (int) (binding.getRoot().getWidth() * 1f / 1);
                    layoutParams1.height = (int) (binding.getRoot().getWidth() * 1f / 1);

                    previewHeight = defaultWidth;
                    previewWidth = defaultWidth;

                    break;
            }
            glSurfaceView.setLayoutParams(layoutParams);
            overlaySurfaceView.setLayoutParams(layoutParams1);
        }
    }

    public final void clearOverlay() {
        // Does nothing when the overlay surface is invalid or the canvas cannot be locked. CLEAR
        // mode makes every pixel transparent.
        if (!overlaySurfaceView.getHolder().getSurface().isValid()) return;
        Canvas canvas = overlaySurfaceView.getHolder().lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        overlaySurfaceView.getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Must run on the GL thread, which is why callers queue it through queueEvent. Setting each
     * field to null makes onDrawFrame create that texture again.
     */
    public final void deleteTextures() {
        if (cameraTexture != null) GLES20.glDeleteTextures(1, cameraTexture, 0);
        cameraTexture = null;
        if (chromaTexture != null) GLES20.glDeleteTextures(1, chromaTexture, 0);
        chromaTexture = null;
        if (chromaTexture2 != null) GLES20.glDeleteTextures(1, chromaTexture2, 0);
        chromaTexture2 = null;

        if (faceTexture1 != null) GLES20.glDeleteTextures(1, faceTexture1, 0);
        faceTexture1 = null;
        if (faceTexture2 != null) GLES20.glDeleteTextures(1, faceTexture2, 0);
        faceTexture2 = null;
        if (faceTexture3 != null) GLES20.glDeleteTextures(1, faceTexture3, 0);
        faceTexture3 = null;

        Log.e(TAG, "deleteTextures: ");
    }

    @Override
    public final void onBackPressed() {
        // While recording, back stops the recording and restores the panels instead of leaving.
        // Otherwise it does the default back action and then clickIvBack, which logs and finishes.
        if (binding.rlPlay.getVisibility() == View.VISIBLE) {
            if (videoCapture != null) {
                exiting = true;
                videoCapture.stopRecording(false);
            }
            if (recordTimer != null) recordTimer.cancel();

            recordSeconds = 0;
            binding.rlTop.setVisibility(View.VISIBLE);
            binding.rlBottomPanel.setVisibility(View.VISIBLE);
            binding.rlPlay.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            clickIvBack();
        }
    }

    // 绑定相机的各个用例
    @SuppressLint("RestrictedApi")
    public final void bindCamera() {
        // The provider arrives asynchronously and the listener runs on the main executor.
        // imageCapture is rebuilt on every call, while video capture and analysis are rebuilt only
        // when missing or when needRebind is set.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                imageCapture = new ImageCapture.Builder().setTargetResolution(new Size(720, 1280)).build();
                if (videoCapture == null || imageAnalysis == null || needRebind) {
                    CustomVideoCapture.Builder builder = new CustomVideoCapture.Builder();
                    MutableConfig config = builder.mutableConfig;
                    // The video use case asks for 720x1280 output with two audio channels, plus
                    // the bit-rate and intra-frame-interval options set on the next lines.
                    config.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, new Size(720, 1280));
                    config.insertOption(CustomVideoCaptureConfig.OPTION_BIT_RATE, Integer.valueOf(36));
                    config.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_CHANNEL_COUNT, Integer.valueOf(2));
                    config.insertOption(CustomVideoCaptureConfig.OPTION_INTRA_FRAME_INTERVAL, Integer.valueOf(10));
                    videoCapture = builder.build();
                    if (imageAnalysis != null) imageAnalysis.clearAnalyzer();
                    if (analysisExecutor != null) analysisExecutor.shutdown();
                    analysisExecutor = Executors.newSingleThreadExecutor();
                    // Asks for analysis frames of frameHeight x frameWidth, for example 720x1280.
                    // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so frameData
                    // always holds the newest image.
                    imageAnalysis = new ImageAnalysis.Builder()
                            .setTargetResolution(new Size(frameHeight, frameWidth))
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build();
                    imageAnalysis.setAnalyzer(analysisExecutor, new FrameAnalyzer());
                    needRebind = false;
                }
                // The effect mode and sound setting are applied on every bind, including when the
                // existing use cases are reused.
                videoCapture.effectMode = effectMode;
                videoCapture.soundEnabled = soundEnabled;
                cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                // All previous bindings are removed before binding the use cases for the chosen
                // lens.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, videoCapture, imageCapture);
            } catch (Exception e) {
                Log.e(TAG, "bindCamera failed", e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Returns four (x, y) texture-coordinate pairs in the order top-left, top-right, bottom-left,
     * bottom-right, with Y flipped so the top edge uses the larger y. Each axis covers a range
     * centred on 0.5 whose width is the ratio of the given size to the size SizeUtils.fit returns
     * for a 9:16 target. A ratio of 1 gives (0,1), (1,1), (0,0), (1,0); a height ratio of 0.75
     * gives y from 0.125 to 0.875.
     */
    public static float[] computeCropCoords(int surfaceWidth, int surfaceHeight) {
        float aspectRatio = 9f / 16f;
        SizeUtils.FitResult cropResult = SizeUtils.fit(surfaceWidth, surfaceHeight, aspectRatio);

        // 计算裁剪比例
        float widthRatio = (float) surfaceWidth / cropResult.width;
        float heightRatio = (float) surfaceHeight / cropResult.height;

        // 构造裁剪坐标（Y 翻转处理）
        return new float[]{
                (1f - widthRatio) / 2f,         // 左上
                (1f - heightRatio) / 2f + heightRatio,
                (1f - widthRatio) / 2f + widthRatio, // 右上
                (1f - heightRatio) / 2f + heightRatio,
                (1f - widthRatio) / 2f,         // 左下
                (1f - heightRatio) / 2f,
                (1f - widthRatio) / 2f + widthRatio, // 右下
                (1f - heightRatio) / 2f
        };
    }

    /**
     * Runs on analysisExecutor for each camera frame, copying the planes into frameData and asking
     * the GL view to draw.
     */
    public final class FrameAnalyzer implements ImageAnalysis.Analyzer {

        @Override
        public final void analyze(@NonNull ImageProxy image) {
            if (paused) {
                image.close();
                return;
            }

            // 获取YUV数据
            ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
            ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
            ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

            int ySize = yBuffer.remaining();
            int uSize = uBuffer.remaining();
            int vSize = vBuffer.remaining();

            // True when the frame matches the stored size in either orientation. It is computed
            // before the stored size is updated and decides below whether to render or to recreate
            // the textures.
            boolean singleReselution = (image.getHeight() == frameHeight && image.getWidth() == frameWidth) || (image.getHeight() == frameWidth && image.getWidth() == frameHeight);

            ByteBuffer.allocate(image.getHeight() * image.getWidth() * 2).array();

            // With the starting 1280x720 and a 1280-wide, 720-high image, the swapped comparison
            // (720 vs 1280) is true, so the assignment runs. The result is that frameWidth and
            // frameHeight end up equal to the image's width and height.
            if (frameHeight != image.getWidth() || frameWidth != image.getHeight()
                    || proportionMode == 3) {
                frameWidth = image.getWidth();
                frameHeight = image.getHeight();
            }

            // 计算帧缓冲大小
            int frameSize =  ySize + uSize + 1 + vSize + 1;
            if (ySize == uSize * 4) frameSize = ySize * 2;

            // A new array is allocated only when the needed size changes; otherwise the same
            // buffer is overwritten each frame.
            if (frameData == null || frameData.length != frameSize) {
                frameData = new byte[frameSize];
            }

            // Holds the lock that onDrawFrame takes before copying the frame for the face
            // processor.
            synchronized (frameData) {
                //获取Y数据
                if (ySize == uSize * 4) {
                    yBuffer.get(frameData, 0, ySize);
                    // 获取UV数据
                    byte[] uuData = new byte[uSize];
                    byte[] vvData = new byte[vSize];
                    uBuffer.get(uuData, 0, uSize);
                    vBuffer.get(vvData, 0, vSize);
                    for (int i = 0; i < uSize; i++) {
                        frameData[ySize + i * 2] = uuData[i];
                        frameData[ySize + i * 2 + ySize / 2] = vvData[i];
                    }
                } else {
                    // Otherwise the planes are copied back to back, with one byte left between the
                    // U and V data.
                    yBuffer.get(frameData, 0, ySize);
                    //获取U数据
                    uBuffer.get(frameData, ySize, uSize);
                    //获取V数据
                    vBuffer.get(frameData, ySize + uSize + 1, vSize);
                }
            }

            // 相机帧的旋转角度
            int rotation = image.getImageInfo().getRotationDegrees();

            // The renderer is re-rotated only when the reported rotation changes, and that call is
            // made from the analyzer thread.
            if (rotation != sensorRotation) {
                sensorRotation = rotation;
                faceRenderer.setRotation(sensorRotation, isFrontCamera);
            }
            // 更新surface
            if (singleReselution)
                glSurfaceView.requestRender();
            else
                glSurfaceView.queueEvent(ArEditActivity.this::deleteTextures);

            // Closing the image hands its buffers back to CameraX, which does not deliver the next
            // frame to this analyzer until then.
            image.close();
        }
    }

}
