/*
 * Keeps one shared repository that parses the dispersion presets from assets on the first
 * getDispersions call and returns the cached list on later calls.
 */
package app.repository;

import app.util.AppAssets;
import app.util.JsonUtils;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispersion presets, read once from assets/dispersion/dispersion.json; the first is "None" (id 0).
 */
public class DispersionRepository {

    private static DispersionRepository instance;

    public List<Dispersion> dispersions;

    public static synchronized DispersionRepository getInstance() {
        if (instance == null) {
            instance = new DispersionRepository();
        }
        return instance;
    }

    public List<Dispersion> getDispersions() {
        if (dispersions == null) {
            String json = AppAssets.readText("dispersion/dispersion.json");
            // When the text or the parse result is null, an empty list is cached instead, so later
            // calls do not read the file again and never return null.
            List<Dispersion> presets = json == null ? null : JsonUtils.fromJson(json, List.class, Dispersion.class);
            dispersions = presets == null ? new ArrayList<>() : presets;
        }
        return dispersions;
    }
}
