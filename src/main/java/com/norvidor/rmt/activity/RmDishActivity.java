/*
 * Shows a remote-control keypad for the current device and its sub-table, and sends the stored
 * infrared codes of a pressed key through a RemoteSender. onCreate binds every key and attaches
 * one of the shared listeners to each. If the sub-table has no stored buttons yet, InitButtonsTask
 * seeds 49 buttons in the background, each with one code from IrCodeLibrary converted by
 * hexToBytes. sendButtonCode later finds a button by sub-table id and index, loads its codes and
 * sends them. The two DAOs are created lazily and shared by onCreate, the static sender and the
 * task, and the activity closes whenever RmtApplaction.currentDevice is null.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.IrCodeLibrary;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.MiCyclView;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RepeatTouchListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmDishActivity extends BaseActivity {

    /**
     * Captured from the global current device at creation; it builds the sender and decides
     * whether the open key gets a long-click listener.
     */
    ManageDevice   manageDevice;
    /**
     * Bound to the captured device; sendButtonCode sends every code through it.
     */
    RemoteSender   udpSender;
    /**
     * Read from the intent; its id keys every button lookup and every seeded row.
     */
    SubIRTableData subIrTable;
    /**
     * Created lazily wherever it is first needed; each use site checks for null first, so
     * whichever runs first builds it.
     */
    ButtonDataDao  buttonDataDao;
    CodeDataDao    codeDataDao;

    private Button       satButton;
    private Button       muteButton;
    private Button       openButton;
    private Button       mainMenuButton;
    private Button       inputSourceButton;
    private Button       pageUpButton;
    private Button       pageDownButton;
    private Button       addButton;
    private Button       reduceButton;
    private Button       okButton;
    private Button       cancelButton;
    private Button       returnButton;
    private Button       informationButton;
    private Button       schedulesButton;
    private Button       showTheSearchButton;
    private Button       instantWatchButton;
    private Button       redButton;
    private Button       greenButton;
    private Button       yellowButton;
    private Button       blueButton;
    private Button       jumpForwardButton;
    private Button       dvrButton;
    private Button       jumpBackButton;
    private Button       reverseButton;
    private Button       suspendedButton;
    private Button       quickTurnButton;
    private Button       stopButton;
    private Button       videoButton;
    private Button       playButton;
    private Button       oneButton;
    private Button       twoButton;
    private Button       threeButton;
    private Button       fourButton;
    private Button       fiveButton;
    private Button       sixButton;
    private Button       sevenButton;
    private Button       eightButton;
    private Button       nineButton;
    private Button       starButton;
    private Button       zeroButton;
    private Button       poundButton;
    private Button       swapButton;
    private Button       lashPictureButton;
    private Button       spriteLocationButton;
    private Button       bilingualButton;
    private MiCyclView   roundButtonView;

    /**
     * Each listener is built once with this activity and shared by all keys of its kind.
     */
    View.OnClickListener               clickListener      = new DishTagClickListener(this);
    /**
     * Attached to the eight step-style keys below instead of the click listener.
     */
    private RepeatTouchListener   touchListener      = new DishTagTouchListener(this);
    private View.OnLongClickListener   longClickListener  = new DishTimerTaskLongClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the device check, so a missing device still finishes after
        // inflation.
        setContentView(com.norvidor.neutralapp.R.layout.rm_dish_layout);
        manageDevice = RmtApplaction.currentDevice;
        // With no current device there is nothing to send to, so the activity closes and the
        // return skips all binding.
        if (manageDevice == null) {
            finish();
            return;
        }
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        udpSender = new RemoteSender(manageDevice, this);

        satButton  = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_sat);
        muteButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_mute);
        openButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_open);
        mainMenuButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_main_menu);
        inputSourceButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_input_source);
        pageUpButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_page_up);
        pageDownButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_page_down);
        addButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_add);
        reduceButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_reduce);
        okButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_ok);
        cancelButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_cancel);
        returnButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_return);
        informationButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_information);
        schedulesButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_schedules);
        showTheSearchButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_show_the_search);
        instantWatchButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_instant_watch);
        redButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_red);
        greenButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_green);
        yellowButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_yellow);
        blueButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_bule);
        jumpForwardButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_jump_forward);
        dvrButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_dvr);
        jumpBackButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_jump_back);
        reverseButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_reverse);
        suspendedButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_suspended);
        quickTurnButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_quick_turn);
        stopButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_stop);
        videoButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_video);
        playButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_play);
        oneButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_one);
        twoButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_two);
        threeButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_three);
        fourButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_four);
        fiveButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_five);
        sixButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_six);
        sevenButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_senven);
        eightButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_eight);
        nineButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_nine);
        starButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_star);
        zeroButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_zero);
        poundButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_pound);
        swapButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_swap);
        lashPictureButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_lash_picture);
        spriteLocationButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_sprite_location);
        bilingualButton = (Button) findViewById(com.norvidor.neutralapp.R.id.btn_bilingual);
        roundButtonView = (MiCyclView) findViewById(com.norvidor.neutralapp.R.id.btn_round);
        // Backgrounds are handed over in the order normal, then pressed up, right, down and left.
        roundButtonView.setBgList(new int[]{
                     com.norvidor.neutralapp.R.drawable.keyv_bt_round_normal
                	,com.norvidor.neutralapp.R.drawable.keyv_bt_round_press_up
                	,com.norvidor.neutralapp.R.drawable.keyv_bt_round_press_right
                	,com.norvidor.neutralapp.R.drawable.keyv_bt_round_press_down
                	,com.norvidor.neutralapp.R.drawable.keyv_bt_round_press_left
                });
        // Keys that send once per tap share the click listener.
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
        showTheSearchButton.setOnClickListener(clickListener);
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
        // These eight keys use the touch listener and get no click listener.
        addButton.setOnTouchListener(touchListener);
        reduceButton.setOnTouchListener(touchListener);
        pageUpButton.setOnTouchListener(touchListener);
        pageDownButton.setOnTouchListener(touchListener);
        jumpBackButton.setOnTouchListener(touchListener);
        jumpForwardButton.setOnTouchListener(touchListener);
        reverseButton.setOnTouchListener(touchListener);
        quickTurnButton.setOnTouchListener(touchListener);
        // The round view reports long presses through its own item listener rather than the shared
        // ones.
        roundButtonView.setOnItemLongListener(new DishModeSelectListener(this));
        // Only devices that DeviceType.isRm2Serials accepts get the long-click handler on the open
        // key.
        if(DeviceType.isRm2Serials(manageDevice.getDeviceType()))
    		openButton.setOnLongClickListener(longClickListener);
    	try {
    		if(null == buttonDataDao) {
                buttonDataDao = new ButtonDataDao(getHelper());
            }
            if(null == codeDataDao) {
                codeDataDao = new CodeDataDao(getHelper());
            }
	    	// An empty result means this sub-table was never seeded, so the default buttons are
	    	// inserted in the background; otherwise the stored buttons are reused as they are.
	    	List<ButtonData> buttonList = buttonDataDao.queryButtonBySubId(subIrTable.getId());
	    	if (buttonList.isEmpty()) {
	    		new InitButtonsTask().execute();
			}
    	} catch (SQLException e) {
			// A database error is only printed; the keypad stays open without seeded data.
			e.printStackTrace();
		}

    }

    // Looks up the stored codes of the button at the given index and sends them to the device
    static void sendButtonCode(RmDishActivity activity, int buttonIndex) {
        // The DAOs may still be null if this runs before onCreate or the seeding task has built
        // them.
        try {
            if (activity.codeDataDao == null) {
                activity.codeDataDao = new CodeDataDao(activity.getHelper());
            }
            if (activity.buttonDataDao == null) {
                activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
            }
            // Matches the row by sub-table id and index; the indices seeded by InitButtonsTask run
            // from 0 to 48, so index 5 selects the sixth seeded button.
            ButtonData button = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), buttonIndex);
            List<CodeData> codeList = activity.codeDataDao.queryCodeByButtonId(button.getId());
            // A null or empty code list sends nothing and gives no feedback.
            if (codeList != null && !codeList.isEmpty()) {
                activity.udpSender.sendCodes(codeList, new DishNoOpSendCallback(activity));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Fills the database with the default buttons and codes of the dish remote
    final class InitButtonsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created on the UI thread in onPreExecute and dismissed in onPostExecute.
         */
        MyProgressDialog  dialog;

        @Override
        protected final Void doInBackground(Void... params) {
            // Runs off the UI thread and always returns null.
            return populateButtonData();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            dialog = MyProgressDialog.show(RmDishActivity.this);
            MyProgressDialog.setMessage(com.norvidor.neutralapp.R.string.init_data);
            // The dialog cannot be cancelled, so the keypad is blocked until seeding ends.
            dialog.setCancelable(false);
            dialog.show();
        }
        
        private Void populateButtonData() {
        	// The library is initialized before any code is read from it.
        	IrCodeLibrary.initialize();
            try {
                if (null == buttonDataDao) {
                    buttonDataDao = new ButtonDataDao(getHelper());
                }
                if (null == codeDataDao) {
                    codeDataDao = new CodeDataDao(getHelper());
                }
                int buttonIndex;
                List<ButtonData> buttonList = new ArrayList<ButtonData>();
                List<CodeData> codeList = new ArrayList<CodeData>();
                // New ids continue after the id of the last row that queryForAll returns; for
                // example, a last id of 120 gives the new buttons ids 121 to 169.
                List<ButtonData> bList = buttonDataDao.queryForAll();
                long id = 1;
                if (null != bList && !bList.isEmpty()) {
                    id = bList.get(bList.size() - 1).getId() + 1;
                }
                ButtonData button;
                CodeData code;
                // Seeds indices 0 to 48, with exactly one code per button.
                int buttonCount = 49;
                for (int i = 0; i < buttonCount; i++) {
                    button = new ButtonData();
                    button.setSubIRId(subIrTable.getId());
                    buttonIndex = i;
                    button.setIndex(buttonIndex);
                    // The id is assigned here rather than by the database, so each code can point
                    // at its button before anything is inserted.
                    button.setId(id + i);
                    buttonList.add(button);
                    code = new CodeData();
                    code.setButtonId(button.getId());
                    code.setIrCode(hexToBytes(IrCodeLibrary.getIrCode(buttonIndex)));
                    codeList.add(code);
                }
                // Buttons are inserted before their codes, each as one batch list.
                buttonDataDao.insertData(buttonList);
                codeDataDao.insertData(codeList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Parses the string two characters at a time as base-16 bytes; for example, "0AFF" gives
     * length 2 and the bytes 0x0A and (byte) 0xFF, which is -1. With an odd length the last
     * character is dropped ("ABC" gives only 0xAB), and a pair that is not hex throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        int i = 0;
        for (int j = 0; j < len; j++) {
            result[j] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
            i += 2;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current device can be cleared while the activity is in the background, so returning
        // to it closes the screen.
        if (RmtApplaction.currentDevice == null) {
            finish();
        }
    }

}
