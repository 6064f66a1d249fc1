/*
 * Renders a filter chain into this TextureView from a dedicated GL thread. GlRenderHandler runs on
 * a HandlerThread's looper and owns the EGL core and the window surface. The surface listener only
 * posts messages to it, and requestRender posts a render message that replaces any pending one. On
 * each size change a runnable on the GL thread builds a new filter chain and feature render. If a
 * callback is set, the runnable also configures the feature render of the view it reaches through
 * the callback's host. render draws the feature output through the chain and swaps buffers.
 */
package com.garviria.filterset.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.manager.preview.PreviewCallback;

import app.gl.EglCore;
import app.gl.GlFilterChain;
import app.gl.GlRenderer;
import app.asset.GlUtil;

import prilaren.com.pack.bean.koloro.KoloroFilterGroupRender;

/**
 * 使用textureView加载KoloroFilterGroupRender进行预览
 */
public class TestKoloroTextureView extends TextureView {

    public static final String TAG = TestKoloroTextureView.class.getSimpleName();
    
    public GlRenderHandler glHandler;

    //渲染滤镜
    public KoloroFilterGroupRender featureRender;
    public GlFilterChain groupRenderer;

    //原生的播放界面
    public Surface surface;

    public TestKoloroTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Starts the GL thread right away, so the handler exists before any surface arrives.
     * setOpaque(false) lets transparent pixels show what lies behind the view.
     */
    public final void init() {
        HandlerThread glThread = new HandlerThread("GlThread");
        glThread.start();
        glHandler = new GlRenderHandler(glThread.getLooper());

        setOpaque(false);

        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // glHandler is cleared when the surface is destroyed, so a surface that returns
                // later starts a fresh thread and handler.
                if (glHandler == null) {
                    HandlerThread glThread = new HandlerThread("GlThread");
                    glThread.start();
                    glHandler = new GlRenderHandler(glThread.getLooper());
                }
                if (glHandler != null) {
                    glHandler.sendMessage(glHandler.obtainMessage(GlRenderHandler.MSG_INIT_EGL));
                }
                // Creation reuses the resize path, so a new surface goes through the same binding
                // and setup steps.
                onSurfaceTextureSizeChanged(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                // The runnable keeps the handler it was posted to, as the field is cleared when the
                // surface is destroyed.
                final GlRenderHandler handler = glHandler;
                if (handler != null) {
                    // Messages and runnables on one looper run in the order they were queued. The
                    // surface is therefore rebound before the runnable below checks eglSurface.
                    handler.sendMessage(handler.obtainMessage(GlRenderHandler.MSG_SURFACE_CHANGED, surfaceTexture));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // eglSurface stays null if GlRenderer construction failed in
                        // setupOutputSurface, and then no renderers are built.
                        if (handler.eglSurface == null) {
                            return;
                        }
                        handler.eglSurface.makeCurrent();
                        // Every size change discards the previous renderer objects and their
                        // state.
                        groupRenderer = new GlFilterChain();
                        featureRender = new KoloroFilterGroupRender();
                        if (callback != null) {
                            EglCore eglCore = handler.eglCore;
                            // Any callback that is set must be a PreviewCallback, because this
                            // cast assumes it.
                            PreviewCallback previewCallback = (PreviewCallback) callback;
                            previewCallback.host.activity.koloroTextureView.getFeatureRender()
                                    .setBitmap(previewCallback.host.bitmap);
                            previewCallback.host.activity.koloroTextureView.getFeatureRender().setParam(
                                    previewCallback.host.getFilterParam(),
                                    previewCallback.host.activity.koloroTextureView.getWidth(),
                                    previewCallback.host.activity.koloroTextureView.getHeight());
                            previewCallback.host.activity.koloroTextureView.getFeatureRender().onOutputSizeChanged(
                                    previewCallback.host.activity.koloroTextureView.getWidth(),
                                    previewCallback.host.activity.koloroTextureView.getHeight());
                            // Queues a frame on that view's GL thread, so it draws with the new
                            // bitmap, parameters and size.
                            previewCallback.host.activity.koloroTextureView.requestRender();
                        }
                    }
                });
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (glHandler != null) {
                    // MSG_RELEASE runs before MSG_FINISH on the GL thread. Clearing glHandler at
                    // once turns later requestRender calls into no-ops.
                    glHandler.sendMessage(glHandler.obtainMessage(GlRenderHandler.MSG_RELEASE, surface));
                    glHandler.sendMessage(glHandler.obtainMessage(GlRenderHandler.MSG_FINISH));
                    glHandler = null;
                }
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                // MSG_RELEASE releases it on the GL thread.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    public void requestRender() {
        if(glHandler != null){
            // Removing a pending render first merges a burst of requests into one frame.
            glHandler.removeMessages(GlRenderHandler.MSG_RENDER);
            glHandler.sendMessage(glHandler.obtainMessage(GlRenderHandler.MSG_RENDER));
        }
    }
    
    /**
     * All EGL work runs here on the GL looper. The message order carries the lifecycle: init,
     * surface changed, render, then release and finish.
     */
    public class GlRenderHandler extends Handler {
        /**
         * 初始化egl环境信息
         */
        private static final int MSG_INIT_EGL = 0;

        /**
         * 释放资源
         */
        private static final int MSG_RELEASE = 1;

        /**
         * 最终释放Egl资源以及退出
         */
        private static final int MSG_FINISH = 2;

        /**
         * 重新绑定OutputSurface
         */
        private static final int MSG_SURFACE_CHANGED = 3;

        /**
         * 请求渲染一帧画面到OutputSurface
         */
        private static final int MSG_RENDER = 4;

        public EglCore eglCore;
        public GlRenderer eglSurface;

        public GlRenderHandler(Looper looper) {
            super(looper);
        }

        /**
         * The EGL core is created lazily and any old window surface is released. The context is
         * detached before a new GlRenderer wraps the outer surface field, which
         * MSG_SURFACE_CHANGED sets just before calling this. If construction fails, eglSurface
         * stays null and render does nothing.
         */
        public final void setupOutputSurface() {
            if (eglCore == null) {
                eglCore = new EglCore();
            }

            if (eglSurface != null) {
                //释放旧的SurfaceTexture记录
                eglSurface.release();
                eglSurface = null;
            }

            //绑定OutputSurface
            eglCore.makeNothingCurrent();
            try {
                eglSurface = new GlRenderer(
                        eglCore,
                        surface,
                        false
                );
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            render();
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_INIT_EGL:
                        if (eglCore == null) {
                            eglCore = new EglCore();
                        }
                        break;

                    case MSG_RELEASE:
                        //释放输出面
                        if (surface != null) {
                            surface.release();
                            surface = null;
                        }

                        if (eglSurface != null) {
                            //释放旧的SurfaceTexture记录
                            eglSurface.release();
                            eglSurface = null;
                        }
                        ((SurfaceTexture) msg.obj).release();
                        break;

                    case MSG_FINISH:
                        if (eglSurface != null) {
                            //释放旧的SurfaceTexture记录
                            eglSurface.release();
                            eglSurface = null;
                        }
                        if (eglCore != null) {
                            eglCore.release();
                            eglCore = null;
                        }
                        // Quitting the looper ends the GL thread, and this handler then accepts no
                        // further messages.
                        Looper.myLooper().quit();
                        break;

                    case MSG_SURFACE_CHANGED:
                        // The previous Surface is released before the new SurfaceTexture is
                        // wrapped, so only one Surface is held at a time.
                        if (surface != null) {
                            surface.release();
                        }
                        surface = new Surface((SurfaceTexture) msg.obj);
                        setupOutputSurface();
                        break;

                    case MSG_RENDER:
                        render();
                        break;
                    default:
                        break;
                }
            } catch (Throwable tt) {
                // Any throwable in a message is logged here, so the looper keeps handling later
                // messages.
                Log.e(TAG, "GL render handler error", tt);
            }
        }

        /**
         * Returns the drawn texture id, or -1 when the EGL core, the window surface or
         * featureRender is missing. groupRenderer is assigned in the same step as featureRender,
         * so it exists whenever featureRender does. The size comes from the enclosing view.
         */
        public final int render() {
            if (eglCore != null
                    && eglSurface != null
                    && featureRender != null) {
                eglSurface.makeCurrent();

                //渲染
                int texId = featureRender.render(
                        getWidth(),
                        getHeight()
                );

                //最终显示（上传数据到输出surface中）
                groupRenderer.draw(
                        null,
                        null,
                        GlUtil.identityMatrix,
                        null,
                        texId,
                        -1,
                        0.0f,
                        0.0f,
                        0,
                        true
                );

                // The frame is presented only here; without the swap nothing appears on the view.
                eglSurface.swapBuffers();
                return texId;
            }
            return -1;
        }
    }

    public KoloroFilterGroupRender getFeatureRender() {
        return featureRender;
    }

    public RenderCallback callback;

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    /**
     * Has no methods; an instance is used only through the PreviewCallback cast above.
     */
    public interface RenderCallback {
    }

}
