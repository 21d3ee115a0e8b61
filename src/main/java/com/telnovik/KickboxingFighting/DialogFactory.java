package com.telnovik.KickboxingFighting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0 of the pages, which tells that the page could not be loaded.
 */
class DialogFactory {

    static Dialog create(Activity page) {
        return new AlertDialog.Builder(page)
                .setTitle(R.string.app_name)
                .setMessage(R.string.page_load_error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
