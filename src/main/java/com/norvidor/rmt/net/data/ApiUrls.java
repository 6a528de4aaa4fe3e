/*
 * Collects the app's network endpoints as string constants, some complete and some templates.
 * Templates use positional placeholders such as %1$s, and String.format fills them in the order of
 * the index numbers. The backup templates are relative paths that callers join to BACKUP_BASE_URL,
 * as this package's parameter classes do, and they usually end with a timestamp and a token made
 * from it. Constants ending in '=' get their last value by plain concatenation. The account and
 * push groups are built on private bases.
 */
package com.norvidor.rmt.net.data;

public class ApiUrls {

    /**
     * Ends in a slash, so a relative path without a leading slash can be appended with exactly one
     * separator.
     */
    public final static String BASE_URL = "https://clouddb.devicecloud.example/";

    /**
     * The param classes here join this to UPLOAD_APP_DATA, DOWN_APP_DATA and DELETE_CLOUD_BACK.
     * Those paths have no leading slash, so this trailing slash is the only separator between host
     * and path.
     */
    public final static String BACKUP_BASE_URL = "https://ebackup.devicecloud.example/";

    /**
     * Relative upload template that takes user, ID, timestamp and token as %1$s to %4$s.
     * AppDataBackupParam supplies them and URL-encodes the user first.
     */
    public final static String UPLOAD_APP_DATA = "rest/1.0/backup?method=upload&user=%1$s&ID=%2$s&timestamp=%3$s&token=%4$s";

    /**
     * Takes three arguments, pathname, timestamp and token, which DownLoadAppBackUpDataParam fills
     * in.
     */
    public final static String DOWN_APP_DATA = "rest/1.0/backup?method=download&pathname=%1$s&timestamp=%2$s&token=%3$s";

    /**
     * Relative like the other backup templates, so a base must be prepended. It takes user, id,
     * timestamp and token.
     */
    public final static String GET_APP_BACK_LIST = "rest/1.0/backup?method=list&user=%1$s&id=%2$s&timestamp=%3$s&token=%4$s";

    /**
     * BackUpDataDeleteParam fills this with pathname, Openid, timestamp and token, in that order.
     */
    public final static String DELETE_CLOUD_BACK = "rest/1.0/backup?method=delete&pathname=%1$s&Openid=%2$s&timestamp=%3$s&token=%4$s";

    /**
     * Absolute, unlike the backup templates above. It takes ten arguments as %1$s to %10$s: user,
     * id, factory, model, type, template, desc, share, timestamp and token.
     */
    public final static String UPLOAD_TEMP_URL = "https://ebackup.devicecloud.example/rest/1.0/share?method=upload&user=%1$s&id=%2$s&factory=%3$s&model=%4$s&type=%5$s&template=%6$s&&desc=%7$s&share=%8$s&timestamp=%9$s&token=%10$s";

    /**
     * Takes keyword, timestamp and token; DOWN_RM_TEMP below takes a path in place of the keyword.
     */
    public final static String CHECK_RM_TEMP = "https://ebackup.devicecloud.example/rest/1.0/share?method=query&keyword=%1$s&timestamp=%2$s&token=%3$s";

    public final static String DOWN_RM_TEMP = "https://ebackup.devicecloud.example/rest/1.0/share?method=download&path=%1$s&timestamp=%2$s&token=%3$s";

    public final static String DOWN_LOAD_DNA_DATA_URL = "https://clouddb.devicecloud.example/rest/1.0/dnadb";

    public final static String GET_COUNTRT_DISTRICT_URL_EN = "https://servermap.devicecloud.example/global/district.json";
    public final static String GET_COUNTRT_DISTRICT_URL_CN = "https://servermap.devicecloud.example/global/district.json";

    // 百度网盘授权
    public final static String BAIDU_AUTH_INFO = "https://openapi.baidu.com/oauth/2.0/authorize?response_type=code&client_id=%1$s&redirect_uri=http://openapi.baidu.com/oauth/2.0/login_success&scope=netdisk&display=popup";
    /**
     * Second step of the OAuth 2.0 authorization-code flow that BAIDU_AUTH_INFO starts. %1$s is
     * the code issued after the user approves, and %2$s and %3$s are the client id and secret. Its
     * redirect_uri must stay equal to the one in BAIDU_AUTH_INFO, because the standard token
     * exchange checks that they match.
     */
    public final static String BAIDU_AUTH_INFO2 = "https://openapi.baidu.com/oauth/2.0/token?grant_type=authorization_code&code=%1$s&client_id=%2$s&client_secret=%3$s&redirect_uri=http://openapi.baidu.com/oauth/2.0/login_success";

