/*
 * Holds one shared repository that parses the saber presets from assets on the first getSabers
 * call and returns the cached list afterwards.
 */
package app.repository;

import app.util.AppAssets;
import app.util.JsonUtils;

import com.garviria.filterset.saber.bean.SaberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The saber presets, read once from assets/saber/saber.json; the first is the default.
 */
public class SaberRepository {

    private static SaberRepository instance;

    public List<SaberInfo> saberList;

    public static synchronized SaberRepository getInstance() {
        if (instance == null) {
            instance = new SaberRepository();
        }
        return instance;
    }

    public List<SaberInfo> getSabers() {
        if (saberList == null) {
            String json = AppAssets.readText("saber/saber.json");
            // Null text or a null parse result becomes an empty list, which is also cached, so
            // callers never get null.
            List<SaberInfo> presets = json == null ? null : JsonUtils.fromJson(json, List.class, SaberInfo.class);
            saberList = presets == null ? new ArrayList<>() : presets;
        }
        return saberList;
    }
}
