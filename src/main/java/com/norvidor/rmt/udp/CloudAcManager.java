package com.norvidor.rmt.udp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import cn.com.broadlink.blirdaconlib.BLIrdaConMatchClass;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.ApiUrls;

import java.io.File;

/**
 * Matches a learned air-conditioner code against the cloud's IR tables, and downloads the table
 * picked into Settings.CLOUD_CODE_PATH under the file name of its URL. Both run in the background;
 * callbacks come on the main thread.
 */
public final class CloudAcManager {

	/** Takes the code (Base64) as the form field "code"; answers {"count", "name": [], "url": []}. */
	static final String	MATCH_URL	= ApiUrls.BASE_URL + "rest/1.0/irdamatch";

	final Context		context;

	public CloudAcManager(Context context) {
		this.context = context;
	}

	public interface MatchCallback {
		public abstract void onStart();

		/** Never null: a failed match gives a count of 0. */
		public abstract void onMatched(BLIrdaConMatchClass data);
	}

	public interface DoneCallback {
		/** Called once the table file is saved. */
		public abstract void onDone();
	}

	public void match(byte[] code, MatchCallback callback) {
		new MatchTask(code, callback).execute();
	}

	public void download(String url, DoneCallback callback) {
		new DownloadTask(url, callback).execute();
	}

	/** The form posted to MATCH_URL. */
	static final class MatchParam {
		String	code;
	}

	final class MatchTask extends AsyncTask<Void, Void, BLIrdaConMatchClass> {

		private final MatchParam	param	= new MatchParam();
		private final MatchCallback	callback;

		MatchTask(byte[] code, MatchCallback callback) {
			this.param.code = Base64.encodeToString(code, Base64.NO_WRAP);
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			callback.onStart();
		}

		@Override
		protected BLIrdaConMatchClass doInBackground(Void... params) {
			return new JSONAccessor(context, 1).execute(MATCH_URL, param, BLIrdaConMatchClass.class);
		}

		@Override
		protected void onPostExecute(BLIrdaConMatchClass result) {
			if (result == null) {
				AppHelper.showToastRes(context, R.string.err_network);
				result = new BLIrdaConMatchClass();
				result.name = new String[0];
				result.url = new String[0];
			}
			callback.onMatched(result);
		}
	}

	final class DownloadTask extends AsyncTask<Void, Void, Boolean> {

		private final String		url;
		private final DoneCallback	callback;

		DownloadTask(String url, DoneCallback callback) {
			this.url = url;
			this.callback = callback;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String name = FileUtils.getFileName(url);
			DownloadParameter param = new DownloadParameter();
			param.setSaveFilePath(Settings.CLOUD_CODE_PATH + File.separator + name);
			param.setTempFilePath(Settings.TEMP_PATH + File.separator + name);
			return new DownLoadAccessser(context).execute(url, param);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
				callback.onDone();
			} else {
				AppHelper.showToastRes(context, R.string.download_fail);
			}
		}
	}
}
