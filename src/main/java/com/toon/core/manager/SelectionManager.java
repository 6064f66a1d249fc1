package com.toon.core.manager;

import com.calvinia.cartoon.bean.HistoryProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the history projects picked while the home's history grid is in multi-select mode.
 */
public class SelectionManager {
    private static final SelectionManager instance = new SelectionManager();

    public final List<HistoryProject> selectedProjects = new ArrayList<>();

    public static SelectionManager getInstance() {
        return instance;
    }
}
