/*
 * Shows and changes one on/off setting of the current device, sent with spminiSetEleProtect.
 * onCreate looks up the stored phone charge record by the device MAC address, and the switch image
 * and protectEnabled start from its flag. The switch and save listeners get this activity.
 * sendEleProtect turns protectEnabled into 1 or 0, builds the payload with the same second
 * argument in both cases, and sends it through DeviceDataSender with EleProtectSendCallback.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.sql.SQLException;

public class SpMiniV2PhoneChargeEditActivity extends TitleActivity {

    ManageDevice          device;
    BLNetworkDataParse    dataParser;
    SpminiPhoneChargeDataDao phoneChargeDao;

    Button enableButton;

    /**
     * Starts false and stays false when no record exists or the lookup fails; sendEleProtect reads
     * it to choose 1 or 0.
     */
    boolean protectEnabled = false;

    static void sendEleProtect(SpMiniV2PhoneChargeEditActivity activity) {
        byte[] data = activity.protectEnabled
                ? activity.dataParser.spminiSetEleProtect(1, 10800)
                : activity.dataParser.spminiSetEleProtect(0, 10800);
        new DeviceDataSender().send(activity.device, data, new EleProtectSendCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_phone_charge_edit_layout);

        setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
        setTitle(R.string.timer_phone_charge, R.color.white);
        setRightButtonTextColor(Color.WHITE);

        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        enableButton = (Button) findViewById(R.id.enable_button);
        enableButton.setOnClickListener(new PhoneChargeSwitchClickListener(this));
        setRightButtonOnClick(R.string.save2, new PhoneChargeClickListener2(this));

        try {
            // The DAO is created once from getHelper and kept in the field.
            if(phoneChargeDao == null){
                phoneChargeDao = new SpminiPhoneChargeDataDao(getHelper());
            }
            SpminiPhoneChargeData item = phoneChargeDao.querySpminiPhoneChargeByMac(device.getDeviceMac());
            // A missing record counts the same as a stored false, so the switch shows off.
            if (item != null && item.isSetEleProtect()) {
                enableButton.setBackgroundResource(R.drawable.switch_on);
                protectEnabled = true;
            } else {
                enableButton.setBackgroundResource(R.drawable.switch_off);
                protectEnabled = false;
            }


        } catch (SQLException e) {
            // The SQLException is only printed, so protectEnabled stays false and the switch keeps
            // the image from the layout.
            e.printStackTrace();
        }


    }

}
