/*
 * Opens the SSID editor for an existing entry. It sends the full AP info, the entry itself and its
 * position, and waits for the result under request code 1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SsidEditItemClickListener extends DelayedClickListener {
    final M1SSIDListActivity.SsidAdapter adapter;
    final int position;

    SsidEditItemClickListener(M1SSIDListActivity.SsidAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_LIST", adapter.activity.apInfoResult);
        // The entry is fetched from the adapter at click time using the stored position.
        intent.putExtra("INTENT_ACTION", adapter.getItem(position));
        intent.putExtra("INTENT_INDEX", position);
        intent.setClass(adapter.activity, M1SSIDEditActivity.class);
        adapter.activity.startActivityForResult(intent, 1);
    }
}
