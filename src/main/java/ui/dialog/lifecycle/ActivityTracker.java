/*
 * Once registered with the Application, it lists live activities from create to destroy, so
 * contains can ask whether any of them is of a given class, and it holds a weak reference to the
 * last resumed one, cleared when that one is destroyed.
 */
package ui.dialog.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities through the Application's lifecycle callbacks: the open ones in
 * start order, and the one last resumed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    /**
     * Weak so that it doesn't keep the activity alive; pause and stop leave it set, so it may name
     * an activity no longer in front.
     */
    public WeakReference<Activity> currentActivity;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Subclasses match too, through isInstance; with no activities listed the answer is false.
     */
    public boolean contains(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
