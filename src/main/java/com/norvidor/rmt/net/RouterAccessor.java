/*
 * Sends router SystemAPI requests to a managed device and returns its text reply. A call goes from
 * execute to access, which uses appendUrlParam to turn the params object's non-null fields into
 * "&name=value" pairs on the API path. remoteAccess then sends that string's bytes through
 * RmtApplaction.networkUnit.sendData to the device's MAC. Two instance flags control this path:
 * mShowMessage decides whether failures are toasted on the UI thread, and mEnableJsonLog decides
 * whether replies are logged. Failures in this path come back from execute as null rather than as
 * an exception.
 */
package com.norvidor.rmt.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.ErrorCodeMessages;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * http协议访问方式，适用于路由器的SystemApi接口
 */
public class RouterAccessor extends HttpAccessor {	
	protected static final String TAG = JSONAccessor.class.getName();
	
	private static final int LOAD_BUFF_SIZE = 8*1024;
	/**
	 * When true, remoteAccess toasts a missing reply or a non-zero result code, and mContext must
	 * then be an Activity, because it is cast for runOnUiThread.
	 */
	private boolean mShowMessage = true ;
	/**
	 * When true, remoteAccess logs each successful reply at debug level under TAG.
	 */
	private boolean mEnableJsonLog = true;
	
	// 定义路由器http协议下的地址
	private String FROMAT_URL = "http://%1$s:8080%2$s";
	
	public RouterAccessor(Context context) {
		super(context, 2);
	}

	/*
	 * 设置是否开启日志
	 */
	public void setEnableJsonLog(boolean enableLog){
		mEnableJsonLog = enableLog;
	}
	
	/*
	 * 设置是否弹出错误信息
	 */
	public void setShowMessage(boolean show) {
		mShowMessage = show ;
	}
	
	/**
	 * 调用Router的SystemAPI时，访问路径与返回值一对一的对应
	 */
	protected String execute(ManageDevice device, String apiUrl, Object params) {
		String data = null;
		// Any exception from access, such as a reflection failure while reading params, is logged
		// and swallowed, so a null return means either a transport failure or a caught exception.
		try {
			data = access(device, apiUrl, params);
		}catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
		}
		return data;
	}
	
	/**
	 * 通过设备发送请求数据，并返回设备的应答
	 * 
	 * @throws Exception
	 */
	protected String access(ManageDevice device, String apiUrl, Object params) throws Exception {	
		// The path with params appended is sent as is: no scheme, host or port is added here.
		return remoteAccess(device, appendUrlParam(apiUrl, params));
	}
	
	private String remoteAccess(ManageDevice device, String url) {
		// The URL string's bytes, in the platform default charset, are the whole payload; a null
		// result is treated below as a network error.
		SendDataResultInfo retData = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),url.getBytes(), 2, 
				3, 2);
		// Toasts must be shown on the UI thread, so the message is posted through runOnUiThread,
		// which lets this method run on a worker thread.
		if(mShowMessage && retData == null) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mContext, R.string.err_network, Toast.LENGTH_SHORT).show() ;
				}			
			});
		}
		
		if(mShowMessage && retData != null && retData.resultCode != 0) {
			// The error text is resolved here, outside the Runnable, so the posted task only shows
			// an already built final String.
			final String errorMessage = ErrorCodeMessages.getErrorMessage(mContext, retData.resultCode);
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show() ;
				}
			});
		}
		
		String strRet = null;
		// Only resultCode 0 yields data; a null result or any other code returns null, whether or
		// not a toast was posted.
		if(retData != null && retData.resultCode == 0){
			// trim() removes leading and trailing characters at or below U+0020, which includes
			// NUL padding as well as whitespace.
			strRet = new String(retData.data).trim(); 
			if(mEnableJsonLog){
				Log.d(TAG,strRet);
			}
		}
		return strRet;
	}
	
	/*
	 * 添加请求参数
	 */
	private String appendUrlParam(String apiUrl, Object params) throws Exception{
		// A null params object leaves apiUrl unchanged.
		if (params != null) {
			List<Field> fields = DataParseUtils.getFields(params.getClass(), Object.class);
			StringBuilder sb = new StringBuilder();
			for (Field field : fields) {
				field.setAccessible(true);
				// Null fields are skipped entirely, so neither their name nor '=' appears.
				if (field.get(params) != null) {
					// Every pair starts with '&', the first one included, and no '?' is inserted,
					// so apiUrl must already end where the query continues; for example "/p?x=1"
					// with fields a="b" and n=3 becomes "/p?x=1&a=b&n=3", in the order getFields
					// returns them.
					sb.append('&');
					sb.append(field.getName());
					sb.append('=');
					// The value is written as String.valueOf of the field, that is, its toString()
					// text.
					sb.append(String.valueOf(field.get(params)));
				}
			}
			if (sb.length() > 0) {
				apiUrl = apiUrl + sb.toString();
			}
		}
		return apiUrl;
	}

	/*
	 * http get的访问方式
	 */
	@SuppressWarnings("unused")
	private String httpRequest(String url) throws Exception {
		String str = null;
		BufferedInputStream is = null;
		ByteArrayOutputStream os = null;
		
		if(mEnableJsonLog){
			Log.d(TAG, url);
		}
		
		try {
			HttpGet httpGet = new HttpGet();

			httpGet.setURI(new URI(url));

			// begin request
			HttpResponse resp = getHttpClient().execute(httpGet);
			
			if (mStoped) { 
				return str;
			}

			int statusCode = resp.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				throw new SocketException("Status Code : " + statusCode);
			}

			is = new BufferedInputStream(resp.getEntity().getContent());
			os = new ByteArrayOutputStream();
			byte[] buff = new byte[LOAD_BUFF_SIZE];
			int readCnt;
			while (true) {
				readCnt = is.read(buff, 0, LOAD_BUFF_SIZE);
				if (readCnt == -1 || mStoped) { 
					break;
				}
				os.write(buff, 0, readCnt);
			}

			if (mStoped) { 
				return str;
			}
	
			str = os.toString();
			if (mEnableJsonLog) {
				Log.d(TAG, str);
			}

			// 停止后不返回已读取的数据
			if (mStoped) {
				return null;
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}

		}
		return str;
	}
}
