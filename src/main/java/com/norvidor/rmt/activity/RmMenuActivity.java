/*
 * Hosts one sub-device's remote screen inside a shared frame with a title bar and a drop-down
 * "more" menu. onCreate binds views and listeners and closes if the application has no current
 * device. Otherwise applyIntent reads the INTENT_SUB_RM record, starts the matching screen through
 * the local activity manager, and embeds that screen's decor view in bodyFlipper via
 * startSubActivity. applyIntent also sets the title, the visible menu entries and the title bar
 * colours, and onNewIntent repeats it for a new record. The device and subIrTable fields it stores
 * are read again by the sleep-curve check in onCreate, by onBackPressed and by createShortcut.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.broadlink.blirdaconlib.BLIrdaConLib;
import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.io.File;
import java.sql.SQLException;

public class RmMenuActivity extends BaseActivity {

    // data
    /**
     * 父Activity转到此Activity的类型
     */
    int intentType;
    /**
     * Record of the sub-device on display. applyIntent sets it from INTENT_SUB_RM and
     * onActivityResult replaces it; it is null when the intent carries no such extra.
     */
    SubIRTableData subIrTable;
    /**
     * Copied from RmtApplaction.currentDevice on every applyIntent call; onCreate reads its type
     * to choose the timer and sleep-curve entries.
     */
    ManageDevice device;

    // ui
    /**
     * 主框架 从头部到中间部分
     */
    private ViewFlipper bodyFlipper;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 返回键
     */
    private Button homeButton;
    /** 功能菜单 */
    private ImageButton generalButton;
    /** 功能菜单 */
    LinearLayout moreLayout;
    /** 快捷开关 */
    private LinearLayout shortcutLayout;
    /** 编辑参数 */
    private LinearLayout editTepLayout;
    /** 学习手势 */
    private LinearLayout studyGestureLayout;
    /** 添加自定义空调 */
    private LinearLayout addCustomAcLayout;
    /**
     * Entry shown by applyIntent only for types 7 and 11.
     */
    private LinearLayout editCustom2Layout;
    /** 设置皮肤 */
    private LinearLayout setSkinLayout;
    /**
     * Timer entry, hidden in onCreate when the device type is RM1.
     */
    private LinearLayout addTimerTaskLayout;
    /**
     * Sleep-curve entry. onCreate shows it only for a non-RM1 device whose type-0 sub-device has a
     * code file reporting nonzero minimum and maximum temperatures.
     */
    private LinearLayout sleepCurveLayout;
    /** 皮肤 */
    TcSkinUnit skinUnit;
    /**
     * Label of the skin entry: the set_black_skin text when the saved skin value is 0,
     * set_white_skin otherwise.
     */
    TextView setSkinText;
    /**
     * Type last passed to startSubActivity. Its string form is the id under which the local
     * activity manager starts the embedded screen, so every sub-device of one type uses the same
     * id.
     */
    private int currentType;
    /**
     * Built in onCreate from the device and the cloud code row for subIrTable; stays null when
     * that lookup throws before reaching it.
     */
    AcSleepCurveManager codeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_menu_layout);
        // Created before applyIntent runs, because the skin check there reads saved skin values
        // through it.
        skinUnit = new TcSkinUnit(this);
        // Defaults to 0 when the extra is absent; only the value 1 changes the back-key path.
        intentType = getIntent().getIntExtra("INTENT_TYPE", 0);
        // ui
        bodyFlipper = (ViewFlipper) this.findViewById(R.id.rm_body);
        // All views are looked up before applyIntent, since it styles the title bar and toggles
        // these entries.
        moreLayout = (LinearLayout) this.findViewById(R.id.more_layout);
        shortcutLayout = (LinearLayout) this.findViewById(R.id.layout_shortcut);
        editTepLayout = (LinearLayout) this.findViewById(R.id.layout_edit_tep);
        studyGestureLayout = (LinearLayout) this
                .findViewById(R.id.layout_study_gesture);
        addCustomAcLayout = (LinearLayout) this
                .findViewById(R.id.layout_add_custom_ac);
        editCustom2Layout = (LinearLayout) this
                .findViewById(R.id.layout_edit_custom2);
        setSkinLayout = (LinearLayout) this.findViewById(R.id.layout_set_skin);
        addTimerTaskLayout = (LinearLayout) this.findViewById(R.id.add_timer_task_layout);
        sleepCurveLayout = (LinearLayout) this.findViewById(R.id.layout_ac_sleepcurve);
        setSkinText = (TextView) this.findViewById(R.id.set_skin_text);
        titleText = (TextView) this.findViewById(R.id.title);
        // 界面控件设置监听器
        homeButton = (Button) this.findViewById(R.id.btn_home);
        generalButton = (ImageButton) this.findViewById(R.id.btn_general);
        homeButton.setOnClickListener(new MenuBackClickListener(this));
        generalButton.setOnClickListener(new MenuToggleClickListener(this));
        shortcutLayout.setOnClickListener(new MenuRefreshClickListener(this));
        editTepLayout.setOnClickListener(new MenuEditTempClickListener(this));
        studyGestureLayout
                .setOnClickListener(new MenuGestureClickListener(this));
        setSkinLayout.setOnClickListener(new SkinToggleClickListener(this));

        addCustomAcLayout
                .setOnClickListener(new MenuCloseClickListener(this));
        editCustom2Layout
                .setOnClickListener(new MenuDismissClickListener(this));
        addTimerTaskLayout.setOnClickListener(new MenuTimerClickListener(this));
        sleepCurveLayout.setOnClickListener(new MenuHideClickListener(this));

        // Without a global device the menu cannot work, so it closes.
        if (RmtApplaction.currentDevice == null) {
            finish();
            return;
        }
        // Must run before the checks below, because it sets the device and subIrTable fields they
        // read.
        applyIntent(getIntent());

        // RM1 devices get neither the timer nor the sleep-curve entry. Other devices start with
        // both visible, and the block below may hide the sleep curve again.
        if (device.getDeviceType() == DeviceType.RM1) {
            addTimerTaskLayout.setVisibility(View.GONE);
            sleepCurveLayout.setVisibility(View.GONE);
        } else {
            addTimerTaskLayout.setVisibility(View.VISIBLE);
            sleepCurveLayout.setVisibility(View.VISIBLE);
        }
        // A null subIrTable ends in the NullPointerException handler.
        // sleepCurveLayout then keeps the visibility set just above.
        try {
            // Looks up the cloud code row stored for this sub-device's id; data may be null when
            // there is none.
            CloudCodeDataDao cloudCodeDataDao = new CloudCodeDataDao(getHelper());
            CloudCodeData data = cloudCodeDataDao.queryCloudCodeByTemId(subIrTable.getId());
            codeHelper = new AcSleepCurveManager(this, device, data);
            // Only type 0, the air-conditioner case in applyIntent, can offer a sleep curve. It
            // also needs the IR code file under Settings.CLOUD_CODE_PATH to exist and report a
            // temperature range.
            if (String.valueOf(subIrTable.getType()).equals("0")) {
                // With no cloud code row there is no file name to check, so key stays null and the
                // entry ends hidden.
                String key = data == null ? null
                        : Settings.CLOUD_CODE_PATH + File.separator + data.getCodeName();
                BLIrdaConProduct product = null;
                boolean hasCurveRelation = false;
                if (key != null && FileUtils.fileExists(key)) {
                    BLIrdaConLib bll = new BLIrdaConLib();
                    // Parses the code file at that path; a null result leaves hasCurveRelation
                    // false.
                    product = bll.irda_con_get_info(key);
                    // Both limits must be nonzero. For example, a file reporting 16 and 30 shows
                    // the entry, while one reporting 0 as its minimum hides it.
                    if (product != null && product.min_temperature != 0 &&
                            product.max_temperature != 0 ) {
                        hasCurveRelation = true;
                    }
                }
                if (hasCurveRelation) {
                    sleepCurveLayout.setVisibility(View.VISIBLE);
                } else {
                    sleepCurveLayout.setVisibility(View.GONE);
                }
            } else {
                sleepCurveLayout.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            // A database failure skips the sleep-curve check, leaving the visibility chosen from
            // the device type.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the type dispatch for a new sub-device. The device-type and sleep-curve
        // visibility in onCreate is not re-evaluated here. applyIntent reads
        // INTENT_JUST_CREATED from the intent passed to it.
        applyIntent(intent);
    }

    /**
     * 解析intent
     */
    private void applyIntent(Intent intent) {
        // Re-read on each call, so the device used is the global one at the time of the latest
        // intent.
        device = RmtApplaction.currentDevice;
        // Without this extra nothing below runs: no screen starts, and the title, entries and
        // colours keep their previous state.
        subIrTable = (SubIRTableData) intent
                .getSerializableExtra("INTENT_SUB_RM");
        // 转入相应的Activity
        if (subIrTable != null) {

            int type = subIrTable.getType();
            // White is the starting title style. Some switch cases and the checks after the switch
            // may change it to blue.
            applyWhiteStyle();

            Intent goIntent = new Intent();
            // 传入的数据
            goIntent.putExtra("INTENT_SUB_RM", subIrTable);
            // Forwards the just-created flag to the embedded screen; it is false when the incoming
            // intent lacks it.
            goIntent.putExtra(
                    "INTENT_JUST_CREATED",
                    intent.getBooleanExtra("INTENT_JUST_CREATED", false));
            // Maps the type to a screen class. Some types share a screen: 2 and 15, 12 and 14, 13
            // and 16, 21 and 22. Type 11 and any unlisted type fall to default and start nothing,
            // yet the title and entries below are still updated.
            switch (type) {
                case 0:// 空调
                    goIntent.setClass(RmMenuActivity.this, RmAcActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 1:
                    // Types 1, 17, 23 and 24 set the blue style inside their case, before their
                    // screen starts.
                    applyBlueStyle();
                    goIntent.setClass(RmMenuActivity.this,
                            RmGestureActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 2:
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 3:// 电视
                    goIntent.setClass(RmMenuActivity.this, RmTvActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 4:// 音响
                    goIntent.setClass(RmMenuActivity.this, RmSoundActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 5:
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustomAcActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 6:
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustom1Actity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 7:
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustom2Activity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 8:
                    goIntent.setClass(RmMenuActivity.this, RmMiActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 9:// AppleTV
                    goIntent.setClass(RmMenuActivity.this,
                            RmAppleTvActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 10:
                    goIntent.setClass(RmMenuActivity.this, RmDishActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 12:
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchOneActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 13:// 开关（三路）
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchThreeActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 14:
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchOneActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 15:
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 16:
                    goIntent.setClass(RmMenuActivity.this,
                            Rm315SwitchThreeActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 17:
                    applyBlueStyle();
                    goIntent.setClass(RmMenuActivity.this, RmRCSActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 18:// 窗帘
                    goIntent.setClass(RmMenuActivity.this,
                            RmCurtainControlActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 19:// 通用开关
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustomSwitchActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 20:// 通用灯泡
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustomLampActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 21:
                case 22:
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustomDoorControlActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 23:
                    applyBlueStyle();
                    goIntent.setClass(RmMenuActivity.this,
                            RmLightJpActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 24:
                    applyBlueStyle();
                    goIntent
                            .setClass(RmMenuActivity.this,
                                    RmCustomLearnJpActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 25:// 门锁
                    goIntent.setClass(RmMenuActivity.this,
                            RmCustomDoorLockControlActivity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 26:// TC3 1线界面
                    goIntent.setClass(RmMenuActivity.this,
                            Tc3Line1Activity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 27:// TC3 2线界面
                    goIntent.setClass(RmMenuActivity.this,
                            Tc3Line2Activity.class);
                    startSubActivity(goIntent, type);

                    break;
                case 28:// TC3 3线界面
                    goIntent.setClass(RmMenuActivity.this,
                            Tc3Line3Activity.class);
                    startSubActivity(goIntent, type);

                    break;
                default:
                    break;
            }
            // 无论哪个按钮都有标题 更多按钮
            titleText.setText(subIrTable.getName());

            // The gesture-learning entry appears only for type 1, whose screen is
            // RmGestureActivity.
            if (subIrTable.getType() == 1) {
                studyGestureLayout.setVisibility(View.VISIBLE);
            } else {
                studyGestureLayout.setVisibility(View.GONE);
            }

            // 添加自定义温度按钮
            if (subIrTable.getType() == 7
                    || subIrTable.getType() == 11) {
                editCustom2Layout.setVisibility(View.VISIBLE);
            } else {
                editCustom2Layout.setVisibility(View.GONE);
            }

            // 部分类型需要设置标题栏的蓝色
            if (subIrTable.getType() == 9
                    || subIrTable.getType() == 19
                    || subIrTable.getType() == 20
                    || subIrTable.getType() == 21
                    || subIrTable.getType() == 22
                    || subIrTable.getType() == 25) {
                applyBlueStyle();
            }
            // 支持换肤的类型才显示设置皮肤按钮
            if (subIrTable.getType() == 2 || subIrTable.getType() == 12
                    || subIrTable.getType() == 13 || subIrTable.getType() == 14
                    || subIrTable.getType() == 15 || subIrTable.getType() == 16
                    || subIrTable.getType() == 26 || subIrTable.getType() == 27
                    || subIrTable.getType() == 28 || subIrTable.getType() == 3
                    || subIrTable.getType() == 4) {
                setSkinLayout.setVisibility(View.VISIBLE);
                // 根据保存的皮肤进行设置
                if(skinUnit.getSkinValue(String.valueOf(subIrTable.getId())) == 0){
                    applyBlueStyle();
                    setSkinText.setText(R.string.set_black_skin);
                }else {
                    applyWhiteStyle();
                    setSkinText.setText(R.string.set_white_skin);
                }
            } else {
                setSkinLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 屏幕被摸时
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击坐标判断更多布局是否显示
        boolean returnValue = true;
        // While the "more" menu is open, a touch outside its rectangle in the window closes the menu
        // and is consumed, so views underneath never see it. Points exactly on an edge count as
        // inside.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            boolean inside = true;
            int[] moreLoc = new int[2];
            // The menu's position is taken in window coordinates to match the touch coordinates
            // the activity receives. For example, a menu at (500, 100) sized 200 by 300 spans x
            // 500 to 700 and y 100 to 400, so a touch at (450, 150) is outside it.
            moreLayout.getLocationInWindow(moreLoc);
            int locLeft = moreLoc[0];
            int locTop = moreLoc[1];
            if (ev.getX() < locLeft) {
                inside = false;
            }
            if (ev.getX() > locLeft + moreLayout.getWidth()) {
                inside = false;
            }
            if (ev.getY() < locTop) {
                inside = false;
            }
            if (ev.getY() > locTop + moreLayout.getHeight()) {
                inside = false;
            }
            if (!inside) {
                moreLayout.setVisibility(View.GONE);
                /** 如果点击到了更多以外的，就消耗此事件 */
                return returnValue;
            }
        }
        /** 点击到可用范围内，正常处理该事件 */
        returnValue = super.dispatchTouchEvent(ev);
        return returnValue;
    }

    /* 使用LocalActivityManager启动子Activity */
    private void startSubActivity(Intent intent, int currentType) {
        // 记录当前的类型
        if (this.currentType != currentType) {
            this.currentType = currentType;
        }
        // Starts the local activity under the type's id and returns its window, whose decor view
        // is what gets embedded.
        Window subActiviyWindow = getLocalActivityManager().startActivity(
                String.valueOf(this.currentType), intent);
        View view = subActiviyWindow.getDecorView();
        // 将子Activity的View添加到父Activity中
        bodyFlipper.removeAllViews();
        bodyFlipper.addView(view);
        bodyFlipper.showNext();
        // Hides the soft keyboard for this window once the new screen is in place.
        InputMethodManager mInput = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInput.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    /**
     * 接收子Activity的返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The returned record replaces subIrTable,
        // so later back presses and shortcuts use it, and the title shows its name; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 修改返回数据并生效
                subIrTable = (SubIRTableData) data
                        .getSerializableExtra("INTENT_SUB_RM");
                titleText.setText(subIrTable.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With intentType 1 the screen just finishes. Otherwise types 18, 19, 20, 21, 22 and 25
        // open RmTempListActivity with the current record, and every other type finishes. For
        // example, intentType 0 with type 20 opens the list, while type 3 finishes.
        if (intentType == 1
                || (subIrTable.getType() != 18
                && subIrTable.getType() != 19
                && subIrTable.getType() != 20
                && subIrTable.getType() != 21
                && subIrTable.getType() != 22 && subIrTable
                .getType() != 25)) {
            finish();
        } else {
            Intent goIntent = new Intent();
            goIntent.putExtra("INTENT_SUB_RM", subIrTable);
            goIntent.setClass(RmMenuActivity.this, RmTempListActivity.class);
            startActivity(goIntent);
            finish();
            // Called after finish, so the closing transition uses roll_down as its exit animation.
            overridePendingTransition(0, R.anim.roll_down);
        }
    }

    /**
     * 标题栏白色字体
     */
    final void applyWhiteStyle() {
        // Sets the same three views' colours and icons as applyBlueStyle, so switching between the
        // two styles replaces every property either one sets.
        homeButton.setTextColor(Color.WHITE);
        homeButton
                .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.white_back, 0, 0, 0);
        titleText.setTextColor(Color.WHITE);
        generalButton.setImageResource(R.drawable.more_white);
    }

    /**
     * 标题栏蓝色字体
     */
    final void applyBlueStyle() {
        // The back button gets a colour state list, so its text colour follows its pressed state,
        // unlike the fixed white of the other style.
        homeButton.setTextColor(getResources().getColorStateList(
                R.color.title_btn_text_selector));
        homeButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.btn_return, 0, 0, 0);
        titleText.setTextColor(getResources().getColor(R.color.eair_text_black));
        generalButton.setImageResource(R.drawable.more_blue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the global device has been cleared by the time the screen resumes, the screen closes.
        if (RmtApplaction.currentDevice == null) {
            finish();
        }
    }

    // 为当前设备的子设备创建快捷方式
    static void createShortcut(RmMenuActivity activity) {
        // The current device id and subIrTable id form the shortcut. A true result from the DAO
        // shows the success toast and false shows the already-exists toast; a database error shows
        // no toast.
        try {
            if (new ShortcutDataDao(activity.getHelper()).createShortcut(activity.device.getId(), activity.subIrTable.getId())) {
                Toast.makeText(activity, R.string.create_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.is_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
