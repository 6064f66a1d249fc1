/*
 * Sets the gap to the right of each item in the real album list: 7 dp after the last photo and 2
 * dp after every other item. The last item is found by comparing with the size of the dialog's
 * photos list.
 */
package app.evvito.dialog.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToRealAlbumDialog;

import java.util.List;

public class RealAlbumItemDecoration extends RecyclerView.ItemDecoration {
    public final EvviToRealAlbumDialog dialog;

    public RealAlbumItemDecoration(EvviToRealAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes the rect, so left, top and bottom stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        List<EvviToPhoto> list = dialog.photos;
        // With 5 photos, position 4 gets 7 dp and positions 0–3 get 2 dp; if photos is null, every
        // item gets 2 dp.
        outRect.right = DensityUtils.dp2px(list != null && childAdapterPosition == list.size() - 1 ? 7.0f : 2.0f);
    }
}
