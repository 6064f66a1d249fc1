/*
 * Draws a cartoon preview through OpenGL on a dedicated HandlerThread. SurfaceTexture callbacks on
 * the UI thread wrap the texture in a Surface and post INIT, RECREATE, DESTROY and QUIT messages.
 * The handler builds EglCore and GlRenderer for the current Surface, uploads the renderer's
 * textures once, and draws through renderFrame. The fields surface, render, lastFilter and
 * useLastRenderFilter are shared by the UI thread and the GL thread. render must hold a
 * CartoonRenderer before the surface becomes available, because every GL path casts it.
 * captureBitmap draws offscreen on whichever thread calls it.
 */
package app.preview;

import com.calvinia.cartoon.App;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cartoon.render.gl.CartoonRenderer;
import app.calvalor.task.BitmapUtils;
import app.calvalor.task.EditCallback;
import app.calvalor.task.EditCallbackTask;
import app.effect.manager.BlendManager;
import app.effect.manager.CartoonManager;

import app.util.AlignMath;
import app.util.AppAssets;
import app.util.TaskExecutor;

import app.gl.BlendFilter;
import app.gl.EglCore;
import app.gl.FrameBuffer;
import app.gl.GlFilterChain;
import app.gl.GlRenderer;
import app.asset.GlUtil;

import java.io.File;

import prilaren.com.pack.bean.Blend;
import prilaren.com.pack.bean.CartoonGroup;

public class PreviewTextureView extends TextureView {

    public static final String TAG = PreviewTextureView.class.getSimpleName();
    public RenderHandler renderHandler;
    /**
     * This field is replaced on every size change by the UI thread, and the GL thread reads it in
     * initRender and releases it on DESTROY.
     */
    public Surface surface;
    /**
     * Created lazily by renderFrame, and used only while useLastRenderFilter is true and a texture
     * was produced.
     */
    public GlFilterChain lastFilter;
    public boolean useLastRenderFilter;
    public FrameRenderer render;

