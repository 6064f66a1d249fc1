/*
 * A Robolectric test of the history grid's adapter, hosted in a plain RecyclerView inside a bare
 * Activity. The three listeners all append to one list, so the order of entries in seen records
 * which listener fired for each gesture. The same row is tapped and long-pressed first in the
 * normal state and then in select state.
 */
package com.calvinia.cartoon.feature.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.HistoryProject;
import com.toon.core.manager.SelectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home's history grid: a tap opens the project, a long press hands it on, and in multi-select a tap picks it instead. */
@RunWith(RobolectricTestRunner.class)
public class HomeProjectsAdapterTest {

    @Test
    public void tapLongPressAndMultiSelect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        HistoryProject first = new HistoryProject();
        HistoryProject second = new HistoryProject();
        HomeProjectsAdapter adapter = new HomeProjectsAdapter(activity);
        // The list is passed as a new ArrayList, so the adapter holds a list separate from the
        // Arrays.asList view.
        adapter.setDataList(new ArrayList<>(Arrays.asList(first, second)));
        List<Object> seen = new ArrayList<>();
        adapter.setOnSelectListener((position, project) -> seen.add("open " + position));
        adapter.setOnLongPressListener(project -> seen.add(project));
        adapter.setOnChooseProjectListener((project, chosen) -> seen.add(chosen));
        list.setAdapter(adapter);
        // Exact measure specs give both rows a real size, so getChildAt(0) returns the first
        // project's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        list.getChildAt(0).performLongClick();
        // The tap fires the select listener with position 0, and the long press hands the project
        // object itself to its listener.
        assertEquals("open 0", seen.get(0));
        assertSame(first, seen.get(1));

        // In select state, a tap goes to the choose listener rather than the open listener.
        adapter.setInSelectState(true);
        list.getChildAt(0).performClick();
        // The choose listener reports true because the first project has just become chosen.
        assertEquals(true, seen.get(2));
        // Choosing also puts the project into the shared SelectionManager set.
        assertTrue(SelectionManager.getInstance().selectedProjects.contains(first));
        list.getChildAt(0).performLongClick();
        // A long press in select state reaches no listener, so seen still holds three entries.
        assertEquals(3, seen.size());
    }
}
