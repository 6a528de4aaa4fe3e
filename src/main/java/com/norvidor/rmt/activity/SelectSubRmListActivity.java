/*
 * Shows the remote sub-devices stored for one device in a list. onCreate reads the device from the
 * launching intent, queries its sub-device rows through SubIRTableDataDao and hands the filled
 * list to an IrTableAdapter. Item taps go to a SubRmItemClickListener, which is given this
 * activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.IrTableAdapter;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/***
 * 遥控子设备选择
 */
public class SelectSubRmListActivity extends TitleActivity {

    private ListView                              rmListView;

    private IrTableAdapter                        adapter;

    ManageDevice                                  device;

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<SubIRTableData>                          subDevices = new ArrayList<SubIRTableData>();

    boolean 									  editButtonEnabled;

    boolean										  addTimerMode;
    
    boolean										  fromEairMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.select_rm_subdevice_layout);
        this.setBackVisible();
        this.editButtonEnabled = this.getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        this.addTimerMode = this.getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        this.fromEairMode = this.getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        // The intent must carry INTENT_DEVICE: the next line dereferences it to set the title, and
        // its id keys the sub-device query.
        this.device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
        this.setTitle(this.device.getDeviceName());
        this.rmListView = (ListView) this.findViewById(R.id.rm_lsit);
        this.rmListView.setOnItemClickListener(new SubRmItemClickListener(this));
        try {
            subDevices.clear();
            SubIRTableDataDao subIrDao = new SubIRTableDataDao(getHelper());
            // If the query throws, addAll is never reached, the stack trace is printed and the
            // adapter is still built over the empty list.
            subDevices.addAll(subIrDao.queryRmSubDeviceByDeviceId(device.getId()));
            
        } catch (SQLException e) {
            e.printStackTrace();
        }
        adapter = new IrTableAdapter(this, subDevices, getHelper());
        this.rmListView.setAdapter(adapter);
    }

}
