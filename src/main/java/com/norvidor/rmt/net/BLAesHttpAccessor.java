package com.norvidor.rmt.net;

import android.content.Context;

import com.google.gson.Gson;
import com.norvidor.rmt.common.CryptoUtils;

/**
 * POST to the sensor and push servers with an AES body: the key is made from the request's
 * timestamp, sent as the "timestamp" query parameter, and the reply is decrypted with the same key
 * before it is parsed. The header object's fields become request headers.
 */
public class BLAesHttpAccessor extends BroadLinkAccessor {

    public BLAesHttpAccessor(Context context) {
        // 1: POST
        super(context, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T execute(String url, Object header, Object body, Class<T> clazz) {
        long key = System.currentTimeMillis();
        byte[] data = body == null ? new byte[0]
                : CryptoUtils.encrypt(CryptoUtils.buildKey(String.valueOf(key)), String.valueOf(body));
        byte[] reply = super.execute(url + "?timestamp=" + key, header, data, byte[].class);
        if (reply == null)
            return null;
        String json = CryptoUtils.decodeBytes(reply, key);
        if (json == null || json.length() == 0)
            return null;
        if (clazz.isAssignableFrom(String.class))
            return (T) json;
        return new Gson().fromJson(json, clazz);
    }
}
