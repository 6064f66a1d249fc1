/*
 * The constructor inflates the real-face layout and builds its binding, which has style and note
 * views instead of the loading and empty ones. It then calls the base setUp with face type 0 and
 * the real-face select listener, spacing and close listener. The binding must exist before setUp,
 * which takes rvAlbum and ivClose from it.
 */
package com.calvinia.cartoon.feature.artbreeder.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.DialogEvviToRealAlbumBinding;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.util.List;

import app.evvito.dialog.listener.RealAlbumCloseListener;
import app.evvito.dialog.listener.RealAlbumItemDecoration;
import app.evvito.dialog.listener.RealAlbumItemSelectListener;

/**
 * The album dialog of the EvviTo real (the user's) face: its confirmed photo is the mix's real photo.
 */
public class EvviToRealAlbumDialog extends EvviToAlbumDialog {
    public DialogEvviToRealAlbumBinding binding;

    public EvviToRealAlbumDialog(@NonNull Context context, List<EvviToPhoto> photos) {
        super(context, photos);
        View root = getLayoutInflater().inflate(R.layout.dialog_evvi_to_real_album, null, false);
        // Views go in the binding constructor's order. findViewById gives null for an id the
        // layout lacks, and the root must be a RelativeLayout for the cast.
        binding = new DialogEvviToRealAlbumBinding((RelativeLayout) root, root.findViewById(R.id.cv_dialog),
                root.findViewById(R.id.iv_close), root.findViewById(R.id.iv_current_album_cover),
                root.findViewById(R.id.line), root.findViewById(R.id.right_arrow), root.findViewById(R.id.rl_content),
                root.findViewById(R.id.rl_style), root.findViewById(R.id.rv_album), root.findViewById(R.id.tv_album_name),
                root.findViewById(R.id.tv_note));
        setUp(root, binding.rvAlbum, 0, new RealAlbumItemSelectListener(this), new RealAlbumItemDecoration(this),
                binding.ivClose, new RealAlbumCloseListener(this));
    }
}
