package com.telnovik.KickboxingFighting;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Reports each lifecycle event of a page to the log, as "<page> <event>" under one tag.
 */
class PageLifecycle {
    static final String TAG = "PageLifecycle";

    static void onStarted(Activity page) { report(page, "started"); }

    static void onResumed(Activity page) { report(page, "resumed"); }

    static void onPaused(Activity page) { report(page, "paused"); }

    static void onStopped(Activity page) { report(page, "stopped"); }

    static void onDestroyed(Activity page) { report(page, "destroyed"); }

    static void onBack(Activity page) { report(page, "back"); }

    /**
     * With LayoutMode.NONE, the only mode, nothing is added to the content layout.
     */
    static void setupLayout(Activity page, LinearLayout contentLayout, LayoutMode mode) {
        report(page, "layout " + mode);
    }

    private static void report(Activity page, String event) {
        Log.i(TAG, page.getClass().getSimpleName() + " " + event);
    }
}
