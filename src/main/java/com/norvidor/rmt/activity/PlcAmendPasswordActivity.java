/*
 * Lets the user set a new admin password on a PLC router. The save button's listener works with
 * checkPasswordInput, which requires the two fields to be filled and equal. SetPasswordTask shows
 * a progress dialog, calls the router path with a PLCSetPassword body off the main thread, and on
 * a non-null reply stores the password in the device's relate record and in
 * PlcHomeActivity.mUserAdminPassword. It then shows a toast and closes the screen.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCSetPassword;
import com.norvidor.rmt.view.MyProgressDialog;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class PlcAmendPasswordActivity extends TitleActivity {
    EditText newPassword;
    EditText confirmPassword;
    
    private PLCRouterAccessor accessor;
    
    /**
     * Both fields must be non-empty before they are compared, so two blank fields give the
     * empty-password toast rather than the mismatch one. For example, "abc" and "abd" show
     * pwd_unequal and return false.
     */
    static boolean checkPasswordInput(PlcAmendPasswordActivity activity) {
        boolean valid = false;
        String input = activity.newPassword.getText().toString();
        String confirm = activity.confirmPassword.getText().toString();
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(confirm)) {
            if (!input.equals(confirm)) {
                AppHelper.showToastRes(activity, R.string.pwd_unequal);
            } else {
                valid = true;
            }
        } else {
            AppHelper.showToastRes(activity, R.string.pwd_empt);
        }
        return valid;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_amend_password_layout);
        setBackVisible(R.drawable.back_white,R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.access_token_setting, R.color.white);
        
        // Built once per screen; the background task reuses it for the router call.
        accessor = new PLCRouterAccessor(this);
        newPassword = (EditText) findViewById(R.id.et_new_pwd);
        confirmPassword = (EditText) findViewById(R.id.et_confirm_pwd);
        setRightButtonOnClick(R.string.save, R.color.white, new PasswordSetClickListener(this));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * Runs the password change; onPreExecute, onPostExecute and the database writes run on the
     * main thread, and only the router call runs in the background.
     */
    final class SetPasswordTask extends AsyncTask{
    	MyProgressDialog progressDialog;

		@Override
		protected final Object doInBackground(Object[] params) {
			// Only the first element is sent, so the caller must pass a PLCSetPassword as the
			// first argument.
			PLCSetPassword[] passwordParams = (PLCSetPassword[]) params;
            return accessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=newpassphase", passwordParams[0], BaseResult.class);
		}

		@Override
		protected final void onPostExecute(Object param) {
			BaseResult result = (BaseResult) param;
		    super.onPostExecute(result);
            // The dialog is dismissed before the result is checked. A null reply shows no message
            // and leaves the screen open.
            progressDialog.dismiss();
            if (result != null) {
                try {
                    String input = newPassword.getText().toString();
                    DeviceRelateDao deviceRelateDao= new DeviceRelateDao(getHelper());
                    // The record is keyed by the device id; if none exists, a new one is created
                    // for that id, so createOrUpdate either inserts or replaces it.
                    DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(PlcHomeActivity.mManageDevice.getId());
                    if (deviceRelateData == null) {
                    	deviceRelateData = new DeviceRelateData();
                    	deviceRelateData.setDeviceId(PlcHomeActivity.mManageDevice.getId());
                    }
					deviceRelateData.setPlcAdminPassword(input);
					deviceRelateDao.createOrUpdate(deviceRelateData);
		            // The new password also goes into PlcHomeActivity's static field.
		            PlcHomeActivity.mUserAdminPassword = input;
                    OpenHelperManager.releaseHelper();
                } catch (SQLException e) {
                    e.printStackTrace();
                    // A database failure returns before the success toast, so the screen stays
                    // open even though the router already accepted the password.
                    return;
                }
                // A non-null reply shows the success toast and closes the screen once the local
                // save has succeeded.
                AppHelper.showToastRes(PlcAmendPasswordActivity.this, R.string.save_success);
                finish();
            }
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// MyProgressDialog.setMessage is static and is called after show, which returns the
			// dialog that onPostExecute dismisses.
			progressDialog= MyProgressDialog.show(PlcAmendPasswordActivity.this);
		    MyProgressDialog.setMessage(R.string.loading);
		    progressDialog.show();
		}
    }
    
    
}
