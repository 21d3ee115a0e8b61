package com.telnovik.KickboxingFighting;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that Custompage309630 downloads to the system by its URL.
 */
class Custompage309630DownloadListener implements DownloadListener {
    private final Custompage309630 page;

    Custompage309630DownloadListener(Custompage309630 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
