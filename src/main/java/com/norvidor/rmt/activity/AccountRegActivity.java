package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.QuestionnaireSubmitter;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.net.data.QuestionnaireAnswers;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;

/**
 * Email sign-up. From the login screen it gets INTENT_TYPE and the questionnaire answers under
 * INTENT_ACTION; from a third-party login it gets the name (INTENT_NAME), the avatar
 * (INTENT_IMAGE_URI) and the bind info (INTENT_DEVICE_ID). After registering it logs in, uploads
 * the chosen avatar or binds the third-party account, then finishRegistration ends the flow.
 */
public class AccountRegActivity extends TitleActivity implements View.OnClickListener {

    EditText emailEdit;
    EditText nameEdit;
    EditText passwordEdit;
    ImageView iconView;

    Context context = this;
    AccountUnit accountUnit;
    Account3partBindInfo bindInfo;
    String intentName;
    // true once an avatar stands at the icon paths, so it is uploaded after login
    boolean hasPresetName;
    int loginType;
    QuestionnaireAnswers questionnaireAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(R.string.account_register);
        setBackVisible();

        loginType = getIntent().getIntExtra("INTENT_TYPE", 0);
        questionnaireAnswers = (QuestionnaireAnswers) getIntent().getSerializableExtra("INTENT_ACTION");
        bindInfo = (Account3partBindInfo) getIntent().getSerializableExtra("INTENT_DEVICE_ID");
        intentName = getIntent().getStringExtra("INTENT_NAME");

        emailEdit = (EditText) findViewById(R.id.et_email);
        nameEdit = (EditText) findViewById(R.id.et_nickname);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        ((CheckBox) findViewById(R.id.cb_pwd)).setOnCheckedChangeListener(new PasswordVisibilityListener2(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        iconView.setOnClickListener(this);
        findViewById(R.id.tv_reg).setOnClickListener(this);

        // A third-party login brings its name and avatar; the avatar is saved as the one to upload.
        if (!TextUtils.isEmpty(intentName)) {
            nameEdit.setText(intentName);
            hasPresetName = true;
        }
        String imageUri = getIntent().getStringExtra("INTENT_IMAGE_URI");
        if (!TextUtils.isEmpty(imageUri)) {
            ImageHelper.getInstance(this).displayImageWithListener(iconView, imageUri, new AvatarImageLoadingListener(this));
        }
        accountUnit = AccountUnit.getInstance(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountUnit = AccountUnit.getInstance(context);
    }

    /** The avatar opens the picture menu; the sign-up button registers. */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_icon:
            TitledMenuDialog.showMenu(this, null, getResources().getStringArray(R.array.chose_picture_array),
                    new AccountRegDialogListener(this));
            break;
        case R.id.tv_reg:
            register();
            break;
        default:
            break;
        }
    }

    /** Checks the email, nickname and password (6 to 20 bytes), then sends the registration. */
    private void register() {
        String email = emailEdit.getText().toString();
        String nickname = nameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!AppHelper.isValidEmail(email)) {
            AppHelper.showToastRes(context, R.string.account_email_illegal);
            emailEdit.requestFocusFromTouch();
        } else if (TextUtils.isEmpty(nickname)) {
            AppHelper.showToastRes(context, R.string.str_account_hint_nickname);
            nameEdit.requestFocusFromTouch();
        } else if (password.getBytes().length > 20) {
            AppHelper.showToastRes(context, R.string.account_pwd_g);
            passwordEdit.requestFocusFromTouch();
        } else if (password.getBytes().length < 6) {
            AppHelper.showToastRes(context, R.string.account_pwd_l);
            passwordEdit.requestFocusFromTouch();
        } else {
            AccountHttpParam param = new AccountHttpParam();
            param.setEmail(email);
            param.setNickname(nickname);
            // the server keeps the salted hash that login sends later
            param.setPassword(CryptoUtils.saltedHashB(password));
            accountUnit.new RegisterTask(param, new RegisterResultCallback(this, email, password, nickname)).execute();
        }
    }

    /** The camera writes temp_image.png in Settings.TEMP_PATH; request 1. */
    static void openCamera(AccountRegActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Settings.TEMP_PATH, "temp_image.png")));
        activity.startActivityForResult(intent, 1);
    }

    /** Picks an image from the gallery; request 2. */
    static void openGallery(AccountRegActivity activity) {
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
        if (requestCode == 1) {
            startCropActivity(null, Settings.TEMP_PATH + File.separator + "temp_image.png");
        } else if (data == null) {
            return;
        } else if (requestCode == 2) {
            startCropActivity(data.getData(), null);
        } else if (requestCode == 3) {
            // the cropped picture becomes the 140x140 avatar uploaded after login
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(data.getStringExtra("data")), 140, 140);
            iconView.setImageBitmap(bitmap);
            FileUtils.saveBitmap(bitmap, AccountConfig.accountIconPath);
            FileUtils.saveBitmap(bitmap, AccountConfig.accountIconBackupPath);
            hasPresetName = true;
        }
    }

    private void startCropActivity(Uri uri, String path) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("INTENT_CROP_X", 50);
        intent.putExtra("INTENT_CROP_Y", 50);
        intent.putExtra("INTENT_IMAGE_URI", uri);
        intent.putExtra("INTENT_IMAGE_PATH", path);
        startActivityForResult(intent, 3);
    }

    /**
     * Ends sign-up: a questionnaire sign-up (type 1) goes on to its gift check; any other
     * registers for push off the main thread and then opens the home page.
     */
    static void finishRegistration(AccountRegActivity activity) {
        if (activity.loginType == 1) {
            new QuestionnaireSubmitter(activity, activity.questionnaireAnswers).checkGift1();
            activity.finish();
        } else {
            new PushRegisterThread(activity).start();
        }
    }

    /** Runs on the push thread once push registration is done. */
    static void onPushRegistered(AccountRegActivity activity) {
        AppHelper.startActivityWithAnimation(activity, HomePageActivity.class);
        activity.finish();
    }

    @Override
    public void back() {
        finish();
        overridePendingTransition(0, R.anim.roll_right);
    }
}
