/*
 * Runs the TV remote-control screen for one sub-remote, which arrives as the "INTENT_SUB_RM" extra
 * and whose id keys every database lookup. initLayout inflates a black or white layout from the
 * stored skin value and registers click, long-click and touch listeners on every key. Each key's
 * view tag holds its button index. A press goes through sendButtonCode: if the button has stored
 * IR codes they are transmitted by RemoteSender, otherwise learning starts or a study menu opens.
 * hasCode checks the database and drives the visuals: updateSkinDrawables, ButtonTouchListener and
 * bindCustomButton pick active or inactive drawables from it. The package-private static helpers
 * give the listener classes access to this activity's private state.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.TcSkinUnit;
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

public class RmTvActivity extends BaseActivity {

    /**
     * Fields from here to the custom text views are bound in initLayout and rebound each time it
     * runs, so they point at the views of the current skin.
     */
    private Button                powerButton;

    private Button                volumeAddButton;
    private Button                volumeReduceButton;

    private Button                exitButton;

    private Button                tvMenuButton;

    private Button                channelAddButton;
    private Button                channelReduceButton;

    private Button                okButton;
    private Button                muteButton;
    private Button                switchButton;
    private Button                returnButton;

    /**
     * The four direction keys are ImageViews, so updateSkinDrawables changes their image, not
     * their background.
     */
    private ImageView             leftButton;
    private ImageView             rightButton;
    private ImageView             upButton;
    private ImageView             downButton;

    /**
     * Its click listener is ShowTvPanelClickListener rather than the shared code-sending listener;
     * cancelButton uses HideTvPanelClickListener.
     */
    private Button                button9;
    private Button                cancelButton;

    /**
     * Number-pad keys; like the other fixed keys they send on click and use the shared long-click
     * listener.
     */
    private Button                button0;
    private Button                button1;
    private Button                button2;
    private Button                button3;
    private Button                button4;
    private Button                button5;
    private Button                button6;
    private Button                button7;
    private Button                button8;
    private Button                button9Num;
    private Button                buttonAsterisk;
    private Button                buttonPound;

    /**
     * Opens and closes the custom bar through ShowTvBarClickListener and HideTvBarClickListener,
     * not through clickListener.
     */
    private Button                moreButton;
    private Button                customCloseButton;

    /**
     * Custom slots 1 to 12; refreshCustomButtons fills them from stored buttons whose index is 200
     * to 211, in the same order.
     */
    private ImageView             customImage1;
    private ImageView             customImage2;
    private ImageView             customImage3;
    private ImageView             customImage4;
    private ImageView             customImage5;
    private ImageView             customImage6;
    private ImageView             customImage7;
    private ImageView             customImage8;
    private ImageView             customImage9;
    private ImageView             customImage10;
    private ImageView             customImage11;
    private ImageView             customImage12;

    /**
     * Labels paired by number with customImage1..12; bindCustomButton sets each one to the stored
     * button name.
     */
    private TextView              customText1;
    private TextView              customText2;
    private TextView              customText3;
    private TextView              customText4;
    private TextView              customText5;
    private TextView              customText6;
    private TextView              customText7;
    private TextView              customText8;
    private TextView              customText9;
    private TextView              customText10;
    private TextView              customText11;
    private TextView              customText12;

    /**
     * Package-private and bound in initLayout, so listener classes in this package can reach it.
     */
    LinearLayout                  moreLayout;
    private FrameLayout           backgroundLayout;
    private LinearLayout          volumeLayout;
    private LinearLayout          channelLayout;

    /**
     * Labels inside the volume and channel rockers, recoloured by updateSkinDrawables only when at
     * least one key of the pair has codes.
     */
    private RelativeLayout        directionLayout;
    private TextView              volumeText, channelText;

    ProgressBar                   progressBar;
    LinearLayout                  numLayout;

    /**
     * Set when the object is built, so it is ready before onCreate builds TcSkinUnit and
     * ImageHelper from it.
     */
    private Context               context = this;
    private TcSkinUnit            skinUnit;
    /**
     * Built in onCreate for the current device; it both transmits stored codes and runs learning
     * through study.
     */
    private RemoteSender          remoteController;
    /**
     * Loads custom-button background images from the device data folder.
     */
    private ImageHelper           storageHelper;

    /**
     * Created lazily on first use by sendButtonCode or addTimerTask; package-private so the static
     * helper can set it.
     */
    CodeDataDao                   codeDataDao;

    /**
     * Created lazily by whichever of sendButtonCode, refreshCustomButtons, hasCode or addTimerTask
     * runs first.
     */
    ButtonDataDao                 buttonDataDao;

    /**
     * Menu lists filled in onCreate; they share the same GridItem objects, so changing one item
     * changes it in every menu.
     */
    List<GridItem>                studyMenuItems = new ArrayList<GridItem>();
    List<GridItem>                editMenuItems  = new ArrayList<GridItem>();
    List<GridItem>                timerMenuItems = new ArrayList<GridItem>();
    /**
     * Used by handleButton for keys that open the study menu instead of learning at once.
     */
    private List<GridItem>        studyDialogItems = new ArrayList<GridItem>();

    /**
     * Copied from RmtApplaction.currentDevice in onCreate; used for the RemoteSender, the image
     * path MAC and the timer-count limit.
     */
    ManageDevice                  manageDevice;
    /**
     * 1 means the black layout is on screen and any other value means white; initLayout keeps it
     * in step with the inflated layout.
     */
    int                           skinType = 0;
    /**
     * Built when the object is created, each bound to this activity; the same three objects are
     * reused every time initLayout runs.
     */
    private View.OnClickListener       clickListener = new TvButtonClickListener(this);
    private View.OnLongClickListener   longClickListener = new TvButtonLongClickListener(this);
    private View.OnLongClickListener   customLongClickListener = new TvButtonLongMenuListener(this);

    /**
     * Added only to the volume, channel and direction keys, to swap rocker and pad backgrounds
     * while they are pressed.
     */
    private ButtonTouchListener   touchListener = new ButtonTouchListener();
    /**
     * Read from the intent in onCreate, before initLayout, which dereferences it at once to read
     * the skin value.
     */
    SubIRTableData                subRemote;
    
    /**
     * Checked only by sendButtonCode: while true, presses of any key are dropped without lookup,
     * sending or learning.
     */
    boolean busy = false;

    /**
     * Gives listener classes outside this file access to the private sendButtonCode.
     */
    static void pressButton(RmTvActivity activity, int index) {
        activity.sendButtonCode(index);
    }

    /**
     * The dialog listener keeps index, so the chosen menu entry applies to the key that was
     * long-pressed.
     */
    static void showTimerMenu(RmTvActivity activity, int index) {
        GridMenuDialog.createDialog(activity, null, activity.timerMenuItems, new TvButtonMenuListener(activity, index)).show();
    }

    /**
     * Opens the editor for a custom slot, passing the index, the sub-remote and the current skin.
     */
    static void editCustomButton(RmTvActivity activity, int index) {
        Intent intent = new Intent(activity, RmEditCoustomButtonActivity.class);
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", activity.subRemote);
        intent.putExtra("INTENT_RM_TV_SKIN", activity.skinType);
        activity.startActivity(intent);
        // getParent() must not be null, so this needs the activity to be hosted inside a parent
        // activity.
        activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Same as editCustomButton but for group learning, and the skin type is not passed.
     */
    static void studyGroupButton(RmTvActivity activity, int index) {
        Intent intent = new Intent(activity, RmGroupButtonStudyActivity.class);
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", activity.subRemote);
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Order matters: manageDevice must be set before the RemoteSender is built, and subRemote
     * before initLayout reads its id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from application-wide state; onResume finishes the screen if this later becomes
        // null.
        manageDevice = RmtApplaction.currentDevice;
        remoteController = new RemoteSender(manageDevice, this);
        skinUnit = new TcSkinUnit(context);
        storageHelper = ImageHelper.getInstance(context);
        // Cast from the serializable extra; if the extra is absent this is null and initLayout
        // fails on getId().
        subRemote = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");

        // Four menu entries; sceneItem reuses the study image but has its own text.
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

        // studyMenuItems holds edit, study and scene; editMenuItems adds timer; timerMenuItems
        // holds only timer and study.
        studyMenuItems.add(editItem);
        studyMenuItems.add(studyItem);
        studyMenuItems.add(sceneItem);

        editMenuItems.add(editItem);
        editMenuItems.add(timerItem);
        editMenuItems.add(studyItem);
        editMenuItems.add(sceneItem);

        timerMenuItems.add(timerItem);
        timerMenuItems.add(studyItem);

        studyDialogItems.add(studyItem);
        studyDialogItems.add(sceneItem);

        // Called last so the menu lists and subRemote are ready before any listener can fire.
        initLayout();

    }

    /**
     * Inflates the skin's layout, rebinds all views, registers listeners and refreshes custom
     * keys; called again from onResume and onGestureClick to rebuild from scratch.
     */
    private void initLayout(){

        // The skin value is stored per sub-remote under its id as text. For example a value of 1
        // gives the black layout and skinType 1, while 0 or any other value gives white and
        // skinType 0.
        if(skinUnit.getSkinValue(String.valueOf(subRemote.getId())) == 1){
        	setContentView(R.layout.rm_tv_layout_black);
            skinType = 1;
        }else{
        	setContentView(R.layout.rm_tv_layout_white);
            skinType = 0;
        }

        // Bound so onDestroy can clear its background drawable.
        backgroundLayout = (FrameLayout) findViewById(R.id.rm_tv_bg_layout);

        powerButton = (Button) findViewById(R.id.btn_tv_power);

        okButton = (Button) findViewById(R.id.btn_tv_ok);
        muteButton = (Button) findViewById(R.id.btn_mute);
        switchButton = (Button) findViewById(R.id.btn_switch);
        returnButton = (Button) findViewById(R.id.btn_return);

        leftButton = (ImageView) findViewById(R.id.btn_tv_left);
        rightButton = (ImageView) findViewById(R.id.btn_tv_right);
        upButton = (ImageView) findViewById(R.id.btn_tv_up);
        downButton = (ImageView) findViewById(R.id.btn_tv_down);

        volumeAddButton = (Button) findViewById(R.id.btn_vol_add);
        volumeReduceButton = (Button) findViewById(R.id.btn_vol_reduce);
        channelAddButton = (Button) findViewById(R.id.btn_channel_add);
        channelReduceButton = (Button) findViewById(R.id.btn_channel_reduce);

        tvMenuButton = (Button) findViewById(R.id.btn_tv_menu);
        exitButton = (Button) findViewById(R.id.btn_exit);

        numLayout = (LinearLayout) findViewById(R.id.num_layout);
        moreLayout = (LinearLayout) findViewById(R.id.custom_more_layout);

        // btn_9 and btn_num_9 are different views: this one opens the number panel, button9Num
        // sends a digit.
        button9 = (Button) findViewById(R.id.btn_9);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        button0 = (Button) findViewById(R.id.btn_num_0);
        button1 = (Button) findViewById(R.id.btn_num_1);
        button2 = (Button) findViewById(R.id.btn_num_2);
        button3 = (Button) findViewById(R.id.btn_num_3);
        button4 = (Button) findViewById(R.id.btn_num_4);
        button5 = (Button) findViewById(R.id.btn_num_5);
        button6 = (Button) findViewById(R.id.btn_num_6);
        button7 = (Button) findViewById(R.id.btn_num_7);
        button8 = (Button) findViewById(R.id.btn_num_8);
        button9Num = (Button) findViewById(R.id.btn_num_9);
        buttonAsterisk = (Button) findViewById(R.id.btn_num_asterisk);
        buttonPound = (Button) findViewById(R.id.btn_num_pound);

        moreButton = (Button) findViewById(R.id.btn_more);
        customCloseButton = (Button) findViewById(R.id.btn_custom_close);

        customImage1 = (ImageView) findViewById(R.id.btn_custom_g1);
        customImage2 = (ImageView) findViewById(R.id.btn_custom_g2);
        customImage3 = (ImageView) findViewById(R.id.btn_custom_g3);
        customImage4 = (ImageView) findViewById(R.id.btn_custom_g4);
        customImage5 = (ImageView) findViewById(R.id.btn_custom_g5);
        customImage6 = (ImageView) findViewById(R.id.btn_custom_g6);
        customImage7 = (ImageView) findViewById(R.id.btn_custom_g7);
        customImage8 = (ImageView) findViewById(R.id.btn_custom_g8);
        customImage9 = (ImageView) findViewById(R.id.btn_custom_g9);
        customImage10 = (ImageView) findViewById(R.id.btn_custom_g10);
        customImage11 = (ImageView) findViewById(R.id.btn_custom_g11);
        customImage12 = (ImageView) findViewById(R.id.btn_custom_g12);

        customText1 = (TextView) findViewById(R.id.btn_custom_g1_tv);
        customText2 = (TextView) findViewById(R.id.btn_custom_g2_tv);
        customText3 = (TextView) findViewById(R.id.btn_custom_g3_tv);
        customText4 = (TextView) findViewById(R.id.btn_custom_g4_tv);
        customText5 = (TextView) findViewById(R.id.btn_custom_g5_tv);
        customText6 = (TextView) findViewById(R.id.btn_custom_g6_tv);
        customText7 = (TextView) findViewById(R.id.btn_custom_g7_tv);
        customText8 = (TextView) findViewById(R.id.btn_custom_g8_tv);
        customText9 = (TextView) findViewById(R.id.btn_custom_g9_tv);
        customText10 = (TextView) findViewById(R.id.btn_custom_g10_tv);
        customText11 = (TextView) findViewById(R.id.btn_custom_g11_tv);
        customText12 = (TextView) findViewById(R.id.btn_custom_g12_tv);

        progressBar = (ProgressBar) findViewById(R.id.progress_dialg);

        volumeLayout = (LinearLayout) findViewById(R.id.ll_vol);
        channelLayout = (LinearLayout) findViewById(R.id.ll_channel);
        directionLayout = (RelativeLayout) findViewById(R.id.rl_rm_tv_direction);
        volumeText = (TextView) findViewById(R.id.tv_tv_vol);
        channelText = (TextView) findViewById(R.id.tv_tv_channel);

        // These four toggle panels and get no long-click or touch listener.
        button9.setOnClickListener(new ShowTvPanelClickListener(this));
        cancelButton.setOnClickListener(new HideTvPanelClickListener(this));
        moreButton.setOnClickListener(new ShowTvBarClickListener(this));
        customCloseButton.setOnClickListener(new HideTvBarClickListener(this));
        // Every key below shares one click listener, which tells keys apart on its own.
        volumeAddButton.setOnClickListener(clickListener);
        volumeReduceButton.setOnClickListener(clickListener);
        powerButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        muteButton.setOnClickListener(clickListener);
        switchButton.setOnClickListener(clickListener);
        returnButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        tvMenuButton.setOnClickListener(clickListener);
        channelAddButton.setOnClickListener(clickListener);
        channelReduceButton.setOnClickListener(clickListener);
        /** registre click **/

        button0.setOnClickListener(clickListener);
        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);
        button3.setOnClickListener(clickListener);
        button4.setOnClickListener(clickListener);
        button5.setOnClickListener(clickListener);
        button6.setOnClickListener(clickListener);
        button7.setOnClickListener(clickListener);
        button8.setOnClickListener(clickListener);
        button9Num.setOnClickListener(clickListener);
        buttonAsterisk.setOnClickListener(clickListener);
        buttonPound.setOnClickListener(clickListener);

        // Custom slots use the shared click listener but a separate long-click listener,
        // customLongClickListener.
        customImage1.setOnClickListener(clickListener);
        customImage2.setOnClickListener(clickListener);
        customImage3.setOnClickListener(clickListener);
        customImage4.setOnClickListener(clickListener);
        customImage5.setOnClickListener(clickListener);
        customImage6.setOnClickListener(clickListener);
        customImage7.setOnClickListener(clickListener);
        customImage8.setOnClickListener(clickListener);
        customImage9.setOnClickListener(clickListener);
        customImage10.setOnClickListener(clickListener);
        customImage11.setOnClickListener(clickListener);
        customImage12.setOnClickListener(clickListener);
        /** registre long click **/

        okButton.setOnLongClickListener(longClickListener);
        volumeAddButton.setOnLongClickListener(longClickListener);
        volumeReduceButton.setOnLongClickListener(longClickListener);
        powerButton.setOnLongClickListener(longClickListener);
        muteButton.setOnLongClickListener(longClickListener);
        switchButton.setOnLongClickListener(longClickListener);
        returnButton.setOnLongClickListener(longClickListener);
        leftButton.setOnLongClickListener(longClickListener);
        rightButton.setOnLongClickListener(longClickListener);
        upButton.setOnLongClickListener(longClickListener);
        exitButton.setOnLongClickListener(longClickListener);
        tvMenuButton.setOnLongClickListener(longClickListener);
        channelAddButton.setOnLongClickListener(longClickListener);
        channelReduceButton.setOnLongClickListener(longClickListener);
        downButton.setOnLongClickListener(longClickListener);

        button0.setOnLongClickListener(longClickListener);
        button1.setOnLongClickListener(longClickListener);
        button2.setOnLongClickListener(longClickListener);
        button3.setOnLongClickListener(longClickListener);
        button4.setOnLongClickListener(longClickListener);
        button5.setOnLongClickListener(longClickListener);
        button6.setOnLongClickListener(longClickListener);
        button7.setOnLongClickListener(longClickListener);
        button8.setOnLongClickListener(longClickListener);
        button9Num.setOnLongClickListener(longClickListener);
        buttonAsterisk.setOnLongClickListener(longClickListener);
        buttonPound.setOnLongClickListener(longClickListener);

        // Custom slots get the menu long-click listener, unlike fixed keys.
        customImage1.setOnLongClickListener(customLongClickListener);
        customImage2.setOnLongClickListener(customLongClickListener);
        customImage3.setOnLongClickListener(customLongClickListener);
        customImage4.setOnLongClickListener(customLongClickListener);
        customImage5.setOnLongClickListener(customLongClickListener);
        customImage6.setOnLongClickListener(customLongClickListener);
        customImage7.setOnLongClickListener(customLongClickListener);
        customImage8.setOnLongClickListener(customLongClickListener);
        customImage9.setOnLongClickListener(customLongClickListener);
        customImage10.setOnLongClickListener(customLongClickListener);
        customImage11.setOnLongClickListener(customLongClickListener);
        customImage12.setOnLongClickListener(customLongClickListener);
        
        /** registre touch **/
        volumeAddButton.setOnTouchListener(touchListener);
        volumeReduceButton.setOnTouchListener(touchListener);
        channelAddButton.setOnTouchListener(touchListener);
        channelReduceButton.setOnTouchListener(touchListener);
        upButton.setOnTouchListener(touchListener);
        downButton.setOnTouchListener(touchListener);
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);

        // Runs after all views are bound, since it writes to the custom slots and then restyles
        // every key.
        refreshCustomButtons();

    }
    
    /**
     * Swaps rocker and direction-pad backgrounds while a key is held. It recomputes the resting
     * background on each touch event before acting on it.
     */
    private final class ButtonTouchListener implements View.OnTouchListener {
		
		/**
		 * Resource ids of the resting backgrounds, rewritten on every onTouch call before use.
		 */
		private int volumeBackground = 0;
		private int channelBackground = 0;
		private int directionBackground = 0;

		/**
		 * Each call runs several hasCode checks, and each check queries the database, so this runs
		 * on every touch event including moves.
		 */
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			
			// Resting volume rocker: both keys coded gives the full image, only add gives the up
			// variant, only reduce gives the down variant, neither gives inactive. For example,
			// add coded and reduce not coded picks tv_black_volume_activation_up on the black
			// skin.
			if(hasCode(volumeAddButton) && hasCode(volumeReduceButton)){
				volumeBackground = (skinType == 1? R.drawable.tv_black_volume : R.drawable.tv_white_volume);
			} else if(hasCode(volumeAddButton) && !hasCode(volumeReduceButton)){
				volumeBackground = (skinType == 1? R.drawable.tv_black_volume_activation_up : R.drawable.tv_white_volume_active_up);
			} else if(!hasCode(volumeAddButton) && hasCode(volumeReduceButton)){
				volumeBackground = (skinType == 1? R.drawable.tv_black_volume_activation_down : R.drawable.tv_white_volume_active_down);
			} else {
				volumeBackground = (skinType == 1? R.drawable.tv_black_volume_inactive : R.drawable.tv_white_volume_inactive);
			}

			// Same four-way choice for the channel rocker, with the same order of checks.
			if(hasCode(channelAddButton) && hasCode(channelReduceButton)){
				channelBackground = (skinType == 1? R.drawable.tv_black_channel : R.drawable.tv_white_channel);
			} else if(hasCode(channelAddButton) && !hasCode(channelReduceButton)){
				channelBackground = (skinType == 1? R.drawable.tv_black_channel_activation_up : R.drawable.tv_white_channelactive_up);
			} else if(!hasCode(channelAddButton) && hasCode(channelReduceButton)){
				channelBackground = (skinType == 1? R.drawable.tv_black_channel_activation_down : R.drawable.tv_white_channelactive_down);
			} else {
				channelBackground = (skinType == 1? R.drawable.tv_black_channel_inactive : R.drawable.tv_white_channel_inactive);
			}

			// The direction pad has one resting image per skin, whatever codes are stored.
			directionBackground = (skinType == 1? R.drawable.tv_black_direction : R.drawable.tv_white_direction);
			
			// Only ACTION_DOWN, ACTION_UP and a cancelled gesture change a background. Any other
			// action leaves the last background in place.
			switch (v.getId()) {
			
				// On press the whole pad shows the pressed-direction image; release or cancel
				// restores the resting pad.
				case R.id.btn_tv_up:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	directionLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_direction_up : R.drawable.tv_white_direction_up);
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						directionLayout.setBackgroundResource(directionBackground);
					}
					break;
				case R.id.btn_tv_down:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	directionLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_direction_down : R.drawable.tv_white_direction_down);
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						directionLayout.setBackgroundResource(directionBackground);
					}
					break;
				case R.id.btn_tv_left:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	directionLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_direction_left : R.drawable.tv_white_direction_left);
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						directionLayout.setBackgroundResource(directionBackground);
					}
					break;
				case R.id.btn_tv_right:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	directionLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_direction_right : R.drawable.tv_white_direction_right);
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						directionLayout.setBackgroundResource(directionBackground);
					}
					break;
					
				// On press the rocker shows an active pressed image if this key has codes, or an
				// inactive pressed image if it has none.
				case R.id.btn_vol_add:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	if(hasCode(volumeAddButton)){
	                		volumeLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_volume_pre_add : R.drawable.tv_white_volume_add);
	                	} else {
	                		volumeLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_volume_inactive_pre_up_b : R.drawable.tv_white_volume_inactive_pre_up);
	                	}
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						// Release restores the resting image chosen above, so it matches the
						// current code state of both keys.
						volumeLayout.setBackgroundResource(volumeBackground);
					}
					break;
				case R.id.btn_vol_reduce:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	if(hasCode(volumeReduceButton)){
	                		volumeLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_volume_pre_minus : R.drawable.tv_white_volume_minus);
	                	} else {
	                		volumeLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_volume_inactive_pre_down_b : R.drawable.tv_white_volume_inactive_pre_down);
	                	}
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						volumeLayout.setBackgroundResource(volumeBackground);
					}
					break;
				case R.id.btn_channel_add:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	if(hasCode(channelAddButton)){
	                		channelLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_channel_up_pre : R.drawable.tv_white_channel_up);
	                	} else {
	                		channelLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_channel_inactive_pre_up_b : R.drawable.tv_white_channel_inactive_pre_up);
	                	}
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						channelLayout.setBackgroundResource(channelBackground);
					}
					break;
				case R.id.btn_channel_reduce:
	                if (event.getAction() == MotionEvent.ACTION_DOWN) {
	                	if(hasCode(channelReduceButton)){
	                		channelLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_channel_down_pre : R.drawable.tv_white_channel_down);
	                	} else {
	                		channelLayout.setBackgroundResource(skinType == 1? R.drawable.tv_black_channel_inactive_pre_down_b : R.drawable.tv_white_channel_inactive_pre_down);
	                	}
					} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						channelLayout.setBackgroundResource(channelBackground);
					}
					break;
			}
			// Returning false leaves the event unconsumed so the click and long-click listeners
			// still run.
			return false;
		}
	}

    /**
     * Transmits the stored codes for the key at index on this sub-remote, or hands the key to
     * handleButton when nothing is stored.
     */
    private void sendButtonCode(int index) {
    	
    	// Drops the press while busy is set, with no lookup, no learning and no menu.
    	if(busy == true){
    		return;
    	}
    	
        // DAOs are created here on first use because this can run before refreshCustomButtons has
        // created them.
        try {
            if (codeDataDao == null) {
                codeDataDao = new CodeDataDao(getHelper());
            }
            if (buttonDataDao == null) {
                buttonDataDao = new ButtonDataDao(getHelper());
            }
            // The lookup pairs the sub-remote id with the key index, so the same index on another
            // sub-remote is a separate record.
            ButtonData buttonData = buttonDataDao.checkButtonExist(subRemote.getId(), index);
            if (buttonData == null) {
                handleButton(index);
            } else {
                List<CodeData> codeDatas = codeDataDao.queryCodeByButtonId(buttonData.getId());
                // A button row with no codes counts as unlearned and takes the same path as a
                // missing row.
                if (codeDatas != null && !codeDatas.isEmpty()) {
                    remoteController.sendCodes(codeDatas, new TvSendStateCallback(this));
                }else {
                    handleButton(index);
                }
            }

        } catch (SQLException e) {
            // On a database error the press is only logged: nothing is sent and no menu opens.
            e.printStackTrace();
        }

    }

    // Buttons without a stored code: some open the study menu, the rest start learning directly
    private void handleButton(int index) {
        // For example index 2, 3 or 4, or a custom slot such as 205, opens the study dialog, while
        // index 5 or 14 goes straight to sendCode.
        if (index != 2 && index != 3 && index != 4
                && index < 200) {
            sendCode(index);
        } else {
            // The dialog listener keeps index so the chosen study action targets this key.
            GridMenuDialog.createDialog(this, null, studyDialogItems, new TvItemMenuListener(this, index)).show();
        }
    }

    /**
     * Despite its name it sends nothing: it starts learning, and SaveIRCodeCallback gets index to
     * store the result.
     */
    final void sendCode(int index) {
        remoteController.study(new SaveIRCodeCallback(this, index));
    }

    /**
     * Rebuilds the layout only when the stored skin has changed while away, and always re-reads
     * custom keys and code states.
     */
    @Override
	protected void onResume() {
		super.onResume();
        // Finishes and returns before any view or DAO is used when no current device is set.
        if(RmtApplaction.currentDevice == null){
            finish();
            return;
        }
		// Compares the skin in memory with the stored value; for example, 0 in memory and 1 stored
		// triggers a full rebuild with the black layout.
		if(skinType != skinUnit.getSkinValue(String.valueOf(subRemote.getId()))){
            initLayout();
		}
		// Runs even without a rebuild so that codes or custom buttons stored elsewhere show up.
		refreshCustomButtons();
	}

    /**
     * Loads custom buttons for this sub-remote, puts each into its slot by index, then restyles
     * all keys.
     */
    private void refreshCustomButtons() {

        try {
            if (buttonDataDao == null) {
                buttonDataDao = new ButtonDataDao(getHelper());
            }

            List<ButtonData> buttonInfoList = new ArrayList<ButtonData>();
            // The 199 argument is passed through to the DAO as given.
            List<ButtonData> customButtons = buttonDataDao.queryTvCustomButton(subRemote.getId(), 199);
            buttonInfoList.addAll(customButtons);
            // Rows are placed by their own index, not by list order; a slot with no row keeps
            // whatever it showed before.
            for (int i = 0; i < buttonInfoList.size(); i++) {
                switch (buttonInfoList.get(i).getIndex()) {
                    // Indices 200 to 211 map to slots 1 to 12; for example, index 205 fills
                    // customImage6 and customText6. Other indices are ignored.
                    case 200:
                        bindCustomButton(customImage1, customText1, buttonInfoList.get(i));
                        break;
                    case 201:
                        bindCustomButton(customImage2, customText2, buttonInfoList.get(i));
                        break;
                    case 202:
                        bindCustomButton(customImage3, customText3, buttonInfoList.get(i));
                        break;
                    case 203:
                        bindCustomButton(customImage4, customText4, buttonInfoList.get(i));
                        break;
                    case 204:
                        bindCustomButton(customImage5, customText5, buttonInfoList.get(i));
                        break;
                    case 205:
                        bindCustomButton(customImage6, customText6, buttonInfoList.get(i));
                        break;
                    case 206:
                        bindCustomButton(customImage7, customText7, buttonInfoList.get(i));
                        break;
                    case 207:
                        bindCustomButton(customImage8, customText8, buttonInfoList.get(i));
                        break;
                    case 208:
                        bindCustomButton(customImage9, customText9, buttonInfoList.get(i));
                        break;
                    case 209:
                        bindCustomButton(customImage10, customText10, buttonInfoList.get(i));
                        break;
                    case 210:
                        bindCustomButton(customImage11, customText11, buttonInfoList.get(i));
                        break;
                    case 211:
                        bindCustomButton(customImage12, customText12, buttonInfoList.get(i));
                        break;

                }
            }
        } catch (SQLException e) {
            // After a database error no slot is updated, but the restyle below still runs.
            e.printStackTrace();
        }

        // Runs after binding so that code-dependent styles see the current state.
        updateSkinDrawables();
    }

    /**
     * Shows a custom key's icon and label: a built-in gallery icon if one is named, otherwise an
     * image file from the device folder.
     */
    private void bindCustomButton(ImageView customBtn, TextView customTv, ButtonData buttonData) {
        // A gallery name takes priority; for a null or empty name the stored background file is
        // used instead.
        if(!TextUtils.isEmpty(buttonData.getGalleryDrawableName())){

            String drawableName = buttonData.getGalleryDrawableName();
            int skinId = buttonData.getGallerySkinId();
            // The slot's own tag is used to check for codes, so a learned key gets the normal
            // selector and an unlearned one the inactive selector.
            if(hasCode(customBtn)){
                customBtn.setImageDrawable(getResources().getDrawable(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId, drawableName))));
            } else {
                customBtn.setImageDrawable(getResources().getDrawable(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, drawableName))));
            }

        } else {
            // The path is DEVICE_DATA_PATH, then the device MAC, then the stored background name,
            // joined with the platform separator.
            storageHelper.displayImageWithListener(customBtn, Settings.DEVICE_DATA_PATH + File.separator + manageDevice.getDeviceMac()
                    + File.separator + buttonData.getBackground(), new TvImageLoadListener(this, customBtn));
        }
        // The label is set in both branches, from the stored name.
        customTv.setText(buttonData.getName());
    }

    /**
     * After the base class handles the gesture, the whole layout is rebuilt, which re-reads the
     * stored skin.
     */
    @Override
    public void onGestureClick() {
        super.onGestureClick();
        // initLayout also refreshes custom keys and styles, so nothing else is needed here.
        initLayout();
    }

    /**
     * Walks the view tree depth first and gives the colour to each TextView that has codes; color
     * is a resource id resolved on each match.
     */
    private void setTextColorRecursive(ViewGroup root, int color) {
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            // Button is a TextView subclass, so coded keys count here too. A view with no numeric
            // tag fails hasCode and keeps its colour.
            if (child instanceof TextView && hasCode(child)) {
                ((TextView) child).setTextColor(getResources().getColor(color));
            } else if (child instanceof ViewGroup) { // 递归子View
                setTextColorRecursive((ViewGroup) child, color);
            }
        }
    }

    /**
     * Applies active styles for the current skin to each key that has codes; keys without codes
     * keep the look given by the layout.
     */
    final void updateSkinDrawables() {
        // textColor's starting value is always replaced by the skin branch below.
        int volumeBg = 0, channelBg = 0, textColor = R.color.rm_tv_white_textcolor_active;

        if(hasCode(volumeAddButton) && hasCode(volumeReduceButton)){
            volumeBg = (skinType == 1? R.drawable.tv_black_volume : R.drawable.tv_white_volume);
        } else if(hasCode(volumeAddButton) && !hasCode(volumeReduceButton)){
            volumeBg = (skinType == 1? R.drawable.tv_black_volume_activation_up : R.drawable.tv_white_volume_active_up);
        } else if(!hasCode(volumeAddButton) && hasCode(volumeReduceButton)){
            volumeBg = (skinType == 1? R.drawable.tv_black_volume_activation_down : R.drawable.tv_white_volume_active_down);
        } else {
            volumeBg = (skinType == 1? R.drawable.tv_black_volume_inactive : R.drawable.tv_white_volume_inactive);
        }

        if(hasCode(channelAddButton) && hasCode(channelReduceButton)){
            channelBg = (skinType == 1? R.drawable.tv_black_channel : R.drawable.tv_white_channel);
        } else if(hasCode(channelAddButton) && !hasCode(channelReduceButton)){
            channelBg = (skinType == 1? R.drawable.tv_black_channel_activation_up : R.drawable.tv_white_channelactive_up);
        } else if(!hasCode(channelAddButton) && hasCode(channelReduceButton)){
            channelBg = (skinType == 1? R.drawable.tv_black_channel_activation_down : R.drawable.tv_white_channelactive_down);
        } else {
            channelBg = (skinType == 1? R.drawable.tv_black_channel_inactive : R.drawable.tv_white_channel_inactive);
        }
        
        // The colour follows the skin only: black-skin active text for skinType 1, white-skin
        // active text for anything else.
        if (skinType == 1) {
            textColor = R.color.rm_tv_black_textcolor_active;
        } else {
            textColor = R.color.rm_tv_white_textcolor_active;
        }

        // A null root skips the recolouring, and the per-key styling below still runs.
        ViewGroup parent = AppHelper.getRootView(this);
        if (parent != null) {
            setTextColorRecursive(parent, textColor);
        }

        // The two branches differ only in resource ids; both set a background or image only when
        // that key has codes.
        if (skinType == 1) {
            if (hasCode(powerButton)) {
                powerButton.setBackgroundResource(R.drawable.btn_tv_power_black_selector);
            }

            if (hasCode(muteButton)) {
                muteButton.setBackgroundResource(R.drawable.btn_tv_mute_black_selector);
            }

            // A rocker is restyled if either of its keys has codes; if neither does, it keeps the
            // background from the layout.
            if (hasCode(volumeAddButton) || hasCode(volumeReduceButton)) {
                volumeLayout.setBackgroundResource(volumeBg);
                volumeText.setTextColor(getResources().getColor(R.color.rm_tv_black_textcolor_active));
            }

            if (hasCode(channelAddButton)  || hasCode(channelReduceButton)) {
                channelLayout.setBackgroundResource(channelBg);
                channelText.setTextColor(getResources().getColor(R.color.rm_tv_black_textcolor_active));
            }

            // Direction keys get the skin's active arrow only when learned; unlearned arrows keep
            // the image from the layout.
            if (hasCode(upButton)) {
                upButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_up));
            }
            if (hasCode(downButton)) {
                downButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_down));
            }
            if (hasCode(leftButton)) {
                leftButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_left));
            }
            if (hasCode(rightButton)) {
                rightButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_black_active_right));
            }

        } else {
            if (hasCode(powerButton)) {
                powerButton.setBackgroundResource(R.drawable.btn_tv_power_white_selector);
            }

            if (hasCode(muteButton)) {
                muteButton.setBackgroundResource(R.drawable.btn_tv_mute_white_selector);
            }

            if (hasCode(volumeAddButton) || hasCode(volumeReduceButton)) {
                volumeLayout.setBackgroundResource(volumeBg);
                volumeText.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
            }

            if (hasCode(channelAddButton)  || hasCode(channelReduceButton)) {
                channelLayout.setBackgroundResource(channelBg);
                channelText.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
            }

            if (hasCode(upButton)) {
                upButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_up));
            }
            if (hasCode(downButton)) {
                downButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_down));
            }
            if (hasCode(leftButton)) {
                leftButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_left));
            }
            if (hasCode(rightButton)) {
                rightButton.setImageDrawable(getResources().getDrawable(R.drawable.tv_white_active_right));
            }
        }
    }

    /**
     * Returns true only when this sub-remote has a stored button for the view's tag index and that
     * button has at least one code.
     */
    private boolean hasCode(View btn) {
        boolean isexist = false;

        try {
            if (null == buttonDataDao) {
                buttonDataDao = new ButtonDataDao(getHelper());
            }
            // The tag is joined to an empty string and parsed, so a null tag becomes "null" and a
            // non-numeric tag also fails; both end in the NumberFormatException catch and return
            // false.
            int index = Integer.parseInt(btn.getTag() + "");
            ButtonData buttonData = buttonDataDao.checkButtonExist(subRemote.getId(), index);

            if (buttonData != null) {
                // A new CodeDataDao is built on each call; the shared codeDataDao field is not
                // used here.
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                List<CodeData> codeDatas = codeDao.queryCodeByButtonId(buttonData.getId());
                // Both catches are empty, so any database or parse error also reports false.
                if (codeDatas != null && !codeDatas.isEmpty()) {
                    isexist = true;
                }
            }
        } catch (SQLException e) {
        } catch (NumberFormatException ne) {

        }

        return isexist;
    }

    /**
     * Routes through sendButtonCode with index 15, so the busy guard applies; an unlearned index
     * 15 starts learning directly because it is under 200 and not 2, 3 or 4.
     */
    @Override
    public void volumeDown() {
        sendButtonCode(15);
    }

    /**
     * Same path as volumeDown, with index 14.
     */
    @Override
    public void volumeUp() {
        sendButtonCode(14);
    }

    /**
     * Clears the background drawable so the root layout no longer holds it, then asks the runtime
     * for a collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initLayout never ran.
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(0);
        }
        // Only a request; the runtime may ignore it.
        System.gc();
    }

    /**
     * Opens the timer editor for a learned key, or shows a toast when the key is unlearned or the
     * device already has the maximum number of timers.
     */
    static void addTimerTask(RmTvActivity activity, int index) {
        try {
            if (activity.codeDataDao == null) {
                activity.codeDataDao = new CodeDataDao(activity.getHelper());
            }
            if (activity.buttonDataDao == null) {
                activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
            }
            ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subRemote.getId(), index);
            // A missing button row and a row with no codes both show the same unlearned message.
            if (buttonData == null) {
                AppHelper.showToast(activity, R.string.button_unstudy);
            } else {
                List<CodeData> codeDatas = activity.codeDataDao.queryCodeByButtonId(buttonData.getId());
                if (codeDatas != null && !codeDatas.isEmpty()) {
                    // At most 15 timers: with 14 stored the editor opens, and with 15 the
                    // err_timer_max_size toast is shown.
                    if (activity.manageDevice.getRm2TimerTaskInfoList().size() < 15) {
                        Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                        intent.putExtra("INTENT_SUB_RM", activity.subRemote);
                        activity.startActivity(intent);
                        // Like the other launch helpers, this needs a non-null parent activity for
                        // the transition.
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
