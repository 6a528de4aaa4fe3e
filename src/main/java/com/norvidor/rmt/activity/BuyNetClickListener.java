package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the company's shop address in whichever app handles ACTION_VIEW.
 */
final class BuyNetClickListener extends DelayedClickListener {

    final AboutActivity activity;

    final CompanyInfo info;

    BuyNetClickListener(AboutActivity activity, CompanyInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getBuynet()));
        activity.startActivity(intent);
    }
}
