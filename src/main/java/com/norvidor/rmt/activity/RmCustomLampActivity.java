/*
 * Drives a lamp remote-control screen. onCreate loads the stored record for the sub-remote passed
 * in the intent and the device profile named by that record's pid. It then shows only the fixed
 * buttons and color buttons whose codes the profile's "operate" interface accepts. sendCommand
 * turns a named value into a control packet through the licensed API and sends it through
 * RemoteSender with a callback. updateButtonColors highlights one control and refreshes
 * LampColorAdapter, which lays the supported colors out in rows of up to three buttons. The
 * profile, busy flag, text colors and selectedIndexes are activity state shared by the static
 * helpers, the adapter and the listener classes.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.econtrol.lib.data.BLDevSuidInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyListView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields not marked private can be read from the same package, and the static helpers read them
 * through their activity argument. All views and the profile are filled in onCreate, so the
 * helpers and the adapter depend on onCreate having run.
 */
public class RmCustomLampActivity extends BaseActivity{
    
    Button  powerOnButton;
    Button  powerOffButton;
    
    private MyListView  lampColorListView;
    
    private LinearLayout    brightnessLayout;
    Button  brightnessAddButton;
    Button  brightnessSubButton;
    
    private LinearLayout    colorTempLayout;
    Button  colorTempAddButton;
    Button  colorTempSubButton;
    
    Button  nightLightButton;
    
    /**
     * The sub-remote handed over in the intent; its id keys the database lookup and goes into
     * every control packet.
     */
    SubIRTableData          subIrData;
    /**
     * Null when no record matches the sub-remote id or the query fails. In that case deviceProfile
     * also stays null.
     */
    RmCurtainData           curtainData;
    private RmCurtainDataDao    curtainDataDao;
    /**
     * Set only when curtainData exists and its script file is present. Every later step tests this
     * field rather than curtainData.
     */
    BLDevProfileInfoResult      deviceProfile;
    
    /**
     * Built in onCreate from the current device; it sends the bytes encoded in sendCommand.
     */
    RemoteSender      udpDevice;
    ManageDevice            device;
    
    /**
     * While true, sendCommand builds and sends nothing, unless the profile is missing, which is
     * reported first.
     */
    boolean                 busy;
    
    /**
     * activeColor marks the last control used and inactiveColor marks every other one. Both are
     * read from resources in onCreate.
     */
    int         activeColor;
    int         inactiveColor;
    
    /**
     * Indexed by the values stored in selectedIndexes. The array therefore needs an entry for each
     * range9From11 position the profile accepts, or getView throws.
     */
    private String[] colorNames;
    
    LampColorAdapter    adapter;
    /**
     * Positions i in ConstantArrays.range9From11 whose code the profile accepts, added in
     * ascending order by applyFeatureVisibility. Its size picks the row layout in
     * LampColorAdapter. It stays empty when no profile loads, which gives zero rows.
     */
    private List<Integer> selectedIndexes = new ArrayList<Integer>();
    /**
     * -1 matches no color index, since indexes start at 0, so setButtonColor greys every color
     * button while this holds -1.
     */
    int         selectedColorIndex = -1;
    
    // Highlights the button matching the sent code; any other code highlights the given color button
    static void updateButtonColors(RmCustomLampActivity activity, int code, Button button) {
        // Codes at positions 1 to 6 and 19 of range20From1 map to the seven fixed buttons, in the
        // same order that applyFeatureVisibility checks them. The button argument is used only in
        // the final branch.
        if (code == ConstantArrays.range20From1[1]) {
            activity.powerOnButton.setTextColor(activity.activeColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[2]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.activeColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[3]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.activeColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[4]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.activeColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[5]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.activeColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[6]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.activeColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        } else if (code == ConstantArrays.range20From1[19]) {
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.activeColor);
        } else {
            // Any other code, such as a color code, lights the passed button and resets all seven
            // fixed buttons. The color rows are handled only by the refresh below.
            button.setTextColor(activity.activeColor);
            activity.powerOnButton.setTextColor(activity.inactiveColor);
            activity.powerOffButton.setTextColor(activity.inactiveColor);
            activity.brightnessAddButton.setTextColor(activity.inactiveColor);
            activity.brightnessSubButton.setTextColor(activity.inactiveColor);
            activity.colorTempAddButton.setTextColor(activity.inactiveColor);
            activity.colorTempSubButton.setTextColor(activity.inactiveColor);
            activity.nightLightButton.setTextColor(activity.inactiveColor);
        }
        // Rebinds the color rows, so setButtonColor greys every color button whose index differs
        // from selectedColorIndex. A fixed-button press reaches the color rows only through this
        // refresh.
        activity.adapter.notifyDataSetChanged();
    }
    
