package com.norvidor.rmt.udp;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GridMenuDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends codes and packets to one remote-control device (the RM2 series, or the old RM of type
 * 10000) and learns codes from it. Work runs in the background; callbacks get onStart before and
 * onResult after, on the main thread. A learned code reaches the callback only once the user has
 * tested it and said it works.
 */
public class RemoteSender {

	private static final ExecutorService	executor	= Executors.newCachedThreadPool();

	// the learned code is asked for once a second, for up to this many seconds
	private static final int				STUDY_POLLS	= 30;

	final ManageDevice						device;
	final Context							context;
	final BLNetworkDataParse				dataParser;

	/** How often the test dialog was opened again for the code in hand; a new learning clears it. */
	int										retryCount;

	/** The last learned code, with its result. */
	SendDataResultInfo						studied;

	public RemoteSender(ManageDevice device, Context context) {
		this.device = device;
		this.context = context;
		this.dataParser = BLNetworkDataParse.getInstance();
	}

	/** Sends a packet built for the device (a radio or curtain command), as it is. */
	public void sendData(byte[] data, SendCallback callback) {
		new SendTask(callback, true).executeOnExecutor(executor, data);
	}

	/** Sends one infrared or radio code. */
	public void send(byte[] code, SendCallback callback) {
		new SendTask(callback).executeOnExecutor(executor, code);
	}

	/** Sends a button's codes in turn, each after its delay; stops at the first failure. */
	public void sendCodes(List<CodeData> codes, SendCallback callback) {
		new CodeListTask(codes, callback).executeOnExecutor(executor);
	}

	/** Learns a code, then offers to test or fix it; the callback gets the code that works. */
	public void study(SendCallback callback) {
		new StudyTask(callback, context.getString(R.string.study_ac_msg), true).executeOnExecutor(executor);
	}

	/**
	 * Learns a code behind a cancellable dialog showing message and hands it on as it is, with no
	 * test: the callback gets onStart, then onResult with the code, a failed result or null (time
	 * up or cancelled). A failure is shown here.
	 */
	public void learn(String message, SendCallback callback) {
		new StudyTask(callback, message, false).executeOnExecutor(executor);
	}

	/** Opens the test dialog again for a code. */
	static void resend(RemoteSender owner, SendDataResultInfo resultInfo, SendCallback callback, byte[] data) {
		owner.retryCount++;
		owner.showTest(resultInfo, data, callback);
	}

	/** Drops the learned code. */
	static void resetState(RemoteSender owner) {
		owner.retryCount = 0;
		owner.studied = null;
	}

	/** A dialog with a test button that sends the code, then asks whether the device responded. */
	final void showTest(SendDataResultInfo resultInfo, byte[] data, SendCallback callback) {
		Button button = new Button(context);
		button.setText(R.string.test);
		Dialog dialog = AlertDialogs.showCustomView(context, R.string.test_result_hint, button, null, false, true, null,
				null);
		button.setOnClickListener(new TestButtonClickListener(this, button, dialog, resultInfo, data, callback));
	}

