/*
 * Edits a sensor's name and sends it to the current device over UDP. The sensor arrives in the
 * "INTENT_ACTION" extra, and its stored name bytes are decoded as UTF-8 and trimmed into the edit
 * field. The text watcher and the save and cancel clicks are separate classes that receive this
 * activity, and checkName, saveName and limitNameLength are package-visible. saveName encodes the
 * typed name, builds the command with BLNetworkDataParse using the sensor's index, and passes it
 * to DeviceDataSender with a callback.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.io.UnsupportedEncodingException;

public class S1EditSensorNameActivity extends TitleActivity {

    EditText           nameEdit;

    S1SensorInfo       sensorInfo;

    byte[]             nameBytes;

    BLNetworkDataParse parser;
    DeviceDataSender   udpSender;

    /**
     * Returns false and shows a toast when the field is empty; only emptiness is checked here, not
     * length.
     */
    boolean checkName() {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            AppHelper.showToastRes(this, R.string.err_null_name);
            return false;
        }
        return true;
    }

    /**
     * Every Java platform supports UTF-8, so the catch does not run in practice; if it did,
     * nameBytes would keep its earlier value.
     */
    void saveName() {
        try {
            nameBytes = nameEdit.getText().toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] data = parser.s1EditSensorName(sensorInfo.getIndex(), nameBytes);
        udpSender.send(RmtApplaction.currentDevice, data, new SensorNameSaveCallback(this));
    }

    // Cuts the name to at most 22 bytes, counting chars above 0xFF as 3 bytes
    void limitNameLength() {
        Editable text = nameEdit.getText();
        int selectionEnd = Selection.getSelectionEnd(text);
        if (text != null) {
            String name = text.toString();
            // The trigger uses getBytes() in the platform default charset, while the loop uses its
            // own per-char count, so the two measures can differ.
            if (name.getBytes().length > 22) {
                char[] chars = name.toCharArray();
                int index = 0;
                int byteCount = 0;
                for (; index < chars.length; index++) {
                    // Values 0x80–0xFF fit in 8 bits and count as 2 bytes here. For example, eight
                    // chars above 0xFF reach 24 at index 7, so 7 chars (21 bytes) are kept.
                    if (Integer.toBinaryString(chars[index]).length() > 8) {
                        byteCount += 3;
                    } else if (chars[index] > 0x7F) {
                        byteCount += 2;
                    } else {
                        byteCount++;
                    }
                    if (byteCount > 22) {
                        break;
                    }
                }
                // index is the char that pushed the count past 22, so substring drops it and
                // everything after it; the cursor is then clamped to the shortened text.
                nameEdit.setText(name.substring(0, index));
                nameEdit.setSelection(selectionEnd > nameEdit.length() ? nameEdit.length() : selectionEnd);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_edit_sensor_info_layout);
        setTitle(R.string.name, R.color.white);

        parser = BLNetworkDataParse.getInstance();
        udpSender = new DeviceDataSender();

        sensorInfo =
                (S1SensorInfo) getIntent()
                        .getSerializableExtra("INTENT_ACTION");

        nameEdit = (EditText) findViewById(R.id.sensor_name);
        setLeftButtonOnClick(R.string.cancel, new EditSensorNameCancelClick(this));
        setRightButtonOnClick(R.string.save, R.color.white, new EditSensorNameSaveClick(this));
        nameEdit.addTextChangedListener(new SensorNameTextWatcher(this));

        if (sensorInfo != null) {

            try {
                // trim strips leading and trailing chars up to U+0020, including any NULs decoded
                // from zero bytes in the stored name.
                nameEdit.setText(new String(sensorInfo.getName(), "utf-8").trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
