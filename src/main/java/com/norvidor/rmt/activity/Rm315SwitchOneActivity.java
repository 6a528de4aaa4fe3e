/*
 * Drives a single-channel switch remote screen with one on button and one off button. It paints
 * backgrounds white or black from a stored skin value and tints the text of the last pressed
 * button. Both buttons share one click listener and one long-click listener built with this
 * activity. The static helpers take the activity explicitly to send a button's stored codes or
 * save the pressed index. Index 0 is the on button and 1 the off button. The DAOs and the LastKey
 * row are created on first use and then reused.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public class Rm315SwitchOneActivity extends BaseActivity{
	
	private FrameLayout  homeLayout;		 	 //主页面
	private FrameLayout  firstLayout;		 	 //第一路
	private LinearLayout controlLayout;			 //控制栏
	private Button		 firstOnButton;
	private Button		 firstOffButton;
	/**
	 * Sub-remote from the launching intent. Its id keys the skin value, the last-key row and the
	 * button lookups, and onCreate dereferences it, so the extra must be present.
	 */
	SubIRTableData subRm;

	RemoteSender codeSender;
	private TcSkinUnit skinUnit;
	ManageDevice device;
	CodeDataDao codeDao;
	ButtonDataDao buttonDao;
	LastKeyDao lastKeyDao;
	/**
	 * Loaded or created once, then kept and updated in place by saveLastKey.
	 */
	LastKey lastKey;
	ProgressBar progressBar;
	/**
	 * Package-visible. Here it is only read, by sendButtonCode, which sends nothing while it is
	 * true.
	 */
	boolean sending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rm_315_switch_one_layout);
		
		device = RmtApplaction.currentDevice;
		codeSender = new RemoteSender(device,this);
		skinUnit = new TcSkinUnit(this);
		subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		
		homeLayout			= (FrameLayout)findViewById(R.id.home_layout);
		firstLayout			= (FrameLayout)findViewById(R.id.first_layout);
		controlLayout		= (LinearLayout)findViewById(R.id.control_layout);
		
		firstOnButton       = (Button)findViewById(R.id.first_on);
		firstOffButton      = (Button)findViewById(R.id.first_off);

		progressBar = (ProgressBar)findViewById(R.id.progress_dialg);
	
		firstOnButton.setOnClickListener(clickListener);
		firstOffButton.setOnClickListener(clickListener);
				
		firstOnButton.setOnLongClickListener(longClickListener);
		firstOffButton.setOnLongClickListener(longClickListener);
				
		applyTheme();
		// Reads the database on first call and leaves the default text colours if no last key is
		// stored.
		updateButtonColors();
	}

	
	private void applyTheme() 
	{
		// A skin value of 0 gives the white look and any other value the black one. Only
		// backgrounds change; text colours are left alone.
		if (skinUnit.getSkinValue(String.valueOf(subRm.getId())) == 0) 	 //换成白色背景
		{  		
			homeLayout.setBackgroundColor(this.getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(this.getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
						
			firstOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			
		} 
		else 
		{   //换成黑色背景
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			
			
			firstOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			
		}    		
	}
		
	/**
	 * Index 0 gives the on button the on colour and index 1 gives the off button the off colour,
	 * while the other button goes back to normal. Any other index leaves both buttons normal, and
	 * a missing row changes nothing. Colours are read from resources on every call rather than
	 * cached.
	 */
	final  void	 updateButtonColors() {
		try {
			if (lastKeyDao == null) { 
				lastKeyDao = new LastKeyDao(getHelper());
			}
			if (lastKey == null) {
				// Only the first call queries the database; later calls reuse the cached row.
				lastKey = lastKeyDao.queryForId(subRm.getId());
			}
			if (lastKey != null) {
				if (lastKey.getButtonIndex() == 0) {
					firstOnButton.setTextColor(getResources().getColor(R.color.tc_on));
				} else {
					firstOnButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
				if (lastKey.getButtonIndex() == 1) {
					firstOffButton.setTextColor(getResources().getColor(R.color.tc_off));
				} else {
					firstOffButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Created during construction, before onCreate attaches them to the two buttons; each listener
	 * receives this activity.
	 */
	private View.OnLongClickListener longClickListener  = new Rm315SwitchOneLongClickListener(this);
	private View.OnClickListener clickListener = new Rm315SwitchOneClickListener(this);

	@Override
	public void onGestureClick() {
		super.onGestureClick();
		// Re-applies backgrounds after the base handling, so they follow the currently stored skin
		// value.
		applyTheme();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Only checks that a device is still selected. This screen has no name labels to refresh.
		if (RmtApplaction.currentDevice == null) {
			finish();
		}
		
	}
	
	//发送按键对应的码
	static void sendButtonCode(Rm315SwitchOneActivity activity, int index) {
		try {
			if (!activity.sending) {
				if (activity.codeDao == null) {
					activity.codeDao = new CodeDataDao(activity.getHelper());
				}
				if (activity.buttonDao == null) {
					activity.buttonDao = new ButtonDataDao(activity.getHelper());
				}
				ButtonData data = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
				List<CodeData> codeList = data == null ? null : activity.codeDao.queryCodeByButtonId(data.getId());
				if (codeList != null && !codeList.isEmpty()) {
					activity.codeSender.sendCodes(codeList, new Rm315SwitchOneSendCallback(activity, index));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	//保存最后按下的按键并刷新颜色
	static void saveLastKey(Rm315SwitchOneActivity activity, int index) {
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
			activity.updateButtonColors();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
