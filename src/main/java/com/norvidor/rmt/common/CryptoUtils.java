package com.norvidor.rmt.common;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests (MD5, SHA-1), the AES-128-CBC of the cloud protocols and text forms of bytes; the
 * account server's hashes and its AES body encryption (key from the handshake, hex).
 */
public final class CryptoUtils {

    /** Lower-case hex of the digest of the bytes. */
    static String hex(String algorithm, byte[] data) {
        try {
            return AppHelper.bytesToHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (Exception e) {
            return s.getBytes();
        }
    }

    public static String md5(String text) {
        return hex("MD5", utf8(text));
    }

    public static String digest(String text) {
        return md5(text);
    }

    /** MD5 hex of the bytes (the avatar upload token). */
    public static String digest(byte[] data) {
        return hex("MD5", data);
    }

    /** Request token of the backup and template servers: MD5 of the timestamp. */
    public static String generateToken(Object timestamp) {
        return md5(String.valueOf(timestamp));
    }

    /** The AES key made from a text: its MD5, 16 bytes. */
    public static byte[] buildKey(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(utf8(text));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** AES-CBC with the protocol's IV; null on failure. */
    public static byte[] encrypt(byte[] key, String text) {
        return aes(Cipher.ENCRYPT_MODE, key, AccountConfig.rawBytes, utf8(text));
    }

    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
        return aes(Cipher.DECRYPT_MODE, key, iv, data);
    }

    /** A response body decrypted with the key made from the request's key number, read as UTF-8. */
    public static String decodeBytes(byte[] data, long key) {
        byte[] plain = aes(Cipher.DECRYPT_MODE, buildKey(String.valueOf(key)), AccountConfig.rawBytes, data);
        return plain == null ? null : new String(plain, java.nio.charset.Charset.forName("UTF-8"));
    }

    private static String fileDigest(String algorithm, File file) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            in.close();
            return AppHelper.bytesToHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileSha1(File file) {
        return fileDigest("SHA-1", file);
    }

    public static String computeMd5(File file) {
        return fileDigest("MD5", file);
    }

    /** Bytes as Base64 text, for a string preference. */
    public static String toText(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] fromText(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }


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
