package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;

final class FactoryTextWatcher implements android.text.TextWatcher {
    final ShareRmTempActivity activity;

    FactoryTextWatcher(ShareRmTempActivity activity) {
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
        // Reads factoryEdit, not the passed Editable. While it is empty, the red point shows over a
        // gray background.
        if (TextUtils.isEmpty(activity.factoryEdit.getText().toString())) {
            activity.vendorRedPoint.setVisibility(View.VISIBLE);
            activity.factoryEdit.setBackgroundResource(R.drawable.rm_share_input_gray);
        } else {
            // Filled: the red point is hidden but keeps its layout space, and the background turns
            // blue.
            activity.vendorRedPoint.setVisibility(View.INVISIBLE);
            activity.factoryEdit.setBackgroundResource(R.drawable.rm_share_input_blue);
        }
    }
}
