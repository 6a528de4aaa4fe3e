/*
 * A tap opens S1QrScanActivity with a plain explicit intent and no extras. startActivity requests
 * no result, so nothing returns through onActivityResult.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.scan.main.S1QrScanActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1HomeQrScanClick extends DelayedClickListener {
  final S1HomeFragment fragment;

    S1HomeQrScanClick(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
     Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), S1QrScanActivity.class);
        fragment.startActivity(intent);
    }
}
