/*
 * Groups hair items under an id with English and Chinese names. getName returns nameCN and is kept
 * out of JSON.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

public class HairCategory implements Serializable {
    public int id;
    public String nameEN;
    public String nameCN;
    public List<HairItem> hairList;

    @JsonIgnore
    public String getName() {
        if (App.context == null) {
        }
        return nameCN;
    }
}
