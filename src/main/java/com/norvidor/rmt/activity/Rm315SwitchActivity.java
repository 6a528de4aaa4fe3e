/*
 * Drives a two-channel switch remote screen. It shows on and off buttons for each channel plus
 * all-on and all-off, paints backgrounds white or black from a stored skin value, and tints the
 * text of the last pressed button. Click and long-click listeners are built with this activity,
 * and the static helpers below take the activity explicitly to look up a button by index, send its
 * stored codes through the RemoteSender, save the pressed index or open the button editor. Indices
 * are 0 and 1 for the first channel, 2 and 3 for the second, and 4 and 5 for all. The DAOs and the
 * LastKey row are created on first use and then reused.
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

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.LastKeyDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;

import java.sql.SQLException;
import java.util.List;

public class Rm315SwitchActivity extends BaseActivity{
	
	private FrameLayout  homeLayout;		 	 //主页面
	private FrameLayout  firstLayout;		 	 //第一路
	private FrameLayout  secondLayout;		 	 //第二路
	private LinearLayout controlLayout;			 //控制栏
	private Button		 firstOnButton;
	private Button		 firstOffButton;
	private Button		 secondOnButton;
	private Button		 secondOffButton;
	private Button		 allOnButton;
	private Button		 allOffButton;
	private TextView     firstSwitchName;
	private TextView     secondSwitchName;
	/**
	 * Sub-remote taken from the launching intent. Its id keys the skin value, the last-key row and
	 * every button lookup.
	 */
	SubIRTableData subRm;

	/**
	 * Built once in onCreate from the device that is current at that moment; sendButtonCode hands
	 * it a code list and a callback.
	 */
	RemoteSender codeSender;
	private TcSkinUnit skinUnit;
	ManageDevice device;
	/**
	 * Each DAO is created on first use and then kept, so the database helper is asked for it at
	 * most once per activity instance.
	 */
	CodeDataDao codeDao;
	ButtonDataDao buttonDao;
	LastKeyDao lastKeyDao;
	/**
	 * Cached last-pressed row. Once it is loaded or created it is never queried again, so
	 * saveLastKey and updateButtonColors share the same object.
	 */
	LastKey lastKey;
	ProgressBar progressBar;
	/**
	 * Package-visible. Within this class it is only read, by sendButtonCode, which ignores presses
	 * while it is true.
	 */
	boolean sending = false;
	/**
	 * Text colours are resolved once in onCreate and reused by every updateButtonColors call.
	 */
	private int colorOn;
	private int colorOff;
	private int colorNormal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rm_315_switch_layout);
		
		device = RmtApplaction.currentDevice;
		codeSender = new RemoteSender(device,this);
		skinUnit = new TcSkinUnit(this);
		// applyTheme and updateButtonColors at the end of onCreate dereference this value, so the
		// intent must carry it.
		subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		colorOn = getResources().getColor(R.color.tc_on);
		colorOff = getResources().getColor(R.color.tc_off);
		colorNormal = getResources().getColor(R.color.tc_nomal);
		
		homeLayout			= (FrameLayout)findViewById(R.id.home_layout);
		firstLayout			= (FrameLayout)findViewById(R.id.first_layout);
		secondLayout		= (FrameLayout)findViewById(R.id.second_layout);
		controlLayout		= (LinearLayout)findViewById(R.id.control_layout);
		
		firstOnButton       = (Button)findViewById(R.id.first_on);
		firstOffButton      = (Button)findViewById(R.id.first_off);
		secondOnButton      = (Button)findViewById(R.id.second_on);
		secondOffButton     = (Button)findViewById(R.id.second_off);
		allOnButton         = (Button)findViewById(R.id.all_on);
		allOffButton    	= (Button)findViewById(R.id.all_off);		
		
		firstSwitchName 	= (TextView)findViewById(R.id.first_switch_name);
		secondSwitchName 	= (TextView)findViewById(R.id.second_switch_name);

		progressBar = (ProgressBar)findViewById(R.id.progress_dialg);
	
		// All six buttons share one click listener, which receives the pressed View, so any
		// per-button behaviour depends on that View.
		firstOnButton.setOnClickListener(clickListener);
		firstOffButton.setOnClickListener(clickListener);
		secondOnButton.setOnClickListener(clickListener);
		secondOffButton.setOnClickListener(clickListener);
		allOnButton.setOnClickListener(clickListener);
		allOffButton.setOnClickListener(clickListener);
		
		firstOnButton.setOnLongClickListener(longClickListener);
		firstOffButton.setOnLongClickListener(longClickListener);
		secondOnButton.setOnLongClickListener(longClickListener);
		secondOffButton.setOnLongClickListener(longClickListener);
		allOnButton.setOnLongClickListener(longClickListener);
		allOffButton.setOnLongClickListener(longClickListener);
		
		// Tapping a channel's name label goes to that channel's own listener, separate from the on
		// and off buttons.
		firstSwitchName.setOnClickListener(new Rm315SwitchFirstCommandListener(this));
		secondSwitchName.setOnClickListener(new Rm315SwitchSecondCommandListener(this));
		
		// Backgrounds and text colours are set independently. updateButtonColors may read the
		// database and leaves colours unchanged when no last key is stored.
		applyTheme();
		updateButtonColors();
	}

	
	/**
	 * A skin value of 0 selects the white look and any other value selects the black one. The
	 * white branch gives the top and bottom areas plain colours, while the black branch uses
	 * drawables. Only backgrounds change; text colours stay as updateButtonColors set them.
	 */
	private void applyTheme() 
	{
		if (skinUnit.getSkinValue(String.valueOf(subRm.getId())) == 0) 	 //换成白色背景
		{  		
			homeLayout.setBackgroundColor(this.getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(this.getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			
			firstOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			secondOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);		
			secondOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			allOnButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);		
			allOffButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);
		} 
		else 
		{   //换成黑色背景
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			
			
			firstOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			secondOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);		
			secondOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			allOnButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);		
			allOffButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);
		}    		
	}
		
	/**
	 * Highlights the button whose index is stored in the last-key row and resets the rest to the
	 * normal colour; on buttons use the on colour and off buttons the off colour. For example,
	 * index 3 gives the second channel's off button the off colour and leaves the other five
	 * normal. An index outside 0 to 5 leaves all six normal. With no stored row nothing is
	 * touched, and a database error is only printed.
	 */
	final  void	 updateButtonColors() {
		try {
			if (lastKeyDao == null) { 
				lastKeyDao = new LastKeyDao(getHelper());
			}
			if (lastKey == null) {
				// Only the first call queries the database. Later calls reuse the cached row,
				// which saveLastKey updates in place.
				lastKey = lastKeyDao.queryForId(subRm.getId());
			}
			if (lastKey != null) {
				if (lastKey.getButtonIndex() == 0) {
					firstOnButton.setTextColor(colorOn);
				} else {
					firstOnButton.setTextColor(colorNormal);
				}
				if (lastKey.getButtonIndex() == 1) {
					firstOffButton.setTextColor(colorOff);
				} else {
					firstOffButton.setTextColor(colorNormal);
				}
				if (lastKey.getButtonIndex() == 2) {
					secondOnButton.setTextColor(colorOn);
				} else {
					secondOnButton.setTextColor(colorNormal);
				}
				if (lastKey.getButtonIndex() == 3) {
					secondOffButton.setTextColor(colorOff);
				} else {
					secondOffButton.setTextColor(colorNormal);
				}
				if (lastKey.getButtonIndex() == 4) {
					allOnButton.setTextColor(colorOn);
				} else {
					allOnButton.setTextColor(colorNormal);
				}
				if (lastKey.getButtonIndex() == 5) {
					allOffButton.setTextColor(colorOff);
				} else {
					allOffButton.setTextColor(colorNormal);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Field initialisers run during construction, before onCreate, so both listeners already exist
	 * when onCreate attaches them. Each listener receives this activity.
	 */
	private View.OnLongClickListener longClickListener  = new Rm315SwitchLongClickListener(this);
	private View.OnClickListener clickListener = new Rm315SwitchClickListener(this);

	@Override
	public void onGestureClick() {
		super.onGestureClick();
		applyTheme();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Without a current device the screen closes and the name labels are not refreshed.
		if (RmtApplaction.currentDevice == null) {
			finish();
		} else {
			
			try {
				if(buttonDao ==  null) {
					buttonDao = new ButtonDataDao(getHelper());
				}
				// Channel labels come from the on-button records: index 0 names the first channel
				// and index 2 the second. A missing record leaves the label as it was. Doing this
				// in onResume picks up names again each time the screen returns to the foreground.
				ButtonData tData = buttonDao.checkButtonExist(subRm.getId(), 0);
				if(tData!=null){
									
					firstSwitchName.setText(tData.getName());
				}
				
				tData = buttonDao.checkButtonExist(subRm.getId(), 2);
				if(tData!=null){
									
					secondSwitchName.setText(tData.getName());
				}
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	//打开按键编辑页面
	static void openEditButton(Rm315SwitchActivity activity, int index) {
		Intent intent = new Intent(activity, RmEditCoustomButtonActivity.class);
		intent.putExtra("INTENT_INDEX", index);
		intent.putExtra("INTENT_SUB_RM", activity.subRm);
		intent.putExtra("INTENT_ACTION", true);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
	//发送按键对应的码
	static void sendButtonCode(Rm315SwitchActivity activity, int index) {
		try {
			if (!activity.sending) {
				if (activity.codeDao == null) {
					activity.codeDao = new CodeDataDao(activity.getHelper());
				}
				if (activity.buttonDao == null) {
					activity.buttonDao = new ButtonDataDao(activity.getHelper());
				}
				ButtonData data = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
				if (data == null) {
					return;
				}
				List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(data.getId());
				if (codeList != null && !codeList.isEmpty()) {
					activity.codeSender.sendCodes(codeList, new Rm315SwitchSendCallback(activity, index));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	//保存最后按下的按键并刷新颜色
	static void saveLastKey(Rm315SwitchActivity activity, int index) {
		try {
			if (activity.lastKeyDao == null) {
				activity.lastKeyDao = new LastKeyDao(activity.getHelper());
			}
			if (activity.lastKey == null) {
				activity.lastKey = new LastKey();
				activity.lastKey.setSubIrId(activity.subRm.getId());
			}
			activity.lastKey.setButtonIndex(index);
			activity.lastKeyDao.createOrUpdate(activity.lastKey);
			// Runs after the write so the colours follow the stored index. It reuses the cached
			// row and does not query again.
			activity.updateButtonColors();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
