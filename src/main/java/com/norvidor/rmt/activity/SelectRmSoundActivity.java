/*
 * Shows the remote panel for a sound device and lets the user pick a studied button, either as a
 * named order, as a timer task or as a group study entry. onCreate reads the device, the sub
 * remote and the mode flags from the intent. initViews then picks the black or white layout from
 * the skin value stored for the sub remote, wires the fixed buttons and twelve custom slots to one
 * shared listener, and calls refreshButtons. refreshButtons binds custom buttons from the database
 * and gives a view its active look only when isButtonStudied finds at least one code for the index
 * in its tag. onResume rebuilds the views when the stored skin has changed, and selectButton
 * branches on the intent flags and the sensor type.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.norvidor.rmt.view.GridMenuDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmSoundActivity extends BaseActivity {
    
    /**
     * Created lazily by whichever of refreshButtons, isButtonStudied or selectButton runs first,
     * then reused by all three.
     */
    ButtonDataDao                               buttonDataDao;
    /**
     * Its id keys the skin lookup and every button query, so the INTENT_SUB_RM extra must be
     * present or the first getId call throws a NullPointerException.
     */
    SubIRTableData                              subRemote;
    
    /**
     * Only its MAC is used here, as the folder name in the path of custom button images.
     */
    ManageDevice                                device;
    
    private ImageHelper                         imageLoader;
    
    /**
     * A single listener instance is shared by all fifteen fixed buttons and the twelve custom
     * icons, and it is built during field initialisation with this activity.
     */
    View.OnClickListener                        clickListener  = new SoundTagClick( this );
    
    private Context                             context        = this;
    
    private TcSkinUnit                          skinUnit;
    
    LinearLayout                                moreLayout;
    
    /**
     * Set to 1 for the black layout and 0 for the white one, so onResume can tell when the stored
     * skin no longer matches the views on screen.
     */
    int                                         skinMode       = 0;
    
    /**
     * The three flags below come from the intent and only steer the branches of selectButton.
     */
    boolean                                     editButton;
    
    boolean                                     addTimer;
    
    boolean                                     fromEair;
    
    /**
     * Falls back to DeviceType.A1 when the caller puts no INTENT_SENSOR extra, and selectButton
     * compares it against the camera and secure-series types.
     */
    int                                         sensorType;
    
    /**
     * Used only by selectButton; isButtonStudied builds its own local CodeDataDao on each call
     * instead.
     */
    CodeDataDao                                 codeDataDao;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        
        // The extra keys must match the ones the calling screen puts; a missing serializable extra
        // leaves the field null.
        this.device = (ManageDevice) this.getIntent().getSerializableExtra( "INTENT_DEVICE" );
        this.imageLoader = ImageHelper.getInstance( this );
        this.subRemote = (SubIRTableData) this.getIntent().getSerializableExtra( "INTENT_SUB_RM" );
        this.editButton = this.getIntent().getBooleanExtra( "INTENT_EDIT_BUTTON", false );
        this.addTimer = this.getIntent().getBooleanExtra( "INTENT_ADD_TIMER", false );
        this.fromEair = this.getIntent().getBooleanExtra( "INTENT_FROM_EAIR", false );
        this.sensorType = this.getIntent().getIntExtra( "INTENT_SENSOR", DeviceType.A1 );
        // Must be created before initViews, which reads the skin value through it.
        this.skinUnit = new TcSkinUnit( this );
        
        GridMenuDialog.GridItem editItem = new GridMenuDialog.GridItem();
        editItem.imageRes = R.drawable.btn_edit_selector;
        editItem.textRes = R.string.edit;
        
        GridMenuDialog.GridItem timerItem = new GridMenuDialog.GridItem();
        timerItem.imageRes = R.drawable.btn_timer_selector;
        timerItem.textRes = R.string.timer_start;
        
        GridMenuDialog.GridItem siglestudy = new GridMenuDialog.GridItem();
        siglestudy.imageRes = R.drawable.btn_study_selector;
        siglestudy.textRes = R.string.study_sing_button;
        
        GridMenuDialog.GridItem scence = new GridMenuDialog.GridItem();
        scence.imageRes = R.drawable.btn_study_selector;
        scence.textRes = R.string.study_scence_button;
        
        // Runs last because it needs subRemote, skinUnit and device already set.
        initViews();
        
    }
    
    private void initViews() {
        
        // A stored value of exactly 1 selects the black layout, and any other value selects the
        // white one.
        if( this.skinUnit.getSkinValue( String.valueOf( this.subRemote.getId() ) ) == 1 ) {
            this.setContentView( R.layout.rm_sound_layout_black );
            this.skinMode = 1;
        } else {
            this.setContentView( R.layout.rm_sound_layout_white );
            this.skinMode = 0;
        }
        
        // Views are looked up again after every setContentView, so after a skin switch every field
        // points at the views of the new layout.
        this.muteButton = (Button) this.findViewById( R.id.bt_rm_sound_mute );
        this.powerButton = (Button) this.findViewById( R.id.bt_rm_sound_power );
        this.okButton = (Button) this.findViewById( R.id.bt_sound_ok );
        this.leftButton = (Button) this.findViewById( R.id.bt_sound_left );
        this.rightButton = (Button) this.findViewById( R.id.bt_sound_right );
        this.upButton = (Button) this.findViewById( R.id.bt_sound_up );
        this.downButton = (Button) this.findViewById( R.id.bt_sound_down );
        this.backButton = (Button) this.findViewById( R.id.bt_sound_back );
        this.stopButton = (Button) this.findViewById( R.id.bt_sound_stop );
        this.prevButton = (Button) this.findViewById( R.id.bt_sound_pre );
        this.nextButton = (Button) this.findViewById( R.id.bt_sound_next );
        this.menuButton = (Button) this.findViewById( R.id.bt_sound_menu );
        this.channelButton = (Button) this.findViewById( R.id.bt_sound_channel );
        this.loopButton = (Button) this.findViewById( R.id.bt_sound_loop );
        this.settingButton = (Button) this.findViewById( R.id.bt_sound_setting );
        
        this.moreButton = (Button) this.findViewById( R.id.bt_sound_more );
        this.closeButton = (Button) this.findViewById( R.id.btn_custom_close );
        this.moreLayout = (LinearLayout) this.findViewById( R.id.custom_more_layout );
        
        this.customIcon1 = (ImageView) this.findViewById( R.id.btn_custom_g1 );
        this.customIcon2 = (ImageView) this.findViewById( R.id.btn_custom_g2 );
        this.customIcon3 = (ImageView) this.findViewById( R.id.btn_custom_g3 );
        this.customIcon4 = (ImageView) this.findViewById( R.id.btn_custom_g4 );
        this.customIcon5 = (ImageView) this.findViewById( R.id.btn_custom_g5 );
        this.customIcon6 = (ImageView) this.findViewById( R.id.btn_custom_g6 );
        this.customIcon7 = (ImageView) this.findViewById( R.id.btn_custom_g7 );
        this.customIcon8 = (ImageView) this.findViewById( R.id.btn_custom_g8 );
        this.customIcon9 = (ImageView) this.findViewById( R.id.btn_custom_g9 );
        this.customIcon10 = (ImageView) this.findViewById( R.id.btn_custom_g10 );
        this.customIcon11 = (ImageView) this.findViewById( R.id.btn_custom_g11 );
        this.customIcon12 = (ImageView) this.findViewById( R.id.btn_custom_g12 );
        
        this.customLabel1 = (TextView) this.findViewById( R.id.btn_custom_g1_tv );
        this.customLabel2 = (TextView) this.findViewById( R.id.btn_custom_g2_tv );
        this.customLabel3 = (TextView) this.findViewById( R.id.btn_custom_g3_tv );
        this.customLabel4 = (TextView) this.findViewById( R.id.btn_custom_g4_tv );
        this.customLabel5 = (TextView) this.findViewById( R.id.btn_custom_g5_tv );
        this.customLabel6 = (TextView) this.findViewById( R.id.btn_custom_g6_tv );
        this.customLabel7 = (TextView) this.findViewById( R.id.btn_custom_g7_tv );
        this.customLabel8 = (TextView) this.findViewById( R.id.btn_custom_g8_tv );
        this.customLabel9 = (TextView) this.findViewById( R.id.btn_custom_g9_tv );
        this.customLabel10 = (TextView) this.findViewById( R.id.btn_custom_g10_tv );
        this.customLabel11 = (TextView) this.findViewById( R.id.btn_custom_g11_tv );
        this.customLabel12 = (TextView) this.findViewById( R.id.btn_custom_g12_tv );
        
        this.progressBar = (ProgressBar) this.findViewById( R.id.progress_dialg );
        
        // The more and close buttons get their own listeners and not the shared one.
        this.moreButton.setOnClickListener( new SoundPanelShowClick( this ) );
        this.closeButton.setOnClickListener( new SoundPanelHideClick( this ) );
        
        this.muteButton.setOnClickListener( this.clickListener );
        this.powerButton.setOnClickListener( this.clickListener );
        this.okButton.setOnClickListener( this.clickListener );
        this.leftButton.setOnClickListener( this.clickListener );
        this.rightButton.setOnClickListener( this.clickListener );
        this.upButton.setOnClickListener( this.clickListener );
        this.downButton.setOnClickListener( this.clickListener );
        this.backButton.setOnClickListener( this.clickListener );
        this.stopButton.setOnClickListener( this.clickListener );
        this.prevButton.setOnClickListener( this.clickListener );
        this.nextButton.setOnClickListener( this.clickListener );
        this.menuButton.setOnClickListener( this.clickListener );
        this.channelButton.setOnClickListener( this.clickListener );
        this.loopButton.setOnClickListener( this.clickListener );
        this.settingButton.setOnClickListener( this.clickListener );
        
        this.customIcon1.setOnClickListener( this.clickListener );
        this.customIcon2.setOnClickListener( this.clickListener );
        this.customIcon3.setOnClickListener( this.clickListener );
        this.customIcon4.setOnClickListener( this.clickListener );
        this.customIcon5.setOnClickListener( this.clickListener );
        this.customIcon6.setOnClickListener( this.clickListener );
        this.customIcon7.setOnClickListener( this.clickListener );
        this.customIcon8.setOnClickListener( this.clickListener );
        this.customIcon9.setOnClickListener( this.clickListener );
        this.customIcon10.setOnClickListener( this.clickListener );
        this.customIcon11.setOnClickListener( this.clickListener );
        this.customIcon12.setOnClickListener( this.clickListener );
        
        // Called after the views are bound, so a freshly inflated layout gets its studied styling
        // and custom slots straight away.
        refreshButtons();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // For example, skinMode 0 and a stored value now 1 rebuild the black layout. A stored
        // value other than 0 or 1 never equals skinMode, so the white layout is rebuilt on each
        // resume.
        if( this.skinMode != this.skinUnit.getSkinValue( String.valueOf( this.subRemote.getId() ) ) ) {
            this.initViews();
        }
        
        // Runs on every resume so that rows changed in the database while away show up. After a
        // skin change it runs a second time, because initViews has already called it.
        this.refreshButtons();
    }
    
    private void refreshButtons() {
        try {
            if( this.buttonDataDao == null ) {
                this.buttonDataDao = new ButtonDataDao( this.getHelper() );
            }
            List<ButtonData> customList = new ArrayList<ButtonData>();
            // Fetches the custom buttons of this sub remote, with 199 passed as the second
            // argument as given.
            customList.addAll( this.buttonDataDao.queryTvCustomButton( this.subRemote.getId(), 199 ) );
            
            for( int i = 0; i < customList.size(); i++ ) {
                // Indexes 200 to 211 map in order onto slots 1 to 12; for example, index 205 binds
                // customIcon6 and customLabel6. Other indexes are ignored, and if two rows share
                // an index the later one overwrites the slot.
                switch( customList.get( i ).getIndex() ) {
                
                    case 200:
                        this.bindCustomButton( this.customIcon1, this.customLabel1, customList.get( i ) );
                        break;
                    case 201:
                        this.bindCustomButton( this.customIcon2, this.customLabel2, customList.get( i ) );
                        break;
                    case 202:
                        this.bindCustomButton( this.customIcon3, this.customLabel3, customList.get( i ) );
                        break;
                    case 203:
                        this.bindCustomButton( this.customIcon4, this.customLabel4, customList.get( i ) );
                        break;
                    case 204:
                        this.bindCustomButton( this.customIcon5, this.customLabel5, customList.get( i ) );
                        break;
                    case 205:
                        this.bindCustomButton( this.customIcon6, this.customLabel6, customList.get( i ) );
                        break;
                    case 206:
                        this.bindCustomButton( this.customIcon7, this.customLabel7, customList.get( i ) );
                        break;
                    case 207:
                        this.bindCustomButton( this.customIcon8, this.customLabel8, customList.get( i ) );
                        break;
                    case 208:
                        this.bindCustomButton( this.customIcon9, this.customLabel9, customList.get( i ) );
                        break;
                    case 209:
                        this.bindCustomButton( this.customIcon10, this.customLabel10, customList.get( i ) );
                        break;
                    case 210:
                        this.bindCustomButton( this.customIcon11, this.customLabel11, customList.get( i ) );
                        break;
                    case 211:
                        this.bindCustomButton( this.customIcon12, this.customLabel12, customList.get( i ) );
                        break;
                    default:
                        break;
                }
            }
        } catch( SQLException e ) {
            // A database error stops only the custom binding; the colouring and backgrounds below
            // still run.
            e.printStackTrace();
        }
        
        // Holds a color resource id, not a color value; setTextColorRecursive resolves it through
        // getResources.
        int textColor = 0;
        
        if( this.skinMode == 1 ) {
            textColor = R.color.rm_tv_black_textcolor_active;
        } else {
            textColor = R.color.rm_tv_white_textcolor_active;
        }
        
        // When no root view comes back, the recursive colouring is skipped and only the
        // backgrounds below are applied.
        ViewGroup contentView = AppHelper.getRootView( SelectRmSoundActivity.this );
        if( contentView != null ) {
            setTextColorRecursive( contentView, textColor );
        }
        // Only studied buttons get the skin-specific selector, while unstudied ones keep the
        // background from the layout. Each check runs its own database queries, so this block
        // makes fifteen lookups per refresh.
        if( this.skinMode == 1 ) {
            if( this.isButtonStudied( this.muteButton ) ) {
                this.muteButton.setBackgroundResource( R.drawable.btn_sound_b_mute_selector );
            }
            if( this.isButtonStudied( this.powerButton ) ) {
                this.powerButton.setBackgroundResource( R.drawable.btn_sound_b_power_selector );
            }
            if( this.isButtonStudied( this.backButton ) ) {
                this.backButton.setBackgroundResource( R.drawable.btn_sound_b_back_selector );
            }
            if( this.isButtonStudied( this.stopButton ) ) {
                this.stopButton.setBackgroundResource( R.drawable.btn_sound_b_stop_selector );
            }
            if( this.isButtonStudied( this.prevButton ) ) {
                this.prevButton.setBackgroundResource( R.drawable.btn_sound_b_pre_selector );
            }
            if( this.isButtonStudied( this.nextButton ) ) {
                this.nextButton.setBackgroundResource( R.drawable.btn_sound_b_last_selector );
            }
            // Menu and channel get a text color and not a background, unlike the other fixed
            // buttons.
            if( this.isButtonStudied( this.menuButton ) ) {
                this.menuButton.setTextColor( this.getResources().getColor( R.drawable.color_sound_b ) );
            }
            if( this.isButtonStudied( this.channelButton ) ) {
                this.channelButton.setTextColor( this.getResources().getColor( R.drawable.color_sound_b ) );
            }
            if( this.isButtonStudied( this.loopButton ) ) {
                this.loopButton.setBackgroundResource( R.drawable.btn_sound_b_loop_selector );
            }
            if( this.isButtonStudied( this.settingButton ) ) {
                this.settingButton.setBackgroundResource( R.drawable.btn_sound_b_setting_selector );
            }
            if( this.isButtonStudied( this.okButton ) ) {
                this.okButton.setBackgroundResource( R.drawable.btn_sound_b_play_selector );
            }
            if( this.isButtonStudied( this.upButton ) ) {
                this.upButton.setBackgroundResource( R.drawable.btn_sound_b_up_selector );
            }
            if( this.isButtonStudied( this.downButton ) ) {
                this.downButton.setBackgroundResource( R.drawable.btn_sound_b_down_selector );
            }
            if( this.isButtonStudied( this.leftButton ) ) {
                this.leftButton.setBackgroundResource( R.drawable.btn_sound_b_left_selector );
            }
            if( this.isButtonStudied( this.rightButton ) ) {
                this.rightButton.setBackgroundResource( R.drawable.btn_sound_b_right_selector );
            }
        } else {
            if( this.isButtonStudied( this.muteButton ) ) {
                this.muteButton.setBackgroundResource( R.drawable.btn_sound_w_mute_selector );
            }
            if( this.isButtonStudied( this.powerButton ) ) {
                this.powerButton.setBackgroundResource( R.drawable.btn_sound_w_power_selector );
            }
            if( this.isButtonStudied( this.backButton ) ) {
                this.backButton.setBackgroundResource( R.drawable.btn_sound_w_back_selector );
            }
            if( this.isButtonStudied( this.stopButton ) ) {
                this.stopButton.setBackgroundResource( R.drawable.btn_sound_w_stop_selector );
            }
            if( this.isButtonStudied( this.prevButton ) ) {
                this.prevButton.setBackgroundResource( R.drawable.btn_sound_w_pre_selector );
            }
            if( this.isButtonStudied( this.nextButton ) ) {
                this.nextButton.setBackgroundResource( R.drawable.btn_sound_w_last_selector );
            }
            if( this.isButtonStudied( this.menuButton ) ) {
                this.menuButton.setTextColor( this.getResources().getColor( R.drawable.color_sound_w ) );
            }
            if( this.isButtonStudied( this.channelButton ) ) {
                this.channelButton.setTextColor( this.getResources().getColor( R.drawable.color_sound_w ) );
            }
            if( this.isButtonStudied( this.loopButton ) ) {
                this.loopButton.setBackgroundResource( R.drawable.btn_sound_w_loop_selector );
            }
            if( this.isButtonStudied( this.settingButton ) ) {
                this.settingButton.setBackgroundResource( R.drawable.btn_sound_w_setting_selector );
            }
            if( this.isButtonStudied( this.okButton ) ) {
                this.okButton.setBackgroundResource( R.drawable.btn_sound_w_play_selector );
            }
            if( this.isButtonStudied( this.upButton ) ) {
                this.upButton.setBackgroundResource( R.drawable.btn_sound_w_up_selector );
            }
            if( this.isButtonStudied( this.downButton ) ) {
                this.downButton.setBackgroundResource( R.drawable.btn_sound_w_down_selector );
            }
            if( this.isButtonStudied( this.leftButton ) ) {
                this.leftButton.setBackgroundResource( R.drawable.btn_sound_w_left_selector );
            }
            if( this.isButtonStudied( this.rightButton ) ) {
                this.rightButton.setBackgroundResource( R.drawable.btn_sound_w_right_selector );
            }
        }
    }
    
    /**
     * Walks the whole view tree depth first. Because Button extends TextView, buttons match the
     * first branch, and a view whose tag isn't numeric counts as unstudied and keeps its color.
     */
    private void setTextColorRecursive( ViewGroup viewGroup, int textColor ) {
        int count = viewGroup.getChildCount();
        
        for( int i = 0; i < count; i++ ) {
            View v = viewGroup.getChildAt( i );
            
            // A matching TextView is never descended into, and only ViewGroups that aren't
            // TextViews are searched further.
            if( ( v instanceof TextView ) && this.isButtonStudied( v ) ) {
                ( (TextView) v ).setTextColor( this.getResources().getColor( textColor ) );
            } else if( v instanceof ViewGroup ) {
                setTextColorRecursive( (ViewGroup) v, textColor );
            }
        }
    }
    
    /**
     * Fills one custom slot from a ButtonData row. A gallery icon name takes precedence over a
     * background image file.
     */
    private void bindCustomButton( ImageView customIcon, TextView customLabel, ButtonData button ) {
        if( !TextUtils.isEmpty( button.getGalleryDrawableName() ) ) {
            String galleryDrawableName = button.getGalleryDrawableName();
            int skinId = button.getGallerySkinId();
            // Studied slots use the active selector for the gallery skin and icon, and unstudied
            // ones use the inactive selector.
            if( this.isButtonStudied( customIcon ) ) {
                String selectorName = GalleryIconHelper.getSelectorName( skinId, galleryDrawableName );
                int drawableId = GalleryIconHelper.getPictureResId( selectorName );
                customIcon.setImageDrawable( this.getResources().getDrawable( drawableId ) );
            } else {
                String selectorName = GalleryIconHelper.getInactiveSelectorName( skinId, galleryDrawableName );
                int drawableId = GalleryIconHelper.getPictureResId( selectorName );
                customIcon.setImageDrawable( this.getResources().getDrawable( drawableId ) );
            }
        } else {
            // Without a gallery name, the image is loaded from DEVICE_DATA_PATH, then the device
            // MAC folder, then the button's background file name, joined with File.separator; for
            // example, a MAC folder m and a file b give DEVICE_DATA_PATH/m/b.
            this.imageLoader
                    .displayImageWithListener(
                            customIcon,
                            Settings.DEVICE_DATA_PATH + File.separator + this.device.getDeviceMac() + File.separator
                                    + button.getBackground(), new SoundImageLoadListener( this, customIcon ) );
        }
        // The label is set from the row name in both branches.
        customLabel.setText( button.getName() );
    }
    
    /**
     * A view counts as studied only when its tag parses as an int, a button row exists for that
     * index on this sub remote, and that row has at least one code.
     */
    private boolean isButtonStudied( View button ) {
        int buttonIndex = 0;
        try {
            if( this.buttonDataDao == null ) {
                this.buttonDataDao = new ButtonDataDao( this.getHelper() );
            }
            // A null tag becomes the string "null" here, so parsing fails with
            // NumberFormatException and the method returns false.
            buttonIndex = Integer.parseInt( String.valueOf( button.getTag() ) );
            ButtonData buttonData = this.buttonDataDao.checkButtonExist( this.subRemote.getId(), buttonIndex );
            if( buttonData != null ) {
                CodeDataDao codeDataDao = new CodeDataDao( this.getHelper() );
                List<CodeData> codes = codeDataDao.queryCodeByButtonId( buttonData.getId() );
                if( codes != null && !codes.isEmpty() ) {
                    return true;
                }
            }
        } catch( SQLException e ) {
        } catch( NumberFormatException e ) {
        }
        // Every failure, whether a missing row, no codes, a database error or a bad tag, ends here
        // as false.
        return false;
    }
    
    // Handles a tap on a button: asks for a name, or opens the timer or group study screen
    static void selectButton( SelectRmSoundActivity activity, int buttonIndex ) {
        // Both DAOs are created lazily and stored on the activity, so later calls reuse them.
        try {
            if( activity.codeDataDao == null ) {
                activity.codeDataDao = new CodeDataDao( activity.getHelper() );
            }
            if( activity.buttonDataDao == null ) {
                activity.buttonDataDao = new ButtonDataDao( activity.getHelper() );
            }
            ButtonData buttonData = activity.buttonDataDao.checkButtonExist( activity.subRemote.getId(), buttonIndex );
            // A button index with no stored row is reported as unstudied, the same as a row with
            // no codes.
            if( buttonData == null ) {
                AppHelper.showToast( activity, R.string.button_unstudy );
            } else {
                if( activity.codeDataDao == null ) {
                    activity.codeDataDao = new CodeDataDao( activity.getHelper() );
                }
                List<CodeData> codes = activity.codeDataDao.queryCodeByButtonId( buttonData.getId() );
                if( codes != null && !codes.isEmpty() ) {
                    Intent intent = new Intent();
                    // This is the plain branch: not editing, not from eair, and the sensor is
                    // neither a camera nor a secure-series type. Without addTimer the user is
                    // asked for a name, and SoundSelectSceneListener receives the still-empty
                    // intent together with the button row.
                    if( !activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                            && !DeviceType.isSecureSerials( activity.sensorType ) ) {
                        if( !activity.addTimer ) {
                            AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint,
                                    buttonData.getName(), new SoundSelectSceneListener( activity, intent, buttonData ) );
                            return;
                        }
                        // With addTimer set, the button, the sub remote and the flag travel to
                        // RmAddTimerTaskActivity.
                        intent.putExtra( "INTENT_EDIT_BUTTON", buttonData );
                        intent.putExtra( "INTENT_SUB_RM", activity.subRemote );
                        intent.putExtra( "INTENT_ADD_TIMER", activity.addTimer );
                        intent.setClass( activity, RmAddTimerTaskActivity.class );
                    } else {
                        // In the other branch only a single code can be used, so a button holding
                        // several codes, for example two, is rejected with a toast.
                        if( codes.size() > 1 ) {
                            AppHelper.showToast( activity, R.string.not_select_group_button );
                            return;
                        }
                        // The single code is attached before either path, so both the name dialog
                        // and the group study screen receive it.
                        intent.putExtra( "INTENT_CODE_DATA", codes.get( 0 ) );
                        if( !activity.editButton ) {
                            AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint,
                                    buttonData.getName(), new SoundSelectIntentListener( activity, intent ) );
                            return;
                        }
                        intent.setClass( activity, RmGroupButtonStudyActivity.class );
                    }
                    // Only the addTimer path and the editButton path reach this line; every path
                    // that opens a dialog returns earlier.
                    activity.startActivity( intent );
                    // The transition is applied on the parent activity, so this needs the activity
                    // to be hosted inside a parent; getParent returns null otherwise.
                    activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
                } else {
                    AppHelper.showToast( activity, R.string.button_unstudy );
                }
            }
        } catch( SQLException e ) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each fixed button carries a tag that isButtonStudied parses as the button index for the
     * database lookup.
     */
    private Button   muteButton;
    
    private Button   powerButton;
    
    private Button   backButton;
    
    private Button   stopButton;
    
    private Button   prevButton;
    
    private Button   nextButton;
    
    private Button   menuButton;
    
    private Button   channelButton;
    
    private Button   loopButton;
    
    private Button   settingButton;
    
    private Button   okButton;
    
    private Button   leftButton;
    
    private Button   rightButton;
    
    private Button   upButton;
    
    private Button   downButton;
    
    private Button   moreButton;
    
    private Button   closeButton;
    
    /**
     * Custom slots 1 to 12, filled by bindCustomButton for indexes 200 to 211.
     */
    private ImageView customIcon1;
    
    private ImageView customIcon2;
    
    private ImageView customIcon3;
    
    private ImageView customIcon4;
    
    private ImageView customIcon5;
    
    private ImageView customIcon6;
    
    private ImageView customIcon7;
    
    private ImageView customIcon8;
    
    private ImageView customIcon9;
    
    private ImageView customIcon10;
    
    private ImageView customIcon11;
    
    private ImageView customIcon12;
    
    /**
     * Labels paired with the custom icons of the same number, set to the button name.
     */
    private TextView  customLabel1;
    
    private TextView  customLabel2;
    
    private TextView  customLabel3;
    
    private TextView  customLabel4;
    
    private TextView  customLabel5;
    
    private TextView  customLabel6;
    
    private TextView  customLabel7;
    
    private TextView  customLabel8;
    
    private TextView  customLabel9;
    
    private TextView  customLabel10;
    
    private TextView  customLabel11;
    
    private TextView  customLabel12;
    
    private ProgressBar progressBar;
    
    
}
