/*
 * Exchanges an OAuth authorization code for a Baidu access token. It fills the token request URL,
 * fetches it with BLHttpGetAccessor and reads access_token from the JSON reply. A non-empty token
 * goes to BaiduTokenResultTask on the UI thread.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.BLHttpGetAccessor;

final class BaiduTokenFetchTask implements Runnable {

   final String code;

   final BaiduAuthActivity.BaiduAuthWebViewClient authActivityHelper;

   BaiduTokenFetchTask(BaiduAuthActivity.BaiduAuthWebViewClient webViewClient, String code) {
      this.authActivityHelper = webViewClient;
      this.code = code;
   }

   @Override
   public final void run() {
      // split("=")[1] keeps the text between the first and second '=', e.g. "code=abc" gives
      // "abc", so code must contain '='.
      String url = String.format("https://openapi.baidu.com/oauth/2.0/token?grant_type=authorization_code&code=%1$s&client_id=%2$s&client_secret=%3$s&redirect_uri=http://openapi.baidu.com/oauth/2.0/login_success", new Object[] { this.code.split("=")[1], this.authActivityHelper.outer.appKeyStore.baiduClientId(), this.authActivityHelper.outer.appKeyStore.baiduSecret() });
      String str = new BLHttpGetAccessor(this.authActivityHelper.outer).execute(url, null, null, String.class);
      // A null reply ends the task with no result, and the auth activity stays open.
      if (str != null) {
         String token = RmtApplaction.jsonParser.parse(str).getAsJsonObject().get("access_token").getAsString();
         if (!TextUtils.isEmpty(token)) {
            // runOnUiThread makes the result step run on the main thread, whatever thread runs
            // this task.
            this.authActivityHelper.outer.runOnUiThread(new BaiduTokenResultTask(this, token));
         }
      }
   }
}
