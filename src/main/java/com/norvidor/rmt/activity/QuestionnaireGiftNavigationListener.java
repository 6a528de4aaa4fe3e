/*
 * Opens the questionnaire unless the loaded account has already received the second gift, in which
 * case it shows a toast. Whether the gift was received is read from a boolean preference keyed by
 * the account's e-mail.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.view.DelayedClickListener;

final class QuestionnaireGiftNavigationListener extends DelayedClickListener {

    private final QuestionnaireDoubleGiftsActivity activity;

    QuestionnaireGiftNavigationListener(final QuestionnaireDoubleGiftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        // isGet starts false, so when no account is loaded the check is skipped and the
        // questionnaire opens.
        boolean isGet = false;
        if(RmtApplaction.userInfoUnit.loadAccount()!=null){
            if(RmtApplaction.userInfoUnit.loadAccount() ==null){
                isGet=true;
            }else{
                // the second gift is recorded per user e-mail
                final SettingUnit settingUnit = RmtApplaction.settingUnit;
                // getBoolean returns the default false when no entry exists for this e-mail, so an
                // account with nothing recorded is treated as not having the gift.
                isGet=settingUnit.prefs.getBoolean(RmtApplaction.userInfoUnit
                        .loadAccount().getEmail(), false);
            }
        }
        if(isGet){
            AppHelper.showToastRes(this.activity, R.string.questionnaire_already_getgift2);
        }else{
            final Intent intent = new Intent();
            intent.setClass(this.activity, QuestionnaireActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
