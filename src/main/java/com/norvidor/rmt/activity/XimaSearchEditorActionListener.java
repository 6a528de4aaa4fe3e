/*
 * Starts a type 1 search when the keyboard's search action is pressed and the field holds text.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class XimaSearchEditorActionListener implements TextView.OnEditorActionListener {

    final XimaSearchActivity activity;

    XimaSearchEditorActionListener(XimaSearchActivity ximaSearchActivity) {
        this.activity = ximaSearchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText().toString())) {
                // Returning true for empty text consumes the action with no search. After a
                // search, false leaves the action to default handling.
                return true;
            }
            this.activity.selectType(1);
        }
        return false;
    }
}
