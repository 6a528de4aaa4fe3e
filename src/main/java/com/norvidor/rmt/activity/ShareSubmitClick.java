/*
 * Submits the activity's subIrData for sharing. When type, factory and model are all filled in, it
 * builds an UploadTemParam from the fields and the logged-in user, loads the matching device
 * record, and starts DeviceShareUnit's ShareSubIrTask with the subIrData id. Otherwise it shows
 * the fill-in hint.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceShareUnit;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.net.data.UploadTemParam;
import com.norvidor.rmt.view.DelayedClickListener;

final class ShareSubmitClick extends DelayedClickListener {
    final ShareRmTempActivity activity;

    ShareSubmitClick(ShareRmTempActivity shareremptempactivity) {
        activity = shareremptempactivity;
    }

    @Override
    public final void doOnClick(final View view) {
        // The description is optional; the other three fields must all be non-empty.
        if (!TextUtils.isEmpty(activity.typeEdit.getText().toString()) && !TextUtils.isEmpty(activity.factoryEdit.getText().toString()) && !TextUtils.isEmpty(activity.modelEdit.getText().toString()))
        {
        	try {
	        	UploadTemParam uploadtemparam =new UploadTemParam();
	            // The id joins user type and user name with no separator, so type 2 and name
	            // user01 give "2user01".
	            uploadtemparam.setId((new StringBuilder()).append(RmtApplaction.userInfoUnit.getUserType()).append(RmtApplaction.userInfoUnit.getUserName()).toString());
	            uploadtemparam.setUser(RmtApplaction.userInfoUnit.getUserName());
	            uploadtemparam.setDesc(activity.descEdit.getText().toString());
	            uploadtemparam.setFactory(activity.factoryEdit.getText().toString());
	            uploadtemparam.setType(activity.typeEdit.getText().toString());
	            uploadtemparam.setModel(activity.modelEdit.getText().toString());
	            
	            DeviceShareUnit deviceshareunit = new DeviceShareUnit(activity, activity.getHelper());
	            // The device row is looked up by subIrData's device id before the task starts, so
	            // the task receives both the device and the param.
	            deviceshareunit.manageDevice = (new ManageDeviceDao(activity.getHelper())).queryForId(activity.subIrData.getDeviceId());
	            deviceshareunit.uploadParam = uploadtemparam;
	            // Any exception while building or starting the upload is logged and shown to the
	            // user as a short message.
	            deviceshareunit.new ShareSubIrTask().execute(new Long[] {
	            	Long.valueOf(activity.subIrData.getId())
	            });
        	} 
        	catch (Exception e) {
        		Log.e("ShareSubmitClick", "Share upload failed", e);
        		Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show();
			}
        } else
        {
            // Shown when any of the three required fields is empty; nothing is uploaded.
            AppHelper.showToastRes(activity, R.string.rm_share_hint);
        }
    }
}
