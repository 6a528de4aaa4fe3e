/*
 * Drives the screen for one learned sound-device remote. It builds a black or white layout, binds
 * fifteen fixed keys and twelve custom slots, and routes presses through shared listeners. A press
 * looks up the stored button for this remote and slot index. If that button has codes, they go out
 * through RemoteSender; otherwise the press starts learning or opens a study menu. Stored data
 * also sets the look: keys with codes get active backgrounds and text colours, and custom slots
 * show a gallery icon or a saved image. initViews must run again whenever the skin changes,
 * because setContentView replaces every view the fields point to.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The static helpers below take the activity as an argument and work on its package-private
 * fields, so they can be called without an instance receiver.
 */
public class RmSoundActivity extends BaseActivity{
	
	private FrameLayout bgLayout;
	private Button muteButton,powerButton,backButton,stopButton,prevButton,nextButton,menuButton,channelButton;
	private Button loopButton,settingButton,okButton,leftButton,rightButton,upButton,downButton;
	private Button moreButton,closeCustomButton;
	private ImageView customIcon1,customIcon2,customIcon3,customIcon4,customIcon5,customIcon6,customIcon7;
	private ImageView customIcon8,customIcon9,customIcon10,customIcon11,customIcon12;
	private TextView customLabel1,customLabel2,customLabel3,customLabel4,customLabel5,customLabel6,customLabel7;
	private TextView customLabel8,customLabel9,customLabel10,customLabel11,customLabel12;
	LinearLayout customMoreLayout;
	/**
	 * Taken from RmtApplaction.currentDevice at creation. Its MAC builds custom image paths, and
	 * its type and timer list steer the timer actions.
	 */
	ManageDevice device;
	/**
	 * The remote being shown. Its id keys every button lookup and the skin setting, and it is
	 * passed to each child screen.
	 */
	SubIRTableData subRemote;
	private RemoteSender udpController;
	ButtonDataDao buttonDao;
	CodeDataDao codeDao;
	private ImageHelper imageLoader;
	ProgressBar progressBar;
	/**
	 * These lists reuse the same GridItem objects built in onCreate, so changing one item changes
	 * it in every list that holds it.
	 */
	List<GridItem> editMenuItems = new ArrayList<GridItem>();
	List<GridItem> allMenuItems = new ArrayList<GridItem>();
	List<GridItem> timerMenuItems = new ArrayList<GridItem>();
	private List<GridItem> studyMenuItems = new ArrayList<GridItem>();
	private TcSkinUnit skinUnit;
	/**
	 * When true, sendStoredButton returns at once without querying or sending anything.
	 */
	boolean sendingBusy = false;
	/**
	 * 1 means the black layout is shown and 0 the white one. onResume compares it with the stored
	 * skin value to decide whether to rebuild the views.
	 */
	int skinMode = 0;
	private Context activityContext = this;
	
	/**
	 * initViews attaches this one instance to all fifteen fixed keys and twelve custom icons. Long
	 * clicks use the two listeners below: one for the fixed keys and one for the custom icons.
	 */
	View.OnClickListener clickListener = new SoundButtonClickListener(this);
	private View.OnLongClickListener longClickListener = new SoundButtonLongClickListener(this);
	private View.OnLongClickListener customLongClickListener = new SoundKeyLongClickListener(this);
	
	/**
	 * Short-press entry point. It forwards the slot index to sendStoredButton, which applies the
	 * busy check and the learned or unlearned handling.
	 */
	static void onButtonClick(RmSoundActivity activity, int index){
		activity.sendStoredButton(index);
	}
	
	/**
	 * RM1 devices skip the menu and start learning the key directly. Other device types get the
	 * timer and single-key study menu, handled by a SoundKeyMenuListener holding the same index.
	 */
	static void showTimerMenu(RmSoundActivity activity, int index){
		if(activity.device.getDeviceType()==DeviceType.RM1){
			activity.sendButtonCode(index);
		}else{
			GridMenuDialog.showGridMenu(activity, null, activity.timerMenuItems, new SoundKeyMenuListener(activity, index)).show();
		}
	}
	
