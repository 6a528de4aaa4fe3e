/*
 * Click handler that empties the curtain brand search box by setting its text to null, which an
 * EditText shows as blank.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BrandSearchClearClick extends DelayedClickListener {
    final RmCurtainBrandListActivity activity;

    BrandSearchClearClick(RmCurtainBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.searchEdit.setText(null);
    }
}
