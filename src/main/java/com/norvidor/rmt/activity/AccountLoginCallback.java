/*
 * Runs when an account login request answers. It saves the account, the user record and the login
 * time through RmtApplaction.userInfoUnit, then resumes the flow chosen by the activity's
 * loginType. The activity and accountInfo are reached through the AccountAvatarResultCallback
 * passed in, so that object must hold them before onResult runs.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountLoginCallback implements AccountUnit.ResultCallback
{
    final AccountAvatarResultCallback context;

    AccountLoginCallback( AccountAvatarResultCallback accountAvatarResultCallback )
    {
        this.context = accountAvatarResultCallback;
    }

    @Override
    public final void onResult( AccountHttpResult result )
    {

        // A null result or a nonzero error code keeps the nickname already in accountInfo. The
        // account is saved in both cases.
        if( result != null && result.getError() == 0 )
        {
            context.accountInfo.setNickname( result.getNickname() );
        }

        RmtApplaction.userInfoUnit.saveAccount( context.accountInfo );
        // The login type is fixed at 2.
        RmtApplaction.userInfoUnit.saveUser( context.accountInfo.getNickname(), context.accountInfo.getUserid(), AccountConfig.accountIconPath, 2, "" );
        RmtApplaction.userInfoUnit.saveAccountLoginTime();

        // Continue with what the login was started for
        if( this.context.activityHelper.activity.loginType == 1 )
        {
            // For type 1, a toast is shown if the gift for the loaded account's email was already
            // taken; otherwise the gift check starts. Both paths end here.
            if( RmtApplaction.settingUnit.hasGift( RmtApplaction.userInfoUnit.loadAccount().getEmail() ) )
            {
                AppHelper.showToastRes( this.context.activityHelper.activity, R.string.questionnaire_already_getgift1 );
            }
            else
            {
                this.context.activityHelper.activity.questionnaireHelper.checkGift1();
            }
            return;
        }
        if( this.context.activityHelper.activity.loginType == 2 )
        {
            // Type 2 saves questionnaire answers only when there are some; with null answers
            // nothing more runs. Any other type starts AliPushHomeThread.
            if( this.context.activityHelper.activity.questionnaireAnswers != null )
            {
                this.context.activityHelper.activity.questionnaireHelper.saveAnswers();
                return;
            }
        }
        else
        {
            new AliPushHomeThread( this ).start();
        }
    }
}
