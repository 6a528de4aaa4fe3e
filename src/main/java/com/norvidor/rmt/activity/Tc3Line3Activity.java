/*
 * Drives a three-gang switch screen with three on/off button pairs plus all-on and all-off, eight
 * buttons numbered 0 to 7. onCreate reads the remote record from the intent and looks up its
 * stored record. It loads the device profile only when that record's script file is on disk, and
 * sendSwitchCommand refuses to build a command without that profile. The encoded command bytes
 * leave through the RemoteSender with a callback created for the pressed index. The same index is
 * saved as a LastKey row so updateTextColors can tint it, while a per-remote skin value picks the
 * white or black theme.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.CurtainDeviceHelper;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.common.TcSwitchParam;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.LastKeyDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;

/**
 * Handlers are built with this activity and the static helpers take it as an argument, so the
 * package-private fields below form the state they share with the screen.
 */
public class Tc3Line3Activity extends BaseActivity {

	private FrameLayout	   homeLayout;
	private FrameLayout	   firstLayout;
	private FrameLayout	   secondLayout;
	private FrameLayout	   thirdLayout;
	private LinearLayout   controlLayout;
	
	private Button          firstOn;
	private Button          firstOff;
	private Button          secondOn;
	private Button          secondOff;
	private Button          thirdOn;
	private Button          thirdOff;
	private Button          allOn;
	private Button          allOff;
	private TextView        firstSwitchName;
	private TextView        secondSwitchName;
	private TextView        thirdSwitchName;
	
	/**
	 * 机器数据
	 */
	SubIRTableData subIrData;
	/**
	 * Bound to the device captured in onCreate; sendSwitchCommand passes the encoded bytes to it.
	 */
	RemoteSender   udpClient;

	private TcSkinUnit  skinUnit;
	
	ManageDevice manageDevice;
	CodeDataDao  codeDataDao;
	ButtonDataDao buttonDataDao;
	LastKeyDao lastKeyDao;
	/**
	 * Cached last-key row for this remote; null until it is queried in updateTextColors or created
	 * in saveLastKey.
	 */
	LastKey lastKey;
	ProgressBar progressBar;
	/**
	 * Non-null only when a stored record was found and its script file exists; sendSwitchCommand
	 * reads null as lost data and shows a dialog instead of sending.
	 */
	BLDevProfileInfoResult curtainProfile;
	private RmCurtainDataDao curtainDataDao;
	RmCurtainData curtainData;
	
	/**
	 * Loaded once in onCreate: colorOn tints a last-pressed on button, colorOff a last-pressed off
	 * button, and colorNormal all the others.
	 */
	private int          colorOn;
	private int          colorOff;
	private int          colorNormal;
	
	private boolean      initialized = false;
	
	/**
	 * While true, sendSwitchCommand drops presses with no feedback.
	 */
	boolean              busy;
	/**
	 * Assigned during field initialisation, so they exist before onCreate and are shared by all
	 * eight buttons.
	 */
	private View.OnLongClickListener longClickListener = new Tc3Line3ButtonLongClick(this);
	private View.OnClickListener  clickListener = new Tc3Line3ButtonClick(this);
	
