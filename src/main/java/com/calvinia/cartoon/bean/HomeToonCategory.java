/*
 * Plain data for one home category: id, title, its list of HomeToonItem entries and a refresh
 * flag.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.util.List;

public class HomeToonCategory {
    public int id;
    public String title;
    public List<HomeToonItem> items;
    public boolean isRefresh;
}
