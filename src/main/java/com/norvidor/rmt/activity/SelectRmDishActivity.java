/*
 * Shows a dish receiver remote whose keys are backed by stored button rows for one sub-IR entry,
 * 49 rows per entry. onCreate reads the intent extras and wires the plain keys to one shared click
 * listener, the stepping keys to one shared touch listener and the round pad to a long-press
 * listener. When the entry has no button rows yet, onCreate starts InitDataTask. That task takes
 * 49 hex codes from IrCodeLibrary, converts each with hexToBytes and stores one button row and one
 * code row for each index from 0 to 48. selectButton finds a key's button by index and routes its
 * code by the editButton, addTimer, fromEair and sensorType flags.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.IrCodeLibrary;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.RepeatTouchListener;
import com.norvidor.rmt.view.MiCyclView;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.List;

public class SelectRmDishActivity extends BaseActivity {

	private Button satButton;
	private Button muteButton;
	private Button openButton;
	private Button mainMenuButton;
	private Button inputSourceButton;
	private Button pageUpButton;
	private Button pageDownButton;
	private Button addButton;
	private Button reduceButton;
	private Button okButton;
	private Button cancelButton;
	private Button returnButton;
	private Button informationButton;
	private Button schedulesButton;
	private Button showSearchButton;
	private Button instantWatchButton;
	private Button redButton;
	private Button greenButton;
	private Button yellowButton;
	private Button blueButton;
	private Button jumpForwardButton;
	private Button dvrButton;
	private Button jumpBackButton;
	private Button reverseButton;
	private Button suspendedButton;
	private Button quickTurnButton;
	private Button stopButton;
	private Button videoButton;
	private Button playButton;
	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private Button fourButton;
	private Button fiveButton;
	private Button sixButton;
	private Button sevenButton;
	private Button eightButton;
	private Button nineButton;
	private Button starButton;
	private Button zeroButton;
	private Button poundButton;
	private Button swapButton;
	private Button lashPictureButton;
	private Button spriteLocationButton;
	private Button bilingualButton;

	private MiCyclView roundButtonView;

	/**
	 * Sub-IR entry from INTENT_SUB_RM; its id keys every button lookup and every row that
	 * InitDataTask creates.
	 */
	SubIRTableData subIrTable;
	/**
	 * onCreate, selectButton and InitDataTask share these DAOs, and each creates them only if they
	 * are still null.
	 */
	ButtonDataDao buttonDataDao;
	CodeDataDao codeDataDao;
	/**
	 * Routing flag read by selectButton; editButton, fromEair and camera or secure-series sensors
	 * all take the single-code route.
	 */
	boolean editButton;

	boolean addTimer;
	boolean fromEair;
	int sensorType;
	ManageDevice device;

	/**
	 * Both listeners are built during field initialization and receive this activity; each single
	 * instance is shared by every key wired to it.
	 */
	View.OnClickListener clickListener = new DishTagClickListener2(this);

	private RepeatTouchListener touchListener = new DishTagClickHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rm_dish_layout);

		device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
		subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
		sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

		satButton = (Button) findViewById(R.id.btn_sat);
		muteButton = (Button) findViewById(R.id.btn_mute);
		openButton = (Button) findViewById(R.id.btn_open);
		mainMenuButton = (Button) findViewById(R.id.btn_main_menu);
		inputSourceButton = (Button) findViewById(R.id.btn_input_source);
		pageUpButton = (Button) findViewById(R.id.btn_page_up);
		pageDownButton = (Button) findViewById(R.id.btn_page_down);
		addButton = (Button) findViewById(R.id.btn_add);
		reduceButton = (Button) findViewById(R.id.btn_reduce);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		returnButton = (Button) findViewById(R.id.btn_return);
		informationButton = (Button) findViewById(R.id.btn_information);
		schedulesButton = (Button) findViewById(R.id.btn_schedules);
		showSearchButton = (Button) findViewById(R.id.btn_show_the_search);
		instantWatchButton = (Button) findViewById(R.id.btn_instant_watch);
		redButton = (Button) findViewById(R.id.btn_red);
		greenButton = (Button) findViewById(R.id.btn_green);
		yellowButton = (Button) findViewById(R.id.btn_yellow);
		blueButton = (Button) findViewById(R.id.btn_bule);
		jumpForwardButton = (Button) findViewById(R.id.btn_jump_forward);
		dvrButton = (Button) findViewById(R.id.btn_dvr);
		jumpBackButton = (Button) findViewById(R.id.btn_jump_back);

		reverseButton = (Button) findViewById(R.id.btn_reverse);
		suspendedButton = (Button) findViewById(R.id.btn_suspended);
		quickTurnButton = (Button) findViewById(R.id.btn_quick_turn);
		stopButton = (Button) findViewById(R.id.btn_stop);
		videoButton = (Button) findViewById(R.id.btn_video);
		playButton = (Button) findViewById(R.id.btn_play);
		oneButton = (Button) findViewById(R.id.btn_one);
		twoButton = (Button) findViewById(R.id.btn_two);
		threeButton = (Button) findViewById(R.id.btn_three);
		fourButton = (Button) findViewById(R.id.btn_four);
		fiveButton = (Button) findViewById(R.id.btn_five);
		sixButton = (Button) findViewById(R.id.btn_six);
		sevenButton = (Button) findViewById(R.id.btn_senven);
		eightButton = (Button) findViewById(R.id.btn_eight);
		nineButton = (Button) findViewById(R.id.btn_nine);
		starButton = (Button) findViewById(R.id.btn_star);
		zeroButton = (Button) findViewById(R.id.btn_zero);
		poundButton = (Button) findViewById(R.id.btn_pound);
		swapButton = (Button) findViewById(R.id.btn_swap);
		lashPictureButton = (Button) findViewById(R.id.btn_lash_picture);
		spriteLocationButton = (Button) findViewById(R.id.btn_sprite_location);
		bilingualButton = (Button) findViewById(R.id.btn_bilingual);
		roundButtonView = (MiCyclView) findViewById(R.id.btn_round);

		// Background drawables in this order: normal, then pressed up, right, down and left; the
		// round pad receives them in that order.
		int[] ids = new int[] { R.drawable.keyv_bt_round_normal, R.drawable.keyv_bt_round_press_up,
				R.drawable.keyv_bt_round_press_right, R.drawable.keyv_bt_round_press_down,
				R.drawable.keyv_bt_round_press_left };
		roundButtonView.setBgList(ids);

		satButton.setOnClickListener(clickListener);
		muteButton.setOnClickListener(clickListener);
		openButton.setOnClickListener(clickListener);
		mainMenuButton.setOnClickListener(clickListener);
		inputSourceButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		informationButton.setOnClickListener(clickListener);
		schedulesButton.setOnClickListener(clickListener);
		showSearchButton.setOnClickListener(clickListener);
		instantWatchButton.setOnClickListener(clickListener);
		redButton.setOnClickListener(clickListener);
		greenButton.setOnClickListener(clickListener);
		yellowButton.setOnClickListener(clickListener);
		blueButton.setOnClickListener(clickListener);
		dvrButton.setOnClickListener(clickListener);
		suspendedButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);
		videoButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		oneButton.setOnClickListener(clickListener);
		twoButton.setOnClickListener(clickListener);
		threeButton.setOnClickListener(clickListener);
		fourButton.setOnClickListener(clickListener);
		fiveButton.setOnClickListener(clickListener);
		sixButton.setOnClickListener(clickListener);
		sevenButton.setOnClickListener(clickListener);
		eightButton.setOnClickListener(clickListener);
		nineButton.setOnClickListener(clickListener);
		starButton.setOnClickListener(clickListener);
		zeroButton.setOnClickListener(clickListener);
		poundButton.setOnClickListener(clickListener);
		swapButton.setOnClickListener(clickListener);
		lashPictureButton.setOnClickListener(clickListener);
		spriteLocationButton.setOnClickListener(clickListener);
		bilingualButton.setOnClickListener(clickListener);

		// These eight stepping keys use the shared touch listener instead of the click listener.
		addButton.setOnTouchListener(touchListener);
		reduceButton.setOnTouchListener(touchListener);
		pageUpButton.setOnTouchListener(touchListener);
		pageDownButton.setOnTouchListener(touchListener);
		jumpBackButton.setOnTouchListener(touchListener);
		jumpForwardButton.setOnTouchListener(touchListener);
		reverseButton.setOnTouchListener(touchListener);
		quickTurnButton.setOnTouchListener(touchListener);

		roundButtonView.setOnItemLongListener(new DishCycleListener(this));

		try {
			if (null == buttonDataDao) {
				buttonDataDao = new ButtonDataDao(getHelper());
			}
			if (null == codeDataDao) {
				codeDataDao = new CodeDataDao(getHelper());
			}

			// Buttons are seeded only when this entry has none; if a SQLException is thrown here,
			// it is printed and the screen opens without seeding.
			if (buttonDataDao.queryButtonBySubId(subIrTable.getId()).isEmpty()) {
				new InitDataTask().execute();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static byte[] hexToBytes(String hex) {
		// Reads the string two characters at a time as base 16; an odd last character is ignored
		// because byteLen rounds down. E.g. "0aff" gives byteLen 2, then "0a" → 10 and "ff" → 255,
		// which the byte cast stores as -1. A non-hex pair throws NumberFormatException.
		int m = 0, n = 0;
		int byteLen = hex.length() / 2; // 每两个字符描述一个字节
		byte[] ret = new byte[byteLen];
		for (int i = 0; i < byteLen; i++) {
			// m exists only to derive n, the exclusive end i*2+2 of the current pair.
			m = i * 2 + 1;
			n = m + 1;
			int intVal = Integer.parseInt(hex.substring(i * 2, n), 16);
			ret[i] = Byte.valueOf((byte) intVal);
		}
		return ret;
	}

	/**
	 * Looks up the stored button with the given index and hands its code on according to how
	 * this screen was opened.
	 */
	static void selectButton(SelectRmDishActivity activity, int index) {
		try {
			if (activity.codeDataDao == null) {
				activity.codeDataDao = new CodeDataDao(activity.getHelper());
			}
			if (activity.buttonDataDao == null) {
				activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
			}
			// The button is found by sub-IR id and key index, the same index InitDataTask stored.
			ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
			List<CodeData> codeList = activity.codeDataDao.queryCodeByButtonId(buttonData.getId());
			// When the button has no code row, the method does nothing.
			if (codeList != null && !codeList.isEmpty()) {
				Intent intent = new Intent();
				// Plain case: without a timer, the user names the command in a dialog and
				// DishSceneCallback takes over; with a timer, the whole ButtonData goes to the
				// timer screen.
				if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
						&& !DeviceType.isSecureSerials(activity.sensorType)) {
					if (!activity.addTimer) {
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint,
								buttonData.getName(), new DishSceneCallback(activity, intent, buttonData));
						return;
					}
					intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
					intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
					intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
					intent.setClass(activity, RmAddTimerTaskActivity.class);
				} else {
					// The other routes accept only one code: a button with several codes gets a
					// toast and nothing more.
					if (codeList.size() > 1) {
						AppHelper.showToast(activity, R.string.not_select_group_button);
						return;
					}
					intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
					if (!activity.editButton) {
						// Outside editing, DishButtonSelectRunnable finishes the selection on the
						// UI thread instead of an activity being started here.
						activity.runOnUiThread(new DishButtonSelectRunnable(activity, buttonData, intent));
						return;
					}
					intent.setClass(activity, RmGroupButtonStudyActivity.class);
				}
				activity.startActivity(intent);
				// The transition is set through the parent activity, so this screen expects to run
				// embedded in one.
				activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inner, non-static task: it writes the outer activity's DAOs and reads its subIrTable.
	 */
	final class InitDataTask extends AsyncTask<Void, Integer, Void> {

		MyProgressDialog progressDialog;

		@Override
		protected final Void doInBackground(Void... args) {
			return initButtonData();
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Closes the dialog opened in onPreExecute on the UI thread once seeding ends, whether
			// or not a SQLException occurred.
			progressDialog.dismiss();

		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();

			// The progress dialog is non-cancelable, so the user waits until seeding finishes; its
			// message is set through a static call.
			progressDialog = MyProgressDialog.show(SelectRmDishActivity.this);
			MyProgressDialog.setMessage(R.string.init_data);
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		private Void initButtonData() {

			// The library is initialized before getIrCode is called in the loop.
			IrCodeLibrary.initialize();
			try {
				if (null == SelectRmDishActivity.this.buttonDataDao) {
					SelectRmDishActivity.this.buttonDataDao = new ButtonDataDao(getHelper());
				}
				if (null == SelectRmDishActivity.this.codeDataDao) {
					SelectRmDishActivity.this.codeDataDao = new CodeDataDao(getHelper());
				}

				// Each index from 0 to 48 gets one button and one code. queryForAll runs again on
				// every pass so the id just written is seen: an empty table yields ids 1 to 49,
				// and a table whose last row has id 10 yields ids 11 to 59.
				for (int i = 0; i < 49; i++) {
					List<ButtonData> buttonList = SelectRmDishActivity.this.buttonDataDao.queryForAll();
					ButtonData buttonData = new ButtonData();
					if (buttonList != null && !buttonList.isEmpty()) {
						buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
					} else {
						buttonData.setId((long) 1);
					}
					buttonData.setSubIRId(subIrTable.getId());
					buttonData.setIndex(i);
					SelectRmDishActivity.this.buttonDataDao.createOrUpdate(buttonData);

					CodeData codeData = new CodeData();
					codeData.setButtonId(buttonData.getId());
					// The code row points at the button's id and holds the library's hex string
					// for this index, converted to bytes.
					codeData.setIrCode(hexToBytes(IrCodeLibrary.getIrCode(i)));
					SelectRmDishActivity.this.codeDataDao.createOrUpdate(codeData);
				}

			} catch (SQLException e) {
				// A SQLException stops the loop; rows already written for earlier indices stay in
				// place.
				e.printStackTrace();
			}

			return null;
		}
	}
}
