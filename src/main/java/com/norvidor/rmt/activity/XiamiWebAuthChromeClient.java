/*
 * Mirrors the web view's page-load progress on the auth screen's progress bar and hides the bar
 * once progress reaches 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class XiamiWebAuthChromeClient extends WebChromeClient {

    final XiamiWebAuthActivity activity;

    XiamiWebAuthChromeClient(XiamiWebAuthActivity xiamiWebAuthActivity) {
        this.activity = xiamiWebAuthActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.activity.progressBar.setProgress(newProgress);
        this.activity.progressBar.postInvalidate();
        if (newProgress == 100) {
            // Nothing here makes the bar visible again, so a later page load shows no progress.
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
