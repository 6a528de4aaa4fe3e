/*
 * Socket remote with ten on/off buttons that either send a stored code or learn a missing one.
 * onCreate closes without a current device; otherwise it binds the buttons to one click listener
 * and, only on RM2-series devices, to a long-press listener. onButtonClick takes a button index.
 * If this sub-device has no button row or no code for that index, it calls sendCode, which starts
 * learning through RemoteSender with a LearnedCodeSaver for the index; otherwise it sends the
 * stored codes. Clicks are ignored while busy is true.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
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
 * 插座遥控界面
 */
public class RmRCSActivity extends BaseActivity {

    ManageDevice device;
    SubIRTableData subRm;
    RemoteSender udpClient;
    /**
     * Checked by onButtonClick; while it is true, clicks do nothing.
     */
    boolean busy = false;
    private View.OnLongClickListener longClickListener = new RcsButtonLongClickListener(this);
    DelayedClickListener clickListener = new ButtonTagClickListener(this);

    /**
     * Both DAOs are created on first use in onButtonClick.
     */
    CodeDataDao codeDao;
    ButtonDataDao buttonDao;

    // UI
    private Button allOnButton;
    private Button allOffButton;
    private Button socket1OnButton, socket1OffButton;
    private Button socket2OnButton, socket2OffButton;
    private Button socket3OnButton, socket3OffButton;
    private Button socket4OnButton, socket4OffButton;
    ProgressBar progressBar;

    // 按键处理：已有码则发送，没有则进入学习
    static void onButtonClick(RmRCSActivity activity, int index) {
        // A click made while busy is dropped, not queued.
        if (!activity.busy) {
            try {
                if (activity.codeDao == null) {
                    activity.codeDao = new CodeDataDao(activity.getHelper());
                }
                if (activity.buttonDao == null) {
                    activity.buttonDao = new ButtonDataDao(activity.getHelper());
                }
                // A null result means no row exists for this sub-device and index, and learning
                // begins instead of sending.
                ButtonData button = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
                if (button == null) {
                    activity.sendCode(index);
                } else {
                    List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(button.getId());
                    // A button row with an empty code list is treated like a missing row and also
                    // starts learning.
                    if (codeList != null && !codeList.isEmpty()) {
                        activity.udpClient.sendCodes(codeList, new RcsStudyCallback(activity));
                    } else {
                        activity.sendCode(index);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_rcs_layout);
        device = RmtApplaction.currentDevice;
        // Closes before any setup when there is no current device, so the fields below stay null.
        if(device == null){
            finish();
            return;
        }

        Intent intent = getIntent();
        subRm = (SubIRTableData) intent.getSerializableExtra("INTENT_SUB_RM");
        setTitle(subRm.getName());
        udpClient = new RemoteSender(device, this);

        allOnButton = (Button)this.findViewById(R.id.btn_rcs_all_on);
        allOffButton = (Button)this.findViewById(R.id.btn_rcs_all_off);
        socket1OnButton = (Button)this.findViewById(R.id.btn_rcs_socket1_on);
        socket1OffButton = (Button)this.findViewById(R.id.btn_rcs_socket1_off);
        socket2OnButton = (Button)this.findViewById(R.id.btn_rcs_socket2_on);
        socket2OffButton = (Button)this.findViewById(R.id.btn_rcs_socket2_off);
        socket3OnButton = (Button)this.findViewById(R.id.btn_rcs_socket3_on);
        socket3OffButton = (Button)this.findViewById(R.id.btn_rcs_socket3_off);
        socket4OnButton = (Button)this.findViewById(R.id.btn_rcs_socket4_on);
        socket4OffButton = (Button)this.findViewById(R.id.btn_rcs_socket4_off);
        progressBar = (ProgressBar) this.findViewById(R.id.progress_dialg);

        allOnButton.setOnClickListener(clickListener);
        allOffButton.setOnClickListener(clickListener);
        socket1OnButton.setOnClickListener(clickListener);
        socket1OffButton.setOnClickListener(clickListener);
        socket2OnButton.setOnClickListener(clickListener);
        socket2OffButton.setOnClickListener(clickListener);
        socket3OnButton.setOnClickListener(clickListener);
        socket3OffButton.setOnClickListener(clickListener);
        socket4OnButton.setOnClickListener(clickListener);
        socket4OffButton.setOnClickListener(clickListener);

        if(DeviceType.isRm2Serials(device.getDeviceType())){
            allOnButton.setOnLongClickListener(longClickListener);
            allOffButton.setOnLongClickListener(longClickListener);
            socket1OnButton.setOnLongClickListener(longClickListener);
            socket1OffButton.setOnLongClickListener(longClickListener);
            socket2OnButton.setOnLongClickListener(longClickListener);
            socket2OffButton.setOnLongClickListener(longClickListener);
            socket3OnButton.setOnLongClickListener(longClickListener);
            socket3OffButton.setOnLongClickListener(longClickListener);
            socket4OnButton.setOnLongClickListener(longClickListener);
            socket4OffButton.setOnLongClickListener(longClickListener);
        }
    }

    final void sendCode(int index) {
        // Starts a learning session through RemoteSender and hands the LearnedCodeSaver this
        // activity and the button index.
        udpClient.study(new LearnedCodeSaver(this, index));
    }

    /**
     * 运行时
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if the global device has been cleared by the time it resumes.
        if(RmtApplaction.currentDevice == null){
            finish();
        }
    }
}
