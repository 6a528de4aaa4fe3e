/*
 * Timer task that asks the input method manager to show the soft keyboard for the search field;
 * "input_method" is the platform's input method service name.
 */
package com.norvidor.rmt.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class XimaSearchShowKeyboardTask extends TimerTask {

    final XimaSearchActivity activity;

    XimaSearchShowKeyboardTask(XimaSearchActivity ximaSearchActivity) {
        this.activity = ximaSearchActivity;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.searchView, 0);
    }
}
