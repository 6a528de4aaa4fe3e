/*
 * Shows the gesture-lock screen for the signed-in user: the nine-point pattern view, the user's
 * name and icon, and a forgotten-password link. While the encrypt_app_lock_pwd preference reads
 * false, the stored lock value is replaced by its MD5 hash before the listeners are attached.
 * goToHomePage opens HomePageActivity with INTENT_UPDATE set to true and finishes this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.NinePointLineView;

public class AppLockActivity extends BaseActivity {
    ImageView userIcon;

    private ImageHelper lockManager;
    private NinePointLineView passwordLineView;
    private TextView usernameView;
    private TextView forgetPasswordView;

    /**
     * It is static and takes the activity as an argument, so code holding a reference can call it.
     * The finish() call removes the lock screen from the back stack.
     */
    static void goToHomePage(AppLockActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HomePageActivity.class);
        intent.putExtra("INTENT_UPDATE", true);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_lock_layout);
        setTitle(R.string.draw_gestures_password);

        lockManager = ImageHelper.getInstance(this);

        passwordLineView = (NinePointLineView) findViewById(R.id.password_lock);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        usernameView = (TextView) findViewById(R.id.username);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);

        // The conversion runs only while the preference reads false, and setEncryptAppLockPwd
        // follows the hash. Hashing an already hashed value would change the stored lock again, so
        // these two calls must stay together.
        if (!RmtApplaction.userInfoUnit.userPrefs.getBoolean("encrypt_app_lock_pwd", false)) {
            RmtApplaction.userInfoUnit.setPasswordLock(true, RmtApplaction.userInfoUnit.getUserId(),
                    CryptoUtils.md5(RmtApplaction.userInfoUnit.getLockValue(
                            RmtApplaction.userInfoUnit.getUserId()))); // 加密password
            RmtApplaction.userInfoUnit.setEncryptAppLockPwd();
        }

        passwordLineView.setOnEndDrawListener(new AppLockPatternListener2(this));

        forgetPasswordView.setOnClickListener(new AppLockLoginClickListener(this));

        usernameView.setText(RmtApplaction.userInfoUnit.getUserName());

        lockManager.displayImageWithListener(userIcon, RmtApplaction.userInfoUnit.getUserIcon(),
                new AppLockImageListener(this));
    }

}
