package app.celebs.cache;

import app.image.util.ImageMaskUtil;

import app.util.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Saves the repository's recent configs as JSON to recent.json in the recent folder.
 */
public final class RecentCelebsWriter implements Runnable {

    public final CelebsRepository repository;

    public RecentCelebsWriter(CelebsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        CelebsRepository INSTANCE = repository;
        // Holding the lock keeps RecentCelebsSaver from changing the list while it is serialised.
        synchronized (INSTANCE) {
            if (INSTANCE.recentConfigs != null) {
                try {
                    String json = JsonUtils.toJson(INSTANCE.recentConfigs);
                    String path = INSTANCE.getRecentDir().getPath() + "/recent.json";
                    ImageMaskUtil.writeTextFile(json, path);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
