/*
 * Shows a TV remote panel for one sub-remote and marks which keys have learned codes. The
 * sub-remote comes from the launching intent, and the user picks a learned key from the panel.
 * onCreate reads the intent extras, picks a black or white layout from the stored skin value,
 * looks up every view, and attaches the listeners. onResume rebinds the twelve custom keys from
 * the database and restyles the learned keys. Almost every decision rests on isButtonStudied,
 * which reads a view's tag as a key index and checks the database for codes stored under that
 * index. onButtonSelected turns a chosen index into a naming dialog, a timer-task screen, a
 * group-study screen or a toast, depending on the intent flags.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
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
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GalleryIconHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every key view carries a numeric tag that doubles as its key index in the database. The theme
 * field, 1 for the black skin and 0 otherwise, picks between parallel black and white drawables
 * throughout.
 */
public class SelectRmTvActivity extends BaseActivity {

	private Button        tvPowerButton;
	private Button        tvOkButton;
	private Button        muteButton;
	private Button        switchButton;
	private Button        returnButton;

	private ImageView     leftArrow;
	private ImageView     rightArrow;
	private ImageView     upArrow;
	private ImageView     downArrow;

	private Button        volumeAddButton;
	private Button        volumeReduceButton;
	private Button        channelAddButton;
	private Button        channelReduceButton;
	private Button        exitButton;
	private Button        menuButton;
	private Button        nineButton;
	private Button        cancelButton;
	private Button        moreButton;

	private Button        customCloseButton;

	private ImageView     customButton1;
	private ImageView     customButton2;
	private ImageView     customButton3;
	private ImageView     customButton4;
	private ImageView     customButton5;
	private ImageView     customButton6;
	private ImageView     customButton7;
	private ImageView     customButton8;
	private ImageView     customButton9;
	private ImageView     customButton10;
	private ImageView     customButton11;
	private ImageView     customButton12;

	private TextView     customButton1Label;
	private TextView     customButton2Label;
	private TextView     customButton3Label;
	private TextView     customButton4Label;
	private TextView     customButton5Label;
	private TextView     customButton6Label;
	private TextView     customButton7Label;
	private TextView     customButton8Label;
	private TextView     customButton9Label;
	private TextView     customButton10Label_;
	private TextView     customButton11Label_;
	private TextView     customButton12Label_;

	private Button        zeroButton;
	private Button        oneButton;
	private Button        twoButton;
	private Button        threeButton;
	private Button        fourButton;
	private Button        fiveButton;
	private Button        sixButton;
	private Button        sevenButton;
	private Button        eightButton;
	private Button        numNineButton;
	private Button        asteriskButton;
	private Button        poundButton;

	private ProgressBar   progressBar;

	private LinearLayout volumeLayout;
	private LinearLayout channelLayout;
	private RelativeLayout directionLayout;
	private TextView volumeText;
	private TextView channelText;

	LinearLayout          numLayout;
	LinearLayout          customMoreLayout;

	/**
	 * Set once in onCreate from the intent and read by every database lookup, so it must be
	 * non-null before onResume or any listener runs.
	 */
	SubIRTableData        subRemote;
	ManageDevice          device;
	private ImageHelper   imageLoader;
	/**
	 * Both DAOs are created lazily on first use, because getHelper() is not called until a method
	 * first needs the database.
	 */
	CodeDataDao           codeDataDao;
	ButtonDataDao         buttonDataDao;
	/**
	 * These three intent flags and the sensor value only steer which branch onButtonSelected takes
	 * for a learned key.
	 */
	boolean               editButton;
	boolean               addTimer;
	boolean               fromEair;
	int                   sensor;

	private TcSkinUnit    skinUnit;

	/**
	 * A single press listener instance serves all eight volume, channel and arrow keys. It tells
	 * them apart by view id.
	 */
	private PressHighlightListener pressListener = new PressHighlightListener();
	int theme = 0; //主题
	private Context context = this;
	/**
	 * Created when the field initialiser runs, with this activity as its argument. The same
	 * instance is shared by every ordinary key registered below.
	 */
	private View.OnClickListener clickListener = new TvTagClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// INTENT_DEVICE is only dereferenced when a custom key has no gallery icon, where its MAC
		// builds the image path.
		device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
		imageLoader = ImageHelper.getInstance(this);
		subRemote = (SubIRTableData) this.getIntent().getSerializableExtra("INTENT_SUB_RM");
		editButton = this.getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = this.getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = this.getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
		sensor = this.getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

