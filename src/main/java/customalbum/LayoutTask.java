package customalbum;

import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;

import app.util.DensityUtils;

/**
 * Runs once an album screen is laid out, when its header's height is known: the tips and the tab
 * bar lie over the top of the grid, so (0) the refresh header starts below the tab bar and (1) the
 * grid's first row starts below it too.
 */
public final class LayoutTask implements Runnable {
    public final ActivityCustomModelAlbumBinding binding;
    public final int index;

    public LayoutTask(ActivityCustomModelAlbumBinding binding, int index) {
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void run() {
        apply(binding.rlTopBar.getBottom());
        // The header may not be laid out yet, and it changes height with the tips.
        binding.rlTopBar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom != oldBottom) apply(bottom);
        });
    }

    private void apply(int headerHeight) {
        if (index == 0) {
            binding.refreshLayout.setHeaderInsetStart(DensityUtils.px2dp(headerHeight));
        } else {
            binding.rvPhoto.setPadding(0, headerHeight, 0, 0);
        }
    }
}