	/**
	 * Opens the custom-button editor with the slot index, the remote and the current skin mode.
	 * The roll transition goes through getParent(), so this activity must be hosted inside a
	 * parent activity.
	 */
	static void openEditCustomButton(RmSoundActivity activity, int index){
		Intent intent = new Intent(activity, RmEditCoustomButtonActivity.class);
		intent.putExtra("INTENT_INDEX", index);
		intent.putExtra("INTENT_SUB_RM", activity.subRemote);
		intent.putExtra("INTENT_RM_TV_SKIN", activity.skinMode);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
	/**
	 * Opens the group study screen for the given slot. Like the editor, it needs a parent activity
	 * for the transition.
	 */
	static void openGroupButtonStudy(RmSoundActivity activity, int index){
		Intent intent = new Intent(activity, RmGroupButtonStudyActivity.class);
		intent.putExtra("INTENT_INDEX", index);
		intent.putExtra("INTENT_SUB_RM", activity.subRemote);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read first because RemoteSender and the image paths depend on it. onResume closes the
		// screen if this global is null on return.
		device = RmtApplaction.currentDevice;
		// The caller must pass the remote as a serializable extra; without it, setTitle below
		// dereferences null.
		subRemote = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		this.setTitle(subRemote.getName());
		udpController = new RemoteSender(device, this);
		imageLoader = ImageHelper.getInstance(this);
		skinUnit = new TcSkinUnit(this);
		
		// The four menu entries are built once. sceneItem reuses the study icon with a different
		// label.
		GridItem editItem = new GridItem();
		editItem.imageRes = R.drawable.btn_edit_selector;
		editItem.textRes = R.string.edit;
		GridItem timerItem = new GridItem();
		timerItem.imageRes = R.drawable.btn_timer_selector;
		timerItem.textRes = R.string.timer_start;
		GridItem studyItem = new GridItem();
		studyItem.imageRes = R.drawable.btn_study_selector;
		studyItem.textRes = R.string.study_sing_button;
		GridItem sceneItem = new GridItem();
		sceneItem.imageRes = R.drawable.btn_study_selector;
		sceneItem.textRes = R.string.study_scence_button;
		
		editMenuItems.add(editItem);
		editMenuItems.add(studyItem);
		editMenuItems.add(sceneItem);
		
		allMenuItems.add(editItem);
		allMenuItems.add(timerItem);
		allMenuItems.add(studyItem);
		allMenuItems.add(sceneItem);
		
		// Timer menu: start a timer or study this key. showTimerMenu uses it for non-RM1 devices.
		timerMenuItems.add(timerItem);
		timerMenuItems.add(studyItem);
		
		// Study menu: single-key or scene study. pressButtonWithMenu uses it for keys that have no
		// stored codes.
		studyMenuItems.add(studyItem);
		studyMenuItems.add(sceneItem);
		
		// Views are built last because initViews reads subRemote and skinUnit, both set above.
		initViews();
	}
	
	/**
	 * Chooses the layout from the skin stored under the remote id, finds every view, attaches
	 * listeners, then refreshes the custom slots and skin colours. setContentView discards the
	 * previous hierarchy, so every lookup and binding below must run on each call, not just the
	 * first.
	 */
	private void initViews(){
		// A stored value of 1 selects black. Any other value falls through to white with skinMode
		// 0.
		if(skinUnit.getSkinValue(String.valueOf(subRemote.getId()))==1){
			setContentView(R.layout.rm_sound_layout_black);
			skinMode = 1;
		}else {
			setContentView(R.layout.rm_sound_layout_white);
			skinMode = 0;
		}
		bgLayout= (FrameLayout)findViewById(R.id.rm_sound_bg_layout);
		muteButton = (Button)findViewById(R.id.bt_rm_sound_mute);
		powerButton = (Button)findViewById(R.id.bt_rm_sound_power);
		okButton = (Button)findViewById(R.id.bt_sound_ok);
		leftButton = (Button)findViewById(R.id.bt_sound_left);
		rightButton = (Button)findViewById(R.id.bt_sound_right);
		upButton = (Button)findViewById(R.id.bt_sound_up);
		downButton = (Button)findViewById(R.id.bt_sound_down);
		backButton = (Button)findViewById(R.id.bt_sound_back);
		stopButton = (Button)findViewById(R.id.bt_sound_stop);
		prevButton = (Button)findViewById(R.id.bt_sound_pre);
		nextButton = (Button)findViewById(R.id.bt_sound_next);
		menuButton = (Button)findViewById(R.id.bt_sound_menu);
		channelButton = (Button)findViewById(R.id.bt_sound_channel);
		loopButton = (Button)findViewById(R.id.bt_sound_loop);
		settingButton = (Button)findViewById(R.id.bt_sound_setting);
		moreButton = (Button)findViewById(R.id.bt_sound_more);
		closeCustomButton = (Button)findViewById(R.id.btn_custom_close);
		customMoreLayout = (LinearLayout)findViewById(R.id.custom_more_layout);
		customIcon1 = (ImageView)findViewById(R.id.btn_custom_g1);
		customIcon2 = (ImageView)findViewById(R.id.btn_custom_g2);
		customIcon3 = (ImageView)findViewById(R.id.btn_custom_g3);
		customIcon4 = (ImageView)findViewById(R.id.btn_custom_g4);
		customIcon5 = (ImageView)findViewById(R.id.btn_custom_g5);
		customIcon6 = (ImageView)findViewById(R.id.btn_custom_g6);
		customIcon7 = (ImageView)findViewById(R.id.btn_custom_g7);
		customIcon8 = (ImageView)findViewById(R.id.btn_custom_g8);
		customIcon9 = (ImageView)findViewById(R.id.btn_custom_g9);
		customIcon10= (ImageView)findViewById(R.id.btn_custom_g10);
		customIcon11 = (ImageView)findViewById(R.id.btn_custom_g11);
		customIcon12 = (ImageView)findViewById(R.id.btn_custom_g12);
		customLabel1 = (TextView)findViewById(R.id.btn_custom_g1_tv);
		customLabel2 = (TextView)findViewById(R.id.btn_custom_g2_tv);
		customLabel3 = (TextView)findViewById(R.id.btn_custom_g3_tv);
		customLabel4 = (TextView)findViewById(R.id.btn_custom_g4_tv);
		customLabel5 = (TextView)findViewById(R.id.btn_custom_g5_tv);
		customLabel6 = (TextView)findViewById(R.id.btn_custom_g6_tv);
		customLabel7 = (TextView)findViewById(R.id.btn_custom_g7_tv);
		customLabel8 = (TextView)findViewById(R.id.btn_custom_g8_tv);
		customLabel9 = (TextView)findViewById(R.id.btn_custom_g9_tv);
		customLabel10 = (TextView)findViewById(R.id.btn_custom_g10_tv);
		customLabel11 = (TextView)findViewById(R.id.btn_custom_g11_tv);
		customLabel12 = (TextView)findViewById(R.id.btn_custom_g12_tv);
		progressBar = (ProgressBar)findViewById(R.id.progress_dialg);
		
		// The more and close buttons get their own listeners rather than the shared key listener,
		// so they never send or learn codes.
		moreButton.setOnClickListener(new ShowPanelClickListener(this));
		closeCustomButton.setOnClickListener(new HidePanelClickListener(this));
		muteButton.setOnClickListener(clickListener);
		powerButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		upButton.setOnClickListener(clickListener);
		downButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);
		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);
		channelButton.setOnClickListener(clickListener);
		loopButton.setOnClickListener(clickListener);
		settingButton.setOnClickListener(clickListener);
		customIcon1.setOnClickListener(clickListener);
		customIcon2.setOnClickListener(clickListener);
		customIcon3.setOnClickListener(clickListener);
		customIcon4.setOnClickListener(clickListener);
		customIcon5.setOnClickListener(clickListener);
		customIcon6.setOnClickListener(clickListener);
		customIcon7.setOnClickListener(clickListener);
		customIcon8.setOnClickListener(clickListener);
		customIcon9.setOnClickListener(clickListener);
		customIcon10.setOnClickListener(clickListener);
		customIcon11.setOnClickListener(clickListener);
		customIcon12.setOnClickListener(clickListener);
		
