package com.norvidor.rmt.udp;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Talks JSON to a device (the M1 music box) over a TCP socket at the device's local address: one
 * request line out, one reply line back.
 */
public class JSONScoketAccessor {

	/** The device's JSON port; the setting m1.port (system property) points it elsewhere. */
	public static final int PORT = 8899;

	private static final int TIMEOUT = 5000;

	/** Whether asynchronous sends show a progress dialog. */
	public boolean hasMessage = true;

	private final Context context;

	private int progressMessage;

	public JSONScoketAccessor(Context context) {
		this.context = context;
	}

	/**
	 * Receives the parsed reply, or null when the device did not answer.
	 */
	public interface ResultCallback {
		<T> void onResult(T data);
	}

	/** The text the progress dialog shows. */
	public void setProgressMessage(int resId) {
		progressMessage = resId;
	}

	/** The request as JSON text in bytes. */
	public static byte[] toBytes(Object param) {
		return JSON.toJSONString(param).getBytes();
	}

	/**
	 * Sends param and parses the reply into clazz, on the calling thread; null on any failure, or
	 * when clazz is null.
	 */
	public <T> T sendAndParse(ManageDevice device, Object param, Class<T> clazz) {
		String reply = send(device, param);
		if (reply == null || clazz == null) {
			return null;
		}
		try {
			return JSON.parseObject(reply, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** As sendAndParse, on a background thread; the callback gets the result on the main thread. */
	public <T> void sendAsync(ManageDevice device, Object param, Class<T> clazz, ResultCallback callback) {
		new SendTask<T>(device, param, clazz, callback).execute();
	}

	private String send(ManageDevice device, Object param) {
		if (RmtApplaction.networkUnit == null) {
			return null;
		}
		String ip = RmtApplaction.networkUnit.getDeivceLocalIP(device.getDeviceMac());
		if (ip == null) {
			return null;
		}
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, Integer.getInteger("m1.port", PORT)), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
			OutputStream out = socket.getOutputStream();
			out.write(JSON.toJSONString(param).getBytes("UTF-8"));
			out.write('\n');
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			return in.readLine();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final class SendTask<T> extends AsyncTask<Void, Void, T> {

		private final ManageDevice device;
		private final Object param;
		private final Class<T> clazz;
		private final ResultCallback callback;
		private MyProgressDialog dialog;

		SendTask(ManageDevice device, Object param, Class<T> clazz, ResultCallback callback) {
			this.device = device;
			this.param = param;
			this.clazz = clazz;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			if (hasMessage) {
				dialog = MyProgressDialog.createDialog(context);
				if (progressMessage != 0) {
					MyProgressDialog.setMessage(progressMessage);
				}
				dialog.show();
			}
		}

		@Override
		protected T doInBackground(Void... params) {
			return sendAndParse(device, param, clazz);
		}

		@Override
		protected void onPostExecute(T result) {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (callback != null) {
				callback.onResult(result);
			}
		}
	}
}
