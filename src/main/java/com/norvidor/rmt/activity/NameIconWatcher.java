/*
 * Switches the left icon of the nickname field on the user-info screen. It shows the name drawable
 * while the field is empty and name_2 once any character is present.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;

final class NameIconWatcher implements TextWatcher {

    final AccountRegisterUserInfoCompleteActivity activity;

    NameIconWatcher(final AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // The zeros leave the top, right and bottom sides without a drawable. Intrinsic bounds
            // means the icon is drawn at its resource size.
            activity.nickNameInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name, 0, 0, 0);
        } else {
            activity.nickNameInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.name_2, 0, 0,
                    0);
        }
    }

}
