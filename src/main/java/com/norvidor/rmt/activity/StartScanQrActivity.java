/*
 * Activates the app from a company code. After a scan returns RESULT_OK, the code in the
 * INTENT_ACTION extra goes to a background task, which downloads a zip for that code into the
 * share-out folder. Back on the UI thread, the zip is extracted and four resource files are copied
 * into the custom resource folder. companyinfo.txt is then parsed as JSON into a CompanyInfo,
 * which is saved through the DAO. Finally the next screen is opened, chosen by the skip-login
 * setting, and this screen finishes; the progress dialog opened in onPreExecute is dismissed
 * whichever branch onPostExecute takes.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.datashare.ZipExtractor;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.view.MyProgressDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 二维码激活页面
 */
public class StartScanQrActivity extends TitleActivity {

	private Button	scanActivationButton;
	private Button	activationButton;
	EditText		verificationCodeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_scan_qr_layout);

		scanActivationButton = (Button) findViewById(R.id.scan_activation);

		activationButton = (Button) findViewById(R.id.btn_activation);

		verificationCodeEdit = (EditText) findViewById(R.id.verification_code);

		scanActivationButton.setOnClickListener(new QrScanStartClickListener(StartScanQrActivity.this));
		activationButton.setOnClickListener(new QrScanSubmitClickListener(StartScanQrActivity.this));

		AppHelper.checkCameraPermission(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK starts a download. The scanned code is read from the INTENT_ACTION extra
		// and handed to the task as its single parameter.
		if (resultCode == Activity.RESULT_OK) {
			DownloadCompanyInfoTask downloadCompanyInfoTask = new DownloadCompanyInfoTask();
			downloadCompanyInfoTask.execute(data.getStringExtra("INTENT_ACTION"));
		}
	}

	/**
	 * Runs downloadCompanyInfo off the UI thread and applies the package on the UI thread. The
	 * Boolean is null when the code could not be URL-encoded; otherwise it is whatever the
	 * downloader returned.
	 */
	final class DownloadCompanyInfoTask extends AsyncTask<String, Void, Boolean> {

		MyProgressDialog	progressDialog;

		/**
		 * Code taken from the task's first parameter when the download starts.
		 */
		private String		companyCode;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(StartScanQrActivity.this);
			MyProgressDialog.setMessage(R.string.downloading);
			progressDialog.show();
		}

		@Override
		protected final Boolean doInBackground(String... params) {
			return downloadCompanyInfo(params);
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			final Boolean boolResult = result;
			super.onPostExecute(boolResult);
			// A null result from the encoding failure and a false result are both reported as a
			// download failure in the else branch.
			if (boolResult != null && boolResult) {
				// Extraction must come before the copies and the JSON read, because those files
				// appear in SHARE_OUT_PATH only once temp.zip is unpacked. Any exception in these
				// steps skips navigation and shows the failure toast instead.
				try {
					// 解压缩zip文件
					ZipExtractor.extractZip(Settings.SHARE_OUT_PATH + File.separator + "temp.zip", Settings.SHARE_OUT_PATH);
					// 复制文件
					FileUtils.copyFile(new File(Settings.SHARE_OUT_PATH + File.separator + "aboutIcon.png"), new File(Settings.CUSTOM_RES_PATH
							+ File.separator + "aboutIcon.png"));
					FileUtils.copyFile(new File(Settings.SHARE_OUT_PATH + File.separator + "loading_640x960.png"), new File(
							Settings.CUSTOM_RES_PATH + File.separator + "loading_640x960.png"));
					FileUtils.copyFile(new File(Settings.SHARE_OUT_PATH + File.separator + "back_640x960.png"), new File(Settings.CUSTOM_RES_PATH
							+ File.separator + "back_640x960.png"));
					FileUtils.copyFile(new File(Settings.SHARE_OUT_PATH + File.separator + "rmtype.txt"), new File(Settings.CUSTOM_RES_PATH
							+ File.separator + "rmtype.txt"));
					// 解析ConpanyInfo
					String companyInfo = FileUtils.readFileText(Settings.SHARE_OUT_PATH + File.separator + "companyinfo.txt");
					Log.d("companyInfo", "companyInfo: " + companyInfo);
					Gson gson = new Gson();
					// Control characters are stripped first, so the text passed to Gson contains
					// none of them.
					String afterfilter = AppHelper.replaceControlChars(companyInfo);
					Log.d("companyInfo", "afterfilter: " + afterfilter);
					CompanyInfo info = gson.fromJson(afterfilter, CompanyInfo.class);
					// When parsing yields null, nothing is stored, yet the navigation below still
					// runs.
					if (info != null) {
						CompanyInfoDao dao = new CompanyInfoDao(getHelper());
						dao.createOrUpdate(info);
					}
					// 跳转
					Intent intent = new Intent();
					// With skip-login on, the home page opens directly; otherwise the
					// login-after-loading screen opens.
					if (RmtApplaction.settingUnit.isSkipLogin()) {
						intent.setClass(StartScanQrActivity.this, HomePageActivity.class);
					} else {
						intent.setClass(StartScanQrActivity.this, AccountLoginAfterLoadingActivity.class);
					}
					intent.putExtra("INTENT_UPDATE", true);
					// INTENT_CONFIG is 2 when the application's device list is empty and 1 when it
					// has any device.
					if (RmtApplaction.deviceList.isEmpty()) {
						intent.putExtra("INTENT_CONFIG", 2);
					} else {
						intent.putExtra("INTENT_CONFIG", 1);
					}
					startActivity(intent);
					finish();
					AppHelper.showToastRes(StartScanQrActivity.this, R.string.activation_success);
				} catch (Exception e) {
					Log.e("-----broadlink err----", e.getMessage() , e);
					AppHelper.showToastRes(StartScanQrActivity.this, R.string.download_fail);
				}
				progressDialog.dismiss();
			} else {
				progressDialog.dismiss();
				AppHelper.showToastRes(StartScanQrActivity.this, R.string.download_fail);
			}
		}

		/**
		 * Sets a temp file path and a final save path; the final path is the same
		 * SHARE_OUT_PATH/temp.zip that onPostExecute extracts. The code is URL-encoded as UTF-8 so
		 * spaces or & cannot break the query; for example, "A B" becomes "A+B".
		 */
		private Boolean downloadCompanyInfo(String... params) {
			companyCode = params[0];
			String zipUrl;
			DownloadParameter downloadParameter = new DownloadParameter();
			downloadParameter.setSaveFilePath(Settings.SHARE_OUT_PATH + File.separator + "temp.zip");
			downloadParameter.setTempFilePath(Settings.TEMP_PATH + File.separator + "temp.zip");
			DownLoadAccessser accessser = new DownLoadAccessser(StartScanQrActivity.this);
			try {
				zipUrl = String.format("https://companyinfo.example/neutralapp/companyinfo?code=%s",
						URLEncoder.encode(companyCode, "utf-8"));
				return accessser.execute(zipUrl, null, downloadParameter);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
}
