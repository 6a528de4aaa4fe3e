package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens a mail composer with the share text and the app download page, like ShareSmsClick does
 * for SMS.
 */
final class EmailClickListener extends DelayedClickListener {
    final ShareQRActivity activity;

    EmailClickListener(ShareQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_url) + "https://upgrade.vendor.example/soft/app2/irda.html");
        activity.startActivity(intent);
    }
}