		skinUnit = new TcSkinUnit(this);
		// The skin is stored per sub-remote id. A value of 1 selects the black layout and theme 1,
		// and any other value falls back to white and theme 0.
		if (skinUnit.getSkinValue(String.valueOf(subRemote.getId())) == 1) {
			// 黑色皮肤
			setContentView(R.layout.rm_tv_layout_black);
			theme = 1;
		}else {
			// 默认皮肤
			setContentView(R.layout.rm_tv_layout_white);
			theme = 0;
		}

		// These lookups must come after setContentView, because both layouts are expected to
		// define the same ids. Otherwise findViewById returns null and the listener calls below
		// fail.
		tvPowerButton = (Button) findViewById(R.id.btn_tv_power);
		tvOkButton = (Button) findViewById(R.id.btn_tv_ok);
		muteButton = (Button) findViewById(R.id.btn_mute);
		switchButton = (Button) findViewById(R.id.btn_switch);
		returnButton = (Button) findViewById(R.id.btn_return);
		leftArrow = (ImageView) findViewById(R.id.btn_tv_left);
		rightArrow = (ImageView) findViewById(R.id.btn_tv_right);
		upArrow = (ImageView) findViewById(R.id.btn_tv_up);
		downArrow = (ImageView) findViewById(R.id.btn_tv_down);

		volumeAddButton = (Button) findViewById(R.id.btn_vol_add);
		volumeReduceButton = (Button) findViewById(R.id.btn_vol_reduce);
		channelAddButton = (Button) findViewById(R.id.btn_channel_add);
		channelReduceButton = (Button) findViewById(R.id.btn_channel_reduce);
		menuButton = (Button) findViewById(R.id.btn_tv_menu);
		exitButton = (Button) findViewById(R.id.btn_exit);

		numLayout = (LinearLayout)findViewById(R.id.num_layout);
		customMoreLayout = (LinearLayout)findViewById(R.id.custom_more_layout);
		nineButton = (Button)findViewById(R.id.btn_9);
		cancelButton = (Button)findViewById(R.id.btn_cancel);

		zeroButton = (Button)findViewById(R.id.btn_num_0);
		oneButton = (Button)findViewById(R.id.btn_num_1);
		twoButton = (Button)findViewById(R.id.btn_num_2);
		threeButton = (Button)findViewById(R.id.btn_num_3);
		fourButton = (Button)findViewById(R.id.btn_num_4);
		fiveButton = (Button)findViewById(R.id.btn_num_5);
		sixButton = (Button)findViewById(R.id.btn_num_6);
		sevenButton = (Button)findViewById(R.id.btn_num_7);
		eightButton = (Button)findViewById(R.id.btn_num_8);
		numNineButton = (Button)findViewById(R.id.btn_num_9);
		asteriskButton = (Button)findViewById(R.id.btn_num_asterisk);
		poundButton = (Button)findViewById(R.id.btn_num_pound);
		moreButton = (Button)findViewById(R.id.btn_more);
		customCloseButton = (Button)findViewById(R.id.btn_custom_close);

		customButton1 = (ImageView) findViewById(R.id.btn_custom_g1);
		customButton2 = (ImageView) findViewById(R.id.btn_custom_g2);
		customButton3 = (ImageView) findViewById(R.id.btn_custom_g3);

		customButton4 = (ImageView) findViewById(R.id.btn_custom_g4);
		customButton5 = (ImageView) findViewById(R.id.btn_custom_g5);
		customButton6 = (ImageView) findViewById(R.id.btn_custom_g6);

		customButton7 = (ImageView) findViewById(R.id.btn_custom_g7);
		customButton8 = (ImageView) findViewById(R.id.btn_custom_g8);
		customButton9 = (ImageView) findViewById(R.id.btn_custom_g9);

