/*
 * Callback tied to one album list item's views and its FBWork; on success it branches on whether
 * the item's select view is selected and reads the work's id in either branch, while an error
 * changes nothing.
 */
package com.calvinia.cartoon.feature.facebreeder;

import com.calvinia.cartoon.databinding.ItemFaceBreederListBinding;
import com.calvinia.cartoon.feature.facebreeder.bean.FBWork;

import facemix.FaceMixManager;

public final class FaceMixAlbumActivity$f$a implements FaceMixManager.Callback {
    public final ItemFaceBreederListBinding binding;
    public final FBWork work;

    public FaceMixAlbumActivity$f$a(ItemFaceBreederListBinding itemFaceBreederListBinding, FBWork fBWork) {
        this.binding = itemFaceBreederListBinding;
        this.work = fBWork;
    }

    @Override
    public final void onSuccess(String json) {
        if (this.binding.ivLike.isSelected()) {
            long workId = this.work.workId;
        } else {
            long workId = this.work.workId;
        }
    }

    @Override
    public final void onError() {
    }
}
