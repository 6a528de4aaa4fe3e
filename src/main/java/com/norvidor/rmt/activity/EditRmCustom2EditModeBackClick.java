/*
 * Back button while in edit mode: in RF edit mode it swaps the content for the save guide instead
 * of leaving.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class EditRmCustom2EditModeBackClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmCustom2Activity activity;

    EditRmCustom2EditModeBackClick(final EditRmCustom2Activity editRmCustom2Activity) {
        super();
        this.activity = editRmCustom2Activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // When editRf is true the method returns after the view swap, so back() runs only when it
        // is false.
        if (this.activity.editRf) {
            this.activity.saveGuideLayout.setVisibility(View.VISIBLE);
            this.activity.contentLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.back();
    }
}
