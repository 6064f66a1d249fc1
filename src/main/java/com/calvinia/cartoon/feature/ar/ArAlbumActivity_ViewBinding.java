/*
 * Connects six views of the album screen's layout to ArAlbumActivity handlers. The constructor
 * finds each view by id inside the given root, keeps it in a field, and gives it a listener that
 * forwards the click to one activity method. unbind reverses this: it detaches every listener and
 * drops every reference, so the activity and its views can be released. The constructor must run
 * first, and unbind may run only once, because a second call throws.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ArAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind uses null here as its already-cleared flag.
     */
    public ArAlbumActivity activity;
    /**
     * Each view field keeps the looked-up view so unbind can reach it again to detach its
     * listener; all of them are null after unbind.
     */
    public View backView;
    public View tipArView;
    public View videosTabView;
    public View photosTabView;
    public View folderView;
    public View recentView;

    @UiThread
    public ArAlbumActivity_ViewBinding(final ArAlbumActivity activity, View view) {
        this.activity = activity;

        // findRequiredView throws if the id is absent from the layout, and the quoted method name
        // goes into that error message, so a layout missing any of these ids fails here rather
        // than at click time.
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
        // The listener holds the activity directly, not this binding, so it keeps calling the
        // activity until unbind removes it from the view.
        backView.setOnClickListener(new BackClickListener(activity));

        tipArView = Utils.findRequiredView(view, R.id.iv_tip_ar, "method 'onClickTipAr'");
        tipArView.setOnClickListener(new TipArClickListener(activity));

        videosTabView = Utils.findRequiredView(view, R.id.tab_videos, "method 'onClickTabVideos'");
        videosTabView.setOnClickListener(new VideosTabClickListener(activity));

        photosTabView = Utils.findRequiredView(view, R.id.tab_photos, "method 'onClickTabPhotos'");
        photosTabView.setOnClickListener(new PhotosTabClickListener(activity));

        folderView = Utils.findRequiredView(view, R.id.rl_folder, "method 'onClickTopFolder'");
        folderView.setOnClickListener(new TopFolderClickListener(activity));

        recentView = Utils.findRequiredView(view, R.id.tv_recent, "method 'onClickRecent'");
        recentView.setOnClickListener(new RecentClickListener(activity));
    }

    @CallSuper
    @Override
    public final void unbind() {
        // Checking and clearing activity first makes a repeated unbind fail fast instead of
        // dereferencing view fields that are already null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Removing the listener matters as well as nulling the field, because the view would
        // otherwise still hold a listener that references the activity.
        backView.setOnClickListener(null);
        backView = null;
        tipArView.setOnClickListener(null);
        tipArView = null;
        videosTabView.setOnClickListener(null);
        videosTabView = null;
        photosTabView.setOnClickListener(null);
        photosTabView = null;
        folderView.setOnClickListener(null);
        folderView = null;
        recentView.setOnClickListener(null);
        recentView = null;
    }

    /**
     * DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
     * thread has run, so a fast double tap calls onClickIvBack once; the other listener classes
     * below follow the same pattern for their own handlers.
     */
    public static final class BackClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public BackClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickIvBack();
        }
    }

    public static final class TipArClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public TipArClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickTipAr();
        }
    }

    public static final class VideosTabClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public VideosTabClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickTabVideos();
        }
    }

    public static final class PhotosTabClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public PhotosTabClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickTabPhotos();
        }
    }

    public static final class TopFolderClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public TopFolderClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickTopFolder();
        }
    }

    public static final class RecentClickListener extends DebouncingOnClickListener {
        public final ArAlbumActivity activity;

        public RecentClickListener(ArAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickRecent();
        }
    }
}
