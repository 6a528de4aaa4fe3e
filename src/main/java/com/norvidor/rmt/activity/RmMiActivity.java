/*
 * Drives a set-top box remote with eleven keys, indices 0 to 10, whose codes are sent through
 * RemoteSender for the application's current device. On the first open of a sub-device, onCreate
 * seeds eleven button rows, each with a code row holding the built-in byte sequence for its index;
 * later opens find the rows and skip seeding. sendKey finds the button row by sub-device id and
 * index and sends its stored codes, and the volume overrides call it with 9 and 10. A touch
 * listener on the four direction keys swaps the direction image, and long-press listeners are
 * added only for RM2-series devices.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ByteSequences;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.DelayedClickListener;

import java.sql.SQLException;
import java.util.List;

/**
 * 小米盒子按键控制界面
 */
public class RmMiActivity extends BaseActivity {
    /**
     * Only changes the direction image, so the same buttons still get their click and long-click
     * handling.
     */
    private DpadTouchListener dpadTouchListener = new DpadTouchListener();
    private View.OnLongClickListener longClickListener = new MiButtonLongClickListener(this);
    /**
     * One instance shared by all nine buttons.
     */
    DelayedClickListener clickListener = new MiButtonClickListener(this);

    // data
    /**
     * 產品
     */
    ManageDevice device;
    /**
     * 子设备
     */
    SubIRTableData subRm;
    /**
     * udp
     */
    private RemoteSender udpClient;
    /**
     * Created in onCreate for seeding; sendKey builds its own DAOs instead of using these.
     */
    CodeDataDao codeDao;
    ButtonDataDao buttonDao;

    // UI
    /**
     * 布局背景
     */
    private RelativeLayout bgLayout;
    /**
     * 确认键
     */
    private Button okButton;
    /**
     * 左键
     */
    private Button leftButton;
    /**
     * 右键
     */
    private Button rightButton;
    /**
     * 上键
     */
    private Button upButton;
    /**
     * 下键
     */
    private Button downButton;
    /**
     * Menu键
     */
    private Button menuButton;
    /**
     * HOME键
     */
    private Button homeButton;
    /**
     * Power键
     */
    private Button powerButton;
    /**
     * Back键
     */
    private Button backButton;
    /**
     * 方向控制切换的图片
     */
    private ImageView directionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Content View
        setContentView(R.layout.rm_mibox_layout);

