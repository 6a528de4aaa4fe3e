/*
 * Runs on the UI thread to return the fetched token to the caller under INTENT_TOKEN, then closes
 * the auth activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

final class BaiduTokenResultTask implements Runnable {
   final String token;
   final BaiduTokenFetchTask fetchTask;

   BaiduTokenResultTask(BaiduTokenFetchTask fetchTask, String token) {
      this.fetchTask = fetchTask;
      this.token = token;
   }

   @Override
   public final void run() {
      Intent intent = new Intent();
      intent.putExtra("INTENT_TOKEN", this.token);
      // -1 is Activity.RESULT_OK, and setResult must come before finish for the caller to receive
      // it.
      this.fetchTask.authActivityHelper.outer.setResult(-1, intent);
      this.fetchTask.authActivityHelper.outer.finish();
   }
}
