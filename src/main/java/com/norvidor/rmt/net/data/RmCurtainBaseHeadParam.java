/*
 * Header with a language code, user id and login session; the language is normalized when the
 * object is built, so zh_CN becomes zh-cn.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.AppHelper;

public class RmCurtainBaseHeadParam {

    private String language         = AppHelper.getLocaleLanguage().replace( "_", "-" ).toLowerCase();

    private String UserId;

    private String LoginSession;

    public String getLanguage() {
        return language;
    }

    public void setLanguage( String language ) {
        this.language = language;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Parameter names differ from the capitalized fields only in the case of the first letter, so
     * the assignment needs no this.
     */
    public void setUserId( String userId ) {
        UserId = userId;
    }

    public String getLoginSession() {
        return LoginSession;
    }

    public void setLoginSession( String loginSession ) {
        LoginSession = loginSession;
    }
    
}
