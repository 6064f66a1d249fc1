package customalbum;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;

import java.util.function.IntConsumer;

/**
 * Moves an album's tab bar up with its grid, at most until only the tips' height is left above
 * it, and back down as the grid returns to its top; the host applies the (negative) offset.
 */
public final class PhotoScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityCustomModelAlbumBinding binding;
    public final IntConsumer offsetHandler;
    public int scrolled;

    public PhotoScrollListener(ActivityCustomModelAlbumBinding binding, IntConsumer offsetHandler) {
        this.binding = binding;
        this.offsetHandler = offsetHandler;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int range = Math.max(0, binding.rlTopBar.getTop() - binding.rlTips.getHeight());
        scrolled = Math.max(0, Math.min(range, scrolled + dy));
        if (range > 0) offsetHandler.accept(-scrolled);
    }
}
