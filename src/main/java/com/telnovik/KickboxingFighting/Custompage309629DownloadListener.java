package com.telnovik.KickboxingFighting;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that Custompage309629 downloads to the system by its URL.
 */
class Custompage309629DownloadListener implements DownloadListener {
    private final Custompage309629 page;

    Custompage309629DownloadListener(Custompage309629 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
