/*
 * Wraps the string result of RouterAccessor.access for a device, turning it into a typed object
 * with Gson. Before parsing, every body is read as a PLCBaseResult. A code of 401 makes the call
 * return null and opens a password dialog on the UI thread. The entered password is stored per
 * device through DeviceRelateDao and also copied to a static field of PlcHomeActivity. A
 * synchronized flag lets only one such dialog be open at a time.
 */
package com.norvidor.rmt.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.PlcHomeActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.view.AlertDialogs;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class PLCRouterAccessor extends RouterAccessor {

    /**
     * Shared by the authentication check and the final parse, so every body may be parsed twice.
     */
    private Gson mGson;

    /**
     * Keeps a second password dialog from opening while one is showing. It is set before the
     * dialog is posted and cleared on the UI thread.
     */
    boolean mDialogShow = false;

    public PLCRouterAccessor(Context context) {
        super(context);

        initGson();
    }

    private void initGson() {
        mGson = new Gson();
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(ManageDevice device, String url, Object para, Class<T> clazz) {
        T ret = null;

        try {
            ret = access(device, url, para, clazz);
        } catch (Exception e) {
        	Log.e(TAG, e.getMessage(), e);
        }

        return ret;
    }

    @SuppressWarnings("unchecked")
    protected <T> T access(final ManageDevice device, String url, Object para, Class<T> clazz) throws Exception {
        T ret = null;

        String resultJson = super.access(device, url, para);

        if(resultJson == null || checkAuthorFail(resultJson,device)){
        	return null;
        }
        
        // An empty body yields a fresh instance, so clazz needs an accessible no-argument
        // constructor; for String this gives "".
        if (resultJson != null && resultJson.length() == 0) {
            ret = clazz.newInstance();
        } else if (clazz != null) {
            // A String target receives the raw body, and any other type is parsed by Gson.
            ret = clazz.isAssignableFrom(String.class) ? (T)resultJson : mGson.fromJson(
                    resultJson, clazz);
        }
       
        return ret;
    }

    /**
     * For an empty body Gson returns null here, so no dialog opens; a body that is not valid JSON
     * throws, and execute turns that into null.
     */
    private boolean checkAuthorFail(String resultJson, final ManageDevice device) {
        boolean ret = false;
        PLCBaseResult baseResult = mGson.fromJson(resultJson, PLCBaseResult.class);
        if(baseResult != null){
        	// 401: authentication failed, ask for the admin password
        	if(baseResult.getCode() == 401){
        		ret = true;
        		boolean show;
        		// Test-and-set under the instance lock, so when two calls get 401 at once only the
        		// first posts a dialog.
        		synchronized (this) {
        			show = !mDialogShow;
        			mDialogShow = true;
        		}
        		if(show){
        			((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
        		            AlertDialogs.showEditDialog(mContext, R.string.login_pwd_tag, "BroadLinkDNA", new AlertDialogs.InputListener() {
                                
                                @Override
                                public void onClick(String result) {
                                    try {
                                        // An empty entry only shows a toast and stores nothing.
                                        if("".equals(result)){
                                            AppHelper.showToastRes(mContext, R.string.pwd_empt);
                                        } else {
                                            // Each getHelper is paired with releaseHelper in the
                                            // finally below, even when the DAO throws.
                                            DatabaseHelper helper = OpenHelperManager.getHelper(mContext,
                                                    DatabaseHelper.class);
                                            try {
                                            DeviceRelateDao dao = new DeviceRelateDao(helper);
                                            // The row is keyed by device id and created when
                                            // missing, so a second entry overwrites the stored
                                            // password.
                                            DeviceRelateData data = dao.queryForId(device.getId());
                                            if (data == null) {
                                            	data = new DeviceRelateData();
                                                data.setDeviceId(device.getId());
                                            }
                                            data.setPlcAdminPassword(result);
                                            dao.createOrUpdate(data);
                                            PlcHomeActivity.mUserAdminPassword = result;
                                            } finally {
                                            OpenHelperManager.releaseHelper();
                                            }
                                        }
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Cleared under the same lock as the test-and-set, so the next
                                    // 401 can open a new dialog.
                                    synchronized (PLCRouterAccessor.this) {
                                        mDialogShow = false;
                                    }
                                }
                            });
                        }
                    });
        		    
        		}
                
        		
        	}
        }
        return ret;
    }
    
}
