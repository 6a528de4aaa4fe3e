/*
 * Drives a learning remote screen for the sub remote table passed in the intent, with twelve
 * buttons that share one click listener and one long-click listener. For a button index,
 * sendOrLearnButton looks up the stored ButtonData and its codes, then either replays the codes
 * through RemoteSender or starts a learn session. showButtonMenu, showRenameDialog and
 * addTimerTask open the grid menu, the rename alert and the timer screen for a given index. Every
 * static helper reads the activity's DAOs, subIrTable and udpSender, so each one relies on
 * onCreate having run first.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.BLEditTextAlert;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RmCustomLearnJpActivity extends BaseActivity {

	SubIRTableData	subIrTable;
	RemoteSender	udpSender;
	/**
	 * While true, sendOrLearnButton ignores the request and sends or learns nothing.
	 */
	boolean			busy	= false;

	private ManageDevice	device;

	/**
	 * Both menu lists are filled in onCreate and hold the same timer and learn GridItem instances;
	 * only the full list adds the edit entry.
	 */
	List<GridItem>	menuItemsFull	= new ArrayList<GridItem>();
	List<GridItem>	menuItemsShort	= new ArrayList<GridItem>();

	ButtonDataDao	buttonDataDao;
	CodeDataDao		codeDataDao;
	/**
	 * Maps the numeric view tag of each custom button A to H to its view, so stored names can be
	 * put back by index in onCreate.
	 */
	private HashMap<Integer, Button>	buttonsByTag	= new HashMap<Integer, Button>();

	private Button				btnOn;
	private Button				btnOff;
	private Button				btnUp;
	private Button				btnDown;
	private Button				btnA;
	private Button				btnB;
	private Button				btnC;
	private Button				btnD;
	private Button				btnE;
	private Button				btnF;
	private Button				btnG;
	private Button				btnH;

	private View.OnClickListener		clickListener		= new LearnButtonClickListener(this);
	private View.OnLongClickListener	longClickListener	= new LearnButtonLongClickListener(this);

	/**
	 * The menu listener receives the same index and button, so whichever entry is chosen acts on
	 * the button that opened the menu.
	 */
	static void showButtonMenu(RmCustomLearnJpActivity activity, int index, Button button) {
		// custom buttons (index above 4) also offer the edit entry
		GridMenuDialog.createDialog(activity, null, index > 4 ? activity.menuItemsFull : activity.menuItemsShort,
				new LearnButtonMenuListener(activity, index, button)).show();
	}

	/**
	 * Looks up the ButtonData for this table id and index. If there is none, or it has no codes, a
	 * learn request is started under the given name; otherwise the stored codes are sent. A
	 * SQLException is printed and swallowed, so the tap then has no effect.
	 */
	static void sendOrLearnButton(RmCustomLearnJpActivity activity, int index, String name) {
		if (!activity.busy) {
			try {
				ButtonData btnData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
				if (btnData == null) {
					activity.sendLearnRequest(index, name);
				} else {
					List<CodeData> codes = activity.codeDataDao.queryCodeByButtonId(btnData.getId());
					// A null or empty code list counts the same as a missing button, so a saved
					// button without codes is learned again.
					if (codes != null && !codes.isEmpty()) {
						activity.udpSender.sendCodes(codes, new LearnSendStateListener(activity));
					} else {
						activity.sendLearnRequest(index, name);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	static void showRenameDialog(RmCustomLearnJpActivity activity, int index, Button button) {
		BLEditTextAlert alert = new BLEditTextAlert(activity);
		EditText input = alert.nameEdit;
		// The yes and no listeners both receive the alert and its input field; only the yes
		// listener also gets the index and button.
		alert.setYesClickListener(new RenameConfirmClickListener(activity, input, index, button, alert));
		alert.setNoClickListener(new RenameCancelClickListener(activity, input, alert));
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rm_custom_learn_jp_layout);

		// The device comes from the application-wide current device, which onResume checks again
		// later.
		device = RmtApplaction.currentDevice;

		// This table's id is the key for every button lookup in this screen, including the name
		// restore below and the lookups in the static helpers.
		subIrTable = (SubIRTableData) this.getIntent().getSerializableExtra(
				"INTENT_SUB_RM");

		udpSender = new RemoteSender(device, this);
		
		btnOn = (Button) findViewById(R.id.btn_on);
		btnOff = (Button) findViewById(R.id.btn_off);
		btnUp = (Button) findViewById(R.id.btn_up);
		btnDown = (Button) findViewById(R.id.btn_down);
		
		btnA = (Button) findViewById(R.id.btn_a);
		btnB = (Button) findViewById(R.id.btn_b);
		btnC = (Button) findViewById(R.id.btn_c);
		btnD = (Button) findViewById(R.id.btn_d);
		btnE = (Button) findViewById(R.id.btn_e);
		btnF = (Button) findViewById(R.id.btn_f);
		btnG = (Button) findViewById(R.id.btn_g);
		btnH = (Button) findViewById(R.id.btn_h);

		// The same two listener instances serve all twelve buttons.
		btnOn.setOnClickListener(clickListener);
		btnOff.setOnClickListener(clickListener);
		btnUp.setOnClickListener(clickListener);
		btnDown.setOnClickListener(clickListener);
		btnA.setOnClickListener(clickListener);
		btnB.setOnClickListener(clickListener);
		btnC.setOnClickListener(clickListener);
		btnD.setOnClickListener(clickListener);
		btnE.setOnClickListener(clickListener);
		btnF.setOnClickListener(clickListener);
		btnG.setOnClickListener(clickListener);
		btnH.setOnClickListener(clickListener);

		btnOn.setOnLongClickListener(longClickListener);
		btnOff.setOnLongClickListener(longClickListener);
		btnUp.setOnLongClickListener(longClickListener);
		btnDown.setOnLongClickListener(longClickListener);
		btnA.setOnLongClickListener(longClickListener);
		btnB.setOnLongClickListener(longClickListener);
		btnC.setOnLongClickListener(longClickListener);
		btnD.setOnLongClickListener(longClickListener);
		btnE.setOnLongClickListener(longClickListener);
		btnF.setOnLongClickListener(longClickListener);
		btnG.setOnLongClickListener(longClickListener);
		btnH.setOnLongClickListener(longClickListener);

		GridItem item1 = new GridItem();
		item1.imageRes = R.drawable.btn_timer_selector;
		item1.textRes = R.string.timer_start;

		GridItem item2 = new GridItem();
		item2.imageRes = R.drawable.btn_study_selector;
		item2.textRes = R.string.study_sing_button;

		GridItem item3 = new GridItem();
		item3.imageRes = R.drawable.btn_edit_selector;
		item3.textRes = R.string.edit;

		menuItemsFull.add(item1);
		menuItemsFull.add(item2);
		menuItemsFull.add(item3);

		menuItemsShort.add(item1);
		menuItemsShort.add(item2);

		// Any exception in this block is printed and the remaining steps are skipped. For example,
		// a null tag reads as "null", fails to parse, and leaves the remaining buttons without
		// their stored names.
		try {
			if (buttonDataDao == null) {
				buttonDataDao = new ButtonDataDao(this.getHelper());
			}
			if (codeDataDao == null) {
				codeDataDao = new CodeDataDao(this.getHelper());
			}
			// String.valueOf lets a tag that is either a string or a number parse to the same int
			// key.
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnA.getTag())), btnA);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnB.getTag())), btnB);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnC.getTag())), btnC);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnD.getTag())), btnD);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnE.getTag())), btnE);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnF.getTag())), btnF);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnG.getTag())), btnG);
			buttonsByTag.put(Integer.parseInt(String.valueOf(btnH.getTag())), btnH);
			ButtonData btnData;
			// restore the stored names of the custom buttons (tags 5 to 12)
			for(int i = 5; i < 13; i++){
				// The loop expects the tags of A to H to be exactly 5 to 12. A tag outside that
				// range leaves get returning null for some index, and the resulting exception ends
				// the block through the catch.
				if((btnData = buttonDataDao.checkButtonExist(subIrTable.getId(),
						i)) != null){
					buttonsByTag.get(i).setText(btnData.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The callback is given keyId and keyName so the result of the learn session can be tied to
	 * this button index and label.
	 */
	final void sendLearnRequest(int keyId, String keyName) {
		udpSender.study(new LearnCodeSaveCallback (this, keyId, keyName));
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// If the application's current device has been cleared while this screen was in the
		// background, the screen closes rather than working without a device.
		if(RmtApplaction.currentDevice == null){
			finish();
		}
	}

	/**
	 * Opens the timer screen only when the button has a stored row with at least one code; a
	 * missing row or an empty code list shows the button_unstudy toast. The device may hold at
	 * most 15 timer tasks: with 14 the screen opens, with 15 the err_timer_max_size toast is
	 * shown.
	 */
	static void addTimerTask(RmCustomLearnJpActivity activity, int index) {
		try {
			ButtonData btnData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
			if (btnData == null) {
				AppHelper.showToast(activity, R.string.button_unstudy);
			} else {
				List<CodeData> codes = activity.codeDataDao.queryCodeByButtonId(btnData.getId());
				if (codes != null && !codes.isEmpty()) {
					if (RmtApplaction.currentDevice.getRm2TimerTaskInfoList().size() < 15) {
						Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
						intent.putExtra("INTENT_EDIT_BUTTON", btnData);
						intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
						activity.startActivity(intent);
						// getParent is non-null only when this activity is embedded in another
						// activity, so this transition call expects that hosting.
						activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
					} else {
						AppHelper.showToast(activity, R.string.err_timer_max_size);
					}
				} else {
					AppHelper.showToast(activity, R.string.button_unstudy);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
