package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.view.NinePointLineView;
import com.norvidor.rmt.view.NinePointView;

public class SetAppLockActivity extends BaseActivity {

    TextView        drawHint;
    private NinePointLineView lockView;
    NinePointView smallView;
    String        password;

    // Stores the drawn pattern, encrypted together with the user id, as the app lock and closes the screen.
    static void savePassword(SetAppLockActivity activity) {
        // The secret is the user id followed by the pattern, stored under the user id: the key
        // and the text AppLockPatternListener2 checks.
        RmtApplaction.userInfoUnit.setPasswordLock(true, RmtApplaction.userInfoUnit.getUserId(),
                CryptoUtils.md5(RmtApplaction.userInfoUnit.getUserId() + activity.password));
        // The stored value is already encrypted: AppLockActivity must not encrypt it again.
        RmtApplaction.userInfoUnit.setEncryptAppLockPwd();
        activity.back();
    }

    // Asks for the first drawing or for the repeated one.
    static void refreshHint(SetAppLockActivity activity) {
        // An empty password means no first drawing has been kept yet.
        if (TextUtils.isEmpty(activity.password)) {
            activity.drawHint.setText(R.string.draw_gestures_password);
        } else {
            activity.drawHint.setText(R.string.draw_gestures_password_agin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_app_lock_layout);

        drawHint = (TextView) findViewById(R.id.draw_password_hint);
        lockView = (NinePointLineView) findViewById(R.id.password_lock);
        smallView = (NinePointView) findViewById(R.id.small_nine_view);

        lockView.setOnEndDrawListener(new AppLockPatternListener(this));
    }
}
