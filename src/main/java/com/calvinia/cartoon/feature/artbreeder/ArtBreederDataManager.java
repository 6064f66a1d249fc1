/*
 * Styles load lazily: the first getStyles call parses the asset, and later calls return the same
 * list. synchronized keeps two threads from parsing it at once.
 */
package com.calvinia.cartoon.feature.artbreeder;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;

import java.util.List;

import app.util.AppAssets;

/**
 * Holds the EvviTo mix styles, read once from assets/config/evvito_styles.json.
 */
public class ArtBreederDataManager {
    public static final ArtBreederDataManager instance = new ArtBreederDataManager();

    private List<EvviToStyle> styles;

    public synchronized List<EvviToStyle> getStyles() {
        if (styles == null) {
            styles = JSON.parseArray(AppAssets.readText("config/evvito_styles.json"), EvviToStyle.class);
        }
        return styles;
    }
}
