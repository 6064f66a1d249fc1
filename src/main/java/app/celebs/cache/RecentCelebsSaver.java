package app.celebs.cache;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Records the detail activity's current config as the newest recent entry and schedules saving the
 * list to disk. The list is edited under the repository lock, which RecentCelebsWriter also takes
 * before writing.
 */
public final class RecentCelebsSaver implements Runnable {

    public final CelebsDetailActivity activity;

    public RecentCelebsSaver(CelebsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CelebsRepository INSTANCE = CelebsRepository.INSTANCE;
        // With no config nothing changes and nothing is written.
        CelebsImageConfig config = activity.imageConfig;
        synchronized (INSTANCE) {
            if (config != null) {
                if (INSTANCE.recentConfigs == null) {
                    INSTANCE.recentConfigs = new ArrayList<>();
                }

                Iterator<CelebsImageConfig> itr = INSTANCE.recentConfigs.iterator();
                while (itr.hasNext()) {
                    CelebsImageConfig oldConfig = itr.next();
                    // Removes any older entry with the same uid, so a config is listed once and
                    // moves to the front.
                    if (oldConfig.uid.equals(config.uid)) {
                        itr.remove();
                    }
                }

                INSTANCE.recentConfigs.add(0, config);

                // Caps the list at 20: with 20 entries, a new uid makes 21 and the oldest at the
                // end is dropped.
                while (INSTANCE.recentConfigs.size() > 20) {
                    INSTANCE.recentConfigs.remove(INSTANCE.recentConfigs.size() - 1);
                }

                // Runs on the executor and waits for this lock, so it writes the list as it stands
                // once this block ends.
                Runnable runnable = new RecentCelebsWriter(INSTANCE);
                TaskExecutor.executor.execute(runnable);
            }
        }
    }

}
