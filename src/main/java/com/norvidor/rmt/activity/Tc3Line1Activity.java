/*
 * Controls one gang of a saved remote with an on button and an off button. onCreate loads the
 * remote's curtain record and, if the script file is present, the device profile. sendButton
 * builds each command from that record and sends it by UDP. The last pressed button index is
 * stored per remote and decides the text colors, and a stored skin value picks white or black
 * backgrounds.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.CurtainDeviceHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.LastKeyDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;

public class Tc3Line1Activity extends BaseActivity {

	ManageDevice device;
	RemoteSender udpClient;
	SubIRTableData subIr;
	ButtonDataDao buttonDao;
	ProgressBar progressBar;
	LastKeyDao lastKeyDao;
	LastKey lastKey;
	/**
	 * While this is true, sendButton sends nothing.
	 */
	boolean busy;
	private FrameLayout homeLayout;
	private FrameLayout firstLayout;
	private LinearLayout controlLayout;
	private Button onButton;
	private Button offButton;
	private RmCurtainDataDao curtainDao;
	CodeDataDao codeDao;
	RmCurtainData curtainData;
	private TcSkinUnit skinUnit;
	/**
	 * Null when the curtain record is missing, the script file is absent or deviceProfile returns
	 * null. sendButton then shows the data-lost dialog instead of sending.
	 */
	BLDevProfileInfoResult profileInfo;

	private View.OnLongClickListener longClickListener = new Tc3Line1LongClickListener(this);
	private View.OnClickListener clickListener = new Tc3Line1ClickListener(this);

	// Sends the on (index 0) or off command of the first gang
	void sendButton(int index){
		if(profileInfo == null){
			AlertDialogs.showMessageRes(mActivity, R.string.rm_curtain_data_lost, new Tc3Line1DialogFinishListener(this)).setCancelable(false);
		}else if(!busy){
			// Index 0 sends flag true, and any other index sends false, always for gang index
			// three_line_curtain_type_array[1].
			BLDevDataResult result = CurtainDeviceHelper.sendOperateFlag(device, curtainData.getCurtainPid(), curtainData.getDid(), ConstantArrays.three_line_curtain_type_array[1], index == 0);
			// Only commands built with status 0 are sent. A failed build does nothing visible.
			if(result != null && result.getStatus() == 0){
				udpClient.sendData(result.getDataBytes(), new Tc3Line1SendCallback(this, index));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rm_315_switch_one_layout);
		device = RmtApplaction.currentDevice;
		udpClient = new RemoteSender(device, this);
		skinUnit = new TcSkinUnit(Tc3Line1Activity.this);
		subIr = (SubIRTableData) this.getIntent().getSerializableExtra("INTENT_SUB_RM");
		try {
			if (curtainDao == null) {
				curtainDao = new RmCurtainDataDao(getHelper());			
			}
			// Looks up the record by the sub-IR id from the intent. An SQLException leaves
			// curtainData null, and then no dialog appears until the first button press.
			curtainData = curtainDao.queryRmCurtainDataByTemId(subIr.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(curtainData != null){
			String sdFloder = Settings.SCRIPT_PATH + File.separator + curtainData.getCurtainPid() + ".script";
			if(FileUtils.fileExists(sdFloder)){
				profileInfo = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
			}else{
				// The dialog cannot be cancelled, so the user must confirm it.
				AlertDialogs.showMessageRes(Tc3Line1Activity.this, R.string.rm_curtain_data_lost, new Tc3Line1FinishListener(Tc3Line1Activity.this)).setCancelable(false);
			}
		}
		homeLayout = (FrameLayout) findViewById(R.id.home_layout);
		firstLayout = (FrameLayout) findViewById(R.id.first_layout);
		controlLayout = (LinearLayout) findViewById(R.id.control_layout);
		onButton = (Button) findViewById(R.id.first_on);	
		offButton = (Button) findViewById(R.id.first_off);
		progressBar = (ProgressBar) findViewById(R.id.progress_dialg);
		onButton.setOnClickListener(clickListener);
		offButton.setOnClickListener(clickListener);
		onButton.setOnLongClickListener(longClickListener);
		offButton.setOnLongClickListener(longClickListener);
		applySkin();
		refreshButtonText();
	}
	
	private void applySkin(){
		// The skin value is stored per remote under the sub-IR id as text. A value of 0 picks the
		// white skin, and any other value picks the black one.
		if(skinUnit.getSkinValue(String.valueOf(subIr.getId())) == 0){
			homeLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			onButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			offButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
		}else{
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			onButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			offButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
		}
	}

	final void refreshButtonText(){
		try {
			if(lastKeyDao == null){
				lastKeyDao = new LastKeyDao(getHelper() );
			}
			if(lastKey == null){
				// lastKey is loaded only once and then reused, so saveLastKey and this method
				// share the same object.
				lastKey = lastKeyDao.queryForId(subIr.getId());
			}
			// With no stored key yet, both buttons keep their layout colors.
			if(lastKey != null){
				if(lastKey.getButtonIndex() == 0){
					onButton.setTextColor(getResources().getColor(R.color.tc_on));
				}else{
					onButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
				if(lastKey.getButtonIndex() == 1){
					offButton.setTextColor(getResources().getColor(R.color.tc_off));
				}else{
					offButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
			}	 
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGestureClick() {
		super.onGestureClick();
		// Applies the skin again after the gesture so the backgrounds match the stored skin value.
		applySkin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Leaves this screen when the application has no current device.
		if(null == RmtApplaction.currentDevice){
			this.finish();
		}
	}

	// Remembers the last pressed button and updates the button colors
	void saveLastKey(int index){
		try {
			if(lastKeyDao == null){
				lastKeyDao = new LastKeyDao(getHelper());
			}
			if(lastKey == null){
				// The first press creates the row for this remote. Later presses update the same
				// row through createOrUpdate.
				lastKey = new LastKey();
				lastKey.setSubIrId(subIr.getId());
			}
			lastKey.setButtonIndex(index);
			lastKeyDao.createOrUpdate(lastKey);
			refreshButtonText();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
