package com.telnovik.KickboxingFighting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads a named look of the action bar: the app's colour resource of that name, as the bar's
 * background.
 */
class ThemeLoader {

    Drawable loadTheme(Context context, String name) {
        int colorId = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return new ColorDrawable(context.getResources().getColor(colorId));
    }
}
