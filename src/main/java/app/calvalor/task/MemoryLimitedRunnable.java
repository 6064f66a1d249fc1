package app.calvalor.task;

import com.calvinia.cartoon.cn.R;


/**
 * Shows the memory-limit toast and finishes the activity reached through the callback's holder,
 * which ends the screen.
 */
public final class MemoryLimitedRunnable implements Runnable {

    public final CompareResultCallback wrapper;

    public MemoryLimitedRunnable(CompareResultCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        BitmapUtils.showToast(R.string.Memory_Limited);
        wrapper.holder.activity.finish();
    }
}
