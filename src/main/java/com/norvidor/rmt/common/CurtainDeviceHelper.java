/*
 * Builds and sends curtain control commands and maps curtain device indices to cloud parameters.
 * Each send method picks an operate value and hands it to sendOperateInternal. That method wraps
 * the value in a status, builds control JSON with the device's MAC and id, and sends it through
 * the licensed API; isSuccess then reads the reply. The lookup methods translate range5[1] to
 * range5[3] of ConstantArrays into URL parameters, id strings, version names and type ids.
 */
package com.norvidor.rmt.common;

import android.text.TextUtils;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.BLDevStatusInfo;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.RmCurtainUrlParam;

public final class CurtainDeviceHelper {

    public static byte[] codeBytes = new byte[] { (byte) 0xfe, (byte) 0x0a, (byte) 0x11, (byte) 0x00,
            (byte) 0x03, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff };

    private static BLDevDataResult sendOperateInternal(ManageDevice manageDevice , String deviceId 
            ,String code, int subDeviceId, int operate) {
        BLDevStatusInfo status = null;
        // operates 0 to 3 are sent without the sub-device type
        if (operate == 1 
                || operate == 3
                || operate == 0
                || operate == 2) {
            status = BLDevStatusInfo.build(new String[] { "operate"},
                    new int[] { operate });
        } else {
            // From the methods here, only operates 4 and 5 from sendOperateFlag reach this branch;
            // the type key comes before operate in the status.
            status = BLDevStatusInfo.build(new String[] { "type", "operate"},
                    new int[] { subDeviceId, operate });
        }
        
        // Builds the control payload from code, the device's MAC and its id, together with the
        // status built above.
        String payload = DevControlJson.buildControlJson(code, manageDevice.getDeviceMac(),
                manageDevice.getId(), status);

        return RmtApplaction.licensedApi.devData(deviceId, null, payload);
    }

    /**
     * A null result counts as failure, and so does any status other than 0.
     */
    public static boolean isSuccess(BLDevDataResult result) {
        return null != result && result.getStatus() == 0;
    }


    public static BLDevDataResult sendOperate(ManageDevice manageDevice , String deviceId 
            ,String code, int subDeviceId) {
        
        // Always sends operate 3, without the sub-device type.
        int operate = 3;
        
        return sendOperateInternal(manageDevice , deviceId , code , subDeviceId , operate);
    }
    

    public static BLDevDataResult sendOperateAuto(ManageDevice manageDevice , String deviceId
            ,String code, int subDeviceId) {
        int operate = 0;

        // TextUtils.isEmpty is true for null too, so a null or empty code sends 0 and any other
        // code sends 1.
        if (!TextUtils.isEmpty(code)) {
            operate = 1;
        }
        
        return sendOperateInternal(manageDevice , deviceId , code , subDeviceId , operate);
    }
    
    public static BLDevDataResult sendOperateFlag(ManageDevice manageDevice , String deviceId
            , String code, int subDeviceId , boolean isUp) {

        // Up sends 4 and down sends 5; both include subDeviceId as the type.
        int operate = isUp ? 4 : 5;

        return sendOperateInternal(manageDevice , deviceId , code , subDeviceId , operate);
    }
    
    /**
     * For an unmatched device no setter is called, so the returned object keeps its default field
     * values.
     */
    public static RmCurtainUrlParam getCurtainParam(int device) {
        RmCurtainUrlParam curtainUrlParam = new RmCurtainUrlParam();
        if (ConstantArrays.range5[1] == device) {
            curtainUrlParam.setDevtypeid(5);
            curtainUrlParam.setBrandid(438);
            curtainUrlParam.setVersion("TC 2S-1");
            curtainUrlParam.setVersionid(2250);
        } else if (ConstantArrays.range5[2] == device) {
            curtainUrlParam.setDevtypeid(5);
            curtainUrlParam.setBrandid(438);
            curtainUrlParam.setVersion("TC 2S-2");
            curtainUrlParam.setVersionid(2248);
        } else if (ConstantArrays.range5[3] == device) {
            curtainUrlParam.setDevtypeid(5);
            curtainUrlParam.setBrandid(438);
            curtainUrlParam.setVersion("TC 2S-3");
            curtainUrlParam.setVersionid(2252);
        }
        return curtainUrlParam;
    }

    /**
     * Any other index gives an empty string rather than null.
     */
    public static String getCurtainDeviceId(int device) {
        if (device == ConstantArrays.range5[1]) {
            return "00000000000000000000000025000100";
        } else if (device == ConstantArrays.range5[2]) {
            return "00000000000000000000000026000100";
        } else if (device == ConstantArrays.range5[3]) {
            return "00000000000000000000000027000100";
        } else {
            return "";
        }
    }
    
    public static String getCurtainVersion(int device) {
        if (device == ConstantArrays.range5[1]) {
            return "TC 2S-1";
        } else if (device == ConstantArrays.range5[2]) {
            return "TC 2S-2";
        } else if (device == ConstantArrays.range5[3]) {
            return "TC 2S-3";
        } else {
            return "";
        }
    }
    
    /**
     * Maps range5[1], [2] and [3] to 26, 27 and 28, and any other index to 0.
     */
    public static int getCurtainTypeId(int device) {
        if (device == ConstantArrays.range5[1]) {
            return 26;
        } else if (device == ConstantArrays.range5[2]) {
            return 27;
        } else if (device == ConstantArrays.range5[3]) {
            return 28;
        } else {
            return 0;
        }
    } 
    
    /**
     * Takes a type id from getCurtainTypeId back to its index; for example, 27 gives range5[2]. An
     * unknown id gives -1, so the 0 that getCurtainTypeId returns for unknown also gives -1 here.
     */
    public static int getCurtainIndex(int devTypeId) {
        if (devTypeId == 26) {
            return ConstantArrays.range5[1];
        } else if (devTypeId == 27) {
            return ConstantArrays.range5[2];
        } else if (devTypeId == 28) {
            return ConstantArrays.range5[3];
        } else {
            return -1;
        }
    }
}
