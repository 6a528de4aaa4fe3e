/*
 * Sends a string body as a UTF-8 HTTP POST through the inherited client, reads the whole reply
 * into memory and turns it into a typed result. The public execute and executeGeneral methods
 * serialize non-string parameters to JSON with fastjson, call the matching access or accessGeneral
 * method, and log any exception so the caller gets null instead. The access methods decode the
 * reply with Gson, or hand back the raw text when return-string mode is set. The accessGeneral
 * methods parse a HttpBaseResponse envelope with fastjson, then parse its respbody again into the
 * requested class. Every call replaces the shared mHttpRequest field and aborts it in finally, and
 * checks mStoped after the request, after reading and after parsing, so a stop at any of these
 * points yields null.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class HttpPostStringParamAccessor extends BLAccountHttpsAccessor {

	private static final String TAG = HttpPostStringParamAccessor.class.getName();

	/**
	 * When true, each complete reply body is written to the debug log before parsing.
	 */
	private boolean mEnableJsonLog;

	private Gson mGson;

	/**
	 * Stays set for all later calls until changed, and is read only by the access methods;
	 * accessGeneral ignores it.
	 */
	private boolean mReturnString = false;

	/**
	 * Bytes read per call while copying the reply stream into memory.
	 */
	private static final int LOAD_BUFF_SIZE = 8192;

	public HttpPostStringParamAccessor(Context context) {
		super(context, 1);
		// Runs after super so mGson exists before any access call uses it.
		initGson();
	}

	/**
	 * A null result can mean any of these: an exception such as a non-200 status, a stop, an empty
	 * body or a null result class.
	 */
	public <T> T execute(String url, String param, Class<T> resultClassName) {
		T ret = null;
		try {
			ret = access(url, param, resultClassName);
		} catch (Exception e) {
			onException(e);
		}
		return ret;
	}

	@Override
	public <T> T execute(String url, Object header, Object param, Class<T> resultClassName) {
		T ret = null;
		try {
			String postParams = "";
			// A String is sent unchanged, because fastjson would quote it; "x" would go out as
			// "\"x\"" and not as x.
			if (param instanceof String) {
				postParams = (String) param;
			} else {
				postParams = JSON.toJSONString(param);
			}
			ret = access(url, header, postParams, resultClassName);
		} catch (Exception e) {
			onException(e);
		}
		return ret;
	}

	/**
	 * Same failure handling as execute, but the result is the parsed envelope rather than the bare
	 * object.
	 */
	public <T> HttpBaseResponse<T> executeGeneral(String url, String param, Class<T> resultClassName) {
		HttpBaseResponse<T> ret = null;
		try {
			ret = accessGeneral(url, param, resultClassName);
		} catch (Exception e) {
			onException(e);
		}
		return ret;
	}

	public <T, P> HttpBaseResponse<T> executeGeneral(String url, Object header, P param, Class<T> resultClassName) {
		HttpBaseResponse<T> ret = null;
		try {
			String postParams = "";
			if (param instanceof String) {
				postParams = (String) param;
			} else {
				postParams = JSON.toJSONString(param);
			}
			ret = accessGeneral(url, header, postParams, resultClassName);
		} catch (Exception e) {
			onException(e);
		}
		return ret;
	}

	protected <T> T access(String url, String param, Class<T> resultClassName) throws Exception {
		T ret;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			// A new request replaces the shared field on each call, and the abort in finally acts
			// on whatever this field holds then.
			mHttpRequest = new HttpPost();
			StringEntity se = new StringEntity(param, "UTF-8");
			((HttpPost) mHttpRequest).setEntity(se);
			mHttpRequest.setURI(new URI(url));
			final HttpResponse response = getHttpClient().execute(mHttpRequest);
			// A stop raised while the request was in flight discards the response without reading
			// it.
			if (mStoped) {
				return null;
			}
			final int statusCode = response.getStatusLine().getStatusCode();
			// Only 200 is accepted; for example 204 or 302 throws here, and execute logs that and
			// returns null.
			if (statusCode != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + statusCode);
			}
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[LOAD_BUFF_SIZE];
			int targetLen;
			// The loop also ends early once mStoped turns true, leaving a partial body that the
			// check below then discards.
			while ((targetLen = bis.read(buffer, 0, buffer.length)) != -1 && !mStoped) {
				baos.write(buffer, 0, targetLen);
			}
			if (mStoped) {
				return null;
			}
			// The collected bytes are decoded with the platform default charset.
			String jsonStr = baos.toString();
			if (mEnableJsonLog) {
				Log.d(TAG, jsonStr);
			}
			// An empty reply body gives null rather than a parse attempt.
			if (jsonStr != null && jsonStr.length() > 0) {
				if (mReturnString) {
					// The unchecked cast is only checked where the caller assigns the result, so T
					// must be String in this mode.
					return (T) jsonStr;
				}
				if (resultClassName != null) {
					ret = mGson.fromJson(jsonStr, resultClassName);
				} else {
					ret = null;
				}
				// A stop that arrives during parsing still discards the parsed result.
				if (mStoped) {
					return null;
				}
			} else {
				ret = null;
			}
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			// Runs on success, early return and exception alike, releasing the connection held by
			// this request.
			mHttpRequest.abort();
		}

		return ret;
	}

	protected <T> T access(String url, Object header, String param, Class<T> resultClassName) throws Exception {
		T ret = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			mHttpRequest = new HttpPost();
			StringEntity se = new StringEntity(param, "UTF-8");
			((HttpPost) mHttpRequest).setEntity(se);
			// every non-null field of the header object becomes a request header
			if (header != null) {
				for (Field field : DataParseUtils.getFields(header.getClass(), Object.class)) {
					field.setAccessible(true);
					if (field.get(header) != null) {
						// Each value is sent as String.valueOf of the field, so a field token
						// holding "abc" becomes the header token: abc; setHeader replaces an
						// earlier header with the same name.
						mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(header)));
					}
				}
			}
			mHttpRequest.setURI(new URI(url));
			final HttpResponse response = getHttpClient().execute(mHttpRequest);
			if (mStoped) {
				return null;
			}
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + statusCode);
			}
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[LOAD_BUFF_SIZE];
			int targetLen;
			while ((targetLen = bis.read(buffer, 0, buffer.length)) != -1 && !mStoped) {
				baos.write(buffer, 0, targetLen);
			}
			if (mStoped) {
				return null;
			}
			String jsonStr = baos.toString();
			if (mEnableJsonLog) {
				Log.d(TAG, jsonStr);
			}
			if (jsonStr != null && jsonStr.length() > 0) {
				if (mReturnString) {
					return (T) jsonStr;
				}
				if (resultClassName != null) {
					ret = mGson.fromJson(jsonStr, resultClassName);
				} else {
					ret = null;
				}
				if (mStoped) {
					return null;
				}
			} else {
				ret = null;
			}
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			mHttpRequest.abort();
		}

		return ret;
	}

	protected <T> HttpBaseResponse<T> accessGeneral(String url, String param, Class<T> resultClassName) throws Exception {
		HttpBaseResponse<T> ret = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			mHttpRequest = new HttpPost();
			StringEntity se = new StringEntity(param, "UTF-8");
			((HttpPost) mHttpRequest).setEntity(se);
			mHttpRequest.setURI(new URI(url));
			final HttpResponse response = getHttpClient().execute(mHttpRequest);
			if (mStoped) {
				return null;
			}
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + statusCode);
			}
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[LOAD_BUFF_SIZE];
			int targetLen;
			while ((targetLen = bis.read(buffer, 0, buffer.length)) != -1 && !mStoped) {
				baos.write(buffer, 0, targetLen);
			}
			if (mStoped) {
				return null;
			}
			String jsonStr = baos.toString();
			if (mEnableJsonLog) {
				Log.d(TAG, jsonStr);
			}
			if (jsonStr != null && jsonStr.length() > 0) {
				// A null result class yields null even for a non-empty body, so the second parse
				// below is skipped.
				if (resultClassName != null) {
					// The envelope is parsed without a type for respbody, so that field holds
					// whatever generic value fastjson builds.
					ret = JSON.parseObject(jsonStr, HttpBaseResponse.class);
				} else {
					ret = null;
				}
				if (ret != null && ret.getRespbody() != null) {
					// respbody is turned back into text and parsed again, this time into
					// resultClassName, which gives the envelope its typed body.
					ret.setRespbody(JSON.parseObject(ret.getRespbody().toString(), resultClassName));
				}
				if (mStoped) {
					return null;
				}
			} else {
				ret = null;
			}
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			mHttpRequest.abort();
		}

		return ret;
	}

	/**
	 * Combines the header copying of the four-argument access with the envelope parsing of
	 * accessGeneral.
	 */
	protected <T> HttpBaseResponse<T> accessGeneral(String url, Object header, String param, Class<T> resultClassName)
			throws Exception {
		HttpBaseResponse<T> ret = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			mHttpRequest = new HttpPost();
			StringEntity se = new StringEntity(param, "UTF-8");
			((HttpPost) mHttpRequest).setEntity(se);
			// every non-null field of the header object becomes a request header
			if (header != null) {
				for (Field field : DataParseUtils.getFields(header.getClass(), Object.class)) {
					field.setAccessible(true);
					if (field.get(header) != null) {
						mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(header)));
					}
				}
			}
			mHttpRequest.setURI(new URI(url));
			final HttpResponse response = getHttpClient().execute(mHttpRequest);
			if (mStoped) {
				return null;
			}
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + statusCode);
			}
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[LOAD_BUFF_SIZE];
			int targetLen;
			while ((targetLen = bis.read(buffer, 0, buffer.length)) != -1 && !mStoped) {
				baos.write(buffer, 0, targetLen);
			}
			if (mStoped) {
				return null;
			}
			String jsonStr = baos.toString();
			if (mEnableJsonLog) {
				Log.d(TAG, jsonStr);
			}
			if (jsonStr != null && jsonStr.length() > 0) {
				if (resultClassName != null) {
					ret = JSON.parseObject(jsonStr, HttpBaseResponse.class);
				} else {
					ret = null;
				}
				if (ret != null && ret.getRespbody() != null) {
					ret.setRespbody(JSON.parseObject(ret.getRespbody().toString(), resultClassName));
				}
				if (mStoped) {
					return null;
				}
			} else {
				ret = null;
			}
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			mHttpRequest.abort();
		}

		return ret;
	}

	/**
	 * Only logs and does not rethrow, which is why every public method returns null on failure.
	 */
	@Override
	protected void onException(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}

	@Override
	protected void initGson() {
		mGson = new Gson();
	}

	@Override
	public void enableJsonLog(boolean enable) {
		mEnableJsonLog = enable;
	}

	/**
	 * Makes later access calls return the raw reply text instead of a Gson result.
	 */
	public void setReturnString(boolean returnString){
		mReturnString = returnString;
	}
}