    /**
     * Builds value-control JSON from the record's did and flag, the device MAC, the sub-remote id,
     * the control name and the value. The licensed API then encodes it for the profile's pid, and
     * the bytes go out with a LampSendCallback carrying value and button. With no profile, a
     * non-cancelable data-lost dialog appears instead. Because deviceProfile is set only when
     * curtainData was found, curtainData is non-null past the first check.
     */
    static void sendCommand(RmCustomLampActivity activity, String name, int value, Button button) {
        if (activity.deviceProfile == null) {
            AlertDialogs.showMessageRes(
                    activity, R.string.rm_curtain_data_lost,
                    new LampCancelListener(activity)
                    ).setCancelable(false);
        } else if (!activity.busy) {
            String param = DevControlJson.buildValueControlJson(activity.curtainData.getDid(), activity.device.getDeviceMac(),
                    activity.subIrData.getId(), name, Integer.valueOf(value), activity.curtainData.getFlag());
            BLDevDataResult result = RmtApplaction.licensedApi.devData(
                    activity.deviceProfile.getProfile().getDesc().getPid(), null, param);
            // Only a non-null result with status 0 is sent. Any other result is dropped with no
            // message, and the callback never runs.
            if (result != null && result.getStatus() == 0) {
                activity.udpDevice.sendData(result.getDataBytes(), new LampSendCallback(activity, value, button));
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_lamp_layout);
        
        // Read before the database query, because getId() on it keys the lookup below.
        subIrData = (SubIRTableData)getIntent().getSerializableExtra("INTENT_SUB_RM");
        
        device = RmtApplaction.currentDevice;
        // The sender is bound to the application's current device, so packets go to whichever
        // device was selected before this screen opened.
        udpDevice = new RemoteSender(device, this);

        // Resources
        activeColor = getResources().getColor(R.color.honyar_orange);
        inactiveColor = getResources().getColor(R.color.eair_text_black);
        
        // Loaded before the adapter exists, because getView reads names from it on the first bind.
        colorNames = getResources().getStringArray(R.array.rm_lamp_color_array);
        
        powerOnButton = (Button) findViewById(R.id.btn_power_on);
        powerOffButton = (Button) findViewById(R.id.btn_power_off);
        nightLightButton = (Button) findViewById(R.id.btn_night_light);
        
        lampColorListView = (MyListView) findViewById(R.id.lamp_color_list_view);
        
        brightnessLayout = (LinearLayout) findViewById(R.id.brightness_layout);
        colorTempLayout = (LinearLayout) findViewById(R.id.color_temp_layout);
        
        brightnessAddButton = (Button) findViewById(R.id.btn_brightness_add); 
        brightnessSubButton = (Button) findViewById(R.id.btn_brightness_sub);
        colorTempAddButton = (Button) findViewById(R.id.btn_color_temp_add);
        colorTempSubButton = (Button) findViewById(R.id.btn_color_temp_sub); 
        
        // Each fixed button gets its own listener class bound to this activity, so the activity is
        // reachable from every listener.
        powerOnButton.setOnClickListener(new LampFirstClickListener(this));   
        powerOffButton.setOnClickListener(new LampSecondClickListener(this));     
        nightLightButton.setOnClickListener(new LampThirdClickListener(this));   
        
        brightnessAddButton.setOnClickListener(new LampFourthClickListener(this));
        brightnessSubButton.setOnClickListener(new LampFifthClickListener(this));
        
        colorTempAddButton.setOnClickListener(new LampSixthClickListener(this));
        colorTempSubButton.setOnClickListener(new LampSeventhClickListener(this));
        
        // A SQLException is only printed. curtainData then stays null, no profile is loaded, every
        // fixed button stays visible and the color list is empty.
        try {
            // The DAO is created once on the helper from getHelper() and kept in the field.
            if (curtainDataDao == null) {
                curtainDataDao = new RmCurtainDataDao(getHelper());
            }
            curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrData.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (curtainData != null) {
            // The profile script is looked up by pid, e.g. pid "abc" gives Settings.SCRIPT_PATH +
            // "/abc.script" on Unix-style paths.
            String profile_path = Settings.SCRIPT_PATH+File.separator+curtainData.getCurtainPid()+".script";
            // If the script is missing, a non-cancelable dialog with LampExitListener is shown and
            // deviceProfile stays null. sendCommand would later show the same data-lost message.
            if (FileUtils.fileExists(profile_path)) {
            	deviceProfile = RmtApplaction.licensedApi.deviceProfile(
    					curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
            } else {
                AlertDialogs.showMessageRes(
                		this, R.string.rm_curtain_data_lost,
                		new LampExitListener(this)
                		).setCancelable(false);
            }
        }
        
        // Must run before the adapter is created, because getCount and getView read the
        // selectedIndexes this call fills.
        applyFeatureVisibility();
        
        adapter = new LampColorAdapter();
        lampColorListView.setAdapter(adapter);
    }
    
    /**
     * Hides each fixed button whose code the profile does not list and collects the supported
     * color positions. Nothing changes when deviceProfile is null, its status is nonzero or the
     * "operate" data is absent. All fixed buttons then stay visible and no colors are listed.
     */
    private void applyFeatureVisibility(){
		if (deviceProfile != null) {
    		// Published before the status check, so even a profile with a nonzero status reaches
    		// the static holder.
    		DevProfileHolder.devProfileResult = deviceProfile;
    		String intfName;
    		if (deviceProfile.getStatus() == 0) {
    			// Only the first suid is read; get(0) expects the suid list to hold at least one
    			// entry.
    			BLDevSuidInfo suidInfo = deviceProfile.getProfile().getSuids().get(0);
    			intfName = "operate";
    			List<BLDevProfileInftsValueInfo> operateValues =  suidInfo.getIntfValue(intfName);
    			// Each link of the chain is checked in turn. A missing interface, empty list, null
    			// first entry or empty "in" list leaves every button visible and no colors.
    			if (operateValues != null && !operateValues.isEmpty() && operateValues.get(0) != null && operateValues.get(0).getIn() != null && !operateValues.get(0).getIn().isEmpty()) {
    				// The accepted codes of the first "operate" value. The checks below test
    				// membership only, so order and duplicates do not matter.
    				List<Integer> intf = operateValues.get(0).getIn();
    				if (!intf.contains(ConstantArrays.range20From1[1])) {
    					powerOnButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[2])) {
    					powerOffButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[3])) {
    					brightnessAddButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[4])) {
    					brightnessSubButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[5])) {
    					colorTempAddButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[6])) {
    					colorTempSubButton.setVisibility(View.GONE);
    				}
    				if (!intf.contains(ConstantArrays.range20From1[19])) {
    					nightLightButton.setVisibility(View.GONE);
    				}
    				// For example, if the profile accepts the codes at positions 0, 2 and 5 of
    				// range9From11, selectedIndexes becomes [0, 2, 5]. That size of 3 gives one
    				// row of three buttons.
    				for (int i = 0; i < ConstantArrays.range9From11.length; i++) {
    					if (intf.contains(ConstantArrays.range9From11[i])) {
    						selectedIndexes.add(i);
    					}
    				}
    			}
            }
		}
    }
    
    /**
     * Shows the supported colors as list rows of up to three buttons. Each button's text is the
     * color name and its tag is the color index from selectedIndexes.
     */
    public final class LampColorAdapter extends BaseAdapter {
        
        // The screen the color buttons' listeners act on.
        final RmCustomLampActivity activity = RmCustomLampActivity.this;
        
        /**
         * Recomputed on every getCount call from the current size of selectedIndexes.
         */
        int rowCount;

        @Override
        public int getCount() {
            // Worked cases: size 6 gives 2 rows and size 9 gives 3 rows. Sizes 4 and 8 give 2 and
            // 4 rows of two. Size 5 gives 5/3+1 = 2 rows and size 7 gives 3 rows. Size 1 gives 1
            // row, and size 0 takes the first branch and gives 0.
            if ( selectedIndexes.size()%3 == 0 ) {
                rowCount = selectedIndexes.size()/3;
            }else if( selectedIndexes.size()%2 == 0 ) {
                rowCount = selectedIndexes.size()/2;
            }else {
                rowCount = selectedIndexes.size()/3+1;
            }
            
            return rowCount;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed; rows carry no separate item object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ColorViewHolder holder;
            
            // Rows are inflated once and then reused, with the holder kept in the view's tag so
            // the three buttons are found only once.
            if(convertView == null){
                convertView = LayoutInflater.from(RmCustomLampActivity.this).inflate(R.layout.rm_lamp_color_list_item_layout, null);
                
                holder = new ColorViewHolder();
                holder.button1 = (Button) convertView.findViewById(R.id.btn_color1);
                holder.button2 = (Button) convertView.findViewById(R.id.btn_color2);
                holder.button3 = (Button) convertView.findViewById(R.id.btn_color3);
                
                convertView.setTag(holder);
            }else {
                holder = (ColorViewHolder) convertView.getTag();
            }
            
            // A reused row may have had buttons hidden for another layout. All three are shown
            // again before the branch for this size hides the unused ones.
            holder.button1.setVisibility(View.VISIBLE);
            holder.button2.setVisibility(View.VISIBLE);
            holder.button3.setVisibility(View.VISIBLE);
            
            // Sizes divisible by three fill every row. Row p uses entries 3p to 3p+2, so with size
            // 6, row 1 uses entries 3, 4 and 5.
            if(selectedIndexes.size()%3 == 0) {
                holder.button1.setText(colorNames[selectedIndexes.get(position*3)]);
                holder.button2.setText(colorNames[selectedIndexes.get(position*3+1)]);
                holder.button3.setText(colorNames[selectedIndexes.get(position*3+2)]);
                
                holder.button1.setTag(selectedIndexes.get(position*3));
                holder.button2.setTag(selectedIndexes.get(position*3+1));
                holder.button3.setTag(selectedIndexes.get(position*3+2));
                
                // Colors
                setButtonColor(holder.button1, selectedIndexes.get(position*3));
                setButtonColor(holder.button2, selectedIndexes.get(position*3+1));
                setButtonColor(holder.button3, selectedIndexes.get(position*3+2));
            }else if( selectedIndexes.size()%2 == 0 ) {
                holder.button1.setText(colorNames[selectedIndexes.get(position*2)]);
                holder.button2.setText(colorNames[selectedIndexes.get(position*2+1)]);
                holder.button3.setVisibility(View.GONE);
                
                holder.button1.setTag(selectedIndexes.get(position*2));
                holder.button2.setTag(selectedIndexes.get(position*2+1));
                
                // Colors
                setButtonColor(holder.button1, selectedIndexes.get(position*2));
                setButtonColor(holder.button2, selectedIndexes.get(position*2+1));
            }else if( selectedIndexes.size() == 1 ) {
                holder.button1.setText(colorNames[selectedIndexes.get(0)]);
                holder.button1.setTag(selectedIndexes.get(0));
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                
                // Colors
                setButtonColor(holder.button1, selectedIndexes.get(0));
            }else if( selectedIndexes.size() == 5 ) {
                if(position == 0) {
                    holder.button1.setText(colorNames[selectedIndexes.get(position*3)]);
                    holder.button2.setText(colorNames[selectedIndexes.get(position*3+1)]);
                    holder.button3.setText(colorNames[selectedIndexes.get(position*3+2)]);
                    
                    holder.button1.setTag(selectedIndexes.get(position*3));
                    holder.button2.setTag(selectedIndexes.get(position*3+1));
                    holder.button3.setTag(selectedIndexes.get(position*3+2));
                
                    // Colors
                    setButtonColor(holder.button1, selectedIndexes.get(position*3));
                    setButtonColor(holder.button2, selectedIndexes.get(position*3+1));
                    setButtonColor(holder.button3, selectedIndexes.get(position*3+2));
                }else {
                    holder.button1.setText(colorNames[selectedIndexes.get(position*3)]);
                    holder.button2.setText(colorNames[selectedIndexes.get(position*3+1)]);
                    
                    holder.button1.setTag(selectedIndexes.get(position*3));
                    holder.button2.setTag(selectedIndexes.get(position*3+1));
                    
                    holder.button3.setVisibility(View.GONE);
                    
                    setButtonColor(holder.button1, selectedIndexes.get(position*3));
                    setButtonColor(holder.button2, selectedIndexes.get(position*3+1));
                }
                
            }else if( selectedIndexes.size() == 7 ){
                if(position == 0) {
                    holder.button1.setText(colorNames[selectedIndexes.get(position*3)]);
                    holder.button2.setText(colorNames[selectedIndexes.get(position*3+1)]);
                    holder.button3.setText(colorNames[selectedIndexes.get(position*3+2)]);
                    
                    holder.button1.setTag(selectedIndexes.get(position*3));
                    holder.button2.setTag(selectedIndexes.get(position*3+1));
                    holder.button3.setTag(selectedIndexes.get(position*3+2));
                
                    // Colors
                    setButtonColor(holder.button1, selectedIndexes.get(position*3));
                    setButtonColor(holder.button2, selectedIndexes.get(position*3+1));
                    setButtonColor(holder.button3, selectedIndexes.get(position*3+2));
                }else if(position == 1) {
                    holder.button1.setText(colorNames[selectedIndexes.get(position*3)]);
                    holder.button2.setText(colorNames[selectedIndexes.get(position*3+1)]);
                    
                    holder.button1.setTag(selectedIndexes.get(position*3));
                    holder.button2.setTag(selectedIndexes.get(position*3+1));
                    
                    holder.button3.setVisibility(View.GONE);
                    
                    setButtonColor(holder.button1, selectedIndexes.get(position*3));
                    setButtonColor(holder.button2, selectedIndexes.get(position*3+1));
                }else if(position == 2) {
                    // At row 2, position*3-1 gives 5 and position*3 gives 6, the last two entries.
                    holder.button1.setText(colorNames[selectedIndexes.get(position*3-1)]);
                    holder.button2.setText(colorNames[selectedIndexes.get(position*3)]);
                    
                    holder.button1.setTag(selectedIndexes.get(position*3-1));
                    holder.button2.setTag(selectedIndexes.get(position*3));
                    
                    holder.button3.setVisibility(View.GONE);
                    
                    setButtonColor(holder.button1, selectedIndexes.get(position*3-1));
                    setButtonColor(holder.button2, selectedIndexes.get(position*3));
                }
                
            }
            
            // Listeners are set again on every bind, hidden buttons included, and each slot uses
            // its own listener class built with this adapter.
            holder.button1.setOnClickListener(new LampButtonClickListener(this));

            
            holder.button2.setOnClickListener(new LampButtonRepeatClickListener(this));
      
            
            holder.button3.setOnClickListener(new LampButtonClickListener2(this));
            
            return convertView;
        }
        
        /**
         * Cached in each row view's tag so a reused row skips findViewById.
         */
        private final class ColorViewHolder {
            private Button button1;
            private Button button2;
            private Button button3;
        }
        
        /**
         * Greys a button only when its index differs from selectedColorIndex. A matching button
         * keeps whatever text color it already has.
         */
        private void setButtonColor(Button button, int index) {
            if(selectedColorIndex != index) {
                button.setTextColor(inactiveColor);
            }
        }
        
    }
}