	/**
	 * Passes the index, the remote record and a true action flag to the editor; the transition
	 * goes through getParent, so the activity is expected to run embedded inside a parent
	 * activity.
	 */
	static void openButtonEdit(Tc3Line3Activity activity, int index){
		Intent intent = new Intent(activity, RmEditCoustomButtonActivity.class);
		intent.putExtra("INTENT_INDEX", index);
		intent.putExtra("INTENT_SUB_RM", activity.subIrData);
		intent.putExtra("INTENT_ACTION", true);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
	/**
	 * Maps a button index to a channel slot and an on flag. Indices 0 and 1 use slot 1, 2 and 3
	 * slot 2, 4 and 5 slot 3, and 6 and 7 slot 0 for the all buttons. For example, index 5 yields
	 * slot 3 with on false. An index outside 0 to 7 keeps channel 0 and sends off.
	 */
	static void sendSwitchCommand(Tc3Line3Activity activity, int index){
		boolean on = true;
		int channel = 0;
		if(activity.curtainProfile == null){
			AlertDialogs.showMessageRes(activity.mActivity, R.string.rm_curtain_data_lost, new Tc3Line3FinishListener2(activity))
					.setCancelable(false);
		}else if(!activity.busy){
			// even index switches the channel on, odd index switches it off
			switch(index){
				case 0:
					channel = ((TcSwitchParam.Channels) null).values[1];
					break;
				case 1:
					channel = ((TcSwitchParam.Channels) null).values[1];
					on = false;
					break;
				case 2:
					channel = ((TcSwitchParam.Channels) null).values[2];
					break;
				case 3:
					channel = ((TcSwitchParam.Channels) null).values[2];
					on = false;
					break;
				case 4:
					channel = ((TcSwitchParam.Channels) null).values[3];
					break;
				case 5:
					channel = ((TcSwitchParam.Channels) null).values[3];
					on = false;
					break;
				case 6:
					channel = ((TcSwitchParam.Channels) null).values[0];
					break;
				case 7:
					channel = ((TcSwitchParam.Channels) null).values[0];
					on = false;
					break;
				default:
					on = false;
					break;
			}
			// Reaching this branch means curtainProfile is set, which onCreate does only after
			// finding curtainData, so the record is non-null. Any status other than 0, or a null
			// result, means nothing is sent.
			BLDevDataResult result = CurtainDeviceHelper.sendOperateFlag(activity.manageDevice, activity.curtainData.getCurtainPid(),
					activity.curtainData.getDid(), channel, on);
			if(result != null && result.getStatus() == 0){
				activity.udpClient.sendData(result.getDataBytes(), new Tc3Line3SendCallback(activity, index));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_315_switch_three_layout);
		
		// Captured once; onResume finishes the screen if the application's current device is null
		// when the screen returns.
		manageDevice = RmtApplaction.currentDevice;
		udpClient = new RemoteSender(manageDevice, this);
		
		skinUnit = new TcSkinUnit(this);
		
		// Required extra: its id keys the stored record, the skin value, the last key and the
		// button names, and a missing extra fails at the first getId call.
		subIrData = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		
		colorOn = getResources().getColor(R.color.tc_on);
		colorOff = getResources().getColor(R.color.tc_off);
		colorNormal = getResources().getColor(R.color.tc_nomal);
		
		// On a database error the trace is printed and curtainData stays null, so the profile is
		// never loaded and each press shows the lost-data dialog.
		try {
			if(curtainDataDao == null)
				curtainDataDao = new RmCurtainDataDao(getHelper());
			curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrData.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if(curtainData != null){
			// The profile is read only when SCRIPT_PATH/pid.script exists; otherwise a
			// non-cancelable lost-data dialog appears during onCreate.
			String truePath = Settings.SCRIPT_PATH + File.separator + curtainData.getCurtainPid() + ".script";
        	if(FileUtils.fileExists(truePath)) {
        		curtainProfile = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
        	}else{
        		AlertDialogs.showMessageRes(mActivity, R.string.rm_curtain_data_lost, new Tc3Line3FinishListener(this)).setCancelable(false);
        	}
		}
		
		homeLayout = (FrameLayout) findViewById(R.id.home_layout);
		firstLayout = (FrameLayout) findViewById(R.id.first_layout);
		secondLayout = (FrameLayout) findViewById(R.id.second_layout);
		// The third panel and its buttons use ids spelled three_ while the label uses third_, so
		// both spellings must match the layout file.
		thirdLayout = (FrameLayout) findViewById(R.id.three_layout);
		controlLayout = (LinearLayout) findViewById(R.id.control_layout);
		firstOn = (Button) findViewById(R.id.first_on);
		firstOff = (Button) findViewById(R.id.first_off);
		secondOn = (Button) findViewById(R.id.second_on);
		secondOff = (Button) findViewById(R.id.second_off);
		thirdOn = (Button) findViewById(R.id.three_on);
		thirdOff = (Button) findViewById(R.id.three_off);
		allOn = (Button) findViewById(R.id.all_on);
		allOff = (Button) findViewById(R.id.all_off);
		firstSwitchName = (TextView) findViewById(R.id.first_switch_name);
		secondSwitchName = (TextView) findViewById(R.id.second_switch_name);
		thirdSwitchName = (TextView) findViewById(R.id.third_switch_name);
		progressBar = (ProgressBar) findViewById(R.id.progress_dialg);
		
		firstOn.setOnClickListener(clickListener);
		firstOff.setOnClickListener(clickListener);
		secondOn.setOnClickListener(clickListener);
		secondOff.setOnClickListener(clickListener);
		allOn.setOnClickListener(clickListener);
		allOff.setOnClickListener(clickListener);
		thirdOn.setOnClickListener(clickListener);
		thirdOff.setOnClickListener(clickListener);
		firstOn.setOnLongClickListener(longClickListener);
		firstOff.setOnLongClickListener(longClickListener);
		secondOn.setOnLongClickListener(longClickListener);
		secondOff.setOnLongClickListener(longClickListener);
		allOn.setOnLongClickListener(longClickListener);
		allOff.setOnLongClickListener(longClickListener);
		thirdOn.setOnLongClickListener(longClickListener);
		thirdOff.setOnLongClickListener(longClickListener);
		firstSwitchName.setOnClickListener(new Tc3Line3Tab0Click(this));
		secondSwitchName.setOnClickListener(new Tc3Line3Tab2Click(this));
		thirdSwitchName.setOnClickListener(new Tc3Line3Tab4Click(this));
		
		// Both calls write to views, so they must come after every findViewById above.
		updateBackground();
		updateTextColors();
	}

	/**
	 * A skin value of 0 chooses the white theme, with plain colours for the two panels; any other
	 * value chooses the black drawables for all three panels and eight buttons.
	 */
	private void updateBackground(){
		int value = skinUnit.getSkinValue(String.valueOf(subIrData.getId()));
		if(value == 0){
			homeLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			thirdLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			firstOn.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			firstOff.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			secondOn.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			secondOff.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			thirdOn.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			thirdOff.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			allOn.setBackgroundResource(R.drawable.bl_315_white_all_selector);
			allOff.setBackgroundResource(R.drawable.bl_315_white_all_selector);
		}else{
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			thirdLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			firstOn.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			firstOff.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			secondOn.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			secondOff.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			thirdOn.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			thirdOff.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			allOn.setBackgroundResource(R.drawable.bl_315_black_all_selector);
			allOff.setBackgroundResource(R.drawable.bl_315_black_all_selector);
		}
	}

	/**
	 * Tints only the button whose index equals the stored key. For example, index 5 gives thirdOff
	 * colorOff and resets the other seven to colorNormal. If no row exists the buttons keep their
	 * layout colours. The database is queried only while lastKey is null, and later calls reuse
	 * the cached row that saveLastKey updates.
	 */
	final void updateTextColors(){
		try {
			if(lastKeyDao == null)
				lastKeyDao = new LastKeyDao(getHelper());
			if(lastKey == null)
				lastKey  = lastKeyDao.queryForId(subIrData.getId());
			if(lastKey != null){
				if(lastKey.getButtonIndex() == 0)
					firstOn.setTextColor(colorOn);
				else
					firstOn.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 1)
					firstOff.setTextColor(colorOff);
				else
					firstOff.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 2)
					secondOn.setTextColor(colorOn);
				else
					secondOn.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 3)
					secondOff.setTextColor(colorOff);
				else
					secondOff.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 4)
					thirdOn.setTextColor(colorOn);
				else
					thirdOn.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 5)
					thirdOff.setTextColor(colorOff);
				else
					thirdOff.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 6)
					allOn.setTextColor(colorOn);
				else
					allOn.setTextColor(colorNormal);
				if(lastKey.getButtonIndex() == 7)
					allOff.setTextColor(colorOff);
				else
					allOff.setTextColor(colorNormal);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * After the base gesture handling, the theme is reapplied from the stored skin value.
	 */
	@Override
	public void onGestureClick() {
		super.onGestureClick();
		updateBackground();
	}	


