/*
 * Header filled at construction from app and account state: appid comes from AccountConfig, and
 * userid and loginsession come from RmtApplaction.userInfoUnit when it is present.
 */
package com.norvidor.rmt.net.data;

import android.content.Context;
import android.util.Log;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;

public class PushHeaderParam {

    /**
     * Field initializers run before this body, so system first becomes "android" and is then
     * replaced with "android" plus the app version name.
     */
    public PushHeaderParam( Context context ) {
        this.system = "android" + AppHelper.getAppVersionName( context );
        this.appid = AccountConfig.getAccountPackageName();
        if (RmtApplaction.userInfoUnit != null) {
        	this.userid = RmtApplaction.userInfoUnit.getUserId();
        	// If userInfoUnit or its loaded account is null, userid or loginsession stays null.
        	if (RmtApplaction.userInfoUnit.loadAccount() != null) {
				this.loginsession = RmtApplaction.userInfoUnit.loadAccount().getLoginsession();
			}
        }
        Log.w("AliPush", "userid: " + userid + ", appid: " + appid);
    }
    
    /**
     * Keeps system at the plain "android" initializer value and writes no log line.
     */
    public PushHeaderParam() {
    	this.appid = AccountConfig.getAccountPackageName();
    	if (RmtApplaction.userInfoUnit != null) {
        	this.userid = RmtApplaction.userInfoUnit.getUserId();
        	if (RmtApplaction.userInfoUnit.loadAccount() != null) {
				this.loginsession = RmtApplaction.userInfoUnit.loadAccount().getLoginsession();
			}
        }
	}

    public String system   = "android";

    /**
     * Computed per instance; for example, a locale value zh_CN becomes zh-cn.
     */
    public String language = AppHelper.getLocaleLanguage().replace( "_", "-" ).toLowerCase();

    public String appid;
    
    public String userid;
    
    public String loginsession;
}