    // 微信接口
    public final static String WEIXIN_REQUEST_TOKEN = "http://wechat.devicecloud.example/control/key";
    /**
     * This constant and the next two end in access_token=, so the token is appended by
     * concatenation rather than through String.format.
     */
    public final static String WEIXIN_REQUEST_QR = "https://api.weixin.qq.com/device/create_qrcode?access_token=";
    public final static String WEIXIN_REQUEST_AUTHORIZE = "https://api.weixin.qq.com/device/authorize_device?access_token=";
    public final static String WEIXIN_REQUEST_DEVICEID_QRTICKET = "https://api.weixin.qq.com/device/getqrcode?access_token=";
    public final static String WEIXIN_DEVICEID_SAVE = "http://wechat.devicecloud.example:8090/mydev/saveqr";
    public final static String WEIXIN_DEVICEID_QUERY = "http://wechat.devicecloud.example:8090/mydev/querybind";


    // 反馈地址
    public final static String FEED_BACK_URL = "http://feedback.devicecloud.example/feedback/report";

    // 问卷地址
    public final static String QUESTIONNAIRE_QUERY = "http://wechat.devicecloud.example:11002/ykapp/queryans";
    public final static String QUESTIONNAIRE_SAVE = "http://wechat.devicecloud.example:11002/ykapp/saveans";
    public final static String QUESTIONNAIRE_SEND_EMAIL = "http://wechat.devicecloud.example:11002/ykapp/sendtm";

    // S1相关http地址
    public final static String S1_GET_SENSOR_INFO="https://s1data.devicecloud.example/sensor/getinfo";
    public final static String S1_GET_HISTORY_INFO="https://s1data.devicecloud.example/sensor/history/status";
    public final static String S1_GET_HISTORY_INFO2="https://s1data.devicecloud.example/sensor/history/query";
    public final static String S1_GET_ALL_SENSOR_HISTORY_INFO="https://s1data.devicecloud.example/sensor/history/allstatus";
    public final static String S1_FIR_GET_IFTTT_INFO="https://s1data.devicecloud.example/sensor/tasklist/download";
    public final static String S1_GET_IFTTT_INFO="https://s1data.devicecloud.example/sensor/tasklist/downapp";
    public final static String S1_ADD_IFTTT="https://s1data.devicecloud.example/sensor/tasklist/upload";
    public final static String S1_EDIT_IFTTT="https://s1data.devicecloud.example/sensor/tasklist/modify";
    public final static String S1_PUSH_REGISTER="https://push.devicecloud.example/push/register";
    public final static String S1_PUSH_REGISTER_QUERY="https://push.devicecloud.example/push/query";

    // S1 微信推送服务
    public final static String S1_WEIXIN_PUSH_REGISTER = "http://cn-push.devicecloud.example/push/registerone";
    public final static String S1_WEIXIN_PUSH_DELETE = "http://cn-push.devicecloud.example/push/deleteone";

    public final static String GET_RM_CURTAIN_SCRIPT_URL="https://rccode.devicecloud.example/publicircode/v1/ec3/app/geturlbybrandversion";
    public final static String GET_RM_CURTAIN_BRAND="https://rccode.devicecloud.example/publicircode/v1/ec3/app/getbrand";
    public final static String GET_RM_CURTAIN_TYPE="https://rccode.devicecloud.example/publicircode/v1/ec3/app/getversion";
    public final static String RM_SERVICE_GET_INFO_BY_QRCODE_URL = "https://rccode.devicecloud.example/publicircode/v1/ec3/app/getinfobyqrcode";


    // 喜马拉雅相关接口
    public final static String XIMA_GET_CATEGORIES="http://3rd.ximalaya.com/categories";
    /**
     * %1$s fills the path segment after categories/, as in XIMA_GET_CATEGORIES_TAGS below.
     */
    public final static String XIMA_GET_CATEGORIES_ALBUMS="http://3rd.ximalaya.com/categories/%1$s/hot_albums";
    public final static String XIMA_GET_CATEGORIES_TAGS="http://3rd.ximalaya.com/categories/%1$s/tags";
    public final static String XIMA_SEARCH_ALBUMS="http://3rd.ximalaya.com/search/albums";
    public final static String XIMA_SEARCH_VOICE="http://3rd.ximalaya.com/search/tracks";

