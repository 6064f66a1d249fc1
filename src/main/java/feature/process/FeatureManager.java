package feature.process;

import com.alibaba.fastjson.JSON;
import com.garviria.picsfeature.bean.feature.Feature;

import java.io.InputStream;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.AppAssets;

/**
 * Catalogue of the local picture features (home tiles of type 0), read once from
 * assets/config/feature_config.json.
 */
public class FeatureManager {
    private static final FeatureManager instance = new FeatureManager();

    public List<Feature> features;

    public static FeatureManager getInstance() {
        return instance;
    }

    public synchronized void loadConfig() {
        if (features != null && features.size() != 0) {
            return;
        }
        try {
            InputStream in = AppAssets.instance.open("config/feature_config.json");
            String json = ImageMaskUtil.readStreamText(in);
            in.close();
            features = JSON.parseArray(json, Feature.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The feature with this id, or null when the catalogue has none. */
    public Feature findById(int id) {
        loadConfig();
        if (features != null) {
            for (Feature feature : features) {
                if (feature.id == id) {
                    return feature;
                }
            }
        }
        return null;
    }
}
