// Small replacement of the toolkit's activity stack (util package): the same single list as com.pelvania.toolkit.activity.ActivityStack.
package com.pelvania.toolkit.util;

import android.app.Activity;
import android.content.Context;

public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final com.pelvania.toolkit.activity.ActivityStack stack =
            com.pelvania.toolkit.activity.ActivityStack.getInstance();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        stack.add(activity);
    }

    /** Finishes every activity but the newest one. */
    public void clearOthers() {
        stack.clearOthers();
    }

    /** Leaves the app by finishing every open activity. */
    public void exitApp(Context context) {
        stack.finishAll();
    }
}
