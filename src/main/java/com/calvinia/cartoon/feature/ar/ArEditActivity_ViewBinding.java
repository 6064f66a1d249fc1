/*
 * Wires ten controls of the AR edit screen to ArEditActivity. The constructor finds each view by
 * id in the supplied root, stores it, and attaches a debounced listener whose only job is to call
 * one named activity method. Some ids and handlers do not share a name: tv_left_button maps to
 * clickTvVideo, tv_right_button to clickTvPhoto, and rl_play to clickFinish. unbind must follow
 * the constructor exactly once; it clears the activity reference, removes each listener and nulls
 * each view field.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ArEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as the sign that it has already run.
     */
    public ArEditActivity activity;
    /**
     * The view fields exist only so that unbind can reach each view again to take off its
     * listener.
     */
    public View disneyView;
    public View albumView;
    public View game3dView;
    public View videoTabView;
    public View photoTabView;
    public View cameraFlipView;
    public View backView;
    public View soundView;
    public View startView;
    public View finishView;

    /**
     * Must be called on the UI thread with a root view that contains all ten ids. Any missing id
     * makes findRequiredView throw, naming the handler string passed with it, and views wired
     * before that point keep their listeners.
     */
    @UiThread
    public ArEditActivity_ViewBinding(final ArEditActivity activity, View view) {
        this.activity = activity;

        disneyView = Utils.findRequiredView(view, R.id.rl_disney, "method 'clickDisneyFace'");
        disneyView.setOnClickListener(new DisneyClickListener(activity));

        albumView = Utils.findRequiredView(view, R.id.iv_album, "method 'onClickAlbum'");
        albumView.setOnClickListener(new AlbumClickListener(activity));

        game3dView = Utils.findRequiredView(view, R.id.rl_3d_game, "method 'click3dGameFace'");
        game3dView.setOnClickListener(new Game3dClickListener(activity));

        // tv_left_button calls clickTvVideo and tv_right_button calls clickTvPhoto, so swapping
        // these buttons in the layout swaps which handler each one triggers.
        videoTabView = Utils.findRequiredView(view, R.id.tv_left_button, "method 'clickTvVideo'");
        videoTabView.setOnClickListener(new VideoTabClickListener(activity));

        photoTabView = Utils.findRequiredView(view, R.id.tv_right_button, "method 'clickTvPhoto'");
        photoTabView.setOnClickListener(new PhotoTabClickListener(activity));

        cameraFlipView = Utils.findRequiredView(view, R.id.iv_flip, "method 'clickCameraFlip'");
        cameraFlipView.setOnClickListener(new CameraFlipClickListener(activity));

        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'clickIvBack'");
        backView.setOnClickListener(new BackClickListener(activity));

        soundView = Utils.findRequiredView(view, R.id.iv_sound, "method 'clickIvSound'");
        soundView.setOnClickListener(new SoundClickListener(activity));

        startView = Utils.findRequiredView(view, R.id.iv_start, "method 'clickStart'");
        startView.setOnClickListener(new StartClickListener(activity));

        // rl_play is bound to clickFinish, not to clickStart; the start control is iv_start.
        finishView = Utils.findRequiredView(view, R.id.rl_play, "method 'clickFinish'");
        finishView.setOnClickListener(new FinishClickListener(activity));
    }

    @CallSuper
    @Override
    public final void unbind() {
        // Throwing here instead of returning keeps a double unbind from reaching the null view
        // fields below and surfacing as a NullPointerException.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared first, so any later unbind is rejected by the check
        // above even if a step below fails.
        activity = null;

        // Each listener is removed before its field is nulled, since afterwards there would be no
        // way left to reach that view.
        disneyView.setOnClickListener(null);
        disneyView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        game3dView.setOnClickListener(null);
        game3dView = null;
        videoTabView.setOnClickListener(null);
        videoTabView = null;
        photoTabView.setOnClickListener(null);
        photoTabView = null;
        cameraFlipView.setOnClickListener(null);
        cameraFlipView = null;
        backView.setOnClickListener(null);
        backView = null;
        soundView.setOnClickListener(null);
        soundView = null;
        startView.setOnClickListener(null);
        startView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }

    /**
     * Each nested listener keeps its own final activity reference and relies on
     * DebouncingOnClickListener, which ignores clicks until a re-enable posted to the main thread
     * has run, so repeated taps within one frame invoke the handler once.
     */
    public static final class DisneyClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public DisneyClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs only for a click the debounce accepts; the clicked view argument is not used.
         */
        @Override
        public final void doClick(View view) {
            activity.clickDisneyFace();
        }
    }

    public static final class AlbumClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public AlbumClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickAlbum();
        }
    }

    public static final class Game3dClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public Game3dClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.click3dGameFace();
        }
    }

    public static final class VideoTabClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public VideoTabClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickTvVideo();
        }
    }

    public static final class PhotoTabClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public PhotoTabClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickTvPhoto();
        }
    }

    public static final class CameraFlipClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public CameraFlipClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickCameraFlip();
        }
    }

    public static final class BackClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public BackClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickIvBack();
        }
    }

    public static final class SoundClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public SoundClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickIvSound();
        }
    }

    public static final class StartClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public StartClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickStart();
        }
    }

    public static final class FinishClickListener extends DebouncingOnClickListener {
        public final ArEditActivity activity;

        public FinishClickListener(ArEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.clickFinish();
        }
    }
}
