/*
 * Shows a learned-button remote for one sub-device and routes a chosen button's stored code onward
 * according to how the screen was launched. onCreate reads the device, sub-device and launch flags
 * from the intent, opens the button and code DAOs, and labels keys A to H with the names of any
 * buttons already saved under indexes 5 to 12. selectButton looks up the button and its codes,
 * then opens a naming dialog, the timer screen or the group-button screen depending on the flags.
 * One listener instance serves all twelve buttons.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SelectRmCustomLearnJpActivity extends BaseActivity {
	
	ManageDevice manageDevice;
	SubIRTableData subRm;
	
	private Button btnOn;
	private Button btnOff;
	private Button btnUp;
	private Button btnDown;
	private Button btnKeyA;
	private Button btnKeyB;
	private Button btnKeyC;
	private Button btnKeyD;
	private Button btnKeyE, btnKeyF, btnKeyG, btnKeyH;
	
	/**
	 * Both DAOs are set in onCreate and used by selectButton; if creating them throws, they stay
	 * null.
	 */
	ButtonDataDao buttonDao;
	CodeDataDao codeDao;
	
	boolean editButton, addTimer, fromEair;
	int sensorType;
	
	/**
	 * Maps each key's numeric layout tag to its button so saved names can be placed by button
	 * index; only keys A to H are entered.
	 */
	private HashMap<Integer, Button> buttonsById = new HashMap<Integer, Button>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_custom_learn_jp_layout);
		
		manageDevice = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
		sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		
		btnOn = (Button) findViewById(R.id.btn_on);
		btnOff = (Button) findViewById(R.id.btn_off);
		btnUp = (Button) findViewById(R.id.btn_up);
		btnDown = (Button) findViewById(R.id.btn_down);
		btnKeyA = (Button) findViewById(R.id.btn_a);
		btnKeyB = (Button) findViewById(R.id.btn_b);
		btnKeyC = (Button) findViewById(R.id.btn_c);
		btnKeyD = (Button) findViewById(R.id.btn_d);
		btnKeyE = (Button) findViewById(R.id.btn_e);
		btnKeyF = (Button) findViewById(R.id.btn_f);
		btnKeyG = (Button) findViewById(R.id.btn_g);
		btnKeyH = (Button) findViewById(R.id.btn_h);
		
		btnOn.setOnClickListener(buttonClickListener);
		btnOff.setOnClickListener(buttonClickListener);
		btnUp.setOnClickListener(buttonClickListener);
		btnDown.setOnClickListener(buttonClickListener);
		btnKeyA.setOnClickListener(buttonClickListener);
		btnKeyB.setOnClickListener(buttonClickListener);
		btnKeyC.setOnClickListener(buttonClickListener);
		btnKeyD.setOnClickListener(buttonClickListener);
		btnKeyE.setOnClickListener(buttonClickListener);
		btnKeyF.setOnClickListener(buttonClickListener);
		btnKeyG.setOnClickListener(buttonClickListener);
		btnKeyH.setOnClickListener(buttonClickListener);
		
		try {
			if (buttonDao == null) {
				buttonDao = new ButtonDataDao(getHelper());
			}
			
			if (codeDao == null) {
				codeDao = new CodeDataDao(getHelper());
			}
			
			// Each tag must parse as an integer; a missing or non-numeric tag throws, and the
			// broad catch below then skips every label after it.
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyA.getTag())), btnKeyA);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyB.getTag())), btnKeyB);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyC.getTag())), btnKeyC);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyD.getTag())), btnKeyD);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyE.getTag())), btnKeyE);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyF.getTag())), btnKeyF);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyG.getTag())), btnKeyG);
			buttonsById.put(Integer.parseInt(String.valueOf(btnKeyH.getTag())), btnKeyH);
			
			// Indexes 5 to 12 are looked up, so keys A to H must carry the tags 5 to 12; an index
			// with no mapped button throws and stops the remaining labels.
			for (int i = 5; i < 13; i++) {
				ButtonData buttonData = buttonDao.checkButtonExist(subRm.getId(), i);
				if (buttonData != null) {
					buttonsById.get(i).setText(buttonData.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Looks up the learned code of the given button and passes it on to the caller's flow
	static void selectButton(SelectRmCustomLearnJpActivity activity, int index) {
		try {
			// An unknown index and a button with no code rows both end in the same not-learned
			// toast.
			ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
			if (buttonData == null) {
				AppHelper.showToast(activity, R.string.button_unstudy);
			} else {
				List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(buttonData.getId());
				if (codeList != null && !codeList.isEmpty()) {
					Intent intent = new Intent();
					// For scene-style targets, without addTimer the user names the command and the
					// listener takes over; with addTimer the whole ButtonData goes to the timer
					// screen.
					if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials(activity.sensorType)) {
						if (!activity.addTimer) {
							AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
									new LearnJpSceneListener(activity, intent, buttonData));
							return;
						}
						intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
						intent.putExtra("INTENT_SUB_RM", activity.subRm);
						intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
						intent.setClass(activity, RmAddTimerTaskActivity.class);
					} else {
						// The other targets take exactly one code, so a button holding several
						// codes is refused with a toast.
						if (codeList.size() > 1) {
							AppHelper.showToast(activity, R.string.not_select_group_button);
							return;
						}
						intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
						// Without editButton the single code is named first; only editButton opens
						// the group-button screen directly.
						if (!activity.editButton) {
							AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
									new LearnJpIftttListener(activity, intent));
							return;
						}
						intent.setClass(activity, RmGroupButtonStudyActivity.class);
					}
					activity.startActivity(intent);
					// The transition is applied through getParent(), so this screen is expected to
					// run embedded in a parent activity.
					activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
				} else {
					AppHelper.showToast(activity, R.string.button_unstudy);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created as a field initializer, so it already exists when onCreate attaches it to the
	 * buttons.
	 */
	private View.OnClickListener buttonClickListener = new LearnJpTagClick(this);
}