		// The fixed keys share one long-press listener, separate from the one the custom icons use
		// below.
		muteButton.setOnLongClickListener(longClickListener);
		powerButton.setOnLongClickListener(longClickListener);
		okButton.setOnLongClickListener(longClickListener);
		leftButton.setOnLongClickListener(longClickListener);
		rightButton.setOnLongClickListener(longClickListener);
		upButton.setOnLongClickListener(longClickListener);
		downButton.setOnLongClickListener(longClickListener);
		backButton.setOnLongClickListener(longClickListener);
		stopButton.setOnLongClickListener(longClickListener);
		prevButton.setOnLongClickListener(longClickListener);
		nextButton.setOnLongClickListener(longClickListener);
		menuButton.setOnLongClickListener(longClickListener);
		channelButton.setOnLongClickListener(longClickListener);
		loopButton.setOnLongClickListener(longClickListener);
		settingButton.setOnLongClickListener(longClickListener);
		
		customIcon1.setOnLongClickListener(customLongClickListener);
		customIcon2.setOnLongClickListener(customLongClickListener);
		customIcon3.setOnLongClickListener(customLongClickListener);
		customIcon4.setOnLongClickListener(customLongClickListener);
		customIcon5.setOnLongClickListener(customLongClickListener);
		customIcon6.setOnLongClickListener(customLongClickListener);
		customIcon7.setOnLongClickListener(customLongClickListener);
		customIcon8.setOnLongClickListener(customLongClickListener);
		customIcon9.setOnLongClickListener(customLongClickListener);
		customIcon10.setOnLongClickListener(customLongClickListener);
		customIcon11.setOnLongClickListener(customLongClickListener);
		customIcon12.setOnLongClickListener(customLongClickListener);
		
