/*
 * surfaceCreated and surfaceChanged both go through attach. attach makes a player from view.media
 * when there is none, sets the surface with a size and registers the view's playbackListener.
 * surfaceDestroyed undoes these steps and sets view.player to null, so the next surface gets a new
 * player.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import videoplayer.VideoPlayer;

/**
 * PlainVideoView's surface: the player is made on demand when the surface comes, sized with it,
 * and released when it goes. Unlike ArSaveVideoView it does not start playback.
 */
public class PlainSurfaceCallback implements SurfaceHolder.Callback {
    public final PlainVideoView view;

    public PlainSurfaceCallback(PlainVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // At creation the size comes from the view; surfaceChanged then passes the size the
        // surface reports.
        attach(holder, view.mSurface.getWidth(), view.mSurface.getHeight());
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        attach(holder, width, height);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (view.player != null) {
            view.player.removeCallback(view.playbackListener);
            // The surface is detached before release, so the player no longer holds a surface that
            // is being destroyed.
            view.player.setSurface(null, PlainVideoView.DEFAULT_FLAG, PlainVideoView.DEFAULT_FLAG);
            view.player.release();
            view.player = null;
        }
    }

    private void attach(SurfaceHolder holder, int width, int height) {
        if (view.player == null) {
            view.player = new VideoPlayer(view.media);
        }
        view.player.setSurface(holder.getSurface(), width, height);
        view.player.addCallback(view.playbackListener);
    }
}
