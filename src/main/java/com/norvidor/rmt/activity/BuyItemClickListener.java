/*
 * Item handler for the buy list: the tapped row's adapter item supplies a buy URL, which
 * BuyActivity.openUrl opens.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.net.data.BLProductInfo;

final class BuyItemClickListener implements AdapterView.OnItemClickListener {
    final BuyActivity activity;

    BuyItemClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds ProductInfo items; any other item type throws
        // ClassCastException.
        BuyActivity.openUrl(this.activity, ((BLProductInfo.ProductInfo)parent.getAdapter().getItem(position)).getBuyUrl());
    }
}
