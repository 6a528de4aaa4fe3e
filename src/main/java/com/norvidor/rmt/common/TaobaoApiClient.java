/*
 * Calls a remote REST gateway with signed form parameters and parses the JSON reply into a given
 * class. execute gets its query from buildQuery, which collects fixed keys, the non-null fields of
 * the parameter object, a timestamp and a signature from sign. It then posts the query, caches the
 * raw reply to a file if enableCache was called, and returns the Gson result.
 */
package com.norvidor.rmt.common;

import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.appkey.store.BLAppKeyStore;

import com.norvidor.rmt.net.DataParseUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TaobaoApiClient {

    public final String apiUrl = "https://gw.api.taobao.com/router/rest";

    /**
     * Set true in the constructor and never changed, so every reply is logged.
     */
    private boolean     logEnabled;
    private boolean     cacheEnabled;
    private String      cacheName;
    private String      cacheDir;

    public TaobaoApiClient() {
        super();
        logEnabled = true;
        cacheEnabled = false;
    }

    /**
     * Must be called before execute for replies to be cached. With a null cacheName, each method
     * name becomes its own file.
     */
    public void enableCache(String cacheDir, String cacheName) {
        this.cacheEnabled = true;
        this.cacheDir = cacheDir;
        this.cacheName = cacheName;
    }

    /**
     * Hashes the sorted key-value pairs with MD5 and returns 32 uppercase hex characters. For a
     * map with a=1 and b=2, the hashed text is secret + a1b2 + secret. A null map gives null.
     */
    private static String sign(TreeMap<String, String> map, String secret) {
        StringBuffer query = appendSortedParams(map, new StringBuffer(secret));
        if (query == null) {
            return null;
        }
        // the secret wraps the sorted parameters on both sides
        query.append(secret);
        try {
            return toHexUpper(MessageDigest.getInstance("MD5").digest(query.toString().getBytes("utf-8")));
        } catch (Exception exc) {
            throw new RuntimeException("sign error !");
        }
    }

    private static String toHexUpper(byte[] bytes) {
        int i;
        StringBuffer buf = new StringBuffer();
        // Each byte becomes two digits: 0x0A gives a, is padded to 0a, and becomes 0A after
        // uppercasing.
        for (i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                buf.append("0").append(hex);
            } else {
                buf.append(hex);
            }
        }
        return buf.toString().toUpperCase();
    }

    private static StringBuffer appendSortedParams(TreeMap<String, String> params, StringBuffer tmp) {
        if (params == null) {
            return null;
        }

        // Keys are appended in natural String order with no separators, for example app_key, then
        // format, then method.
        Map<String, String> sortParams = new TreeMap<String, String>();
        sortParams.putAll(params);
        Set<String> keys = sortParams.keySet();
        for (String key : keys) {
            tmp.append(key).append(params.get(key));
        }
        return tmp;
    }

    private static String buildQuery(Object paramObj, String method) {
        // A TreeMap keeps keys sorted, so the signature and the final query list the parameters in
        // the same order.
        TreeMap<String, String> map = new TreeMap<String, String>();
        BLAppKeyStore keyStores = new BLAppKeyStore();
        map.put("format", "json");
        map.put("method", method);

        map.put("sign_method", "md5");
        map.put("app_key", keyStores.taobaoAPPKey());
        map.put("v", "2.0");

        if (paramObj != null) {
            Class<?> cls = paramObj.getClass();
            // Each non-null field returned by DataParseUtils.getFields is sent as its
            // String.valueOf text under the field name. A name equal to a key set above replaces
            // that value.
            for (Field field : DataParseUtils.getFields(cls, Object.class)) {
                field.setAccessible(true);
                try {
                    if (field.get(paramObj) != null) {
                        map.put(field.getName(), String.valueOf(field.get(paramObj)));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // The timestamp uses the device's default time zone. fields is put after the object's
        // fields, so it overrides any field of the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("timestamp", sdf.format(new Date()));
        map.put("fields", "nick,user_id,type");

        // The signature covers every entry added so far, so the sign entry itself is not part of
        // the signed text.
        String sign = sign(map, keyStores.taobaoSecret());
        map.put("sign", sign);

        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> k : map.entrySet()) {
                builder.append("&").append(k.getKey()).append("=").append(URLEncoder.encode(k.getValue(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("encode error !");
        }

        // Each pair was prefixed with &, so dropping the first character leaves a=1&b=2 form.
        return builder.toString().substring(1);
    }

    public <T> T execute(Object paramObj, String method, Class<T> cls) {
        String query = buildQuery(paramObj, method);
        HttpURLConnection connection = null;
        T t = null;
        try {
            connection = (HttpURLConnection) new URL(Settings.cloudUrl(apiUrl)).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.connect();
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // The query goes as the raw POST body, UTF-8 encoded.
            dos.write(query.getBytes("utf-8"));
            dos.flush();
            dos.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            String line;
            StringBuffer resultContent = new StringBuffer();
            // readLine drops line breaks, so a multi-line reply is joined into one line before
            // parsing.
            while ((line = reader.readLine()) != null) {
                resultContent.append(line);
            }
            reader.close();
            String result = resultContent.toString();
            if (logEnabled) {
                Log.i("xiami result-->>>", result);
            }
            // An empty reply returns null without caching or parsing.
            if (!TextUtils.isEmpty(result)) {
                if (this.cacheEnabled && cacheDir != null) {
                    if (this.cacheName != null) {
                        FileUtils.writeText(result, cacheDir + File.separator + this.cacheName);
                    } else {
                        FileUtils.writeText(result, cacheDir + File.separator + method);
                    }
                }
                Gson gson = new Gson();
                t = gson.fromJson(result, cls);
            }
            return t;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Acme TaobaoUnit Exception", e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

}
