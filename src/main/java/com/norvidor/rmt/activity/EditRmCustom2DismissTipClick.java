/*
 * Dismisses the editing hint for one remote by storing a false flag under a per-table key and
 * hiding the hint view.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.rmt.common.SharedFileUnit;

final class EditRmCustom2DismissTipClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmCustom2Activity activity;

    EditRmCustom2DismissTipClick(final EditRmCustom2Activity editRmCustom2Activity) {
        super();
        this.activity = editRmCustom2Activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final SharedFileUnit unit = this.activity.sharedFile;
        final long id = this.activity.subIrTable.getId();
        final SharedPreferences.Editor editor = unit.rm_Position.edit();
        // The key holds the table id; for example, id 12 gives "edit_12".
        editor.putBoolean("edit_" + id, false);
        // commit() writes synchronously before the hint is hidden.
        editor.commit();
        this.activity.hintView.setVisibility(View.GONE);
    }
}
