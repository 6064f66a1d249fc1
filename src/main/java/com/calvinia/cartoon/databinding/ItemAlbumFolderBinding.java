/*
 * Holds typed references to one album folder row so an adapter can fill it without repeated
 * lookups. inflate produces the row, optionally adding it to a parent, then hands it to bind. bind
 * finds each of the five children by ID in order and builds the holder only when all exist;
 * otherwise it throws, naming the first missing ID. The public constructor also lets a caller
 * assemble a holder from views it already has.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of one folder row in the album's folder list: thumbnail card, picture,
 * selection tag, name and photo count.
 */
public final class ItemAlbumFolderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CardView cvThumbnail;

    @NonNull
    public final ImageView ivSelectTag;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView tvFolderNum;

    public ItemAlbumFolderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvThumbnail,
            @NonNull ImageView ivSelectTag, @NonNull ImageView ivThumbnail,
            @NonNull TextView tvFolderName, @NonNull TextView tvFolderNum) {
        this.rootView = rootView;
        this.cvThumbnail = cvThumbnail;
        this.ivSelectTag = ivSelectTag;
        this.ivThumbnail = ivThumbnail;
        this.tvFolderName = tvFolderName;
        this.tvFolderNum = tvFolderNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced false here so inflate returns the row itself rather than the
        // parent, while parent still supplies layout params; attaching happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_album_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumFolderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view's ID; for instance a row
        // lacking iv_thumbnail ends here after cv_thumbnail and iv_select_tag were found, and the
        // message names iv_thumbnail.
        missingId: {
            id = R.id.cv_thumbnail;
            CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cvThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_select_tag;
            ImageView ivSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectTag == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_folder_num;
            TextView tvFolderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderNum == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a RelativeLayout for
            // the cast.
            return new ItemAlbumFolderBinding((RelativeLayout) rootView, cvThumbnail, ivSelectTag,
                    ivThumbnail, tvFolderName, tvFolderNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
