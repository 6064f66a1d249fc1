package app.export.record;

/**
 * Names the feature that produced a result, kept with the result it describes.
 */
public class FeatureRecord {
    public final String feature;

    public FeatureRecord(String feature) {
        this.feature = feature;
    }
}
