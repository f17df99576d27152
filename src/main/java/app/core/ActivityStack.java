/*
 * Keeps a static list of activities in creation order. Activities are added with push and dropped
 * with remove, and the two finish methods finish them in bulk.
 */
package app.core;

import android.app.Activity;

import com.jalvera.eyg.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, in the order they were created.
 */
public final class ActivityStack {

    /**
     * Shared by the whole process.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy, so the list may change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * MainActivity instances are neither finished nor removed.
     */
    public static void finishAllExceptMain() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
