/*
 * Opens an SMS composer that carries a share message for the app.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ShareSmsClick extends DelayedClickListener {
    final ShareQRActivity activity;

    ShareSmsClick(ShareQRActivity shareqractivity) {
        activity = shareqractivity;
    }

    @Override
    public final void doOnClick(View view) {
        // smsto: with no number leaves the recipient for the user to fill in.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        // The body is the share_app_url string followed directly by the fixed address, with no
        // separator added between them.
        intent.putExtra("sms_body", (new StringBuilder()).append(activity.getString(R.string.share_app_url)).append("https://upgrade.vendor.example/soft/app2/irda.html").toString());
        activity.startActivity(intent);
    }
}