		customButton10 = (ImageView) findViewById(R.id.btn_custom_g10);
		customButton11 = (ImageView) findViewById(R.id.btn_custom_g11);
		customButton12 = (ImageView) findViewById(R.id.btn_custom_g12);

		customButton1Label = (TextView) findViewById(R.id.btn_custom_g1_tv);
		customButton2Label = (TextView) findViewById(R.id.btn_custom_g2_tv);
		customButton3Label = (TextView) findViewById(R.id.btn_custom_g3_tv);
		customButton4Label = (TextView) findViewById(R.id.btn_custom_g4_tv);
		customButton5Label = (TextView) findViewById(R.id.btn_custom_g5_tv);
		customButton6Label = (TextView) findViewById(R.id.btn_custom_g6_tv);
		customButton7Label = (TextView) findViewById(R.id.btn_custom_g7_tv);
		customButton8Label = (TextView) findViewById(R.id.btn_custom_g8_tv);
		customButton9Label = (TextView) findViewById(R.id.btn_custom_g9_tv);
		customButton10Label_ = (TextView) findViewById(R.id.btn_custom_g10_tv);
		customButton11Label_ = (TextView) findViewById(R.id.btn_custom_g11_tv);
		customButton12Label_ = (TextView) findViewById(R.id.btn_custom_g12_tv);

		progressBar = (ProgressBar) findViewById(R.id.progress_dialg);

		volumeLayout = (LinearLayout) findViewById(R.id.ll_vol);
		channelLayout = (LinearLayout) findViewById(R.id.ll_channel);
		directionLayout = (RelativeLayout) findViewById(R.id.rl_rm_tv_direction);
		volumeText = (TextView) findViewById(R.id.tv_tv_vol);
		channelText = (TextView) findViewById(R.id.tv_tv_channel);

		// The four panel toggles get their own handlers. Every other key shares clickListener,
		// which receives this activity as its only argument.
		nineButton.setOnClickListener(new TvPanelShowClickHandler(this));
		cancelButton.setOnClickListener(new TvPanelHideClickHandler(this));
		moreButton.setOnClickListener(new TvPanel2ShowClickHandler(this));
		customCloseButton.setOnClickListener(new TvPanel2HideClickHandler(this));

