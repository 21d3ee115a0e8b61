/*
 * Feeds Custompage309629's WebView events back to the page: each progress report first sets the
 * page's shared progressVisible flag, then calls showProgress or hideProgress, so the flag and the
 * indicator always agree.
 */
package com.telnovik.KickboxingFighting;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the refresh item's progress indicator while Custompage309629 loads, and answers its
 * geolocation prompts with geolocationEnabled.
 */
class Custompage309629ChromeClient extends WebChromeClient {
    private final Custompage309629 page;

    Custompage309629ChromeClient(Custompage309629 page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The flag is set before the call so the page reads the new state; a report of 10 shows
        // the indicator, 100 hides it.
        page.progressVisible = newProgress < 100;
        if (page.progressVisible) {
            page.showProgress();
        } else {
            page.hideProgress();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
