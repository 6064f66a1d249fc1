package com.calvinia.cartoon.bean;

import c.h.a.a.o;
import com.app.core.util.AppContextHolder;

import java.util.List;

/**
 * Group of hair items.
 */
public class HairCategory {
    public int id;
    public String nameEN;
    public String nameCN;
    public List<HairItem> hairList;

    /**
     * Always returns the Chinese name, whatever the context state.
     */
    @o
    public String getName() {
        if (AppContextHolder.context == null) {
        }
        return nameCN;
    }
}
