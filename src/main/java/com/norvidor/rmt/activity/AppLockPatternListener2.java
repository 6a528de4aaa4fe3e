/*
 * Checks a drawn unlock pattern against the stored lock value for the current user, then either
 * goes to the home page or shows a password error toast.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.view.NinePointLineView;

final class AppLockPatternListener2 implements NinePointLineView.OnEndDrawListener {
   final AppLockActivity activity;

   AppLockPatternListener2(AppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPatternFinished(String pwd) {
      // The pattern string is appended to the user id and MD5-hashed, and the hash must equal the
      // lock value stored for that same user id.
      if(CryptoUtils.md5(RmtApplaction.userInfoUnit.getUserId() + pwd).equals(RmtApplaction.userInfoUnit.getLockValue(RmtApplaction.userInfoUnit.getUserId()))){
         AppLockActivity.goToHomePage(activity);
      } else {
         AppHelper.showToastRes(activity, R.string.password_err);
      }
   }
}
