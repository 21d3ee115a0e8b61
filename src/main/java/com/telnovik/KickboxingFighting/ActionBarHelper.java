package com.telnovik.KickboxingFighting;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Puts the pages' look on their action bars and holds the menu items that every page shares.
 */
class ActionBarHelper {

    /**
     * The theme that the manifest gives the page.
     */
    static int resolveThemeId(Context context) {
        try {
            return context.getPackageManager()
                    .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return context.getApplicationInfo().theme;
        }
    }

    static void applyActionBarTheme(ActionBar actionBar, boolean homeAsUp, Drawable look) {
        actionBar.setBackgroundDrawable(look);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /**
     * Colours the page's title, which the window then shows in the bar, in the theme's colour.
     */
    static void applyThemeToActionBar(Activity activity, ActionBar actionBar, int themeId) {
        activity.setTitle(inThemeColour(actionBar, themeId, activity.getTitle()));
    }

    /**
     * Colours the bar's title again; before the window first shows the page's title the bar has
     * none, and applyThemeToActionBar has coloured the one it will show.
     */
    static void restoreActionBarTheme(ActionBar actionBar, int themeId) {
        if (actionBar.getTitle() != null) {
            actionBar.setTitle(inThemeColour(actionBar, themeId, actionBar.getTitle()));
        }
    }

    /**
     * The text in the theme's inverse primary text colour, the one that reads on its dark bar.
     */
    private static CharSequence inThemeColour(ActionBar actionBar, int themeId, CharSequence text) {
        TypedArray attributes = actionBar.getThemedContext()
                .obtainStyledAttributes(themeId, new int[] {android.R.attr.textColorPrimaryInverse});
        SpannableString coloured = new SpannableString(text.toString());
        coloured.setSpan(new ForegroundColorSpan(attributes.getColor(0, Color.WHITE)), 0, coloured.length(), 0);
        attributes.recycle();
        return coloured;
    }

    static void inflateMenuExtras(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.page_extras_menu, menu);
    }

    /**
     * The shared close item and Up both close the page; every other item is left to the page.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.close:
            case android.R.id.home:
                activity.finish();
                return true;
            default:
                return false;
        }
    }
}
