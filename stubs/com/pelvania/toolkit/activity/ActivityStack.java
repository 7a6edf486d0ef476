// Small replacement of the toolkit's activity stack: one list of the live activities, newest last.
package com.pelvania.toolkit.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Puts the activity on top; an activity already listed moves to the top instead of being listed twice. */
    public synchronized void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes and drops every listed activity of the given class or a subclass of it. */
    public void removeActivity(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (cls.isInstance(activity)) {
                remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes and drops every activity but the newest one. */
    public void clearOthers() {
        List<Activity> all = snapshot();
        for (int i = 0; i < all.size() - 1; i++) {
            remove(all.get(i));
            all.get(i).finish();
        }
    }

    /** Finishes and drops every listed activity, newest first. */
    public void finishAll() {
        List<Activity> all = snapshot();
        for (int i = all.size() - 1; i >= 0; i--) {
            remove(all.get(i));
            all.get(i).finish();
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
