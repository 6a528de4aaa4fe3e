/*
 * Groups the string and int constants of the account service. It holds two key names and
 * third-party type codes, kept in both string and int form with the same values. Two nested
 * classes of endpoint URLs follow. URL builds part of its endpoints from its own ACCOUNT_BASE_URL
 * and writes the rest as full literals, and LOGIN_NEW is a separate, newer endpoint set. Nothing
 * here holds state, so the values can be read in any order.
 */
package com.norvidor.rmt.data;

public class AccountConstant {

    public static final String PWD_KEY             = "YOUR_PWD_KEY";

    public static final String TOKEN_KEY           = "YOUR_TOKEN_KEY";

    /**
     * These are the same four codes as ThirdPartTypeInt but as strings, so the two classes must be
     * changed together.
     */
    public static class ThirdPartType {

        public static final String QQ      = "0";

        public static final String SINA    = "1";

        public static final String FACEBOOK = "2";

        public static final String TWITTER = "3";
    }

    /**
     * Integer twin of ThirdPartType, for example QQ is 0 here and "0" there.
     */
    public static class ThirdPartTypeInt {

        public static final int QQ      = 0;

        public static final int SINA    = 1;

        public static final int FACEBOOK = 2;

        public static final int TWITTER = 3;
    }

    /**
     * An inner class, but its members are compile-time constants, so AccountConstant.URL.LOGIN0 is
     * read without any instance.
     */
    public class URL {

        /**
         * Only the endpoints written as ACCOUNT_BASE_URL plus a path follow a change to this
         * value; the full literals further down do not.
         */
        public static final String ACCOUNT_BASE_URL         = "https://account.vendor.example";

        public static final String LOGIN0                   = ACCOUNT_BASE_URL + "/v1/account/login/api";

        public static final String LOGIN1                   = ACCOUNT_BASE_URL + "/v1/account/login/info";

        public static final String REG0                     = ACCOUNT_BASE_URL + "/v1/account/reg/api";

        public static final String REG1                     = ACCOUNT_BASE_URL + "/v1/account/reg/check";

        public static final String REG2                     = ACCOUNT_BASE_URL + "/v1/account/reg/info";

        public static final String GET_USER_INFO            = ACCOUNT_BASE_URL + "/v1/account/userinfo/get";

        public static final String CHECK_lOGIN_SESSION      = ACCOUNT_BASE_URL + "/v1/account/vs";

        public static final String LOGOUT                   = ACCOUNT_BASE_URL + "/v1/account/logout";

        public static final String COMPLETE_USER_INFO       = ACCOUNT_BASE_URL + "/v1/account/userinfo/complete";

        /**
         * The two password-retrieval endpoints sit on a host other than ACCOUNT_BASE_URL.
         */
        public static final String RETRIEVE_PWD0             = "https://accountrescue.vendor.example/v1/account/retrievepswd/api";

        public static final String RETRIEVE_PWD1             = "https://accountrescue.vendor.example/v1/account/retrievepswd/info";

        /**
         * Written as full literals on the same host as ACCOUNT_BASE_URL rather than built from it,
         * so they must be edited separately.
         */
        public static final String MODIFY_PWD0              = "https://account.vendor.example/v1/account/modify/api";

        public static final String MODIFY_PWD1              = "https://account.vendor.example/v1/account/modify/info";

        /**
         * MODIFY_EMAIL0 holds exactly the same URL as MODIFY_PWD0.
         */
        public static final String MODIFY_EMAIL0            = "https://account.vendor.example/v1/account/modify/api";

        public static final String MODIFY_EMAIL1            = "https://account.vendor.example/v1/account/modify/email";

        public static final String MODIFY_NICKNAME          = "https://account.vendor.example/v1/account/userinfo/setnickname";

        public static final String UPLOAD_ICON              = "https://account.vendor.example/v1/account/avadar/upload";

        public static final String DOWNLOAD_ICON0           = "https://account.vendor.example/v1/account/avadar/modifytime";

        public static final String DOWNLOAD_ICON1           = "https://account.vendor.example/v1/account/avadar/download";

        public static final String QUERY_3PART              = ACCOUNT_BASE_URL + "/v1/account/query";

        public static final String BIND_3PART               = ACCOUNT_BASE_URL + "/v1/account/bind";

        public static final String UNBIND_3PART             = ACCOUNT_BASE_URL + "/v1/account/unbind";

        public static final String GET_3PART_TYPE           = ACCOUNT_BASE_URL + "/v1/account/thirdpart/type";
    }

    /**
     * Has its own ACCOUNT_BASE_URL, which hides URL.ACCOUNT_BASE_URL by name; the other entries in
     * this class are full literals and are not built from it.
     */
    public class LOGIN_NEW {
        public static final String ACCOUNT_BASE_URL         = "https://secure.vendor.example";
        public static final String ACCOUNT_LOGIN_URL        = "https://secure.vendor.example/v2/account/login/info";
        public static final String ACCOUNT_REQUEST_TIMESTAMP = "https://secure.vendor.example/v2/account/reg/api";
        public static final String ACCOUNT_FORGOT_PASSWORD_VERIFY_CODE = "https://secure.vendor.example/v2/account/retrievepswd/userreqverifycode";
        public static final String ACCOUNT_FORGOT_PASSWORD_CHECK_VERIFY_CODE = "https://secure.vendor.example/v2/account/retrievepswd/checkverifycode";
        public static final String ACCOUNT_FORGOT_PASSWORD_RESET_PASSWORD = "https://secure.vendor.example/v2/account/retrievepswd/info";
    }
}