		// Runs after the views exist, so custom slots and the active skin are applied to the new
		// hierarchy.
		refreshCustomButtons();
	}
	
	/**
	 * 发送按钮已学习的码
	 * @param viewId 按钮索引
	 */
	private void sendStoredButton(int viewId){
		// The busy check comes first, so a press while the flag is set does nothing at all, not
		// even a database query.
		if(sendingBusy){
			return;
		}
		try{
			// DAOs are created lazily and cached in fields; refreshCustomButtons and
			// openAddTimerTask use the same pattern.
			if(buttonDao==null){
				buttonDao = new ButtonDataDao(getHelper());
			}
			// Button rows are keyed by remote id and slot index; for example, index 6 on this
			// remote is the key volumeUp sends.
			ButtonData button = buttonDao.checkButtonExist(subRemote.getId(), viewId);
			if(button==null){
				pressButtonWithMenu(viewId);
				return;
			}
	
			if(codeDao==null){
				codeDao = new CodeDataDao(getHelper());
			}
			List<CodeData> codes = codeDao.queryCodeByButtonId(button.getId());
			// A button row with no codes is handled the same as a missing row: both fall through
			// to the unlearned handling.
			if(codes==null||codes.isEmpty()){
				pressButtonWithMenu(viewId);
				return;
			}else{
				// All of the button's codes go to RemoteSender in one call, together with a
				// ShowProgressCallback built on this activity.
				udpController.sendCodes(codes,new ShowProgressCallback(this));
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 未学习按钮的处理
	 * @param viewId 按钮索引
	 */
	private void pressButtonWithMenu(int viewId){
		// Indexes 1, 2 and 4, and every index from 200 up, show the study menu. Any other
		// unlearned key goes straight to learning. For example, index 6 with no codes calls
		// sendButtonCode(6), while index 201 opens the menu.
		if(viewId!=1
				&&viewId!=2
				&&viewId!=4
				&&viewId<200){
			sendButtonCode(viewId);
		}else{
			//1、2、4 与自定义按钮弹出学习菜单
			GridMenuDialog.showGridMenu(this, null, studyMenuItems, new SoundLearnMenuListener(this, viewId)).show();
		}
	}
	
	/**
	 * 发出按钮事件
	 * @param viewId 按钮索引
	 */
	final void sendButtonCode(int viewId){
		// Despite the name, this calls RemoteSender.study with a SoundLearnedCodeCallback carrying
		// the slot index.
		udpController.study(new SoundLearnedCodeCallback(this,viewId));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// If the global device is gone on return, the screen closes instead of using a null
		// device.
		if(RmtApplaction.currentDevice==null){
			finish();
		}else{
			// Rebuilds only when the stored skin differs from the one on screen; for example,
			// skinMode 0 with a stored value of 1 triggers initViews.
			if(skinMode!=skinUnit.getSkinValue(String.valueOf(subRemote.getId()))){
				initViews();
			}
			// Rereads the database on every resume, so slot icons, labels and active colours
			// follow whatever is now stored.
			refreshCustomButtons();
		}
	}

	@Override
	public void onGestureClick() {
		super.onGestureClick();
		// initViews rereads the stored skin value and rebuilds every view, so the layout matches
		// the skin now stored.
		initViews();
	}

	/**
	 * Loads the remote's custom buttons and binds each one to its icon and label by slot index,
	 * then reapplies the skin colours. Slots with no stored row keep what the layout drew. After a
	 * database error no slot is bound, but applyButtonSkin still runs.
	 */
	private void refreshCustomButtons() {
		try {
			if (buttonDao == null) {
				buttonDao = new ButtonDataDao(getHelper());
			}
			List<ButtonData> buttons = new ArrayList<ButtonData>();
			// 199 is passed as the query bound. The switch below binds only indexes 200 to 211, so
			// any other returned index is ignored.
			buttons.addAll(buttonDao.queryTvCustomButton(subRemote.getId(), 199));
			for (int x = 0; x < buttons.size(); x++) {
				// The slot index minus 200 picks the view pair: index 200 goes to customIcon1, and
				// index 211 to customIcon12.
				switch (buttons.get(x).getIndex()) {
				case 200:
					bindCustomButton(customIcon1, customLabel1, buttons.get(x));
					break;
				case 201:
					bindCustomButton(customIcon2, customLabel2, buttons.get(x));
					break;
				case 202:
					bindCustomButton(customIcon3, customLabel3, buttons.get(x));
					break;
				case 203:
					bindCustomButton(customIcon4, customLabel4, buttons.get(x));
					break;
				case 204:
					bindCustomButton(customIcon5, customLabel5, buttons.get(x));
					break;
				case 205:
					bindCustomButton(customIcon6, customLabel6, buttons.get(x));
					break;
				case 206:
					bindCustomButton(customIcon7, customLabel7, buttons.get(x));
					break;
				case 207:
					bindCustomButton(customIcon8, customLabel8, buttons.get(x));
					break;
				case 208:
					bindCustomButton(customIcon9, customLabel9, buttons.get(x));
					break;
				case 209:
					bindCustomButton(customIcon10,customLabel10, buttons.get(x));
					break;
				case 210:
					bindCustomButton(customIcon11,customLabel11, buttons.get(x));
					break;
				case 211:
					bindCustomButton(customIcon12,customLabel12, buttons.get(x));
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		applyButtonSkin();
	}
	
	/**
	 * A non-empty gallery name means a built-in icon: the active selector if the slot has codes,
	 * the inactive one otherwise. With no gallery name, the icon is loaded from the file
	 * DEVICE_DATA_PATH/MAC/background, and a FallbackImageLoadingListener for this view is passed
	 * with the request.
	 */
	private void bindCustomButton(ImageView iconView, TextView labelView, ButtonData buttonData){
		if(!TextUtils.isEmpty(buttonData.getGalleryDrawableName())){
			String gallerySkinName = buttonData.getGalleryDrawableName();
			int gallerySkinId = buttonData.getGallerySkinId();
			// The learned check reads iconView's tag, so each icon's tag must hold its slot index
			// as an integer string.
			if(hasStudiedCode(iconView)){
				iconView.setImageDrawable(getResources().getDrawable(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(gallerySkinId, gallerySkinName))));
			}else{
				iconView.setImageDrawable(getResources().getDrawable(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(gallerySkinId, gallerySkinName))));
			}
		}else{
			imageLoader.displayImageWithListener(iconView, Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator + buttonData.getBackground()
					,new FallbackImageLoadingListener(this, iconView));
		}
		// The label always shows the stored name, whichever icon path was taken.
		labelView.setText(buttonData.getName());
	}
	
	/**
	 * Treats a view as learned only when three things hold: its tag parses as an integer slot
	 * index, a button row exists for that index on this remote, and that row has at least one
	 * code. A missing or non-numeric tag, a missing row or a database error all return false. Each
	 * call runs up to two queries.
	 */
	private boolean hasStudiedCode(View view){
		ButtonData buttonData;
		try {
			if (buttonDao == null) {
				buttonDao = new ButtonDataDao(getHelper());
			}
			// String.valueOf turns a null tag into "null", which fails to parse and lands in the
			// catch, so untagged views count as unlearned.
			int viewId = Integer.parseInt(String.valueOf(view.getTag()));
			buttonData = buttonDao.checkButtonExist(subRemote.getId(), viewId);
			if (buttonData != null) {
				// A new CodeDataDao is built for each lookup here instead of using the cached
				// codeDao field.
				CodeDataDao dao = new CodeDataDao(getHelper());
				List<CodeData> list = dao.queryCodeByButtonId(buttonData.getId());
				if (list != null && !list.isEmpty()) {
					return true;
				}
			}
		} catch (SQLException | NumberFormatException e) {
		}
		return false;
	}
	
	/**
	 * Walks the view tree depth first and recolours every TextView whose tag marks a learned key.
	 * Buttons are TextViews, so learned fixed keys are recoloured here too. Containers that are
	 * not TextViews are searched recursively.
	 */
	private void tintTextColors(ViewGroup parent,int resColor) {
		for (int i = 0,size = parent.getChildCount(); i < size; i++) {
			View child = parent.getChildAt(i);
			if (child instanceof TextView && hasStudiedCode(child)) {
				((TextView) child).setTextColor(getResources().getColor(resColor));
			} else if (child instanceof ViewGroup) {
				tintTextColors((ViewGroup) child,resColor);
			}
		}
	}
	
	/**
	 * First tints the text of learned views, then gives each learned fixed key its active
	 * background for the current skin. Unlearned keys are not touched here, so they keep the look
	 * of the freshly inflated layout.
	 */
	final void applyButtonSkin(){
		int colorRes;
		// skinMode 1 picks the black palette; any other value picks the white one.
		if(skinMode==1){
			colorRes = R.color.rm_tv_black_textcolor_active;
		}else {
			colorRes = R.color.rm_tv_white_textcolor_active;
		}
		// With a null root, text colours are left as they are, but the key backgrounds below are
		// still updated.
		ViewGroup viewGroup	= AppHelper.getRootView(this);
		if (viewGroup!=null) {
			tintTextColors(viewGroup,colorRes);
		}
		
		if(skinMode==1){
			if(hasStudiedCode(muteButton)){
				muteButton.setBackgroundResource(R.drawable.btn_sound_b_mute_selector);
			}
			if(hasStudiedCode(powerButton)){
				powerButton.setBackgroundResource(R.drawable.btn_sound_b_power_selector);
			}
			if(hasStudiedCode(backButton)){
				backButton.setBackgroundResource(R.drawable.btn_sound_b_back_selector);
			}
			if(hasStudiedCode(stopButton)){
				stopButton.setBackgroundResource(R.drawable.btn_sound_b_stop_selector);
			}
			if(hasStudiedCode(prevButton)){
				prevButton.setBackgroundResource(R.drawable.btn_sound_b_pre_selector);
			}
			if(hasStudiedCode(nextButton)){
				nextButton.setBackgroundResource(R.drawable.btn_sound_b_last_selector);
			}
			if(hasStudiedCode(menuButton)){
				// When learned, the menu and channel keys change their text colour rather than
				// their background.
				menuButton.setTextColor(getResources().getColor(R.drawable.color_sound_b));
			}
			if(hasStudiedCode(channelButton)){
				channelButton.setTextColor(getResources().getColor(R.drawable.color_sound_b));
			}
			if(hasStudiedCode(loopButton)){
				loopButton.setBackgroundResource(R.drawable.btn_sound_b_loop_selector);
			}
			if(hasStudiedCode(settingButton)){
				settingButton.setBackgroundResource(R.drawable.btn_sound_b_setting_selector);
			}
			if(hasStudiedCode(okButton)){
				okButton.setBackgroundResource(R.drawable.btn_sound_b_play_selector);
			}
			if(hasStudiedCode(upButton)){
				upButton.setBackgroundResource(R.drawable.btn_sound_b_up_selector);
			}
			if(hasStudiedCode(downButton)){
				downButton.setBackgroundResource(R.drawable.btn_sound_b_down_selector);
			}
			if(hasStudiedCode(leftButton)){
				leftButton.setBackgroundResource(R.drawable.btn_sound_b_left_selector);
			}
			if(hasStudiedCode(rightButton)){
				rightButton.setBackgroundResource(R.drawable.btn_sound_b_right_selector);
			}
		}else{
			if(hasStudiedCode(muteButton)){
				muteButton.setBackgroundResource(R.drawable.btn_sound_w_mute_selector);
			}
			if(hasStudiedCode(powerButton)){
				powerButton.setBackgroundResource(R.drawable.btn_sound_w_power_selector);
			}
			if(hasStudiedCode(backButton)){
				backButton.setBackgroundResource(R.drawable.btn_sound_w_back_selector);
			}
			if(hasStudiedCode(stopButton)){
				stopButton.setBackgroundResource(R.drawable.btn_sound_w_stop_selector);
			}
			if(hasStudiedCode(prevButton)){
				prevButton.setBackgroundResource(R.drawable.btn_sound_w_pre_selector);
			}
			if(hasStudiedCode(nextButton)){
				nextButton.setBackgroundResource(R.drawable.btn_sound_w_last_selector);
			}
			if(hasStudiedCode(menuButton)){
				menuButton.setTextColor(getResources().getColor(R.drawable.color_sound_w));
			}
			if(hasStudiedCode(channelButton)){
				channelButton.setTextColor(getResources().getColor(R.drawable.color_sound_w));
			}
			if(hasStudiedCode(loopButton)){
				loopButton.setBackgroundResource(R.drawable.btn_sound_w_loop_selector);
			}
			if(hasStudiedCode(settingButton)){
				settingButton.setBackgroundResource(R.drawable.btn_sound_w_setting_selector);
			}
			if(hasStudiedCode(okButton)){
				okButton.setBackgroundResource(R.drawable.btn_sound_w_play_selector);
			}
			if(hasStudiedCode(upButton)){
				upButton.setBackgroundResource(R.drawable.btn_sound_w_up_selector);
			}
			if(hasStudiedCode(downButton)){
				downButton.setBackgroundResource(R.drawable.btn_sound_w_down_selector);
			}
			if(hasStudiedCode(leftButton)){
				leftButton.setBackgroundResource(R.drawable.btn_sound_w_left_selector);
			}
			if(hasStudiedCode(rightButton)){
				rightButton.setBackgroundResource(R.drawable.btn_sound_w_right_selector);
			}
		}
	}
	
	@Override
	public void volumeUp() {
		// The volume hooks map to slots 6 and 7 and take the same send-or-learn path as a tap on
		// those slots.
		sendStoredButton(6);
	}
	
	@Override
	public void volumeDown() {
		sendStoredButton(7);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the background drawable so the layout no longer holds it after the screen is
		// destroyed.
		if(bgLayout!=null){
			bgLayout.setBackgroundResource(0);
		}
		System.gc();
	}
	
	/**
	 * Opens the timer editor for a learned key; a key with no row or no codes gets the unlearned
	 * toast instead. The editor opens only while the device has fewer than 15 timer tasks: with 14
	 * stored it opens, with 15 the max-size toast appears.
	 */
	static void openAddTimerTask(RmSoundActivity activity, int index){
		try{
			if(activity.codeDao==null){
				activity.codeDao = new CodeDataDao(activity.getHelper());
			}
			if(activity.buttonDao==null){
				activity.buttonDao = new ButtonDataDao(activity.getHelper());
			}
			ButtonData button = activity.buttonDao.checkButtonExist(activity.subRemote.getId(), index);
			if(button==null){
				AppHelper.showToast(activity, R.string.button_unstudy);
			}else{
				List<CodeData> codes = activity.codeDao.queryCodeByButtonId(button.getId());
				if(codes!=null&&!codes.isEmpty()){
					if(activity.device.getRm2TimerTaskInfoList().size()<15){
						Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
						intent.putExtra("INTENT_EDIT_BUTTON", button);
						intent.putExtra("INTENT_SUB_RM", activity.subRemote);
						activity.startActivity(intent);
						// Uses the same roll transition through the parent activity as the other
						// child screens.
						activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
					}else{
						AppHelper.showToast(activity, R.string.err_timer_max_size);
					}
				}else{
					AppHelper.showToast(activity, R.string.button_unstudy);
				}
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
