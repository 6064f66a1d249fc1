/*
 * Spaces grid cells by giving each one half the spacing on every side.
 */
package customalbum;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the album's item spacing between its cells.
 */
public final class PhotoItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public PhotoItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring cells each add half, so together they make the full gap. Integer division
        // drops odd remainders: a spacing of 5 gives 2 and 2, a gap of 4.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}
