/*
 * Handles the get-gift button by user type. For a type 2 user, the settings are checked for a gift
 * recorded under the account e-mail. If one exists, a toast says it was already received; if not,
 * the activity's gift helper runs the first gift check.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class QuestionnaireGetGiftClickListener extends DelayedClickListener {
    
    final QuestionnaireDoubleGiftsActivity activity;
    
    QuestionnaireGetGiftClickListener(final QuestionnaireDoubleGiftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        if (RmtApplaction.userInfoUnit.getUserType() == 2) {
            if (RmtApplaction.settingUnit.hasGift(RmtApplaction.userInfoUnit.loadAccount()
                    .getEmail())) {
                AppHelper.showToastRes(this.activity, R.string.questionnaire_already_getgift1);
            } else {
                this.activity.giftHelper.checkGift1();
            }
        } else {
            // Every user type other than 2 goes to login instead. INTENT_TYPE 1 is passed so the
            // login screen can tell this request apart from the questionnaire submit, which passes
            // 2.
            final Intent intent = new Intent();
            intent.putExtra("INTENT_TYPE", 1);
            intent.setClass(this.activity, AccountLoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
