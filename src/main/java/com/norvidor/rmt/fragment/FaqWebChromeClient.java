/*
 * Mirrors a WebView's load progress onto the FAQ fragment's progress bar, which it reaches
 * directly through the fragment's field.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class FaqWebChromeClient extends WebChromeClient {
    
    final FAQFragment fragment;

    FaqWebChromeClient(FAQFragment fragment) {
        this.fragment = fragment;
    }

    /* 显示网页加载进度条
     * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
        // postInvalidate requests a redraw and may be called from a thread other than the UI
        // thread.
        fragment.progressBar.postInvalidate();
        // Progress runs from 0 to 100. The bar is hidden only at 100, and nothing in this method
        // makes it visible again.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
