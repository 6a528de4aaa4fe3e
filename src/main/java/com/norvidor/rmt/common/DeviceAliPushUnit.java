/*
 * Registers this install's push token with a remote push proxy and manages which devices the
 * logged-in user follows. Every public operation first requires a non-empty user id. followDevice,
 * queryFollowState and logoutPush register lazily through registerPush whenever the shared
 * registered flag is false. The flag is static, so one success serves all instances until
 * logoutPush succeeds or a later registerPush fails.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.BLHttpPostAccessor;
import com.norvidor.rmt.net.data.BLPushFollowInfo;
import com.norvidor.rmt.net.data.BLPushFollowParam;
import com.norvidor.rmt.net.data.BLPushFollowResult;
import com.norvidor.rmt.net.data.BLPushLogoutParam;
import com.norvidor.rmt.net.data.BLPushQueryDidListResult;
import com.norvidor.rmt.net.data.BLPushRegInfo;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.PushHeaderParam;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

public class DeviceAliPushUnit {

	public BLHttpPostAccessor postAccessor;
	public BLHttpGetAccessor getAccessor;
	public Context context;
	
	public DeviceAliPushUnit(Context context) {
		super();
		this.context = context;
		postAccessor = new BLHttpPostAccessor(this.context);
		getAccessor = new BLHttpGetAccessor(this.context);
	}
	
	/** 
	 * 注册状态 true:已注册  false:未注册
	 */
	public static volatile boolean registered = false;
	
	/**
	 * 关注设备
	 * @param did 设备DID
	 * @param isFollow true：关注     false：取消关注
	 * @return true：请求成功  false：未登录、未注册或请求失败
	 */
	public final boolean followDevice(final String did, final boolean isFollow) {
		boolean isSuccess = true;

		if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
			Log.e("BLPushUnit", "econtrol usr not login");
			isSuccess = false;
		} else {
			// Registration is skipped if an earlier call succeeded; otherwise one attempt is made
			// with the current token.
			if (registered || registerPush(getPushToken())) {
				BLPushFollowParam followParam = new BLPushFollowParam();
				BLPushFollowInfo followInfo = new BLPushFollowInfo(did, isFollow);

				// Each call sends a single follow or unfollow entry.
				followParam.manageinfo.add(followInfo);
				BLPushFollowResult followResult = postAccessor.execute("https://e9a19a0e0d099eb8288d878687b4883apushproxy.ibroadlink.com/ec3/v1/pusher/followdev/manage",
						new PushHeaderParam(context), JSON.toJSONString(followParam), BLPushFollowResult.class);
				isSuccess = BaseResult.isSucc(followResult);
			} else {// 未注册
				isSuccess = false;
			}
		}
		return isSuccess;			
	}

	/**
	 * 查询设备关注状态
	 * @param did 设备DID
	 * @return 返回2：未关注或未登录     返回1:已关注	 返回-1：发生错误  
	 */
	public final int queryFollowState(final String did) {
		// Stays -1 when the query reply is not a success; a successful reply without a followdev
		// list counts as 2.
		int result = -1;
		
		if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
			Log.e("BLPushUnit", "econtrol usr not login");
			result = 2;
		} else {
			if (registered || registerPush(getPushToken())) {

				BLPushQueryDidListResult returnObj = getAccessor.execute("https://e9a19a0e0d099eb8288d878687b4883apushproxy.ibroadlink.com/ec3/v1/pusher/followdev/query",
						new PushHeaderParam(context), null, BLPushQueryDidListResult.class);
				
				if (BaseResult.isSucc(returnObj)) {
					if (returnObj.followdev != null) {
						result = 2;
						for (String str : returnObj.followdev) {
							if (str.equals(did)) {
								result = 1;
								break;
							}
						}
					} else {
						result = 2;
					}
				}
			} else {// 未注册
				result = -1;
			}
		}

		return result;
	}
	
	public final boolean registerPush(final String tokenString) {
		Log.w("BLPushUnit","initPush,token: " + tokenString);
		boolean isSuccess = true;
		if(TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())){
			Log.e("BLPushUnit", "econtrol usr not login");
			isSuccess = false;
		}else if(TextUtils.isEmpty(tokenString)){
			Log.e("BLPushUnit", "token null");
			isSuccess = false;
		}else{
			
			ArrayList<BLPushRegInfo> info = new ArrayList<BLPushRegInfo>();
			BLPushRegInfo regParam = new BLPushRegInfo();
			info.add(regParam);
			
			// The token is sent as the only entry of a one-element list.
			regParam.touser = tokenString;
		
			BLPushFollowResult result = postAccessor.execute("https://e9a19a0e0d099eb8288d878687b4883apushproxy.ibroadlink.com/ec3/v1/pusher/registerforremotenotify",
					new PushHeaderParam(context), JSON.toJSONString(info), BLPushFollowResult.class);
			// The flag reflects only the latest attempt, so a failed re-registration clears an
			// earlier success.
			if (BaseResult.isSucc(result)) {
				registered = true;
			} else {
				registered = false;
			}
			isSuccess = registered;
		}
		
		return isSuccess;
	}

	/** 
	 * 注销推送
	 * @return -1：发生错误   1：注销成功   2：未登录或注销失败
	 */
	public final int logoutPush() {
		Log.w("BLPushUnit","logout");
		int result = -1;
		if(TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())){
			Log.e("BLPushUnit", "econtrol usr not login");
			result = 2;
		}else{
			if (registered || registerPush(getPushToken())) {

				// The token is fetched again here rather than reused from registration.
				BLPushLogoutParam logout = new BLPushLogoutParam(getPushToken());
				 BaseResult baseResult = postAccessor.execute("https://e9a19a0e0d099eb8288d878687b4883apushproxy.ibroadlink.com/ec3/v1/pusher/signoutaccount",
				 new PushHeaderParam(context), JSON.toJSONString(logout), BaseResult.class);
				
				// Only a successful sign-out clears the flag, so the next operation registers
				// again.
				if (BaseResult.isSucc(baseResult)) {
					registered = false;
					result = 1;
				} else {
					result = 2;
				}
			}else{
				result = -1;
			}
		}
		return result;
	}
	
    /**
     * 取推送用的token
     */
    public static String getPushToken() {
		String token = null;

		// Overseas accounts take the token from Firebase Instance ID; the others read the value
		// stored under PREFER_PUSH_TOKEN. registerPush rejects a null or empty token.
		if (AccountConfig.isOverseas()) {
			token = FirebaseInstanceId.getInstance().getToken();
		}
		else {
			token = SharedPrefsHelper.getString2(RmtApplaction.appContext, "PREFER_PUSH_TOKEN");
		}

		Log.d("BLPushUnit", "token: "+token);
		return token;
	}
}
