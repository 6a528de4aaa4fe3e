package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class EditRmTempSaveClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmTempActivity activity;

    EditRmTempSaveClick(final EditRmTempActivity editRmTempActivity) {
        super();
        this.activity = editRmTempActivity;
    }

    /**
     * A non-empty name starts a new SaveDeviceTask. Whitespace counts as text. An empty name only
     * shows err_null_name.
     */
    @Override
    public final void doOnClick(final View v) {
        if (!TextUtils.isEmpty(this.activity.nameEdit.getText().toString())) {
            this.activity.new SaveDeviceTask().execute(new Void[0]);
        }
        else {
            AppHelper.showToastRes(this.activity, R.string.err_null_name);
        }
    }
}
