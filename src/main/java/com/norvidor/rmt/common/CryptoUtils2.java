package com.norvidor.rmt.common;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account server's hashes and its AES body encryption (key from the handshake, hex).
 */
public final class CryptoUtils2 {

    /** Password as sent to the account server: SHA-1 hex of the password and the app's salt. */
    public static String encryptPassword(String password) {
        return CryptoUtils.hex("SHA-1", CryptoUtils.utf8(password + AccountConfig.PASSWORD_SALT));
    }

    public static String saltedHashB(String password) {
        return encryptPassword(password);
    }

    /** Request token: MD5 hex of the body and the app's salt. */
    public static String saltedHashA(String body) {
        return CryptoUtils.md5(body + AccountConfig.TOKEN_SALT);
    }

    public static String makeToken(String body) {
        return saltedHashA(body);
    }

    /** The text AES-CBC encrypted with the hex key, as Base64. */
    public static String aesEncrypt(String text, String hexKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AppHelper.hexToBytes(hexKey), "AES"),
                    new IvParameterSpec(AccountConfig.rawBytes));
            return CryptoUtils.toText(cipher.doFinal(CryptoUtils.utf8(text)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
