/*
 * Base activity that draws into a SurfaceView through EGL on its own OHandlerThread, which
 * onCreate starts. Each surface callback records the view size, drops queued render messages and
 * posts a surface task to that thread. Subclasses override doRender and the onSurface hooks, and
 * drawToSurface renders and swaps only when both the GlCore and an EGL surface exist. onDestroy
 * queues a release task and then stops the thread's looper.
 */
package com.garviria.filterset.saber;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.effect.manager.saber.ReleaseTask;
import app.effect.manager.saber.SurfaceChangedTask;
import app.effect.manager.saber.SurfaceCreatedTask;
import app.effect.manager.saber.SurfaceDestroyedTask;

import app.gl.GlCore;

public abstract class FSBaseSubActivity extends AppCompatActivity {

    public int svWidth;
    public int svHeight;
    public GlCore mGlCore;
    public EGLSurface mEglSurface;//存放当前的egl surface的
    public Surface mSurface;
    public OHandlerThread mThread;

    /**
     * Surface tasks use the GL_MSG_BASE_TEX tag, so clearMsg(GL_MSG_RENDER) removes pending
     * renders and leaves surface tasks queued.
     */
    public static final int GL_MSG_RENDER = 101;
    private static final int GL_MSG_BASE_TEX = 102;

    private boolean hasGlEnv() {
        return mGlCore != null && mEglSurface != null;
    }

    public void drawToSurface() {
        if (hasGlEnv()) {
            doRender();
            // Presents the frame doRender just drew; both calls are skipped when either EGL object
            // is missing.
            EGL14.eglSwapBuffers(mGlCore.eglDisplay, mEglSurface);
        }
    }

    public void initSv(SurfaceView mSv) {
        mSv.setZOrderOnTop(true);
        mSv.setZOrderMediaOverlay(true);
        mSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                svWidth = mSv.getWidth();
                svHeight = mSv.getHeight();
                // Drops the renders still queued so that only work posted from here on reaches the
                // surface.
                mThread.clearMsg(GL_MSG_RENDER);
                mThread.post(GL_MSG_BASE_TEX, new SurfaceChangedTask(this, holder));
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                svWidth = mSv.getWidth();
                svHeight = mSv.getHeight();
                mThread.clearMsg(GL_MSG_RENDER);
                mThread.post(GL_MSG_BASE_TEX, new SurfaceCreatedTask(this, holder));
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mThread.clearMsg(GL_MSG_RENDER);
                mThread.post(GL_MSG_BASE_TEX, new SurfaceDestroyedTask(this));
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlCore = new GlCore(null, 2);
        mThread = new OHandlerThread("GL Thread");
        mThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mThread != null){
            mThread.clearMsg(GL_MSG_RENDER);
            // quitSafely still delivers messages that are already due, such as this release task,
            // before the looper stops. The field is then nulled so later lifecycle calls skip this
            // block.
            mThread.post(new ReleaseTask(this));
            mThread.quit();
            mThread = null;
        }
    }


    public void onSurfaceCreated() {}

    public void onSurfaceChanged() {
        // By default, the hook redraws once using the current doRender.
        drawToSurface();
    }

    public void onSurfaceDestroyed(){

    }

    public void releaseGlRes(){

    }

    public void doRender() {}

}
