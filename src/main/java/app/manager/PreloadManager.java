package app.manager;

import app.resource.manager.AnimateManager;
import app.resource.manager.MixManager;
import feature.process.FeatureManager;

/**
 * Loads, at start-up, the template catalogues that the home tiles read, so the first bind of the
 * home grid finds them in memory.
 */
public class PreloadManager {
    private static final PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }

    public void preload() {
        FeatureManager.getInstance().loadConfig();
        MixManager.instance.loadItems();
        AnimateManager.instance.loadItems();
    }
}
