/*
 * Keeps the typeEdit field's look in step with its content on each edit: a visible red point and a
 * gray background while it is empty, and a blue background once it is filled.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;

final class ModelTextWatcher implements android.text.TextWatcher {
    final ShareRmTempActivity activity;

    ModelTextWatcher(ShareRmTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads typeEdit rather than the passed Editable, so the result depends on that field
        // alone.
        if (TextUtils.isEmpty(activity.typeEdit.getText().toString())) {
            activity.typeRedPoint.setVisibility(View.VISIBLE);
            activity.typeEdit.setBackgroundResource(R.drawable.rm_share_input_gray);
        } else {
            // INVISIBLE keeps the red point's layout space, so the row does not shift.
            activity.typeRedPoint.setVisibility(View.INVISIBLE);
            activity.typeEdit.setBackgroundResource(R.drawable.rm_share_input_blue);
        }
    }
}
