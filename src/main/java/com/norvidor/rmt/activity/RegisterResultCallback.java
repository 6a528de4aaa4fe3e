/*
 * First step of email registration. It keeps the entered email, password and nickname, and logs in
 * with them once the sign-up call returns.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class RegisterResultCallback implements AccountUnit.ResultCallback {

    final String email;

    final String password;

    final String nickname;

    final AccountRegActivity activity;

    RegisterResultCallback(final AccountRegActivity activity, final String username, final String pwd, final String nikname) {
        this.activity = activity;
        this.email = username;
        this.password = pwd;
        this.nickname = nikname;
    }

    @Override
    public void onResult(final AccountHttpResult result) {
        // Error -1003 is handled exactly like 0, so both lead to the login. A null result or any
        // other code stops the flow with no message.
        if ((result != null) && ((result.getError() == 0) || (result.getError() == -1003))) {
            this.activity.accountUnit.login(this.email,
                    this.password, new RegisterLoginCallback(this));
        }
    }

}
