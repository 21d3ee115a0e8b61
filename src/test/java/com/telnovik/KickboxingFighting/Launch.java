/*
 * Boots the app in Robolectric and drives one page through its full setup. The page is either the
 * package's launcher activity or the one named by the page property, and the nav property, when
 * given, is passed as the navigation extra. It then prints the page's title, its WebView's last
 * URL and its options-menu titles.
 */
package com.telnovik.KickboxingFighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app under Robolectric as its host: mvn -q test -Dtest=Launch [-Dpage=Custompage3096NN]
 * [-Dnav=/index.html]. Prints the page's title, the URL its WebView loaded and its menu's items.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String page = System.getProperty("page");
        // Without a page property, the launcher intent picks the activity; with one, for example
        // Custompage309629, the class name is the package name, a dot and that value.
        Intent intent = page == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, context.getPackageName() + "." + page);
        if (System.getProperty("nav") != null) {
            intent.putExtra("com.telnovik.KickboxingFighting.NAVIGATION_PAGE", System.getProperty("nav"));
        }
        // The class is resolved from the intent's component, so both branches share this one path.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("title: " + activity.getTitle());
        System.out.println("url: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        Menu menu = new RoboMenu(activity);
        // The menu is filled the way the window fills it, so the printed items include the shared
        // extras.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
    }
}