		volumeAddButton.setOnClickListener(clickListener);
		volumeReduceButton.setOnClickListener(clickListener);
		tvPowerButton.setOnClickListener(clickListener);
		tvOkButton.setOnClickListener(clickListener);
		muteButton.setOnClickListener(clickListener);
		switchButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);

		leftArrow.setOnClickListener(clickListener);
		rightArrow.setOnClickListener(clickListener);
		upArrow.setOnClickListener(clickListener);
		downArrow.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);

		channelAddButton.setOnClickListener(clickListener);
		channelReduceButton.setOnClickListener(clickListener);

		zeroButton.setOnClickListener(clickListener);
		oneButton.setOnClickListener(clickListener);
		twoButton.setOnClickListener(clickListener);
		threeButton.setOnClickListener(clickListener);
		fourButton.setOnClickListener(clickListener);
		fiveButton.setOnClickListener(clickListener);
		sixButton.setOnClickListener(clickListener);
		sevenButton.setOnClickListener(clickListener);
		eightButton.setOnClickListener(clickListener);
		numNineButton.setOnClickListener(clickListener);
		asteriskButton.setOnClickListener(clickListener);
		poundButton.setOnClickListener(clickListener);

		customButton1.setOnClickListener(clickListener);
		customButton2.setOnClickListener(clickListener);
		customButton3.setOnClickListener(clickListener);
		customButton4.setOnClickListener(clickListener);
		customButton5.setOnClickListener(clickListener);
		customButton6.setOnClickListener(clickListener);
		customButton7.setOnClickListener(clickListener);
		customButton8.setOnClickListener(clickListener);
		customButton9.setOnClickListener(clickListener);
		customButton10.setOnClickListener(clickListener);
		customButton11.setOnClickListener(clickListener);
		customButton12.setOnClickListener(clickListener);

		// Only the volume, channel and arrow keys get press feedback, because each pair or group
		// shares one background layout that the listener repaints on touch.
		volumeAddButton.setOnTouchListener(pressListener);
		volumeReduceButton.setOnTouchListener(pressListener);
		channelAddButton.setOnTouchListener(pressListener);
		channelReduceButton.setOnTouchListener(pressListener);
		upArrow.setOnTouchListener(pressListener);
		downArrow.setOnTouchListener(pressListener);
		leftArrow.setOnTouchListener(pressListener);
		rightArrow.setOnTouchListener(pressListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Custom keys are rebound on every resume rather than once in onCreate. Names or icons
		// changed in an activity started from here therefore show up on return.
		try {
			if (buttonDataDao == null) {
				buttonDataDao = new ButtonDataDao(getHelper());
			}

			List<ButtonData> customButtonList = new ArrayList<ButtonData>();
			// Only records whose index falls between 200 and 211 are placed below. For example,
			// index 205 lands in the sixth custom slot, and any other index is ignored by the
			// default branch.
			customButtonList.addAll(buttonDataDao.queryTvCustomButton(subRemote.getId(), 199));
			for (int i = 0; i < customButtonList.size(); i++) {
				switch (customButtonList.get(i).getIndex()) {
				case 200:
					bindCustomButton(customButton1, customButton1Label, customButtonList.get(i));
					break;
				case 201:
					bindCustomButton(customButton2, customButton2Label, customButtonList.get(i));
					break;
				case 202:
					bindCustomButton(customButton3, customButton3Label, customButtonList.get(i));
					break;
				case 203:
					bindCustomButton(customButton4, customButton4Label, customButtonList.get(i));
					break;
				case 204:
					bindCustomButton(customButton5, customButton5Label, customButtonList.get(i));
					break;
				case 205:
					bindCustomButton(customButton6, customButton6Label, customButtonList.get(i));
					break;
				case 206:
					bindCustomButton(customButton7, customButton7Label, customButtonList.get(i));
					break;
				case 207:
					bindCustomButton(customButton8, customButton8Label, customButtonList.get(i));
					break;
				case 208:
					bindCustomButton(customButton9, customButton9Label, customButtonList.get(i));
					break;
				case 209:
					bindCustomButton(customButton10, customButton10Label_, customButtonList.get(i));
					break;
				case 210:
					bindCustomButton(customButton11, customButton11Label_, customButtonList.get(i));
					break;
				case 211:
					bindCustomButton(customButton12, customButton12Label_, customButtonList.get(i));
					break;

				default:
					break;
				}
			}

		} catch (SQLException e) {
			// If the query fails, the slots keep whatever they showed before. The styling below
			// still runs because it sits outside this try block.
			e.printStackTrace();
		}

		// Picks the resting volume image from which half has codes. For example, a learned add key
		// and an unlearned reduce key give the "up" variant, and two learned keys give the full
		// image.
		int volDrawable=0;
		if (isButtonStudied(volumeAddButton) && isButtonStudied(volumeReduceButton)) {
			if (theme == 1) {
				volDrawable =  R.drawable.tv_black_volume;
			} else {
				volDrawable =  R.drawable.tv_white_volume;
			}
		} else if (isButtonStudied(volumeAddButton) && !isButtonStudied(volumeReduceButton)) {
			if (theme == 1) {
				volDrawable = R.drawable.tv_black_volume_activation_up;
			} else {
				volDrawable = R.drawable.tv_white_volume_active_up;
			}
		} else if (!isButtonStudied(volumeAddButton) && isButtonStudied(volumeReduceButton)) {
			if (theme == 1) {
				volDrawable = R.drawable.tv_black_volume_activation_down;
			} else {
				volDrawable = R.drawable.tv_white_volume_active_down;
			}
		} else {
			if (theme == 1) {
				volDrawable = R.drawable.tv_black_volume_inactive;
			} else {
				volDrawable = R.drawable.tv_white_volume_inactive;
			}
		}

		// Follows the same four-way rule as volume, applied to the channel add and reduce keys.
		int channelDrawable=0;
		if (isButtonStudied(channelAddButton) && isButtonStudied(channelReduceButton)) {
			if (theme == 1) {
				channelDrawable = R.drawable.tv_black_channel;
			} else {
				channelDrawable = R.drawable.tv_white_channel;
			}
		} else if (isButtonStudied(channelAddButton) && !isButtonStudied(channelReduceButton)) {
			if (theme == 1) {
				channelDrawable = R.drawable.tv_black_channel_activation_up;
			} else {
				channelDrawable = R.drawable.tv_white_channelactive_up;
			}
		} else if (!isButtonStudied(channelAddButton) && isButtonStudied(channelReduceButton)) {
			if (theme == 1) {
				channelDrawable = R.drawable.tv_black_channel_activation_down;
			} else {
				channelDrawable = R.drawable.tv_white_channelactive_down;
			}
		} else {
			if (theme == 1) {
				channelDrawable = R.drawable.tv_black_channel_inactive;
			} else {
				channelDrawable =  R.drawable.tv_white_channel_inactive;
			}
		}

		// This holds a color resource id, not a color value. applyTextColor resolves it through
		// getResources().getColor on each view it recolors.
		int textcolor = 0;
		if (theme == 1) {
			textcolor = R.color.rm_tv_black_textcolor_active;
		}else {
			textcolor = R.color.rm_tv_white_textcolor_active;
		}
		//获取所有的TextView控件，文本转色
		ViewGroup rootView=AppHelper.getRootView(this);
		// The recursive walk only recolors views whose tag maps to a learned key. Unlearned text
		// keeps the layout's default color.
		if (rootView!=null) {
			applyTextColor(rootView, textcolor);
		}

		// Power and mute only swap to their selector backgrounds when learned. Unlearned keys keep
		// the background set in the layout XML.
		if (theme == 1) {
			if (isButtonStudied(tvPowerButton)) {
				tvPowerButton.setBackgroundResource(R.drawable.btn_tv_power_black_selector);
			}

			if (isButtonStudied(muteButton)) {
				muteButton.setBackgroundResource(R.drawable.btn_tv_mute_black_selector);
			}

			// The group background is replaced only when at least one of the pair is learned. With
			// neither learned, the inactive image computed above is not applied and the layout
			// keeps its XML background.
			if (isButtonStudied(volumeAddButton)||isButtonStudied(volumeReduceButton)) {
				volumeLayout.setBackgroundResource(volDrawable);
				volumeText.setTextColor(getResources().getColor(R.color.rm_tv_black_textcolor_active));
			}

			if (isButtonStudied(channelAddButton)||isButtonStudied(channelReduceButton)) {
				channelLayout.setBackgroundResource(channelDrawable);
				channelText.setTextColor(getResources().getColor(R.color.rm_tv_black_textcolor_active));
			}

			// Each arrow switches to its active image independently, so a remote with only "up"
			// learned lights only that arrow.
			if (isButtonStudied(upArrow)) {
				upArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_up));
			}
			if (isButtonStudied(downArrow)) {
				downArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_down));
			}
			if (isButtonStudied(leftArrow)) {
				leftArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_left));
			}
			if (isButtonStudied(rightArrow)) {
				rightArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_right));
			}

		}else {
			// This branch mirrors the black-theme branch with the white drawables and text color.
			if (isButtonStudied(tvPowerButton)) {
				tvPowerButton.setBackgroundResource(R.drawable.btn_tv_power_white_selector);
			}

			if (isButtonStudied(muteButton)) {
				muteButton.setBackgroundResource(R.drawable.btn_tv_mute_white_selector);
			}

			if (isButtonStudied(volumeAddButton)||isButtonStudied(volumeReduceButton)) {
				volumeLayout.setBackgroundResource(volDrawable);
				volumeText.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
			}

			if (isButtonStudied(channelAddButton)||isButtonStudied(channelReduceButton)) {
				channelLayout.setBackgroundResource(channelDrawable);
				channelText.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
			}

			if (isButtonStudied(upArrow)) {
				upArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_up));
			}
			if (isButtonStudied(downArrow)) {
				downArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_down));
			}
			if (isButtonStudied(leftArrow)) {
				leftArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_left));
			}
			if (isButtonStudied(rightArrow)) {
				rightArrow.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_right));
			}

		}
	}

	/**
	 * 设置文本颜色,只遍历TextView中通过函数isButtonStudied的参数获取按键坐标把不可用按钮颜色过滤
	 * @param rootView
	 * @param textcolor
	 */
	private void applyTextColor(ViewGroup rootView, int textcolor) {
		// The walk is depth-first over the whole tree below rootView, and every descendant is
		// visited once.
		int count = rootView.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = rootView.getChildAt(i);
			// Button extends TextView, so buttons land in this branch too. TextView is not a
			// ViewGroup, so a TextView's children are never searched.
			if (view instanceof TextView) {
				// Views without a numeric tag fail the parse inside isButtonStudied and are left
				// uncolored.
				if (isButtonStudied(view)) {
					((TextView) view).setTextColor(getResources().getColor(textcolor));
				}
			} else if (view instanceof ViewGroup) {
				applyTextColor((ViewGroup) view, textcolor);
			}
		}
	}

	/**
	 * 显示自定义按钮的图标（图库图标或设备目录下的图片）和名称
	 */
	private void bindCustomButton(ImageView imageView, TextView lable, ButtonData buttonData) {
		// A non-empty gallery name means the icon comes from bundled resources, chosen by skin id
		// and name. Otherwise the key uses an image file saved for the device.
		if (!TextUtils.isEmpty(buttonData.getGalleryDrawableName())) {
			String drawableName = buttonData.getGalleryDrawableName();
			int skinId = buttonData.getGallerySkinId();
			// The active or inactive selector follows whether this slot's own tag index has codes,
			// so a named but unlearned custom key still looks disabled.
			if (isButtonStudied(imageView)) {
				imageView.setImageDrawable(getResources().getDrawable(
						GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId, drawableName))));
			} else {
				imageView.setImageDrawable(getResources()
						.getDrawable(GalleryIconHelper
								.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, drawableName))));
			}
		} else {
			// The file path is DEVICE_DATA_PATH, then the device MAC, then the button's background
			// file name, joined with the platform separator. This branch therefore needs
			// INTENT_DEVICE to be present.
			imageLoader.displayImageWithListener(imageView,
					Settings.DEVICE_DATA_PATH + File.separator
							+ device.getDeviceMac() + File.separator + buttonData.getBackground(),
					new TvImageLoadListener2(this, imageView));
		}
		// The label is set in both branches, so it shows even while the image is still loading.
		lable.setText(buttonData.getName());
	}

	/**
	 * 判断按键是否启用(有学习到指令)；
	 * 传入参数是view
	 * @param view
	 * @return
	 */
	private boolean isButtonStudied(View view) {
		boolean isStudied = false;
		try {
			// This may run before onResume creates the DAO, for example from the touch listener,
			// hence the same lazy creation here.
			if (buttonDataDao == null) {
				buttonDataDao = new ButtonDataDao(getHelper());
			}
			ButtonData buttonData;
			// A tag of null becomes the string "null" through String.valueOf. The parse then
			// throws, so views without a numeric tag count as not learned.
			int buttonIndex = Integer.parseInt(String.valueOf(view.getTag()));
			// A key record alone is not enough. The key counts as learned only when at least one
			// code row references its id.
			buttonData = buttonDataDao.checkButtonExist(subRemote.getId(), buttonIndex);
			if (buttonData != null) {
				// A new CodeDataDao is built on every call, not the cached codeDataDao field, so
				// each check costs two queries.
				List<CodeData> list = new CodeDataDao(getHelper()).queryCodeByButtonId(buttonData.getId());
				if (list != null && !list.isEmpty()) {
					isStudied = true;
				}
			}
		} catch (SQLException e) {
		} catch (NumberFormatException ne) {
		}
		// Any SQLException or NumberFormatException is swallowed here and reported as false, which
		// makes the key look unlearned.
		return isStudied;
	}

	/**
	 * 选中按键：已学习的按键进入命名、定时任务或组合按键学习
	 * @param buttonIndex
	 */
	void onButtonSelected(int buttonIndex) {
		try {
			if (codeDataDao == null) {
				codeDataDao = new CodeDataDao(getHelper());
			}
			if (buttonDataDao == null) {
				buttonDataDao = new ButtonDataDao(getHelper());
			}
			// A missing record and a record with no codes both produce the same "unstudied" toast,
			// so the user cannot tell the two cases apart.
			ButtonData buttonData = buttonDataDao.checkButtonExist(subRemote.getId(), buttonIndex);
			if (buttonData == null) {
				AppHelper.showToast(this, R.string.button_unstudy);
			} else {
				if (codeDataDao == null) {
					codeDataDao = new CodeDataDao(getHelper());
				}
				List<CodeData> codeList = codeDataDao.queryCodeByButtonId(buttonData.getId());
				if (codeList != null && !codeList.isEmpty()) {
					Intent intent = new Intent();
					// This is the normal pick mode, which does not apply when editing a button,
					// coming from the E-air flow, or using a camera or secure-series sensor. In
					// this mode the whole key is handed on, and multi-code keys are allowed.
					if (!editButton && !fromEair && sensor != DeviceType.CAMERA && !DeviceType.isSecureSerials(sensor)) {
						// Without the timer flag, the key is renamed through a dialog, and
						// TvSceneListener receives the empty intent and the button. Returning here
						// skips the startActivity below.
						if (!addTimer) {
							AlertDialogs.showEditDialog(this, R.string.input_order_name_hint, buttonData.getName(),
									new TvSceneListener(this, intent, buttonData));
							return;
						}
						intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
						intent.putExtra("INTENT_SUB_RM", subRemote);
						intent.putExtra("INTENT_ADD_TIMER", addTimer);
						intent.setClass(this, RmAddTimerTaskActivity.class);
					} else {
						// Outside normal mode only one code can be forwarded. A key holding
						// several codes, such as a group key, is refused with a toast.
						if (codeList.size() > 1) {
							AppHelper.showToast(this, R.string.not_select_group_button);
							return;
						}
						intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
						// When not editing, the dialog listener gets the intent that already holds
						// the single code.
						if (!editButton) {
							AlertDialogs.showEditDialog(this, R.string.input_order_name_hint, buttonData.getName(),
									new TvSelectIntentListener(this, intent));
							return;
						}
						// Only the edit-button path reaches this class, and it carries just
						// INTENT_CODE_DATA.
						intent.setClass(this, RmGroupButtonStudyActivity.class);
					}
					startActivity(intent);
					// The transition is applied through getParent(), so this activity is expected
					// to run embedded in a parent activity. getParent() returns null when the
					// activity is not embedded.
					getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
				} else {
					AppHelper.showToast(this, R.string.button_unstudy);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 监听音量和方向按钮的状态，按钮提升或按下时，切换不同的背景图
	 *
	 */
	private final class PressHighlightListener implements View.OnTouchListener {

		/**
		 * These fields hold the resting images restored on ACTION_UP or ACTION_CANCEL. They are
		 * recomputed on every touch event, so they always match the current learned state.
		 */
		private int    volumeBackground    = 0;
		private int    channelBackground   = 0;
		private int directionBackground = 0;

		@Override
		public final boolean onTouch(View view, MotionEvent event) {

			// A touch on an unlearned key changes nothing, so disabled keys give no press
			// feedback. Each event re-queries the database for the touched key and the four volume
			// and channel keys.
			if (isButtonStudied(view)) {
				// This is the same four-way choice onResume makes, repeated so that releasing a
				// key restores the image that matches which half is learned.
				if (isButtonStudied(volumeAddButton) && isButtonStudied(volumeReduceButton)) {
					if (theme == 1) {
						volumeBackground =  R.drawable.tv_black_volume;
					} else {
						volumeBackground =  R.drawable.tv_white_volume;
					}
				} else if (isButtonStudied(volumeAddButton) && !isButtonStudied(volumeReduceButton)) {
					if (theme == 1) {
						volumeBackground = R.drawable.tv_black_volume_activation_up;
					} else {
						volumeBackground = R.drawable.tv_white_volume_active_up;
					}
				} else if (!isButtonStudied(volumeAddButton) && isButtonStudied(volumeReduceButton)) {
					if (theme == 1) {
						volumeBackground = R.drawable.tv_black_volume_activation_down;
					} else {
						volumeBackground = R.drawable.tv_white_volume_active_down;
					}
				} else {
					if (theme == 1) {
						volumeBackground = R.drawable.tv_black_volume_inactive;
					} else {
						volumeBackground = R.drawable.tv_white_volume_inactive;
					}
				}

				if (isButtonStudied(channelAddButton) && isButtonStudied(channelReduceButton)) {
					if (theme == 1) {
						channelBackground = R.drawable.tv_black_channel;
					} else {
						channelBackground = R.drawable.tv_white_channel;
					}
				} else if (isButtonStudied(channelAddButton) && !isButtonStudied(channelReduceButton)) {
					if (theme == 1) {
						channelBackground = R.drawable.tv_black_channel_activation_up;
					} else {
						channelBackground = R.drawable.tv_white_channelactive_up;
					}
				} else if (!isButtonStudied(channelAddButton) && isButtonStudied(channelReduceButton)) {
					if (theme == 1) {
						channelBackground = R.drawable.tv_black_channel_activation_down;
					} else {
						channelBackground = R.drawable.tv_white_channelactive_down;
					}
				} else {
					if (theme == 1) {
						channelBackground = R.drawable.tv_black_channel_inactive;
					} else {
						channelBackground =  R.drawable.tv_white_channel_inactive;
					}
				}

				// The direction pad has a single resting image per theme, because the arrows light
				// themselves individually through their own drawables.
				if (theme == 1) {
					directionBackground = R.drawable.tv_black_direction;
				} else {
					directionBackground = R.drawable.tv_white_direction;
				}

				// ACTION_DOWN puts a pressed image on the whole group layout. ACTION_UP or
				// ACTION_CANCEL puts the resting image back. Other actions leave whatever is showing.
				switch (view.getId()) {
				case R.id.btn_vol_add:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						volumeLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_volume_pre_add : R.drawable.tv_white_volume_add);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						volumeLayout.setBackgroundResource(volumeBackground);
					}
					// Returning false leaves the event unconsumed. The view then keeps handling
					// the touch itself, so its click listener still fires.
					return false;
				case R.id.btn_vol_reduce:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						volumeLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_volume_pre_minus : R.drawable.tv_white_volume_minus);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						volumeLayout.setBackgroundResource(volumeBackground);
					}
					return false;
				case R.id.btn_channel_add:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						channelLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_channel_up_pre : R.drawable.tv_white_channel_up);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						channelLayout.setBackgroundResource(channelBackground);
					}
					return false;
				case R.id.btn_channel_reduce:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						channelLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_channel_down_pre : R.drawable.tv_white_channel_down);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						channelLayout.setBackgroundResource(channelBackground);
					}
					return false;
				case R.id.btn_tv_up:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						directionLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_direction_up:R.drawable.tv_white_direction_up);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						directionLayout.setBackgroundResource(directionBackground);
					}
					return false;
				case R.id.btn_tv_down:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						directionLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_direction_down :R.drawable.tv_white_direction_down);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						directionLayout.setBackgroundResource(directionBackground);
					}
					return false;
				case R.id.btn_tv_left:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						directionLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_direction_left:R.drawable.tv_white_direction_left);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						directionLayout.setBackgroundResource(directionBackground);
					}
					return false;
				case R.id.btn_tv_right:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						directionLayout.setBackgroundResource(theme == 1 ? R.drawable.tv_black_direction_right:R.drawable.tv_white_direction_right);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						directionLayout.setBackgroundResource(directionBackground);
					}
					return false;
				default:
					break;
				}
			}
			// Unlearned keys and ids outside the eight handled cases also return false, so normal
			// click handling is never blocked.
			return false;
		}
	}

}
