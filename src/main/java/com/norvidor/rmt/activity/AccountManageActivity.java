/*
 * Shows the signed-in user's avatar and nickname and routes taps on the account screen to editing
 * actions. Accounts of user type 2 can change avatar, nickname, email and password and can query
 * linked accounts, while any other type gets a third-party bind request on those taps instead. An
 * avatar change runs camera (request 1) or gallery (request 2) into CropActivity (request 3), and
 * the cropped image is rounded, shrunk to 140x140, saved to AccountConfig.accountIconPath and
 * uploaded. accountUnit is only set in onResume, so clicks, results and the bind request rely on a
 * resume having run first.
 */
package com.norvidor.rmt.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.util.ArrayList;

@TargetApi(8)
public class AccountManageActivity extends TitleActivity  {
	/**
	 * Assigned in onResume rather than onCreate, so it stays null until the first resume.
	 */
	AccountUnit         	accountUnit;
	ImageView               avatarView;
	TextView                usernameView;
    ImageHelper         imageLoader;
    AccountInfo             accountInfo;
    /**
     * Aliases the activity itself and is used for toasts, dialogs and intents.
     */
    Context					context = this;

    /**
     * Returns true only for a non-empty nickname of at most 50 bytes; on failure it shows a toast
     * and moves focus to usernameView.
     */
    static boolean checkNickname(AccountManageActivity activity, String nickname) {
        boolean isValid = false;
        if (TextUtils.isEmpty(nickname)) {
            AppHelper.showToastRes(activity.context, R.string.str_account_hint_nickname);
            activity.usernameView.requestFocusFromTouch();
        } else if (nickname.getBytes().length > 50) {
            AppHelper.showToastRes(activity.context, R.string.account_name_g);
            activity.usernameView.requestFocusFromTouch();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The camera writes the full image to temp_image.png in Settings.TEMP_PATH. onActivityResult
     * rebuilds that same path for request code 1, so the file name and the request code must stay
     * in step with it.
     */
    static void takePhoto(AccountManageActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Settings.TEMP_PATH, "temp_image.png")));
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Request code 2; onActivityResult passes the returned content URI to the crop screen with no
     * file path.
     */
    static void pickPhoto(AccountManageActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Removes the cached avatar file so that onResume, which prefers that file, cannot show it for
     * the next account, then opens the login screen and closes this one.
     */
    static void logout(AccountManageActivity activity) {
        File file = new File(AccountConfig.accountIconPath);
        if (file.exists()) {
            file.delete();
        }
        Intent intent = new Intent();
        intent.setClass(activity.context, AccountLoginActivity.class);
        // If the login activity is already in the task, the activities above it are cleared and it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_manage);

        setTitle(R.string.account_manage);
		setBackVisible();

        usernameView     = (TextView) findViewById(R.id.tv_username);
        avatarView        = (ImageView) findViewById(R.id.iv_usericon);
        imageLoader      = ImageHelper.getInstance(context);
        // Loaded once here; onResume, the linked-account query and the avatar upload all reuse
        // this snapshot, while the nickname dialog reads a fresh loadAccount().
        accountInfo      = RmtApplaction.userInfoUnit.loadAccount();
    }

    public void myOnClick(View v) {
        // login types other than 2 have to bind an account before editing it
        switch (v.getId()) {
            case R.id.ll_usericon:
            	if(RmtApplaction.userInfoUnit.getUserType() != 2){
            	    bindThirdPartAccount();

            		break;
            	}
                // Menu entries come from chose_picture_array, and the choice is handled by
                // AccountManageOptionListener, which receives this activity.
                String[] pics = getResources().getStringArray(R.array.chose_picture_array);
                TitledMenuDialog.showMenu(context, null, pics,
                        new AccountManageOptionListener(this));
                break;

            case R.id.ll_nickname:
            	if(RmtApplaction.userInfoUnit.getUserType() != 2){
            	    bindThirdPartAccount();

            		break;
            	}
            	// Prefills the dialog with the nickname from a fresh account load.
            	AlertDialogs.showEditDialog(context, R.string.account_input_new_nickname,
            			RmtApplaction.userInfoUnit.loadAccount().getNickname(),
            			new AccountNickEditListener(this));
                break;
            case R.id.tv_change_email:
            	if(RmtApplaction.userInfoUnit.getUserType() != 2){
                    bindThirdPartAccount();

            		break;
            	}
                AppHelper.startActivityWithAnimation(context, AccountModifyEmailActivity.class);
                break;
            case R.id.tv_change_password:
            	if(RmtApplaction.userInfoUnit.getUserType() != 2){
                    bindThirdPartAccount();

            		break;
            	}
                AppHelper.startActivityWithAnimation(context, AccountModifyPwdActivity.class);
                break;
            case R.id.tv_relate:
            	if(RmtApplaction.userInfoUnit.getUserType() != 2){
                    bindThirdPartAccount();

            		break;
            	}
            	// Uses the user id and session from the onCreate snapshot; the reply goes to
            	// AccountManageResultHandler.
            	accountUnit.queryAccount(accountInfo.getUserid(), accountInfo.getLoginsession(), new AccountManageResultHandler(this));
                break;
            case R.id.tv_logout:
            	// Logout is the only entry offered to every user type, and it runs only after the
            	// confirmation dialog.
            	AlertDialogs.showMessageRes(context, R.string.login_out_hint, new AccountManageClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountUnit      = AccountUnit.getInstance(context);
        // For type 2, the cached icon file wins, then the remote icon with the profile name, then
        // the default drawable with the stored nickname; types 0 and 1 always use the profile icon
        // and name; any other type, or a null accountInfo, leaves both views as they are.
        if (RmtApplaction.userInfoUnit.getUserType() == 2) {
            if (accountInfo != null) {
            	File imgFile = new File(AccountConfig.accountIconPath);
            	if(imgFile.exists()){
            		imageLoader.displayImageWithListener(avatarView,
            				AccountConfig.accountIconPath,
            				new AccountAvatarLoadListener(this));
            		usernameView.setText(accountInfo.getNickname());
            	}else{
					if (!TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserIcon())) {
		        		imageLoader.displayImageWithListener(avatarView,
		        				RmtApplaction.userInfoUnit.getUserIcon(),
		        				new AccountAvatarLoadListener2(this));
			            usernameView.setText(RmtApplaction.userInfoUnit.getUserName());
					} else {
		            	// Sets the background, not the image, so any image already on the view
		            	// stays drawn over it.
		            	avatarView.setBackgroundResource(R.drawable.avatar);
			            usernameView.setText(accountInfo.getNickname());
					}
            	}
            }
        } else if (RmtApplaction.userInfoUnit.getUserType() == 0
                || RmtApplaction.userInfoUnit.getUserType() == 1) {
        	imageLoader.displayImageWithListener(avatarView,
        			RmtApplaction.userInfoUnit.getUserIcon(),
        			new AccountAvatarLoadingListener(this));
            usernameView.setText(RmtApplaction.userInfoUnit.getUserName());

        }
        
    }

    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) returns early, skipping the crop step and the call
		// to super.
		if (0 == resultCode) {
			return;
		}
		// The camera wrote to the path given in takePhoto and may return no intent, so this branch
		// runs before the null check and passes a null URI with the rebuilt path.
		if (requestCode == 1) {
			Uri photoUri = null;
			String path = Settings.TEMP_PATH + File.separator
					+ "temp_image.png";
			startCropActivity(photoUri, path);
		}
		// Gallery and crop results both need the returned intent, so they are skipped when it is
		// null.
		if (null == data) {
			return;
		}
		if (requestCode == 2) {
			Uri photoUri = data.getData();
			startCropActivity(photoUri, null);
		}
		if ((requestCode == 3)) {
			if (resultCode == RESULT_OK) {
				String path = data.getStringExtra("data");
				File file = new File(path);
				// The cropped file path comes back in the "data" extra; the image is made round
				// before the 140x140 thumbnail is taken.
				Bitmap bitmap = BitmapUtils.toRoundBitmap(BitmapUtils.decodeFile(file, 0, 0));
				Bitmap avatarBitmap = ThumbnailUtils.extractThumbnail(bitmap, 140, 140);
				// Overwrites the cached icon that onResume shows first, and uploads that same file
				// together with the bitmap the callback receives.
				FileUtils.saveBitmap(avatarBitmap, AccountConfig.accountIconPath);
				accountUnit.uploadAvatar(accountInfo.getUserid(), accountInfo.getLoginsession(),
								AccountConfig.accountIconPath,
								new AccountModifyIconCallback(this, avatarBitmap));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Callers pass either a URI (gallery) or a file path (camera) and leave the other null; the
	 * crop result comes back as request code 3.
	 */
	private void startCropActivity(Uri uri, String path) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_CROP_X", 50);
		intent.putExtra("INTENT_CROP_Y", 50);
		intent.putExtra("INTENT_IMAGE_URI", uri);
		intent.putExtra("INTENT_IMAGE_PATH", path);
		intent.setClass(context, CropActivity.class);
		startActivityForResult(intent, 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Activity.onTouchEvent only sees touches that no view consumed, so a tap on empty
			// space hides the soft keyboard.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);    
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {    
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Builds bind data from the current login, with the user type as a string, the user id as the
	 * open id and the access token.
	 */
	private void bindThirdPartAccount() {
	    Account3partBindInfo info = new Account3partBindInfo();
        info.setThird_part_type(String.valueOf(RmtApplaction.userInfoUnit.getUserType()));
        info.setThird_part_openid(RmtApplaction.userInfoUnit.getUserId());
        info.setAccess_token(RmtApplaction.userInfoUnit.getToken());
        ArrayList<Account3partBindInfo> bindInfolist = new ArrayList<Account3partBindInfo>();
        bindInfolist.add(info);
        Log.i("echo", "out" + info.toString());
        AccountThirdPartLoginCallback callback = new AccountThirdPartLoginCallback(this, bindInfolist, info);
        AccountHttpHeader header = new AccountHttpHeader();
        AccountHttpParam param = new AccountHttpParam();
        param.setAccount3partBindInfo(info);
        // The token is made from the JSON of the same info object after all setters have run, so
        // header and body describe identical data.
        header.setToken(CryptoUtils.makeToken(JSON.toJSONString(info)));
        // BindThirdPartyTask is an inner class of AccountUnit, so accountUnit must already have
        // been set by onResume.
        accountUnit.new BindThirdPartyTask(header, param, callback).execute();
	}
}
