package com.calvinia.cartoon.feature.artbreeder.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;
import com.calvinia.cartoon.feature.artbreeder.EvviToPhotoDialogAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.util.List;

import app.dialog.ActionDialog;

/**
 * Base of the EvviTo real-face and model-face album dialogs: a row of photos; a tap selects one
 * and shows the confirm button, which makes the selected photo the dialog's result, hands it to
 * the listener and closes the dialog. Closing leaves the result as it was.
 */
public abstract class EvviToAlbumDialog extends ActionDialog {
    public final List<EvviToPhoto> photos;
    public EvviToPhoto selectedPhoto;
    public EvviToPhoto resultPhoto;
    public ArtBreederPhotoListener listener;
    public EvviToPhotoDialogAdapter adapter;
    public TextView tvOk;

    public EvviToAlbumDialog(@NonNull Context context, List<EvviToPhoto> photos) {
        super(context);
        this.photos = photos;
    }

    /** Shows the subclass's layout: the photo row with its select listener and spacing, close and confirm. */
    public void setUp(View root, RecyclerView rvAlbum, int faceType, BaseAdapter.OnSelectListener onSelect,
                      RecyclerView.ItemDecoration spacing, View ivClose, View.OnClickListener onClose) {
        setContentView(root);
        adapter = new EvviToPhotoDialogAdapter(photos, faceType);
        adapter.setOnSelectListener(onSelect);
        rvAlbum.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvAlbum.addItemDecoration(spacing);
        rvAlbum.setAdapter(adapter);
        ivClose.setOnClickListener(onClose);
        tvOk = root.findViewById(R.id.tv_ok);
        tvOk.setVisibility(View.GONE);
        tvOk.setOnClickListener(v -> confirm());
    }

    /** Shows the confirm button, marked while an earlier result would be replaced, unclickable while busy. */
    public void updateConfirmButton(boolean hasResult, boolean busy) {
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setSelected(hasResult);
        tvOk.setEnabled(!busy);
    }

    public void confirm() {
        if (selectedPhoto == null) {
            return;
        }
        resultPhoto = selectedPhoto;
        if (listener != null) {
            listener.onClick(photos.indexOf(resultPhoto), resultPhoto);
        }
        dismiss();
    }
}
