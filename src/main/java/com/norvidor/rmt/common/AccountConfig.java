package com.norvidor.rmt.common;

import com.norvidor.rmt.RmtApplaction;

/**
 * Account settings: where the user's avatar is kept, the salts and IV of the account and
 * download protocols, and whether the app runs outside mainland China.
 */
public final class AccountConfig {

    /** The protocol's AES IV (16 bytes); the same for every download and account call. */
    public static final byte[] rawBytes = new byte[16];
    public static final byte[] RAW = rawBytes;
    public static final byte[] DECRYPT_IV = rawBytes;

    /** Salts appended before hashing; placeholders like the code's own sign salts. */
    static final String PASSWORD_SALT = "ACCOUNT_PASSWORD_SALT";
    static final String TOKEN_SALT = "ACCOUNT_TOKEN_SALT";

    /** The avatar, and the copy kept while a new one uploads. */
    public static String accountIconPath = new java.io.File(System.getProperty("java.io.tmpdir"), "account_icon.png").getPath();
    public static String accountIconBackupPath = accountIconPath + ".bak";

    static void init() {
        accountIconPath = Settings.BASE_PATH + "/account_icon.png";
        accountIconBackupPath = Settings.BASE_PATH + "/account_icon_backup.png";
    }

    public static void setOverseas(boolean overseas) {
        RmtApplaction.isOverseas = overseas;
    }

    public static boolean isOverseas() {
        return RmtApplaction.isOverseas;
    }

    /** The app id the push proxy knows this app by: its package name. */
    public static String getAccountPackageName() {
        return RmtApplaction.appContext.getPackageName();
    }
}
