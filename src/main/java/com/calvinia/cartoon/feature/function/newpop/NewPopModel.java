/*
 * Describes one NewPopAdapter page: a template reference by tpId when type is 0, otherwise image
 * and webp file names.
 */
package com.calvinia.cartoon.feature.function.newpop;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class NewPopModel {

    public int id;
    public String title;
    public String description;
    public int type;
    public String image;
    public String webp;
    public float duration = 3;
    public int tpId; // ToonItem ID
    public boolean pro;
    public boolean hasAd;
    public int versionCode;

    @JsonIgnore
    public boolean isTemplate() {
        return type == 0;
    }

    public NewPopModel() {
    }
}
