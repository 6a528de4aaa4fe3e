/*
 * Web chrome client that copies the page-load progress onto the activity's progress bar and hides
 * the bar once loading reaches 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BaiduAuthChromeClient extends WebChromeClient {

   final BaiduAuthActivity activity;

   BaiduAuthChromeClient(BaiduAuthActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      super.onProgressChanged(view, progress);
      this.activity.progressBar.setProgress(progress);
      // postInvalidate asks for a redraw. Once the bar is hidden at 100, nothing in this class
      // shows it again.
      this.activity.progressBar.postInvalidate();
      if (progress == 100) {
         this.activity.progressBar.setVisibility(View.GONE);
      }
   }
}