    public PreviewTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupSurfaceListener();
    }

    /**
     * Returns null until the GL thread has built both EglCore and GlRenderer and a render is set.
     * Otherwise it renders at w by h, draws the texture into a fresh FrameBuffer and reads the
     * pixels back.
     */
    public Bitmap captureBitmap(int w, int h) {
        if (renderHandler.eglCore != null && renderHandler.renderer != null && render != null) {
            // The value 4 is RenderHandler.DRAW, so queued preview draws are dropped, and the
            // preview is not redrawn until requestRender is called again.
            renderHandler.removeMessages(4);
            renderHandler.renderer.makeCurrent();

            int textureId = ((CartoonRenderer) render).render(w, h, true);
            FrameBuffer foregroundFbo = new FrameBuffer();
            // The FrameBuffer is bound as the draw target before the chain draws, and readBitmap
            // runs while it is still bound, before unbind.
            foregroundFbo.bind(w, h, false);

            GlFilterChain chain = new GlFilterChain();
            // The viewport is sized to the capture, not the view, so the drawn quad fills the w by
            // h target.
            GLES20.glViewport(0, 0, w, h);
            chain.draw(null, null, GlUtil.identityMatrix, null, textureId, -1, 0.0F, 0.0F, 0, true);
            Bitmap bitmap = GlUtil.readBitmap(w, h, true);

            // The chain and FrameBuffer are created for each capture and released right after the
            // read, so nothing from a capture outlives the call.
            foregroundFbo.unbind();
            chain.release();
            foregroundFbo.release();

            return bitmap;
        }

        return null;
    }

    /**
     * Starts a dedicated thread whose handler owns all EGL state. Only a QUIT message ends its
     * looper; the view sends it when it leaves the window.
     */
    public final void setupSurfaceListener() {
        HandlerThread thread = new HandlerThread("GlThread");
        thread.start();
        renderHandler = new RenderHandler(thread.getLooper());

        // A non-opaque view lets transparent pixels in the output show the views behind it.
        setOpaque(false);
        setSurfaceTextureListener(new SurfaceTextureListener()
        {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                // INIT is queued first; the size-change call below then creates the Surface on
                // this thread and queues RECREATE, so the GL thread runs initRender twice on first
                // availability.
                if (renderHandler != null) {
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.INIT));
                }

                onSurfaceTextureSizeChanged(surfaceTexture, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i1, int i2) {
                // The old Surface is released before a new one wraps the same texture, so one live
                // Surface is kept per size change.
                if (surface != null) {
                    surface.release();
                }

                surface = new Surface(surfaceTexture);
                if (renderHandler != null) {
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.RECREATE));
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (renderHandler != null) {
                    // DESTROY drops the Surface and renderer but keeps eglCore, which initRender
                    // reuses when a new surface arrives.
                    renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.DESTROY));
                }

                // Returning true lets the view release the SurfaceTexture; nothing else does.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderHandler != null) {
            // After QUIT the looper stops. A view reattached later keeps this handler, whose
            // looper has quit, so messages sent afterwards are not delivered.
            renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.QUIT));
        }
    }

    public void requestRender() {
        if (renderHandler != null) {
            // Removing pending DRAW messages first merges a burst of requests into a single frame.
            renderHandler.removeMessages(RenderHandler.DRAW);
            renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.DRAW));
        }
    }

    /**
     * This must be set before the SurfaceTexture becomes available, since initRender casts it to
     * CartoonRenderer.
     */
    public void setRender(FrameRenderer render) {
        this.render = render;
    }

    public void setUseLastRenderFilter(boolean useLastRenderFilter) {
        this.useLastRenderFilter = useLastRenderFilter;
    }

    @SuppressLint("HandlerLeak")
    public class RenderHandler extends Handler {

        public static final int INIT = 0;
        public static final int DESTROY = 1;
        public static final int QUIT = 2;
        public static final int RECREATE = 3;
        public static final int DRAW = 4;

        /**
         * eglCore survives DESTROY and RECREATE; only QUIT releases it.
         */
        public EglCore eglCore;
        public GlRenderer renderer;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any Throwable from a message is swallowed, so a failed init or frame leaves the
            // looper running and able to handle later messages.
            try {
                switch (msg.what) {
                    case INIT:
                        initRender();
                        break;

                    case DESTROY:
                        if (surface != null) {
                            surface.release();
                            surface = null;
                        }

                        if (renderer != null) {
                            renderer.release();
                            renderer = null;
                        }
                        break;

                    case QUIT:
                        if (renderer != null) {
                            renderer.release();
                            renderer = null;
                        }

                        if (eglCore != null) {
                            eglCore.release();
                            eglCore = null;
                        }
                        // handleMessage runs on this handler's looper, so myLooper is the GL
                        // thread's looper.
                        Looper.myLooper().quit();
                        break;

                    case RECREATE:
                        initRender();
                        break;

                    case DRAW:
                        renderFrame();
                        break;
                }
            } catch (Throwable e) {
                // failures on the GL thread are ignored
            }
        }

        /**
         * Rebuilds the renderer for the current Surface on each call. Textures and filters load
         * only while flagged is false, and the method ends with one frame drawn.
         */
        public void initRender() {
            if (eglCore == null) {
                eglCore = new EglCore();
            }

            if (renderer != null) {
                renderer.release();
                renderer = null;
            }

            // The context is detached before the new GlRenderer is built, so no stale surface
            // stays current.
            eglCore.detachCurrent();
            try {
                // If construction throws, renderer stays null and renderFrame draws nothing until
                // a later INIT or RECREATE succeeds.
                renderer = new GlRenderer(eglCore, surface, false);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            renderer.makeCurrent();
            // A FrameRenderer that is not a CartoonRenderer throws ClassCastException here, and a
            // null render throws at the flagged check. The handler's catch swallows either one.
            CartoonRenderer cartoonRenderer = (CartoonRenderer) (render);

            // flagged is set only at the end of this block, so an exception partway through leaves
            // it false and the next initRender retries the whole load.
            if (!cartoonRenderer.flagged) {
                if (cartoonRenderer.firstFilter == null) {
                    cartoonRenderer.firstFilter = new BlendFilter(BlendFilter.Mode.NORMAL);
                }
                cartoonRenderer.frameBuffers = new FrameBuffer[] {
                        new FrameBuffer(), new FrameBuffer()
                };

                // 染色前景
                Bitmap bitmap = null;
                try {
                    // An OutOfMemoryError while decoding is caught and treated as a missing image.
                    // A texture id of -1 marks "no texture" throughout.
                    bitmap = BitmapFactory.decodeFile(cartoonRenderer.bitmapLoader.humanSegKoloroPath);
                } catch (OutOfMemoryError e) {
                }
                if (bitmap != null) {
                    cartoonRenderer.foregroundTextureId = GlUtil.loadTexture(bitmap);
                } else {
                    cartoonRenderer.foregroundTextureId = -1;
                }

                // The source is made square before upload. Errors here are not caught locally, so
                // they end this initRender in the handler's catch with flagged still false.
                cartoonRenderer.inputTextureId = GlUtil.loadTexture(BitmapUtils.toSquareBitmap(BitmapFactory.decodeFile(cartoonRenderer.bitmapLoader.sourcePath)));

                // material: bundled asset first, then downloaded resource
                try {
                    // The bundled asset is checked first, then the downloaded resource path; if
                    // neither exists, the result is no material.
                    if (AppAssets.exists(App.context, "cartoon_res/material/" + cartoonRenderer.cartoonItem.material)) {
                        bitmap = BitmapUtils.loadBitmap("cartoon_res/material/" + cartoonRenderer.cartoonItem.material);
                    } else if (new File(CartoonGroup.getResourcePath("material/" + cartoonRenderer.cartoonItem.material)).exists()) {
                        bitmap = BitmapFactory.decodeFile(CartoonGroup.getResourcePath("material/" + cartoonRenderer.cartoonItem.material));
                    } else {
                        bitmap = null;
                    }
                } catch (Throwable e) {
                    AlignMath.logError("getMaterialBitmapSync: ", e);
                    bitmap = null;
                }
                if (bitmap != null) {
                    cartoonRenderer.patternTextureId = GlUtil.loadTexture(bitmap);
                } else {
                    cartoonRenderer.patternTextureId = -1;
                }

                // The stored blend id goes through toNewId before lookup. An unknown id leaves
                // secondFilter null.
                Blend blend = BlendManager.instance.getBlend(CartoonManager.toNewId(cartoonRenderer.cartoonItem.blendId));
                if (blend != null) {
                    cartoonRenderer.secondFilter = new BlendFilter(blend.blendMode);
                } else {
                    cartoonRenderer.secondFilter = null;
                }

                // decoration: bundled asset first, then downloaded resource
                bitmap = null;
                // Decoration uses the same asset-then-resource order. Errors are swallowed
                // silently, and an absent decoration gets -1.
                try {
                    if (AppAssets.exists(App.context, "cartoon_res/decoration/" + cartoonRenderer.cartoonItem.decoration)) {
                        bitmap = BitmapUtils.loadBitmap("cartoon_res/decoration/" + cartoonRenderer.cartoonItem.decoration);
                    } else if (new File(CartoonGroup.getResourcePath("decoration/" + cartoonRenderer.cartoonItem.decoration)).exists()) {
                        bitmap = BitmapFactory.decodeFile(CartoonGroup.getResourcePath("decoration/" + cartoonRenderer.cartoonItem.decoration));
                    }
                } catch (Throwable e) {
                }
                if (bitmap != null) {
                    cartoonRenderer.overlayTextureId = GlUtil.loadTexture(bitmap);
                } else {
                    cartoonRenderer.overlayTextureId = -1;
                }

                cartoonRenderer.flagged = true;
            }
            // Drawing right after init shows a frame without waiting for requestRender.
            renderFrame();
        }

        /**
         * Returns the rendered texture id, or -1 when EGL, renderer or render is missing or render
         * produced nothing.
         */
        public int renderFrame() {
            int textureId = -1;
            if (eglCore != null && renderer != null && render != null) {
                renderer.makeCurrent();
                textureId = ((CartoonRenderer) render).render(getWidth(), getHeight(), false);
                // The extra pass runs only for a real texture; swapBuffers below still presents in
                // either case.
                if (useLastRenderFilter && textureId != -1) {
                    if (lastFilter == null) {
                        lastFilter = new GlFilterChain();
                    }

                    lastFilter.draw(null, null, GlUtil.identityMatrix, null, textureId, -1, 0.0F, 0.0F, 0, true);
                }
                renderer.swapBuffers();

                if (render != null) {
                    EditCallback callback = ((CartoonRenderer) render).maskCallback;
                    if (callback != null) {
                        // One callback task is posted with a 500 ms delay after every drawn frame,
                        // so repeated draws queue repeated tasks.
                        TaskExecutor.post(new EditCallbackTask(callback), 500L);
                    }

                }
            }
            return textureId;
        }
    }
}
