/*
 * Hosts the screen for one learned remote: it shows a title bar and embeds a child activity,
 * chosen by the sub-remote's type number, inside a ViewFlipper. onCreate first picks a white or
 * black title style from the type (and, for some types, from the saved skin value). It then copies
 * the incoming extras into a new intent and starts the matching child through the
 * LocalActivityManager. Some cases then force the black style again. The last of applyWhiteTitle
 * and applyBlackTitle to run decides the final look. When the intent has no sub-remote, no title
 * text is set and no child is shown.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.SubIRTableData;

public class SelectRmMenuActivity extends BaseActivity {
    private SubIRTableData subRm           = null;
    private ViewFlipper    viewFlipper;
    /**
     * Holds the type number of the embedded child, which startSubActivity also uses as the
     * LocalActivityManager id.
     */
    private int            currentIndex;
    private boolean        editButton;
    private boolean        addTimer;
    private TextView       titleView;
    private Button         homeButton;
    private RelativeLayout titleLayout;
    private TcSkinUnit     skinUnit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_rm_menu_layout);
		
		skinUnit = new TcSkinUnit(this);

		editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
		
        viewFlipper = (ViewFlipper) findViewById(R.id.rm_body);
        
        titleView = (TextView) findViewById(R.id.title);
        homeButton = (Button)findViewById(R.id.btn_home);
        titleLayout = (RelativeLayout)findViewById(R.id.title_layout);
        // The title text and the home button each get their own listener built with this activity.
        titleView.setOnClickListener(new RmMenuCloseClick(this));
        homeButton.setOnClickListener(new RmMenuCancelClick(this));
		
        Intent intent = null;
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        // Everything below depends on the sub-remote. Without it, the title stays as the layout
        // defines it and the flipper stays empty.
        if(subRm != null){
        	
            int type = subRm.getType();
            titleView.setText(subRm.getName());
            // these remotes take the title colour from their saved skin
    		if (subRm.getType() == DeviceType.TEMP_TC1 || subRm.getType() == DeviceType.TEMP_TC1_ONE
    				|| subRm.getType() == DeviceType.TEMP_TC1_THREE
    				|| subRm.getType() == DeviceType.TEMP_TC2_ONE
    				|| subRm.getType() == DeviceType.TEMP_TC2_TWO
    				|| subRm.getType() == DeviceType.TEMP_TC2_THREE
                    || subRm.getType() == DeviceType.TEMP_TV
                    || subRm.getType() == DeviceType.TEMP_JBL) {
    			
    			// The skin is looked up by the sub-remote id as a string. A value of 0 gives the
    			// black title, and any other value gives the white one.
    			int skinValue = skinUnit.getSkinValue(String.valueOf(subRm.getId()));
    			if(skinValue == 0){
    				applyBlackTitle();
    			}else{
    				applyWhiteTitle();
    			}
    		}else if(subRm.getType() == DeviceType.TEMP_ITV || subRm.getType() == DeviceType.TEMP_SWITCH 
                    || subRm.getType() == DeviceType.TEMP_LAMP || subRm.getType() == DeviceType.TEMP_DOOR
                    || subRm.getType() == DeviceType.TEMP_DOOR_LOCK){
				applyBlackTitle();
			}else{
				applyWhiteTitle();
			}

            // The forwarding intent copies the device, scene, caller flag, sensor (defaulting to
            // DeviceType.A1) and mode flags, so each child activity reads the same extras this
            // screen received.
            intent = new Intent();
            intent.putExtra("INTENT_SUB_RM", subRm);
            intent.putExtra("INTENT_DEVICE", getIntent().getSerializableExtra("INTENT_DEVICE"));
            intent.putExtra("INTENT_SCENE", getIntent().getSerializableExtra("INTENT_SCENE"));
            intent.putExtra("INTENT_FROM_EAIR", getIntent().getBooleanExtra("INTENT_FROM_EAIR", false));
            intent.putExtra("INTENT_SENSOR", getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1));
            intent.putExtra("INTENT_EDIT_BUTTON", editButton);
            intent.putExtra("INTENT_ADD_TIMER", addTimer);

            // Each known type number maps to one child class; for example, type 3 embeds
            // SelectRmTvActivity under id "3". Types 2 and 15, 12 and 14, and 13 and 16 share a
            // screen. Numbers with no case, such as 11 or 22, embed nothing.
            switch (type) {
                case 0:
                        // Calls to applyBlackTitle inside a case run after the colour choice
                        // above, so they override it for that type.
                        applyBlackTitle();
                        intent.setClass(this, SelectAcActivity.class);
                        startSubActivity(intent, type);
                    break;
                case 1:
                        applyBlackTitle();
                        intent.setClass(this, SelectRmGestureActivity.class);
                        startSubActivity(intent, type);
                    break;
                case 2:
                    intent.setClass(this, SelectRm315Activity.class);
                    startSubActivity(intent, type);
                    break;
                case 3:
                    intent.setClass(this, SelectRmTvActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 4:
                    intent.setClass(this, SelectRmSoundActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 5:
                    // Type 5 also removes the title bar background.
                    titleLayout.setBackgroundDrawable(null);
                    intent.setClass(this, SelectRmCustomAcActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 6:
                    intent.setClass(this, SelectRmCustom1Activity.class);
                    startSubActivity(intent, type);
                    break;
                case 7:
                    intent.setClass(this, SelectRmCustom2Activity.class);
                    startSubActivity(intent, type);
                    break;
                case 8:
                    intent.setClass(this, SelectRmMiAcvivity.class);
                    startSubActivity(intent, type);
                    break;                    
                case 9:
                    intent.setClass(this, SelectRmAppTvActivity.class);
                    startSubActivity(intent, type);
                    break;
                    
                case 10:
                    intent.setClass(this, SelectRmDishActivity.class);
                    startSubActivity(intent, type);
                    break;
                    
                case 12:
                    intent.setClass(this, SelectRm315SwitchOneActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 13:
                    intent.setClass(this, SelectRm315SwitchThreeActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 14:
                    intent.setClass(this, SelectRm315SwitchOneActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 15:
                    intent.setClass(this, SelectRm315Activity.class);
                    startSubActivity(intent, type);
                    break;
                case 16:
                    intent.setClass(this, SelectRm315SwitchThreeActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 17:
                        applyBlackTitle();
                        intent.setClass(this, SelectRmRCSActivity.class);
                        startSubActivity(intent, type);
                    break;
                    
                case 18:
                    intent.setClass(this, SelectRmCurtainControlActivity.class);
                    startSubActivity(intent, type);
                    break;
                    
                case 19:
                    intent.setClass(this, SelectRmCustomSwitchActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 20:
                    intent.setClass(this, SelectRmCustomLampActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 21:
                    intent.setClass(this, SelectRmCustomDoorActivity.class);
                    startSubActivity(intent, type);
                    break;     
                case 23:
                    applyBlackTitle();
                    intent.setClass(this, SelectRmLightJpActivity.class);
                    startSubActivity(intent, type);
                    break;    
                case 24:
                    applyBlackTitle();
                    intent.setClass(this, SelectRmCustomLearnJpActivity.class);
                    startSubActivity(intent, type);
                    break;
                case 25:
                    intent.setClass(this, SelectRmCustomDoorLockActivity.class);
                    startSubActivity(intent, type);
                    break;
                default:
                    break;
            }
        	
        }
		

	}
	
	
	/**
	 * Embeds a child activity in the flipper, using the type number as its id string; for example,
	 * type 23 uses "23". The flipper is cleared before adding, so it only ever holds the current
	 * child. With a single child, showNext wraps back to index 0 and displays it. The soft
	 * keyboard is hidden afterwards with flag 0.
	 */
	private void startSubActivity(Intent intent,int type) {
	      
        if (currentIndex != type) {
            currentIndex = type;
        }
        // The decor view of the started child activity is what gets placed into the flipper.
        View view = getLocalActivityManager().startActivity(
                String.valueOf(currentIndex), intent).getDecorView();
        viewFlipper.removeAllViews();
        viewFlipper.addView(view);
        viewFlipper.showNext();
        
        // hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                .getWindowToken(), 0);

    }
	
	/**
	 * Sets the home button text to white with the white back icon, and the title text to white;
	 * this replaces any earlier black styling.
	 */
	private void applyWhiteTitle(){
		homeButton.setTextColor(Color.WHITE);
		
		homeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
		titleView.setTextColor(Color.WHITE);
	}
	
	/**
	 * Uses the selector colour list for the home button text so its colour follows the button's
	 * state. It also sets the return icon and the black title text colour, replacing any earlier
	 * white styling.
	 */
	private void applyBlackTitle(){
		homeButton.setTextColor(getResources().getColorStateList(R.color.title_btn_text_selector));
		 homeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_return, 0, 0, 0);
		titleView.setTextColor(getResources().getColor(R.color.eair_text_black));
	}
	
}
