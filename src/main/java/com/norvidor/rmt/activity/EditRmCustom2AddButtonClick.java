/*
 * Opens the custom button editor for a new button, passing the next button index, the RF edit flag
 * and the sub remote table.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;

final class EditRmCustom2AddButtonClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmCustom2Activity activity;

    EditRmCustom2AddButtonClick(final EditRmCustom2Activity editRmCustom2Activity) {
        super();
        this.activity = editRmCustom2Activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent(this.activity, RmEditCoustomButtonActivity.class);
        // New button goes after the last existing one
        if (this.activity.buttons.isEmpty()) {
            intent.putExtra("INTENT_INDEX", 0);
        }
        else {
            intent.putExtra("INTENT_INDEX", this.activity.buttons.get(this.activity.buttons.size() - 1).getIndex() + 1);
        }
        intent.putExtra("INTENT_EDIT_RF", this.activity.editRf);
        // The editor gets the same table this screen edits, so the new button is tied to it.
        intent.putExtra("INTENT_SUB_RM", this.activity.subIrTable);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
