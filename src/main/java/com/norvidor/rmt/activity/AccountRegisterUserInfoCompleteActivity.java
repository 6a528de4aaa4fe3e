package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.BLHttpPostAccessor;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.net.data.AccountPhoneBaseHeadParam;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.RequestTimestampResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;

/**
 * Phone sign-up, last step: the verified phone (INTENT_PHONE) gets its password, nickname and
 * avatar. On success the login screen opens; skipping leaves sign-up.
 */
public class AccountRegisterUserInfoCompleteActivity extends TitleActivity implements View.OnClickListener {

    EditText passwordInput;
    EditText nickNameInput;
    ImageView iconView;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_info);
        setTitle(R.string.account_register);
        setBackVisible();
        phone = getIntent().getStringExtra("INTENT_PHONE");

        passwordInput = (EditText) findViewById(R.id.et_password);
        nickNameInput = (EditText) findViewById(R.id.et_nickname);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        iconView.setOnClickListener(this);
        passwordInput.addTextChangedListener(new PasswordIconWatcher(this));
        nickNameInput.addTextChangedListener(new NameIconWatcher(this));
        ((CheckBox) findViewById(R.id.cb_pwd)).setOnCheckedChangeListener(new UserInfoPasswordToggleListener(this));
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new UserInfoSubmitClickListener(this));
        findViewById(R.id.tv_skip).setOnClickListener(new UserInfoCompleteClickListener(this));
    }

    /** The avatar offers the camera or the gallery. */
    @Override
    public void onClick(View view) {
        TitledMenuDialog.showMenu(this, null, getResources().getStringArray(R.array.chose_picture_array),
                new UserInfoDialogListener(this));
    }

    /** The password must be 6 to 20 bytes; a toast says which limit was missed. */
    static boolean isPasswordValid(AccountRegisterUserInfoCompleteActivity activity, String password) {
        if (password.getBytes().length > 20) {
            AppHelper.showToastRes(activity, R.string.account_pwd_g);
        } else if (password.getBytes().length < 6) {
            AppHelper.showToastRes(activity, R.string.account_pwd_l);
        } else {
            return true;
        }
        activity.passwordInput.requestFocusFromTouch();
        return false;
    }

    /** Leaves sign-up for the home page without setting the user info. */
    static void skipUserInfo(AccountRegisterUserInfoCompleteActivity activity) {
        AppHelper.startActivityWithAnimation(activity, HomePageActivity.class);
        activity.finish();
    }

    static void openCamera(AccountRegisterUserInfoCompleteActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Settings.TEMP_PATH, "temp_image.png")));
        activity.startActivityForResult(intent, 1);
    }

    static void openGallery(AccountRegisterUserInfoCompleteActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent crop = new Intent(this, CropActivity.class);
        crop.putExtra("INTENT_CROP_X", 50);
        crop.putExtra("INTENT_CROP_Y", 50);
        if (requestCode == 1) {
            crop.putExtra("INTENT_IMAGE_PATH", Settings.TEMP_PATH + File.separator + "temp_image.png");
            startActivityForResult(crop, 3);
        } else if (requestCode == 2 && data != null) {
            crop.putExtra("INTENT_IMAGE_URI", data.getData());
            startActivityForResult(crop, 3);
        } else if (requestCode == 3 && data != null) {
            // the cropped picture is kept as the 140x140 account avatar
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(data.getStringExtra("data")), 140, 140);
            iconView.setImageBitmap(bitmap);
            FileUtils.saveBitmap(bitmap, AccountConfig.accountIconBackupPath);
        }
    }

    /**
     * Sends the phone account's password (salted hash, as login sends it) and nickname in the
     * two-step exchange of the phone screens. Arguments: password, nickname.
     */
    final class SubmitUserInfoTask extends AsyncTask<String, Void, BaseResult> {
        MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(AccountRegisterUserInfoCompleteActivity.this);
            progressDialog.show();
        }

        @Override
        protected BaseResult doInBackground(String... params) {
            RequestTimestampResult result = new BLHttpGetAccessor(AccountRegisterUserInfoCompleteActivity.this)
                    .execute("https://account.example/v2/account/reg/api", null, null, RequestTimestampResult.class);
            if (result == null || result.getError() != 0) {
                return null;
            }
            AccountHttpParam param = new AccountHttpParam();
            param.setPhone(phone);
            param.setPassword(CryptoUtils.saltedHashB(params[0]));
            param.setNickname(params[1]);
            String string = JSON.toJSONString(param);
            AccountPhoneBaseHeadParam head = new AccountPhoneBaseHeadParam(result.getTimestamp(), CryptoUtils.digest(string + "YOUR_SIGN_SALT"));
            byte[] data = CryptoUtils.encrypt(AppHelper.hexToBytes(result.getKey()), string);
            return new BLHttpPostAccessor(AccountRegisterUserInfoCompleteActivity.this)
                    .execute("https://account.example/v2/account/reg/userinfo", head, data, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            progressDialog.dismiss();
            if (result != null && result.getError() == 0) {
                // the new phone account signs in on the login screen
                AppHelper.startActivityWithAnimation(AccountRegisterUserInfoCompleteActivity.this, AccountLoginActivity.class);
                finish();
            }
        }
    }
}
