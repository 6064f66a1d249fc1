package com.calvinia.cartoon.feature.album.celebs;

/**
 * One entry of celebs/celebs_keyword_config.json: the keyword shown as a tab and the name of its
 * image config file.
 */
public class CelebsKeyword {
    public String name;
    public String config;

    public String getDisplayName() {
        return name;
    }
}
