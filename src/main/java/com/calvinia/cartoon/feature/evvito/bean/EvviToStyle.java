package com.calvinia.cartoon.feature.evvito.bean;

/**
 * One mix style of the EvviTo style dialog: its name, its preview picture and whether it is a pro
 * style (read from assets/config/evvito_styles.json).
 */
public class EvviToStyle {
    public String displayName;
    public String previewPath;
    public boolean pro;

    public boolean isPro() {
        return pro;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPreviewPath() {
        return previewPath;
    }
}
