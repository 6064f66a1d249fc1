package feature.process;

import com.garviria.picsfeature.bean.feature.Feature;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import app.cdn.CdnManager;
import app.image.util.ImageMaskUtil;
import app.util.AppAssets;
import app.util.JsonUtils;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import com.garviria.picsfeature.bean.template.TemplateProject;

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
            // Jackson: the layer entries name their fields by @JsonProperty (type, scaleType).
            features = JsonUtils.parseArray(json, Feature.class);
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

    /**
     * Fetches the template zip a feature's project names from the CDN to TemplateProject's zip
     * path; a feature without a template, or one already there, succeeds at once.
     */
    public void downloadFeature(Feature feature, DownloadManager.DownloadListener listener) {
        String name = feature.params.project;
        if (name == null) {
            listener.update(feature.feature, 0, 0, DownloadState.SUCCESS);
            return;
        }
        TemplateProject template = new TemplateProject(true, name, null, feature.pro, 0, 0, 0, null, DownloadState.ING);
        if (new File(template.getFileDir()).exists() || new File(template.getFileZipPath()).exists()) {
            listener.update(name, 0, 0, DownloadState.SUCCESS);
            return;
        }
        DownloadManager.getInstance().download(name, CdnManager.getInstance().getUrl(true, "template/" + name + ".zip"),
                template.getFileZipPath(), listener);
    }
}
