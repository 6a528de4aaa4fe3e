/*
 * Copies a WebView's load progress onto the web activity's progress bar and hides the bar once
 * progress reaches 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeProgressListener extends WebChromeClient {
	final WebActivity activity;

	WebChromeProgressListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		// Asks for the bar to be redrawn with its new value.
		activity.progressBar.postInvalidate();
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