	/** Sends one packet; the old RM signs in first and takes it under command 0x65. */
	final SendDataResultInfo sendPacket(byte[] data) {
		BLNetworkUnit networkUnit = RmtApplaction.networkUnit;
		if (networkUnit == null) {
			return null;
		}
		if (device.getDeviceType() == DeviceType.RM1) {
			SendDataResultInfo auth = networkUnit.oldModuleAuth(device.getDeviceMac(), device.getDevicePassword(), 1, 3, 2);
			if (auth == null || auth.resultCode != 0) {
				return auth;
			}
			return networkUnit.oldSendData(device.getDeviceMac(), data, (short) 0x65, 1, 3, 2);
		}
		return networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);
	}

	/** Sends one code: the old RM takes it as it is, the RM2 series in its send packet. */
	final SendDataResultInfo sendCode(byte[] code) {
		if (device.getDeviceType() == DeviceType.RM1) {
			return sendPacket(code);
		}
		BLRM2Irda irda = new BLRM2Irda();
		irda.irda = code;
		return sendPacket(dataParser.BLRM2IrdaSendBytes(irda));
	}

	/** Asks for the learned code until one comes, a send fails or the time is up (null). */
	final SendDataResultInfo pollStudyCode(AsyncTask<?, ?, ?> task) {
		for (int i = 0; i < STUDY_POLLS && !task.isCancelled(); i++) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return null;
			}
			SendDataResultInfo result = sendPacket(dataParser.BLRM2GetStudyCodeBytes());
			if (result == null || result.resultCode != 0) {
				return result;
			}
			byte[] code = dataParser.BLRM2StudyCodeResultParse(result.data);
			if (code != null) {
				result.data = code;
				return result;
			}
		}
		return null;
	}

	/** Shows why learning or a send failed. */
	final void showFailure(SendDataResultInfo result) {
		if (result == null) {
			AppHelper.showToastRes(context, R.string.execute_fail);
		} else {
			AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, result.resultCode));
		}
	}

	/** Sends one code, or with packet set one packet as it is. */
	final class SendTask extends AsyncTask<byte[], Void, SendDataResultInfo> {

		private final SendCallback	callback;
		private final boolean		packet;

		SendTask(SendCallback callback) {
			this(callback, false);
		}

		SendTask(SendCallback callback, boolean packet) {
			this.callback = callback;
			this.packet = packet;
		}

		@Override
		protected void onPreExecute() {
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		protected SendDataResultInfo doInBackground(byte[]... params) {
			return packet ? sendPacket(params[0]) : sendCode(params[0]);
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			if (callback != null) {
				callback.onResult(result);
			}
		}
	}

	final class CodeListTask extends AsyncTask<Void, Void, SendDataResultInfo> {

		private final List<CodeData>	codes;
		private final SendCallback		callback;

		CodeListTask(List<CodeData> codes, SendCallback callback) {
			this.codes = codes;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			SendDataResultInfo result = null;
			for (CodeData code : codes) {
				try {
					Thread.sleep(code.getDelay());
				} catch (InterruptedException e) {
					break;
				}
				if (code.getIrCode() == null) {
					break;
				}
				result = sendCode(code.getIrCode());
				if (result == null || result.resultCode != 0) {
					break;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			if (result != null && result.resultCode != 0) {
				showFailure(result);
			}
			if (callback != null) {
				callback.onResult(result);
			}
		}
	}

	/** Puts the device in learning mode behind a cancellable dialog and waits for the code. */
	final class StudyTask extends AsyncTask<Void, Void, SendDataResultInfo> {

		private final SendCallback	callback;
		private final String		message;
		// false hands the code to the callback at once, with no test or fix
		private final boolean		test;
		private Dialog				dialog;

		StudyTask(SendCallback callback, String message, boolean test) {
			this.callback = callback;
			this.message = message;
			this.test = test;
		}

		@Override
		protected void onPreExecute() {
			retryCount = 0;
			if (!test && callback != null) {
				callback.onStart();
			}
			dialog = AlertDialogs.showAlertDialog(context, message, null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cancel(true);
							dialog.dismiss();
						}
					}, null, false);
		}

		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			SendDataResultInfo result = sendPacket(dataParser.BLRM2StudyModeBytes());
			if (result == null || result.resultCode != 0) {
				return result;
			}
			return pollStudyCode(this);
		}

		@Override
		protected void onCancelled() {
			if (!test && callback != null) {
				callback.onResult(null);
			}
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			dialog.dismiss();
			if (result == null || result.resultCode != 0) {
				showFailure(result);
			}
			if (!test) {
				if (callback != null) {
					callback.onResult(result);
				}
				return;
			}
			if (result == null || result.resultCode != 0) {
				return;
			}
			studied = result;
			// 0 tests the code, 1 fixes it by learning it again
			List<GridMenuDialog.GridItem> items = new ArrayList<GridMenuDialog.GridItem>();
			GridMenuDialog.GridItem test = new GridMenuDialog.GridItem();
			test.textRes = R.string.test;
			test.imageRes = R.drawable.btn_study_selector;
			items.add(test);
			GridMenuDialog.GridItem fix = new GridMenuDialog.GridItem();
			fix.textRes = R.string.edit;
			fix.imageRes = R.drawable.btn_edit_selector;
			items.add(fix);
			GridMenuDialog.showGridMenu(context, null, items, new ActionClickListener(RemoteSender.this, callback));
		}
	}

	/**
	 * Tests the learned code in the test dialog; the fix form instead takes the code learned again
	 * and sends it at once, asking afterwards whether it worked.
	 */
	final class TestTask extends AsyncTask<Void, Void, SendDataResultInfo> {

		private final SendCallback	callback;
		private final boolean		fix;

		TestTask(SendCallback callback) {
			this.callback = callback;
			this.fix = false;
		}

		TestTask(SendCallback callback, byte fix) {
			this.callback = callback;
			this.fix = true;
		}

		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			return fix ? pollStudyCode(this) : studied;
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			if (result == null || result.resultCode != 0) {
				showFailure(result);
			} else if (fix) {
				SendDataResultInfo original = studied != null ? studied : result;
				new SendTask(new FixResultCallback(RemoteSender.this, original, result.data, callback))
						.executeOnExecutor(executor, result.data);
			} else {
				showTest(result, result.data, callback);
			}
		}
	}

	/** Puts the device in learning mode again, then asks the user to press the remote's button. */
	final class FixTask extends AsyncTask<Void, Void, SendDataResultInfo> {

		final RemoteSender	owner;
		final SendCallback	callback;

		FixTask(SendCallback callback) {
			this.owner = RemoteSender.this;
			this.callback = callback;
		}

		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			return sendPacket(dataParser.BLRM2StudyModeBytes());
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			if (result == null || result.resultCode != 0) {
				showFailure(result);
				return;
			}
			AlertDialogs.showYesNo(context, 0, R.string.study_ac_hint, new FixDialogClickListener(this));
		}
	}
}
