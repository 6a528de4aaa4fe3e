package com.norvidor.rmt.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.CloudAcManager;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.util.List;

/**
 * Matches a learned air-conditioner code against the cloud's IR tables, downloads the table picked
 * (at once when there is one, from a menu when there are several) and saves it on the device as
 * an air-conditioner remote, telling the callback.
 */
public final class IrTableSaver {

	/** Told of the remote saved from the downloaded table, or, when no table could be saved, that matching is over. */
	public interface SaveCallback {
		void onSaved(SubIRTableData data);

		void onComplete();
	}

	final Context				context;
	final DatabaseHelper		helper;
	final ManageDevice			device;
	final SaveCallback			callback;
	/** Shows the progress dialog as the cloud match starts. */
	final MatchStartListener	listener	= new MatchStartListener();
	MyProgressDialog			progressDialog;

	public IrTableSaver(Context context, DatabaseHelper helper, ManageDevice device, SaveCallback callback) {
		this.context = context;
		this.helper = helper;
		this.device = device;
		this.callback = callback;
	}

	/** Matches the code in the cloud; the rest follows from IrdaMatchCallback. */
	public void match(byte[] code) {
		CloudAcManager manager = new CloudAcManager(context);
		manager.match(code, new IrdaMatchCallback(this, manager));
	}

	/** Downloads the table at url; once saved in the code folder, DownloadTask stores the remote. */
	static void openMatchUrl(IrTableSaver owner, CloudAcManager connector, String url) {
		connector.download(url, new DeviceDownloadCallback(owner, url));
	}

	final class MatchStartListener {
		void onStart() {
			progressDialog = MyProgressDialog.show(context);
			MyProgressDialog.setMessage(R.string.querying);
			progressDialog.show();
		}
	}

	/** Stores the remote of a downloaded table (the file name in the code folder), as CheckOutRmTempActivity does. */
	final class DownloadTask extends AsyncTask<String, Void, SubIRTableData> {

		@Override
		protected void onPreExecute() {
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = MyProgressDialog.show(context);
				MyProgressDialog.setMessage(R.string.saving);
				progressDialog.show();
			}
		}

		@Override
		protected SubIRTableData doInBackground(String... names) {
			String iconDir = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac();
			new File(iconDir).mkdirs();
			try {
				SubIRTableDataDao dao = new SubIRTableDataDao(helper);
				List<SubIRTableData> subIrs = dao.queryAllorderById();
				SubIRTableData table = new SubIRTableData();
				table.setDeviceId(device.getId());
				table.setName(context.getString(R.string.rm_type_ac));
				// type 0: an air conditioner from a cloud table
				table.setType(0);
				table.setId(subIrs.isEmpty() ? 1 : subIrs.get(subIrs.size() - 1).getId() + 1);
				table.setIcon("device_" + table.getId() + ".png");

				CloudCodeData codeData = new CloudCodeData();
				codeData.setCodeName(names[0]);
				codeData.setSubIRId(table.getId());
				new CloudCodeDataDao(helper).createOrUpdate(codeData);
				dao.createOrUpdate(table);

				FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_ac),
						iconDir + File.separator + table.getIcon());
				return table;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(SubIRTableData table) {
			progressDialog.dismiss();
			if (table == null) {
				AppHelper.showToastRes(context, R.string.err_get_data_fial);
				callback.onComplete();
				return;
			}
			callback.onSaved(table);
		}
	}
}
