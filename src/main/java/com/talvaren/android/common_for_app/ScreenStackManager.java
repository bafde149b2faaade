/*
 * Keeps activities in a static map keyed by name so they can all be finished in one call. The map
 * is created on first push, and exceptions are printed rather than thrown.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;

import java.util.HashMap;

public final class ScreenStackManager {
    private static HashMap<String, Activity> screenStack;

    public static void pushScreen(Activity activity, String activityName) {
        try {
            if (screenStack == null) {
                screenStack = new HashMap<>();
            }

            // Only the first activity for each name is kept; later pushes with the same name and
            // null activities are ignored. Entries stay until finishAllScreens clears the map.
            if (activity != null && !screenStack.containsKey(activityName)) {
                screenStack.put(activityName, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishAllScreens() {
        try {
            if (screenStack != null && screenStack.size() > 0) {
                for (Activity value : screenStack.values()) {
                    if (value != null) {
                        value.finish();
                    }
                }
                // Clearing after finishing lets the same names be registered again.
                screenStack.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
