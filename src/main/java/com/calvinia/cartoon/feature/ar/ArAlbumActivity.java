/*
 * The AR album: a grid of the device's recent photos or videos (one tab each) from MediaStore,
 * newest first. Tapping one hands it to ArLoadingActivity with the effect mode that the AR camera
 * passed in: a photo as imagePath, a video as videoFile. The tip icon explains what to pick.
 */
package com.calvinia.cartoon.feature.ar;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arresult.ArStatistics;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;
import app.util.DensityUtils;
import app.util.TaskExecutor;
import permission.PermissionHelper;

/**
 * videoTab picks which collection is shown, items backs the grid, and effectMode is only passed on
 * to ArLoadingActivity.
 */
public class ArAlbumActivity extends BaseActivity {
    public int effectMode;
    public boolean videoTab;
    public RecyclerView rvPhotos;
    /**
     * This list is cleared and refilled only inside the UI-thread block of loadMedia, never from
     * the worker thread.
     */
    public final List<FileItem> items = new ArrayList<>();
    public PermissionHelper mediaPermission;
    public String[] mediaPermissions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_album);
        ButterKnife.bind(this);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        // The mode defaults to 2 when the extra is missing; it is not checked here, only forwarded
        // in pick.
        effectMode = getIntent().getIntExtra("effectMode", 2);
        Analytics.logEvent("vnn滤镜相册页_进入");

        rvPhotos = findViewById(R.id.rv_photos);
        // The grid has three columns; onCreateViewHolder makes each cell a third of the screen
        // width tall.
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(new GridAdapter());

        // From API 33, reading media needs the separate image and video permissions; older
        // versions use READ_EXTERNAL_STORAGE.
        mediaPermissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // loadMedia is given to PermissionHelper as the callback to run, and the next lines call
        // it directly when access is already granted.
        mediaPermission = new PermissionHelper(this, this::loadMedia);
        if (mediaPermission.hasPermissions(mediaPermissions)) {
            loadMedia();
        } else {
            mediaPermission.request(mediaPermissions);
        }
    }

    /** Queries the current tab's media off the UI thread and shows it. */
    public final void loadMedia() {
        findViewById(R.id.tab_photos).setSelected(!videoTab);
        findViewById(R.id.tab_videos).setSelected(videoTab);
        // The tab is captured before the background query so its result can be compared with the
        // tab shown when it arrives.
        final boolean video = videoTab;
        TaskExecutor.executor.execute(() -> {
            List<FileItem> found = queryMedia(video);
            runOnUiThread(() -> {
                // Example: tap Videos, then Photos quickly. The video query returns with video
                // true while videoTab is false, so it is dropped and only the photo query fills
                // the grid.
                if (video != videoTab) return;
                items.clear();
                items.addAll(found);
                rvPhotos.getAdapter().notifyDataSetChanged();
            });
        });
    }

    public final List<FileItem> queryMedia(boolean video) {
        List<FileItem> result = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Values are read by index, so the column order matters: 0 path, 1 name, 2 modified date,
        // 3 duration for video only.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED};
        // Results are sorted newest first. Try-with-resources closes the cursor, and a null cursor
        // just ends the loop with an empty list.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                String date = String.valueOf(cursor.getLong(2));
                // A video uses the constructor with its duration from column 3; a photo uses the
                // one typed IMAGE.
                result.add(video
                        ? new FileItem(path, name, cursor.getLong(3), date)
                        : new FileItem(path, name, date, FileItem.MediaType.IMAGE));
            }
        } catch (RuntimeException e) {
            // no media provider or no permission: the grid stays empty
        }
        return result;
    }

    /** Hands the picked photo or video to the AR processing screen. */
    public final void pick(FileItem item) {
        // These static flags record an album pick and its kind, and are set before the next screen
        // starts.
        ArStatistics.fromAlbum = true;
        ArStatistics.isVideo = videoTab;
        Intent intent = new Intent(this, ArLoadingActivity.class);
        // A video goes as the whole FileItem, a photo only as its file path.
        if (videoTab) {
            intent.putExtra("videoFile", item);
        } else {
            intent.putExtra("imagePath", item.getFilePath());
        }
        intent.putExtra("effectMode", effectMode);
        startActivity(intent);
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickTipAr() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.ar_album_tip));
        dialog.setPositiveButton(getString(R.string.got_it), null);
        dialog.show();
    }

    public void onClickTabVideos() {
        // Tapping the tab already shown does nothing, which avoids a second query.
        if (videoTab) return;
        videoTab = true;
        loadMedia();
    }

    public void onClickTabPhotos() {
        if (!videoTab) return;
        videoTab = false;
        loadMedia();
    }

    /** The album shows one folder, the recent media, so both reload it. */
    public void onClickTopFolder() {
        loadMedia();
    }

    public void onClickRecent() {
        loadMedia();
    }

    public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // On a 1080 px wide screen the rows are 360 px tall, so cells are about square when
            // the grid spans the screen.
            int size = DensityUtils.getScreenWidth() / 3;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FileItem item = items.get(position);
            Glide.with(holder.itemView).load(item.getFilePath()).into((ImageView) holder.itemView);
            // The listener is set again on each bind, so a recycled cell picks the item now at its
            // position.
            holder.itemView.setOnClickListener(v -> pick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