	/**
	 * Runs on each return to the screen. Labels are read from the button rows at indices 0, 2 and
	 * 4, the on button of each pair, and a label keeps its current text when its row is absent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(RmtApplaction.currentDevice == null)
			finish();
		else{
			try {
				if(buttonDataDao == null)
					buttonDataDao = new ButtonDataDao(getHelper());
				ButtonData buttonData = buttonDataDao.checkButtonExist(subIrData.getId(), 0);
				if(buttonData != null)
					firstSwitchName.setText(buttonData.getName());
				buttonData = buttonDataDao.checkButtonExist(subIrData.getId(), 2);
				if(buttonData != null)
					secondSwitchName.setText(buttonData.getName());
				buttonData = buttonDataDao.checkButtonExist(subIrData.getId(), 4);
				if(buttonData != null)
					thirdSwitchName.setText(buttonData.getName());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Creates a row keyed by the remote id if none is cached, writes the index with createOrUpdate
	 * and then recolours. For example, pressing index 6 saves 6 and tints allOn. Because the write
	 * comes first, a failed write leaves the old colours on screen while the cached row already
	 * holds the new index.
	 */
	static void saveLastKey(Tc3Line3Activity activity, int index){
		try {
			if(activity.lastKeyDao == null)
				activity.lastKeyDao = new LastKeyDao(activity.getHelper());
			if(activity.lastKey == null){
				activity.lastKey = new LastKey();
				activity.lastKey.setSubIrId(activity.subIrData.getId());
			}
			activity.lastKey.setButtonIndex(index);
			activity.lastKeyDao.createOrUpdate(activity.lastKey);
			activity.updateTextColors();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
