/*
 * Sends a byte array as the body of an HTTP POST, turns the non-null fields of a parameter object
 * into request headers, and reads the whole response into a string. execute wraps access so that
 * any exception goes to onException and the caller gets null. access parses the text with Gson
 * unless the requested type accepts a String. It checks the inherited mStoped flag after the
 * response arrives, after reading and after parsing, and returns null whenever that flag is set.
 * The finally block closes both streams and aborts mHttpRequest on every path out of access.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.util.Log;

import com.norvidor.rmt.common.AppHelper;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class BLByteArrayHttpsAccessor extends BLAccountHttpsAccessor {
    
    private static final String TAG = JSONAccessor.class.getName();
    
    /**
     * 0x2000 is 8192 bytes read per call.
     */
    private static final int LOAD_BUFF_SIZE = 0x2000;
    
    private Gson mGson;
    
    private boolean mEnableJsonLog;
    
    public BLByteArrayHttpsAccessor(Context context){
        // 1: POST
        super(context, 1);
        // Logging starts on, so request bytes and response text are logged until
        // enableJsonLog(false) is called.
        mEnableJsonLog = true;
        initGson();
    }
    
    /**
     * Callers get null both on an exception and on any null from access (stopped, empty body, null
     * type), so the two cases cannot be told apart here.
     */
    public <T> T execute(String serverUrl, Object uriVariables, byte[] bytes, Class<T> resulType) {
        T result = null;
        try {
            result = access(serverUrl, uriVariables, bytes, resulType);
        } catch (Exception e) {
            onException(e);
        }
        
        return result;
    }
    
    protected <T> T access(String serverUrl, Object uriVariables, byte[] post, Class<T> resulType) throws Exception {
        
        HttpEntity entity;
        BufferedInputStream httpInput = null;
        ByteArrayOutputStream temps = null;
        
        String result = null;
        if(mEnableJsonLog){
            if(post != null)
                Log.d(TAG, AppHelper.bytesToHex(post));
        }
        
        try {
            // A fresh HttpPost is stored in the inherited field on every call, and finally aborts
            // that same object.
            mHttpRequest = new HttpPost();

            byte[] reqData;
            // Only mode 1, set by the constructor, attaches a body; a null post sends a POST with
            // no entity.
            switch(mMethod){
                case 1:
                    if(post != null){
                        reqData = post;
                    } else {
                        reqData = null;
                    }
                    
                    if(reqData != null){
                        ByteArrayEntity reqEntity = new ByteArrayEntity(reqData);
                        ((HttpPost)mHttpRequest).setEntity(reqEntity);
                    }
                    break;
                default:
                    break;
            }
            
            if (uriVariables != null) {
                // non-null fields of the parameter object become request headers
                for (Field field : DataParseUtils.getFields(uriVariables.getClass(), Object.class)) {
                    field.setAccessible(true);
                    if (field.get(uriVariables) != null)
                        mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(uriVariables)));
                }
            }
            
            mHttpRequest.setURI(new URI(serverUrl));

            HttpResponse res = getHttpClient().execute(mHttpRequest);
            
            // Checking here lets a stopped call return null without reading the body.
            if (mStoped == true) {
                return null;
            }
            
            // Any status but 200 throws, which execute passes to onException and turns into null.
            if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new SocketException("Status Code : "+ res.getStatusLine().getStatusCode());
            }
            entity = res.getEntity();
            httpInput = new BufferedInputStream(entity.getContent());
            temps = new ByteArrayOutputStream();
            
            byte[] temp = new byte[LOAD_BUFF_SIZE];
            int len = 0;
            // The loop ends at end of stream or as soon as mStoped is set; a 20000-byte body is
            // read as 8192 + 8192 + 3616.
            while ((len = httpInput.read(temp, 0, LOAD_BUFF_SIZE)) != -1 && mStoped == false) {
                temps.write(temp, 0, len);
            }
            
            if (mStoped == true) {
                return null;
            }
            
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            result = temps.toString();
            if(mEnableJsonLog)
                Log.e(TAG, result);
            
            // An empty body skips parsing, and control falls through finally to the final return
            // null.
            if (result != null && result.length() > 0) {
                // a String result type gets the raw response text
                Object resultObj = result;
                if (resulType != null) {
                    // isAssignableFrom(String.class) is true for String, CharSequence and Object,
                    // so Object.class gets the raw text rather than a parsed structure.
                    if (!resulType.isAssignableFrom(String.class))
                        resultObj = mGson.fromJson(result, resulType);
                } else {
                    // A null result type gives null even for a non-empty body.
                    resultObj = null;
                }
                
                if (mStoped == true) {
                    return null;
                }
                
                return (T) resultObj;
            }
        } finally {
            if (httpInput != null) {
                try {
                    httpInput.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
            
            if (temps != null) {
                try {
                    temps.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            // Aborting in finally releases the request on normal returns, early stop returns and
            // exceptions alike.
            mHttpRequest.abort();
        }
        return null;
    }
    
    @Override
    protected void onException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }
    
    @Override
    protected void initGson() {
        mGson = new Gson();
    }
    
    @Override
    public void enableJsonLog(boolean key){
        mEnableJsonLog = key;
    }

}
