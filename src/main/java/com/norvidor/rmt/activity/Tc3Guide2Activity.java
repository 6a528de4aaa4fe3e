/*
 * Pairs a multi-gang switch device, then saves it as a new remote with its buttons and commands.
 * startConfig needs the device script file locally. If the file is missing, FetchUrlTask asks an
 * HTTP service for a download URL, and DownloadScriptTask downloads and decrypts the script,
 * writes it to a temp path and copies it into the script directory. sendConfig then builds a
 * command for the device and sends it through RemoteSender. SaveSubIrTask writes the new sub-IR
 * row, one button and code row per action, an icon file, a shortcut and a curtain record, then
 * opens RmMenuActivity. The shared state is configType, configId and device, which are all set in
 * onCreate, so onCreate must run before any of this.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.CurtainDeviceHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.norvidor.rmt.net.data.RmCurtainBaseHeadParam;
import com.norvidor.rmt.net.data.RmCurtainUrlResult;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Tc3Guide2Activity extends TitleActivity {
	
	private ManageDevice device;
	private RemoteSender udpClient;
	ImageView guideImage;
	Animation guideAnim;
	CircleProgress submitButton;	
	/**
	 * onCreate replaces this value with the "INTENT_CONFIG" extra, which defaults to 1 when the
	 * extra is absent.
	 */
	int configType = ConstantArrays.three_line_curtain_type_array[1];
	/**
	 * Device identifier from the "INTENT_ID" extra. It is passed to every command builder and
	 * stored in the curtain record.
	 */
	private String configId = null;
	boolean animRunning;
	private TextView errorText;
	int retryCount = 0;
	/**
	 * Created in onResume and cancelled and cleared in onPause, so at most one timer runs while
	 * the screen is visible.
	 */
	private Timer refreshTimer;
	View animView;

	// Uses the stored device script if present, otherwise downloads it first
	void startConfig(){
		// The submit button stays disabled while a round is in progress. Each failure path calls
		// resetAnimation, which stops the animation and enables the button again.
		animView.startAnimation(guideAnim);
		submitButton.setEnabled(false);
		// The file name is the device id for configType plus ".script". DownloadScriptTask copies
		// its result to this same path, so a second attempt skips the download.
		String scriptPath = Settings.SCRIPT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(configType) + ".script";
		if(new File(scriptPath).exists()){
			sendConfig();
		}else{
			// Runs asynchronously. FetchUrlTask chains to DownloadScriptTask, which calls
			// sendConfig only after the copy succeeds.
			new FetchUrlTask().execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc3_guide_2_layout);
		setBodyBackGroundSmall(R.drawable.wifi_config_bg);
		setBackVisible();
		device = RmtApplaction.currentDevice;
		guideImage = (ImageView) findViewById(R.id.config_guide_view);
		errorText = (TextView) findViewById(R.id.err_text);
		
		submitButton = (CircleProgress) findViewById(R.id.submit);
		animView =  findViewById(R.id.confing_anim_view);
		submitButton.setOnClickListener(new Tc3Guide2ActionListener(this));
		errorText.setOnClickListener(new Tc3Guide2HelpListener(this));
		guideAnim = AnimationUtils.loadAnimation(this, R.anim.confing_anim);
		guideAnim.setAnimationListener(new Tc3Guide2AnimationListener(this));
		
		udpClient = new RemoteSender(device, mActivity);
		// This is read after udpClient is built, but udpClient does not use configType; configType
		// only matters once startConfig runs.
		configType = getIntent().getIntExtra("INTENT_CONFIG", 1);
		configId = getIntent().getStringExtra("INTENT_ID");
		errorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		if(null == refreshTimer){
			refreshTimer = new Timer();
			// Runs the flip task at once and then every 155 ms until onPause cancels the timer.
			refreshTimer.schedule(new Tc3Guide2FlipTask(this), 0, 155);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(refreshTimer != null ){
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	final void resetAnimation(){
		animView.clearAnimation();
		submitButton.setEnabled(true);
	}
	
	/**
	 * Runs on the caller's thread, including from DownloadScriptTask.onPostExecute, so the command
	 * is built on the UI thread.
	 */
	final void sendConfig(){
		MyProgressDialog dialog = MyProgressDialog.show(this);
		dialog.setCanceledOnTouchOutside(false);
		BLDevDataResult result = CurtainDeviceHelper.sendOperateAuto(device, CurtainDeviceHelper.getCurtainDeviceId(configType), configId, configType);
		// The command is sent only when it was built and its status is 0. Any other result shows a
		// network error and re-enables submit.
		if(null != result && result.getStatus() == 0){
			// The open progress dialog is handed to the send callback together with this activity.
			udpClient.sendData(result.getDataBytes(), new Tc3AddSendCallback(this, dialog));
		}else{
			AppHelper.showToastRes(this, R.string.err_network);
			this.resetAnimation();
		}
	}
	
	/**
	 * Even indexes get the "on" label and odd ones the "off" label, so buttons come in on/off
	 * pairs: 0 on, 1 off, 2 on, and so on.
	 */
	private String actionLabel(int index){
		return index % 2 == 0 ? getString(R.string.ticwatch_action_on) : getString(R.string.ticwatch_action_off);
	}
	
	/**
	 * Creates 2, 6 or 8 button rows for configType values at positions 1, 2 and 3 of the type
	 * array, each with a code row holding the command bytes. Any other configType creates nothing.
	 */
	void saveSubIrButtons(SubIRTableData subIr) throws SQLException{
		List<ButtonData> buttonList;
		CodeData codeData;
		
		ButtonDataDao buttonDao = new ButtonDataDao(this.getHelper());
		CodeDataDao codeDao = new CodeDataDao(this.getHelper());
		if(configType == ConstantArrays.three_line_curtain_type_array[1]){
			for(int i = 0; i < 2; i ++){
				ButtonData buttonData = new ButtonData();
				// The table is queried again for every button so the row just created counts. New
				// ids are the last returned id plus one, or 1 when the table is empty. For
				// example, with the last id at 7, the two buttons get 8 and 9.
				buttonList =  buttonDao.queryForAll();
				if(buttonList != null && ! buttonList.isEmpty()){
					buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
				}
				else{
					buttonData.setId(1);
				}
				buttonData.setIndex(i);
				buttonData.setSubIRId(subIr.getId());
				// Produces the one-gang name followed by the on or off label.
				buttonData.setName(this.getString(R.string.one_gang) + actionLabel(i));
				
				buttonDao.createOrUpdate(buttonData);
				codeData = new CodeData();
				// The code row is keyed by the button id set above, so createOrUpdate must have
				// stored the button with that id.
				codeData.setButtonId(buttonData.getId());
				
				int index = 0;
				boolean flag = false;
				switch (i) {
					case 0:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = true;
						break;
					case 1:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = false;
						break;
				}
				// Even i pairs with flag true, matching the "on" label. Both buttons target gang
				// index three_line_curtain_type_array[1].
				BLDevDataResult result = CurtainDeviceHelper.sendOperateFlag(device, CurtainDeviceHelper.getCurtainDeviceId(configType), configId, index, flag);
				codeData.setIrCode(result.getDataBytes());
				codeDao.createOrUpdate(codeData);	
			}
		}
		else if(configType == ConstantArrays.three_line_curtain_type_array[2]){
			// Six buttons: on/off for the first gang, on/off for the second gang, then on/off for
			// all gangs.
			for(int i = 0; i < 6; i ++){
				ButtonData buttonData = new ButtonData();
				buttonList =  buttonDao.queryForAll();
				if(buttonList != null && ! buttonList.isEmpty()){
					buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
				}
				else{
					buttonData.setId(1);
				}
				buttonData.setIndex(i);
				buttonData.setSubIRId(subIr.getId());
				
				switch (i) {
					case 0:
					case 1:
						buttonData.setName(this.getString(R.string.one_gang));
						break;
					case 2:
					case 3:
						buttonData.setName(this.getString(R.string.two_gang));
						break;
					case 4:
					case 5:
						buttonData.setName(this.getString(R.string.all_gang));
						break;
				}
				
				// Appends the on or off label to the gang name chosen above, for example the
				// two-gang name plus "on" for i = 2.
				buttonData.setName(buttonData.getName() + actionLabel(i));
				buttonDao.createOrUpdate(buttonData);
				
				codeData = new CodeData();
				codeData.setButtonId(buttonData.getId());
				
				int index = 0;
				boolean flag = false;
				switch (i) {
					case 0:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = true;
						break;
					case 1:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = false;
						break;
					case 2:
						index = ConstantArrays.three_line_curtain_type_array[2];
						flag = true;
						break;
					case 3:
						index = ConstantArrays.three_line_curtain_type_array[2];
						flag = false;
						break;
					case 4:
						index = ConstantArrays.three_line_curtain_type_array[0];
						flag = true;
						break;
					case 5:
						// The "all gangs" pair uses position 0 of the type array as its gang
						// index.
						index = ConstantArrays.three_line_curtain_type_array[0];
						flag = false;
						break;
				}
				
				BLDevDataResult result = CurtainDeviceHelper.sendOperateFlag(device, CurtainDeviceHelper.getCurtainDeviceId(configType), configId, index, flag);
				codeData.setIrCode(result.getDataBytes());
				codeDao.createOrUpdate(codeData);	
			}
		}
		else if(configType == ConstantArrays.three_line_curtain_type_array[3]){
			// Eight buttons: on/off pairs for gangs one, two and three, then an on/off pair for
			// all gangs, which uses position 0 of the type array.
			for(int i = 0; i < 8; i ++){
				ButtonData buttonData = new ButtonData();
				buttonList =  buttonDao.queryForAll();
				if(buttonList != null && ! buttonList.isEmpty()){
					buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
				}
				else{
					buttonData.setId(1);
				}
				buttonData.setIndex(i);
				buttonData.setSubIRId(subIr.getId());
				
				switch (i) {
					case 0:
					case 1:
						buttonData.setName(this.getString(R.string.one_gang));
						break;
					case 2:
					case 3:
						buttonData.setName(this.getString(R.string.two_gang));
						break;
					case 4:
					case 5:
						buttonData.setName(this.getString(R.string.three_gang));
						break;
					case 6:
					case 7:
						buttonData.setName(this.getString(R.string.all_gang));
						break;
				}
				
				// Button i = 5 gets the three-gang name plus the off label, and its code uses
				// index array[3] with flag false.
				buttonData.setName(buttonData.getName() + actionLabel(i));
				buttonDao.createOrUpdate(buttonData);
				
				codeData = new CodeData();
				codeData.setButtonId(buttonData.getId());
				
				int index = 0;
				boolean flag = false;
				switch (i) {
					case 0:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = true;
						break;
					case 1:
						index = ConstantArrays.three_line_curtain_type_array[1];
						flag = false;
						break;
					case 2:
						index = ConstantArrays.three_line_curtain_type_array[2];
						flag = true;
						break;
					case 3:
						index = ConstantArrays.three_line_curtain_type_array[2];
						flag = false;
						break;
					case 4:
						index = ConstantArrays.three_line_curtain_type_array[3];
						flag = true;
						break;
					case 5:
						index = ConstantArrays.three_line_curtain_type_array[3];
						flag = false;
						break;
					case 6:
						index = ConstantArrays.three_line_curtain_type_array[0];
						flag = true;
						break;
					case 7:
						index = ConstantArrays.three_line_curtain_type_array[0];
						flag = false;
						break;
				}
				
				BLDevDataResult result = CurtainDeviceHelper.sendOperateFlag(device, CurtainDeviceHelper.getCurtainDeviceId(configType), configId, index, flag);
				codeData.setIrCode(result.getDataBytes());
				codeDao.createOrUpdate(codeData);	
			}
		}
	}
	
	/**
	 * SQL errors are printed and swallowed here, so a failed shortcut does not stop
	 * saveDeviceData.
	 */
	void addShortcut(SubIRTableData subIr){
		try {
			ShortcutDataDao shortcutDao = new ShortcutDataDao(this.getHelper());
			shortcutDao.createShortcut(device.getId(), subIr.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * onPreExecute shows a "saving" dialog, the database and file work runs in doInBackground, and
	 * onPostExecute dismisses the dialog. If saving succeeded, it then opens the menu for the new
	 * remote.
	 */
	final class SaveSubIrTask extends AsyncTask<Void, Void, Void> {
		private MyProgressDialog progressDialog;
		private SubIRTableData savedSubIr;

		@Override
		protected final Void doInBackground(Void... params) {
			return this.saveDeviceData();
		}
		
		@Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();			
			// A null savedSubIr means saving failed. The user stays on this screen with submit
			// enabled again.
			if (this.savedSubIr == null) {
				resetAnimation();
				return;
			}
			Intent it = new Intent();
			it.setClass(Tc3Guide2Activity.this, RmMenuActivity.class);
			it.putExtra("INTENT_SUB_RM", this.savedSubIr);
			// CLEAR_TOP removes activities above an existing RmMenuActivity in the task. This
			// screen also finishes itself.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Tc3Guide2Activity.this.startActivity(it);
			Tc3Guide2Activity.this.finish();
			Tc3Guide2Activity.this.overridePendingTransition(0, R.anim.roll_down);
        }
		
		@Override
        protected final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = MyProgressDialog.show(Tc3Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            MyProgressDialog.setMessage(Tc3Guide2Activity.this.getString(R.string.saving));
            progressDialog.show();
        }
		
		/**
		 * Builds and stores the new sub-IR row and all of its dependent rows and files. Any
		 * SQLException leaves savedSubIr null.
		 */
		private Void saveDeviceData(){
			String curtainPath = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
			File curtainDir = new File(curtainPath);
			// The per-device icon folder is named by the device MAC address. It and its ".nomedia"
			// entry are created only when the folder is missing.
			if(!curtainDir.exists()){
				curtainDir.mkdirs();
				File noMediaFile = new File(curtainPath, ".nomedia");
				noMediaFile.mkdirs();
			}
			try {
				SubIRTableDataDao subIrDao = new SubIRTableDataDao(Tc3Guide2Activity.this.getHelper());
				List<SubIRTableData> datas = new ArrayList<SubIRTableData>();
				datas.addAll(subIrDao.queryAllorderById());
				
				savedSubIr = new SubIRTableData();	
				savedSubIr.setDeviceId(device.getId());
				savedSubIr.setName(CurtainDeviceHelper.getCurtainVersion(configType));
				savedSubIr.setType(CurtainDeviceHelper.getCurtainTypeId(configType));
				if(datas.isEmpty()){
					savedSubIr.setId(1);
				}else{
					// New ids are the last id from queryAllorderById plus one. For example,
					// existing ids 1 through 4 give 5.
					savedSubIr.setId(datas.get(datas.size() - 1).getId() + 1);
				}
				
				// The icon name is derived from the id, so id 5 gives "device_5.png" inside the
				// MAC folder.
				savedSubIr.setIcon("device_" + savedSubIr.getId() + ".png");
				// Buttons are saved before the sub-IR row itself. They only need its id, which is
				// already assigned.
				saveSubIrButtons(savedSubIr);
				FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1), curtainPath + File.separator + savedSubIr.getIcon());
				addShortcut(savedSubIr);
				
				// The curtain record links the device id and configId to the new sub-IR id.
				// Tc3Line1Activity looks it up by that sub-IR id.
				RmCurtainDataDao curtainDao = new RmCurtainDataDao(Tc3Guide2Activity.this.getHelper());
				RmCurtainData curtainData = new RmCurtainData();
				curtainData.setCurtainPid(CurtainDeviceHelper.getCurtainDeviceId(configType));
				curtainData.setSubIRId(savedSubIr.getId());
				curtainData.setDid(configId);
				curtainDao.createOrUpdate(curtainData);	
				
				// The sub-IR row is written last, so an SQLException in any earlier step leaves it
				// unsaved.
				subIrDao.createOrUpdate(savedSubIr);
			} catch (SQLException e) {
				// Errors are logged and leave savedSubIr null, so onPostExecute opens no menu.
				e.printStackTrace();
				savedSubIr = null;
			}
			return null;
		}

	}

	/**
	 * Downloads the device script from the first entry of the URL result, decrypts it and stores
	 * it. On success, onPostExecute installs the script and continues with sendConfig.
	 */
	final class DownloadScriptTask extends AsyncTask<Void, Void, Boolean> {
		private MyProgressDialog dialog;
		private RmCurtainUrlResult urlResult;

		@Override
		protected final Boolean doInBackground(Void... params) {
			Boolean isSuccess = true; 
			BLHttpGetAccessor accessor = new BLHttpGetAccessor(Tc3Guide2Activity.this);
			// Only the first download entry is used, for both the URL and the key.
			byte[] response = accessor.execute(urlResult.getDownloadinfo().get(0).getDownloadurl(), null, null, byte[].class);
			if(null != response){
				// The key is built from a fixed prefix plus the entry's random key. The plain
				// script goes to the temp directory, not straight to the script directory.
				byte[] data = CryptoUtils.decrypt(CryptoUtils.buildKey("SCRIPT_KEY_PREFIX" + urlResult.getDownloadinfo().get(0).getRandkey()), AccountConfig.RAW, response);
				if(null != data){
					FileUtils.saveBytesToFile(data, new File(Settings.TEMP_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(configType) + ".script"));
				}else{
					isSuccess = false;
				}
			}else{
				// A null response or a failed decryption both give false. onPostExecute then only
				// re-enables submit, with no message.
				isSuccess = false;
			}
			return isSuccess;
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(result){
				String dirPath = Settings.TEMP_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(configType) + ".script";
				String dirPath2 = Settings.SCRIPT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(configType) + ".script";
				File file1 = new File(dirPath);
				File file2 = new File(dirPath2);
				// The script is copied from the temp path to the path startConfig checks, so later
				// rounds find it there.
				FileUtils.copyFile(file1, file2);
				sendConfig();
			}else{
				resetAnimation();
			}
			
		}

		public DownloadScriptTask(RmCurtainUrlResult urlResult) {
			this.urlResult = urlResult;
		}

		@Override
        protected final void onPreExecute() {
            super.onPreExecute();
            this.dialog = MyProgressDialog.show(Tc3Guide2Activity.this);
    		MyProgressDialog.setMessage(R.string.downing);
            this.dialog.show();
        }
	}
	
	/**
	 * POSTs the parameters for configType and parses the reply into RmCurtainUrlResult.
	 * onPostExecute starts the download or reports the failure.
	 */
	private final class FetchUrlTask extends AsyncTask<Void, Void, HttpBaseResponse> {
		private MyProgressDialog dialog;

		@Override
		protected final HttpBaseResponse doInBackground(Void... params) {
			HttpPostStringParamAccessor accessor = new HttpPostStringParamAccessor(Tc3Guide2Activity.this);
			return accessor.executeGeneral("https://ircode.example/publicircode/v1/ec3/app/geturlbybrandversion", 
					new RmCurtainBaseHeadParam(), CurtainDeviceHelper.getCurtainParam(configType), RmCurtainUrlResult.class);
		}

		@Override
		protected final void onPostExecute(HttpBaseResponse result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A null result is treated as a network failure.
			if (null == result) {
				AppHelper.showToastRes(Tc3Guide2Activity.this, R.string.err_network);
				resetAnimation();
			} else if (result.getError() == 0) {
				// Error 0 with a body starts the download. Error 0 without a body re-enables
				// submit and shows no message.
				if(result.getRespbody() != null){
					new DownloadScriptTask((RmCurtainUrlResult) result.getRespbody()).execute();
				}else{
					resetAnimation();
				}
			} else {
				// Non-zero error codes are turned into text by ErrorCodeMessages before submit is
				// re-enabled.
				AppHelper.showToast(Tc3Guide2Activity.this, ErrorCodeMessages.getErrorMessage(Tc3Guide2Activity.this, result.getError()));
				resetAnimation();
			}
		}

		@Override
        protected final void onPreExecute() {
            super.onPreExecute();
            this.dialog = MyProgressDialog.show(Tc3Guide2Activity.this);
            this.dialog.show();
        }
	}	 
}
