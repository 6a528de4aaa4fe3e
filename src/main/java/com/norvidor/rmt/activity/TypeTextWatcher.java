package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;

final class TypeTextWatcher implements android.text.TextWatcher {
    final ShareRmTempActivity activity;

    TypeTextWatcher(ShareRmTempActivity shareremptempactivity) {
        activity = shareremptempactivity;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads modelEdit, not the passed Editable. While it is empty, the red point shows over a
        // gray background.
        if (TextUtils.isEmpty(activity.modelEdit.getText().toString())) {
            activity.modelRedPoint.setVisibility(View.VISIBLE);
            activity.modelEdit.setBackgroundResource(R.drawable.rm_share_input_gray);
        } else {
            // Filled: the red point is hidden but keeps its layout space,
            // and the background turns blue.
            activity.modelRedPoint.setVisibility(View.INVISIBLE);
            activity.modelEdit.setBackgroundResource(R.drawable.rm_share_input_blue);
        }
    }
}
