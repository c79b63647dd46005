/*
 * Keeps one process-wide list of open activities in the order they opened, with the last on top.
 * Each finish method removes the activity from the list before finishing it, so the list stops
 * holding it even if removeActivity also runs later.
 */
package com.valtetor.toys52.common.utils;

import android.app.Activity;

import com.valtetor.toys52.ui.main.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds and removes itself; callers finish one, all but
 * the main screen, or those of given classes.
 */
public class AppActivityManager {
    /**
     * Created when the class loads, and every caller shares this one list.
     */
    private static final AppActivityManager instance = new AppActivityManager();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        // The isFinishing check keeps finish from being called again on an activity that is
        // already closing.
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes the activity on top. */
    public void finishActivity() {
        if (!activityStack.isEmpty()) finishActivity(activityStack.get(activityStack.size() - 1));
    }

    public void finishAllNotMainActivity() {
        // Loops over a copy because finishActivity removes from activityStack, which would
        // otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof MainActivity)) finishActivity(activity);
        }
    }

    public void finishRemoveAllActivitys(List<Class<?>> classList) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches exact classes only, so a subclass of a listed class stays open.
            if (classList.contains(activity.getClass())) finishActivity(activity);
        }
    }
}