    // 蜻蜓电台请求电台的接口地址
    public final static String QT_FM_RADIO_CATEGORY="http://api.qingting.fm/api/tongli/qtradiov2/categories?id=100002&deviceid=%1$s";
    public final static String QT_FM_RADIO_STATION_LIST="http://api.qingting.fm/api/tongli/qtradiov2/items";
    /**
     * Like QT_FM_RADIO_CATEGORY, it fixes id in the query and takes only deviceid as %1$s. The
     * three endpoints after it have no placeholders.
     */
    public final static String QT_FM_CATEGORIES="http://api.qingting.fm/api/tongli/qtradiov4/categories?id=507&deviceid=%1$s";
    public final static String QT_FM_CHANNEL_LIST="http://api.qingting.fm/api/tongli/qtradiov4/items";
    public final static String QT_FM_PROGRAM_LIST="http://api.qingting.fm/api/tongli/qtradiov4/programs";

    //获取所有版本的m1版本列表信息
    public final static String M1_VERSION_URL = "https://upgrade.devicecloud.example/sw/musicbox/stable/version.html";
    /**
     * Holds only a host name, with no scheme or path, so the caller adds both; %1$s becomes the
     * leading part of the host.
     */
    public final static String ACON_CLOUD_URL_HOST = "%1$s-aconcloud.devicecloud.example";

    // SP mini历史数据
    public final static String SP_MINI_HISTORY_STATUS_URL = "https://spminidata.devicecloud.example/spmini/history/status";
    /**
     * Uses a plain %s, so the first format argument becomes the start of the host label with no
     * separator in between. QUERY_DEV_ELEC works the same way.
     */
    public final static String QUERY_DEV_POWER = "https://%srtasquery.devicecloud.example/dataservice/v2/device/status";
    public final static String QUERY_DEV_ELEC = "https://%srtasquery.devicecloud.example/dataservice/v2/device/stats";

    // 种类设备名称表
    public final static String GET_DEVICE_NAME_URL = "https://upgrade.devicecloud.example/soft/device-name.json";

    // 版本更新url
    public final static String FIRMWARE_UPDATA_LIST = "https://fwversions.devicecloud.example/getfwversion?devicetype=%1$s";

    // 公司信息下载url
    public final static String DOWNLOAD_COMPANY_INFO = "https://neutralapp.devicecloud.example/neutralapp/companyinfo?code=%s";
    public final static String DOWNLOAD_COMPANY_QRCODE_TO_BRAND = "https://neutralapp.devicecloud.example/neutralapp/companyqrcode";
    
    // spk 获取电台更新时间
    public final static String SPK_GET_NET_RADIO_UPDATE_TIME = "https://ms1.devicecloud.example/spkchannel?method=getupdatetime";
    public final static String SPK_GET_ALL_RADIO_LIST = "https://ms1.devicecloud.example/spkchannel?method=getall";

    //账号注册相关URL
    private final static String BASE_ACCOUNT_URL = "https://secure.devicecloud.example";
    /**
     * BASE_ACCOUNT_URL has no trailing slash, so each path appended to it starts with one. Joining
     * two constants this way still yields a compile-time constant.
     */
    public final static String ACCOUNT_REQUEST_TIMESTAMP = BASE_ACCOUNT_URL + "/v2/account/reg/api";
    public final static String ACCOUNT_REGISTER_URL = BASE_ACCOUNT_URL + "/v2/account/reg/info";
    public final static String ACCOUNT_GET_PHONE_VERIFY_CODE = BASE_ACCOUNT_URL + "/v2/account/reg/newreqverifycode";
    public final static String ACCOUNT_VERIFY_PHONE_NUM = BASE_ACCOUNT_URL + "/v2/account/modify/checkverifycode";

    /**
     * Its private BASE_URL hides ApiUrls.BASE_URL inside this class, so every constant here is
     * built on the inner base. Callers reach them as ApiUrls.PUSH_URL.REG and so on.
     */
    public class PUSH_URL {
        private final static String BASE_URL = "https://pushproxy.devicecloud.example";
        public final static String REG = BASE_URL + "/ec3/v1/pusher/registerforremotenotify";
        public final static String LOGOUT = BASE_URL + "/ec3/v1/pusher/signoutaccount";
        public final static String SET_TYPE = BASE_URL + "/ec3/v1/pusher/favorpushtype/manage";
        public final static String GET_TYPE = BASE_URL + "/ec3/v1/pusher/favorpushtype/query";
        public final static String ADD_DID = BASE_URL + "/ec3/v1/pusher/followdev/manage";
        public final static String PUSH = BASE_URL + "/ec3/v1/pusher/push";
        public final static String QUERY = BASE_URL + "/ec3/v1/pusher/followdev/query";
    }
}
