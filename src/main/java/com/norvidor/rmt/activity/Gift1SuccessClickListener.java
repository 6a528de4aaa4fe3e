/*
 * On click, opens the questionnaire screen and then finishes this success screen, so pressing back
 * from the questionnaire does not return to it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Gift1SuccessClickListener extends DelayedClickListener {
    
    private final QuestionnaireGetGift1SuccessActivity activity;
    
    Gift1SuccessClickListener(final QuestionnaireGetGift1SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, QuestionnaireActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
