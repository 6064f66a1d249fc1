/*
 * Handles a tap on a photo in the model album: it refreshes the dialog's confirm button and
 * records the tapped photo as selectedPhoto.
 */
package app.evvito.dialog.listener;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToModelAlbumDialog;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.Objects;

public final  class ModelAlbumItemSelectListener implements BaseAdapter.OnSelectListener {
    public final EvviToModelAlbumDialog dialog;

    public ModelAlbumItemSelectListener(EvviToModelAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelect(int position, Object item) {
        EvviToModelAlbumDialog dialog = this.dialog;
        EvviToPhoto photo = (EvviToPhoto) item;
        Objects.requireNonNull(dialog);
        if (photo != null) {
            // The button update runs before selectedPhoto changes, and its first argument says
            // whether a resultPhoto already exists; a null item leaves both untouched.
            dialog.updateConfirmButton(dialog.resultPhoto != null, false);
            dialog.selectedPhoto = photo;
        }
    }
}
