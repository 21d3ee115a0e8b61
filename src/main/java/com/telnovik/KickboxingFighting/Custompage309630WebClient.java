package com.telnovik.KickboxingFighting;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http, https and file links of Custompage309630 in its WebView, hands links of other
 * schemes to the system, and shows dialog 0 when a page fails to load.
 */
class Custompage309630WebClient extends WebViewClient {
    private final Custompage309630 page;

    Custompage309630WebClient(Custompage309630 page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        page.showDialog(0);
    }
}
