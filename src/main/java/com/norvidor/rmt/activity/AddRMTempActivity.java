/*
 * Lets the user pick a kind of remote to add to the current device and creates it. onCreate builds
 * three parallel lists (labels, icons, type codes) from the integer list RM_TYPE_LIST in
 * rmtype.txt, or from a built-in default set when the file yields none. In both cases entries are
 * filtered by device type and locale, and the grid shows the result. Grid clicks and the dialog
 * listeners route through the static helpers: QR scanning, AC code learning, choosing a set-top
 * box or custom template, or saving. SaveTemplateTask writes the new remote row, plus two button
 * rows for a custom AC, and its icon file in the background. It then creates a shortcut and opens
 * the remote's menu. The task reads rmType and uses its params[0] as an index, so the meaning of
 * that index depends on rmType.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcStudyResultHandler;
import com.norvidor.rmt.common.AcStudyUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.scan.main.RmServiceQrScanActivity;
import com.norvidor.rmt.scan.main.RmTc3QrScanActivity;
import com.norvidor.rmt.udp.StudyCodeTask;
import com.norvidor.rmt.udp.StudyCodeUnit;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AddRMTempActivity extends TitleActivity {

    private GridView            tempGrid;
    /**
     * Taken from RmtApplaction.currentDevice in onCreate; onResume closes the screen once that
     * global is null.
     */
    ManageDevice                device;
    /**
     * Chosen template type; it decides how SaveTemplateTask names the remote, which icon it picks,
     * and the type it stores, and it is passed to the QR scan screen.
     */
    int                         rmType;
    /**
     * Codes read from rmtype.txt; when this stays empty, the default set of cells is used.
     */
    private List<Integer>       supportedTypes = new ArrayList<Integer>();
    /**
     * The three lists are parallel: index i of typeCodes, iconResIds and typeLabels describes grid
     * cell i. Each entry adds all three together, and getCount uses the size of typeCodes, so they
     * must stay the same length.
     */
    List<Integer>               typeCodes      = new ArrayList<Integer>();
    private List<Integer>       iconResIds     = new ArrayList<Integer>();
    List<String>                typeLabels     = new ArrayList<String>();
    /**
     * Indexed by the same params[0] as boxIcons when a set-top box template is saved, so both
     * arrays must line up entry for entry.
     */
    String[]                    topBoxNames;
    String[]                    typeNames;
    private int[]               boxIcons       = new int[] {
                                                       R.drawable.icon_mi, R.drawable.icon_appletv,
                                                       R.drawable.icon_dish
                                               };

    /**
     * Adds a shortcut for this device and template, showing either a success toast or an "exists"
     * toast. A database error is only logged, and the remote menu still opens. CLEAR_TOP drops
     * activities above an existing RmMenuActivity, and this screen finishes with the roll-down
     * animation.
     */
    static void createShortcutAndOpen(AddRMTempActivity activity, SubIRTableData data) {
        try {
            ShortcutDataDao shortcutDataDao = new ShortcutDataDao(activity.getHelper());
            if (shortcutDataDao.createShortcut(activity.device.getId(), data.getId())) {
                Toast.makeText(activity, R.string.create_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.is_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(activity, RmMenuActivity.class);
        intent.putExtra("INTENT_SUB_RM", data);
        intent.putExtra("INTENT_JUST_CREATED", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.roll_down);
    }

    /**
     * Hands the chosen name and the current rmType to the service QR scanner and closes this
     * screen.
     */
    static void toRmServiceQrScan(AddRMTempActivity activity, String name) {
        Intent intent = new Intent();
        intent.setClass(activity, RmServiceQrScanActivity.class);
        intent.putExtra("INTENT_NAME", name);
        intent.putExtra("INTENT_TYPE", activity.rmType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        activity.finish();
    }

    /**
     * Builds the AC learning chain: the study unit reports back through RmTempCallbackListener,
     * and StudyCodeUnit shares the study unit's control unit. The loading message is set on that
     * control unit before the task is executed.
     */
    static void studyAcCode(AddRMTempActivity activity) {
        AcStudyUnit studyUnit = new AcStudyUnit(activity, activity.getHelper());
        ManageDevice device = activity.device;
        studyUnit.studyListener = new RmTempCallbackListener(activity);
        studyUnit.device = device;
        StudyCodeUnit codeUnit = new StudyCodeUnit(studyUnit.context, studyUnit.controlUnit, studyUnit.device);
        AcStudyResultHandler resultHandler = new AcStudyResultHandler(studyUnit, codeUnit);
        codeUnit.controlUnit.loadingMessage = codeUnit.context.getString(R.string.study_ac_msg);
        codeUnit.controlUnit.execute(new StudyCodeTask(codeUnit, resultHandler));
    }

    /**
     * The prepared intent is not started here; it is handed, together with the type menu, to
     * RmTempConfigListener.
     */
    static void selectTc3Type(AddRMTempActivity activity, String name) {
        Intent intent = new Intent();
        intent.setClass(activity, RmTc3QrScanActivity.class);
        intent.putExtra("INTENT_NAME", name);
        TitledMenuDialog.showTitledMenu(activity.mActivity, activity.getString(R.string.select_tc3_type),
                activity.getResources().getStringArray(R.array.tc3_array), null, new RmTempConfigListener(activity, intent));
    }

    static void selectTopBox(AddRMTempActivity activity) {
        TitledMenuDialog.showMenu(activity, activity.getString(R.string.top_box), activity.topBoxNames,
                new RmTempTypeListener(activity));
    }

    static void selectTcType(AddRMTempActivity activity) {
        TitledMenuDialog.showMenu(activity, activity.getString(R.string.please_select_type), activity.typeNames,
                new RmTempGuideListener(activity));
    }

    static void selectCustomTemp(AddRMTempActivity activity) {
        TitledMenuDialog.showMenu(activity, activity.getString(R.string.custom),
                activity.getResources().getStringArray(R.array.custom_temp_array), new RmTempModeListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_rm_tem_layout);
        setTitle(R.string.add_remote);
        setBackVisible();
        device = RmtApplaction.currentDevice;
        
        topBoxNames = this.getResources().getStringArray(R.array.top_box_array);
        // RM2_PRO_PP devices get the tc_type_array choices, and every other device (or no device)
        // gets tc12_type_array.
        if (device != null && device.getDeviceType() == DeviceType.RM2_PRO_PP) {
        	typeNames = this.getResources().getStringArray(R.array.tc_type_array);
        } else {
        	typeNames = this.getResources().getStringArray(R.array.tc12_type_array);
        }
        // 读取文件中支持的遥控器类型
        String rmTypes = FileUtils.readFirstLine(Settings.CUSTOM_RES_PATH + File.separator + "rmtype.txt");
        if (!TextUtils.isEmpty(rmTypes)) {
            JsonObject jsonObject = RmtApplaction.jsonParser.parse(rmTypes).getAsJsonObject();
            JsonArray listArray = jsonObject.getAsJsonArray("RM_TYPE_LIST");
            
            if (listArray != null) {
                supportedTypes.clear();
                for (int i = 0; i < listArray.size(); i++) {
                    JsonElement ele = listArray.get(i);
                    supportedTypes.add(ele.getAsInt());
                }
            }
        }
        // Default set, used when the file is missing or empty or lists no codes.
        if (supportedTypes == null || supportedTypes.isEmpty()) {
            typeLabels.add(getString(R.string.rm_type_ac));
            iconResIds.add(R.drawable.icon_ac);
            typeCodes.add(0);

            typeLabels.add(getString(R.string.rm_type_jbl));
            iconResIds.add(R.drawable.icon_sound);
            typeCodes.add(4);
            
            typeLabels.add(getString(R.string.rm_type_box));
            iconResIds.add(R.drawable.icon_tv_box);
            typeCodes.add(8);
            
            typeLabels.add(getString(R.string.rm_type_tv));
            iconResIds.add(R.drawable.icon_tv);
            typeCodes.add(3);
            // The code-2 cell needs a known device whose type is not one of the six listed, and a
            // locale that is not Japanese.
            if (device != null
                && device.getDeviceType() != DeviceType.RM_MINI
                && device.getDeviceType() != DeviceType.RM_MINI_R2
                && device.getDeviceType() != DeviceType.RM_MINI_SHATE
                && device.getDeviceType() != DeviceType.RM2_HOME_PLUS
                && device.getDeviceType() != DeviceType.RM2_HOME_PLUS_GDT
                && device.getDeviceType() != DeviceType.RM1
                && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_tc));
                iconResIds.add(R.drawable.icon_tc1);
                typeCodes.add(2);
            }
            
            typeLabels.add(getString(R.string.rm_type_custom));
            iconResIds.add(R.drawable.icon_custom);
            typeCodes.add(6);

            typeLabels.add(getString(R.string.rm_type_gesture));
            iconResIds.add(R.drawable.icon_gestrue);
            typeCodes.add(1);
            
            if (!AppHelper.isJapanese(this)) {
	            typeLabels.add(getString(R.string.rm_type_custom_ac));
	            iconResIds.add(R.drawable.icon_customac);
	            typeCodes.add(5);
            }

            // The code-17 cell is left out for both Chinese and Japanese locales.
            if (!AppHelper.isChinese(this) && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_rcs));
                iconResIds.add(R.drawable.icon_rcs);
                typeCodes.add(17);
            }
            
            if (!AppHelper.isJapanese(this)) {
	            typeLabels.add(getString(R.string.rm_type_curtain));
	            iconResIds.add(R.drawable.icon_curtain);
	            typeCodes.add(18);
	            
	            typeLabels.add(getString(R.string.rm_type_switch));
	            iconResIds.add(R.drawable.icon_custom_switch);
	            typeCodes.add(19);
	            
	            typeLabels.add(getString(R.string.rm_type_lamp));
	            iconResIds.add(R.drawable.icon_lamp);
	            typeCodes.add(20);
	            
	            typeLabels.add(getString(R.string.rm_type_door));
	            iconResIds.add(R.drawable.icon_door);
	            typeCodes.add(21);
                
                typeLabels.add(getString(R.string.rm_type_door_lock));
                iconResIds.add(R.drawable.icon_door_lock);
                typeCodes.add(25);
            }
            
            // Codes 23 and 24 appear only for the Japanese locale, the same locale that drops
            // codes 5 and 18 to 25 above.
            if (AppHelper.isJapanese(this)) {                    	
                typeLabels.add(getString(R.string.rm_type_lamp_jp));
                iconResIds.add(R.drawable.icon_rcs);
                typeCodes.add(23);
                typeLabels.add(getString(R.string.rm_type_custom_learn_jp));
                iconResIds.add(R.drawable.icon_jp_custom_learn);
                typeCodes.add(24);
            }
            
        } else {
            if (supportedTypes.contains(0)) {
                typeLabels.add(getString(R.string.rm_type_ac));
                iconResIds.add(R.drawable.icon_ac);
                typeCodes.add(0);
            }
            if (supportedTypes.contains(4)) {
                typeLabels.add(getString(R.string.rm_type_jbl));
                iconResIds.add(R.drawable.icon_sound);
                typeCodes.add(4);
            }

            // Codes 8, 9 and 10 all collapse into one box cell that uses code 8, so at most one
            // such cell appears.
            if (supportedTypes.contains(8) || supportedTypes.contains(9) || supportedTypes.contains(10)) {
                typeLabels.add(getString(R.string.rm_type_box));
                iconResIds.add(R.drawable.icon_tv_box);
                typeCodes.add(8);
            }
            if (supportedTypes.contains(3)) {
                typeLabels.add(getString(R.string.rm_type_tv));
                iconResIds.add(R.drawable.icon_tv);
                typeCodes.add(3);
            }

            if (supportedTypes.contains(2)
                && device != null
                && device.getDeviceType() != DeviceType.RM_MINI
                && device.getDeviceType() != DeviceType.RM_MINI_R2
                && device.getDeviceType() != DeviceType.RM_MINI_SHATE
                && device.getDeviceType() != DeviceType.RM2_HOME_PLUS
                && device.getDeviceType() != DeviceType.RM2_HOME_PLUS_GDT
                && device.getDeviceType() != DeviceType.RM1
                && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_tc));
                iconResIds.add(R.drawable.icon_tc1);
                typeCodes.add(2);
            }
            // 7 表示自定义遥控器
            if (supportedTypes.contains(6) || supportedTypes.contains(7)) {
                typeLabels.add(getString(R.string.rm_type_custom));
                iconResIds.add(R.drawable.icon_custom);
                typeCodes.add(6);
            }
            if (supportedTypes.contains(1)) {
                typeLabels.add(getString(R.string.rm_type_gesture));
                iconResIds.add(R.drawable.icon_gestrue);
                typeCodes.add(1);
            }
            if (supportedTypes.contains(5) && !AppHelper.isJapanese(this)) {
            	
                typeLabels.add(getString(R.string.rm_type_custom_ac));
                iconResIds.add(R.drawable.icon_customac);
                typeCodes.add(5);
            }
            
            if (supportedTypes.contains(17) && !AppHelper.isChinese(this) && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_rcs));
                iconResIds.add(R.drawable.icon_rcs);
                typeCodes.add(17);
            }
            if (supportedTypes.contains(18) && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_curtain));
                iconResIds.add(R.drawable.icon_curtain);
                typeCodes.add(18);
            }
            if (supportedTypes.contains(19) && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_switch));
                iconResIds.add(R.drawable.icon_custom_switch);
                typeCodes.add(19);
            }
            
            //lamp
            if (supportedTypes.contains(20) && !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_lamp));
                iconResIds.add(R.drawable.icon_lamp);
                typeCodes.add(20);
            }
            
            // door
            if (supportedTypes.contains(21)&& !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_door));
                iconResIds.add(R.drawable.icon_door);
                typeCodes.add(21);
            }
            
            if (supportedTypes.contains(25)&& !AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_door_lock));
                iconResIds.add(R.drawable.icon_door_lock);
                typeCodes.add(25);
            }
            //japanese only types
            if (supportedTypes.contains(23) && AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_lamp_jp));
                iconResIds.add(R.drawable.icon_lamp);
                typeCodes.add(23);
            }            
            if (supportedTypes.contains(24) && AppHelper.isJapanese(this)) {
                typeLabels.add(getString(R.string.rm_type_custom_learn_jp));
                iconResIds.add(R.drawable.icon_jp_custom_learn);
                typeCodes.add(24);
            }
        }

        tempGrid = (GridView) findViewById(R.id.temp_grid_view);
        // The search button on the title bar is not shown for the Japanese locale.
        if (!AppHelper.isJapanese(this)) {
	        setRightImageButtonClick(R.drawable.search, new CheckOutClickListener(this));
        }
        tempGrid.setOnItemClickListener(new AddRMTempItemClickListener(this));
        tempGrid.setAdapter(new TempGridAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice == null) {
            finish();
        }
    }

    final class TempGridAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return typeCodes.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position itself, not the type code; callers look up typeCodes
            // themselves.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final GridItemHolder holder;
            if(convertView == null) {
                holder = new GridItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.rm_temp_grid_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.temp_icon);
                holder.name = (TextView) convertView.findViewById(R.id.temp_name);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            // Sets icon and label from the parallel lists at this position.
            holder.icon.setBackgroundResource(iconResIds.get(position));
            holder.name.setText(typeLabels.get(position));
            return convertView;
        }

        final class GridItemHolder {
            ImageView icon;
            TextView name;
        }
    }

    /**
     * Runs saveTemplate off the UI thread, with a progress dialog before it and navigation after
     * it. params[0] is an index into topBoxNames/boxIcons, custom_temp_array, or
     * typeLabels/iconResIds, depending on rmType.
     */
    final class SaveTemplateTask extends AsyncTask<Integer, Void, Void> {

        MyProgressDialog progressDialog;
        SubIRTableData   tableData;

        @Override
        protected final Void doInBackground(Integer... params) {
            return saveTemplate(params);
        }
        

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the save; it opens the new remote and finishes this
            // activity, then dismisses the dialog.
            createShortcutAndOpen(AddRMTempActivity.this, tableData);
            progressDialog.dismiss();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(AddRMTempActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();

        }

        private Void saveTemplate(Integer... params) {
            // Each device gets its own directory, named after its MAC address, for remote icons.
            String saveDir = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac();
            File file = new File(saveDir);
            if (!file.exists()) {
                file.mkdirs();
                // 防止媒体库扫描该目录
                new File(saveDir, ".nomedia").mkdirs();
            }
            try {
                SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(getHelper());
                List<SubIRTableData> subIRTableDatas = new ArrayList<SubIRTableData>();
                // The new id is one more than the last id in id order. For example, ids 1, 2 and 5
                // give 6; no rows give 1.
                subIRTableDatas.addAll(subIRTableDataDao.queryAllorderById());

                tableData = new SubIRTableData();
                tableData.setDeviceId(device.getId());
                // A custom AC gets a fixed name, and the three set-top box types use topBoxNames.
                // The two custom types use custom_temp_array, and every other type uses the grid
                // label at params[0].
                if (rmType == DeviceType.TEMP_CST_AC) {
                    tableData.setName(getString(R.string.custom_ac));
                } else if ( rmType == DeviceType.TEMP_MI
                		|| rmType == DeviceType.TEMP_ITV
                		|| rmType == DeviceType.TEMP_DISH ) {
                	tableData.setName(topBoxNames[params[0]]);
                } else if ( rmType == DeviceType.TEMP_CST
                		|| rmType == DeviceType.TEMP_CST2 ) {
                	String[] customStr = getResources().getStringArray(R.array.custom_temp_array);
                	tableData.setName(customStr[params[0]]);
                } else {
                	tableData.setName(typeLabels.get(params[0]));
                }
                tableData.setType(rmType);

                if (subIRTableDatas.isEmpty()) {
                    tableData.setId(1);
                } else {
                    tableData.setId(1 + subIRTableDatas.get(subIRTableDatas.size() - 1).getId());
                }
                // The icon file name is derived from the new id, e.g. id 6 gives device_6.png, and
                // the bitmap saved below uses the same name.
                tableData.setIcon("device_"+tableData.getId()+".png");
                // 自定义空调遥控器，则写入两个按键
                if (rmType == DeviceType.TEMP_CST_AC) {
                    ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                    List<ButtonData> buttonDatas = buttonDataDao.queryForAll();

                    ButtonData openData = new ButtonData();
                    openData.setType(0);
                    openData.setSubIRId(tableData.getId());
                    openData.setIndex(100);
                    if (buttonDatas == null || buttonDatas.isEmpty()) {
                        openData.setId(1);
                    } else {
                        openData.setId(1 + buttonDatas.get(buttonDatas.size() - 1).getId());
                    }
                    buttonDataDao.createOrUpdate(openData);

                    ButtonData colseData = new ButtonData();
                    colseData.setType(1);
                    colseData.setSubIRId(tableData.getId());
                    colseData.setIndex(101);
                    if (buttonDatas == null || buttonDatas.isEmpty()) {
                        colseData.setId(2);
                    } else {
                        colseData.setId(2 + buttonDatas.get(buttonDatas.size() - 1).getId());
                    }
                    buttonDataDao.createOrUpdate(colseData);

                } 
                // The remote row is written after its buttons; on a database error the exception
                // is logged and the icon is still saved below.
                subIRTableDataDao.createOrUpdate(tableData);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // 生成子遥图标图片
            Bitmap iconBtm;
            // The icon choice follows the same rmType branches as the name, with params[0]
            // indexing boxIcons or iconResIds.
            if (rmType == DeviceType.TEMP_CST_AC) {
                iconBtm =  BitmapFactory.decodeResource(getResources(), R.drawable.icon_customac); 
            } else if ( rmType == DeviceType.TEMP_MI
            		|| rmType == DeviceType.TEMP_ITV
            		|| rmType == DeviceType.TEMP_DISH ) {
            	iconBtm = BitmapFactory.decodeResource(getResources(), boxIcons[params[0]]);
            } else if ( rmType == DeviceType.TEMP_CST
            		|| rmType == DeviceType.TEMP_CST2 ) {
            	iconBtm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_custom);
            } else {
				iconBtm = BitmapFactory.decodeResource(getResources(), iconResIds.get(params[0]));
			}

            // Written under the device directory with the file name stored in the row, so the
            // saved icon matches the row's icon field.
            FileUtils.saveBitmap( iconBtm, saveDir + File.separator + tableData.getIcon());
            return null;
        }
    }

}
