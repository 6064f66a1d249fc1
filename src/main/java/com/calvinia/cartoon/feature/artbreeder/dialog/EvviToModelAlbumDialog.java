/*
 * The constructor inflates the model layout and builds its binding by hand from the root and the
 * found views. It then hands the photo row, face type 1, and the model select listener, item
 * spacing and close listener to the base setUp. setUp must come after the binding, because it
 * reads rvAlbum and ivClose from it. Selection, the confirm button and the result are all handled
 * by the base class.
 */
package com.calvinia.cartoon.feature.artbreeder.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.DialogEvviToModelAlbumBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.util.List;

import app.evvito.dialog.listener.ModelAlbumCloseListener;
import app.evvito.dialog.listener.ModelAlbumItemDecoration;
import app.evvito.dialog.listener.ModelAlbumItemSelectListener;

/**
 * The album dialog of the EvviTo model face: its confirmed photo is the mix's model photo.
 */
public class EvviToModelAlbumDialog extends EvviToAlbumDialog {
    public DialogEvviToModelAlbumBinding binding;

    public EvviToModelAlbumDialog(@NonNull Context context, List<EvviToPhoto> photos) {
        super(context, photos);
        View root = getLayoutInflater().inflate(R.layout.dialog_evvi_to_model_album, null, false);
        // Views are passed in the order the binding's constructor takes them. An id missing from
        // the layout gives null here rather than an error, and a non-RelativeLayout root makes the
        // cast throw.
        binding = new DialogEvviToModelAlbumBinding((RelativeLayout) root, root.findViewById(R.id.cv_dialog),
                root.findViewById(R.id.iv_close), root.findViewById(R.id.iv_current_album_cover),
                root.findViewById(R.id.line), root.findViewById(R.id.right_arrow), root.findViewById(R.id.rv_loading_anim),
                root.findViewById(R.id.rl_album), root.findViewById(R.id.rl_content), root.findViewById(R.id.rl_empty),
                root.findViewById(R.id.rv_album), root.findViewById(R.id.tv_album_name), root.findViewById(R.id.tv_empty_title),
                root.findViewById(R.id.tv_empty_tip));
        setUp(root, binding.rvAlbum, 1, new ModelAlbumItemSelectListener(this), new ModelAlbumItemDecoration(this),
                binding.ivClose, new ModelAlbumCloseListener(this));
    }
}