        // 初始化数据
        device = RmtApplaction.currentDevice;
        // Without a current device there is nothing to send to, so the screen closes before any
        // view or database work.
        if (device == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // The record placed in INTENT_SUB_RM by RmMenuActivity; its id keys every button and code
        // row of this remote.
        subRm = (SubIRTableData) intent.getSerializableExtra("INTENT_SUB_RM");
        setTitle(subRm.getName());
        udpClient = new RemoteSender(device, this);
        // 初始化界面
        bgLayout = (RelativeLayout) this.findViewById(R.id.rm_mi_bg_layout);
        okButton = (Button)this.findViewById(R.id.bt_mibox_ok);
        leftButton = (Button)this.findViewById(R.id.bt_mibox_left);
        rightButton = (Button)this.findViewById(R.id.bt_mibox_right);
        upButton = (Button)this.findViewById(R.id.bt_mibox_up);
        downButton = (Button)this.findViewById(R.id.bt_mibox_down);
        menuButton = (Button)this.findViewById(R.id.bt_mibox_menu);
        homeButton = (Button)this.findViewById(R.id.bt_mibox_home);
        powerButton = (Button)this.findViewById(R.id.bt_mibox_power);
        backButton = (Button)this.findViewById(R.id.bt_mibox_back);
        directionImage = (ImageView)this.findViewById(R.id.iv_mibox_direction);
        // 设置方向键触摸监听器
        leftButton.setOnTouchListener(dpadTouchListener);
        rightButton.setOnTouchListener(dpadTouchListener);
        upButton.setOnTouchListener(dpadTouchListener);
        downButton.setOnTouchListener(dpadTouchListener);
        // 设置按键点击监听器
        homeButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        powerButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);
        // 设置长按监听器（如果是2代产品）
        if(DeviceType.isRm2Serials(device.getDeviceType())){
            homeButton.setOnLongClickListener(longClickListener);
            menuButton.setOnLongClickListener(longClickListener);
            powerButton.setOnLongClickListener(longClickListener);
            backButton.setOnLongClickListener(longClickListener);
            okButton.setOnLongClickListener(longClickListener);
            leftButton.setOnLongClickListener(longClickListener);
            rightButton.setOnLongClickListener(longClickListener);
            upButton.setOnLongClickListener(longClickListener);
            downButton.setOnLongClickListener(longClickListener);
        }
        // 如果小米盒子还没有Button,Code对象,就创建
        try {
            if (buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            if (codeDao == null) {
                codeDao = new CodeDataDao(getHelper());
            }
            List<ButtonData> buttonDataList = buttonDao.queryButtonBySubId(subRm
                    .getId());
            // Seeding runs only when this sub-device has no buttons at all; a partly filled set is
            // left as it is.
            if (buttonDataList.isEmpty()) {// 如果为空，之前未创建
                ButtonData buttonData;
                // Eleven buttons, one per index from 0 to 10, each paired with the built-in
                // sequence for its index.
                for (int i = 0; i < 11; i++) {
                    buttonData = new ButtonData();
                    // 处理当前按钮
                    List<ButtonData> list = buttonDao.queryForAll();
                    if (list == null || list.isEmpty()) {
                        buttonData.setId(1);
                    } else {
                        buttonData.setId(list.get(list.size() - 1).getId() + 1);
                    }
                    buttonData.setSubIRId(subRm.getId());
                    buttonData.setIndex(i);
                    buttonDao.createOrUpdate(buttonData);
                    // 添加按键对应的码数据
                    CodeData codeData = new CodeData();
                    codeData.setButtonId(buttonData.getId());
                    // Stores the fixed sequence for index i, which sendKey later sends for that
                    // key.
                    codeData.setIrCode(ByteSequences.getSequence(i));
                    codeDao.createOrUpdate(codeData);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送按键.
     *
     * 该方法发送按键数据.
     */
    final void sendKey(int index) {
        // Builds fresh DAOs on each call. A button with an empty code list sends nothing, and a
        // database error is only printed.
        try {
            CodeDataDao codeDataDao = new CodeDataDao(getHelper());
            ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
            ButtonData button = buttonDataDao.checkButtonExist(subRm.getId(), index);
            List<CodeData> codeList = codeDataDao.queryCodeByButtonId(button.getId());
            if (codeList != null && !codeList.isEmpty()) {
                udpClient.sendCodes(codeList,
                        new MiStudyCallback(this));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量+
     */
    @Override
    public void volumeUp() {
        // Index 9 is one of the seeded buttons; volume down uses 10, the last one.
        sendKey(9);
    }

    /**
     * 音量-
     */
    @Override
    public void volumeDown() {
        sendKey(10);
    }

    // dpad按键监听器
    private final class DpadTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Each of the four direction ids has its own highlighted image; any other id leaves
            // the image unchanged.
            switch (v.getId()) {
                case R.id.bt_mibox_up:
                    // Press shows the highlighted direction and release or cancel restores the neutral
                    // image. Other actions leave the image unchanged.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_up));
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_down:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_down));
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_left:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_left));
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_right:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_right));
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        directionImage.setImageDrawable(getResources()
                                .getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's pressed state and its
            // click listener still run.
            return false;
        }
    }

    /**
     * 运行时
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(RmtApplaction.currentDevice == null){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bgLayout is null when onCreate closed early for lack of a device; otherwise the
        // background drawable is detached from the layout.
        if (bgLayout != null) {
            bgLayout.setBackgroundResource(0);
        }
        // Only a request to the runtime; the Java platform does not guarantee that a collection
        // runs.
        System.gc();
    }
}
