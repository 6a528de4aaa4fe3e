/*
 * Opens the search history screen with the current query text and a hint. It also hands that
 * screen a ready-made intent for the search screen carrying the same action.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiSearchHistoryClickListener extends DelayedClickListener {

    final XiamiSearchActivity activity;

    XiamiSearchHistoryClickListener(XiamiSearchActivity xiamiSearchActivity) {
        this.activity = xiamiSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", this.activity.action);
        intent.setClass(this.activity, XiamiSearchActivity.class);
        Intent historyIntent = new Intent();
        historyIntent.putExtra("INTENT_NAME", this.activity.searchView.getText().toString());
        historyIntent.putExtra("INTENT_HINT", this.activity.getString(R.string.input_xiami_search_key));
        historyIntent.setClass(this.activity, SearcheHistoryActivity.class);
        // The search intent is not started here; it rides inside the history intent as its
        // INTENT_ACTION extra.
        historyIntent.putExtra("INTENT_ACTION", intent);
        this.activity.startActivity(historyIntent);
    }
}
