// Small replacement of the support library's swipe-back helper: keeps one page per activity and lets a drag from the left edge close it.
package com.pelvania.support.widget.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class SwipeBackHelper {

    /** Pages of the live activities, oldest first. */
    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        getCurrentPage(activity);
    }

    /** Puts the page's drag layer around the activity's content once its views exist. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attachToWindow();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) {
            PAGES.remove(page);
        }
    }

    /** The activity's page, created on first use. */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            PAGES.add(page);
        }
        return page;
    }

    /** Same as getCurrentPage. */
    public static SwipeBackPage attach(Activity activity) {
        return getCurrentPage(activity);
    }

    /** The page of the activity opened before this one, or null. */
    static SwipeBackPage getPageBelow(SwipeBackPage page) {
        int index = PAGES.indexOf(page);
        return index > 0 ? PAGES.get(index - 1) : null;
    }

    private static SwipeBackPage find(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
