/*
 * Holds one managed device as both a stored row and a live state holder. Fields marked
 * @DatabaseField are read and written through ManageDeviceDao as columns of "deviceTable"; the
 * other fields keep per-type readings and task lists that callers fill in after querying the
 * device. getDeviceName replaces a stored factory default name with a name that depends on the
 * device type and the current locale. setSpminiInfo also rebuilds the two SP mini timer lists, and
 * getSp2PeriodicTaskList_ms3 filters the SP2 periodic task list by the sub-device index.
 */
package com.norvidor.rmt.db.data;

import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLeAir1Info;
import cn.com.broadlink.blnetworkdataparse.DooyaInfo;
import cn.com.broadlink.blnetworkdataparse.DstInfo;
import cn.com.broadlink.blnetworkdataparse.IFTTT;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;

import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.bllightparse.data.LightInfo;
import com.norvidor.blsuperappparse.data.SuperAcCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAirCurrentInfo;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.deyepaser.data.DehumidifierInfo;
import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.PeriodicTaskHolder;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarMs4DelayTime;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.plc.data.PLCBaseInfo;
import com.example.bljnitest.HoneyWellSwitchResultInfo;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

@DatabaseTable(daoClass = ManageDeviceDao.class, tableName = "deviceTable")
public class ManageDevice implements Serializable {

    /**
     * Fixed serial version so saved instances still deserialize; changing it makes earlier
     * serialized copies fail to load.
     */
    private static final long serialVersionUID = 7577009373733439188L;
    /**
     * Primary key that is not generated, so the caller must set a unique id before create; saving
     * with an id already in the table targets that existing row.
     */
    @DatabaseField(id = true)
    private long                    id;
    @DatabaseField
    private String                  deviceMac;
    @DatabaseField
    private String                  deviceName;
    @DatabaseField
    private int                     terminalId;
    @DatabaseField
    private int                     subDevice;
    @DatabaseField
    private int                     deviceType;
    /**
     * Starts true on a newly built object; a row loaded from the table gets the stored value
     * instead.
     */
    @DatabaseField
    private boolean                 news      = true;
    @DatabaseField
    private int                     deviceLock;
    // 经纬度
    @DatabaseField
    private double                   longitude;
    @DatabaseField
    private double                   latitude;
    @DatabaseField
    private int                     devicePassword;
    /**
     * Stored as a raw blob column; the accessors hand the same array reference in and out, so
     * changing the returned array changes this device's key.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[]                  publicKey;
    // 各种类型的设备数据 开始
    private float                   temp;
    private int                     switchState;        // 开关状态
    private ArrayList<BLSP1PeriodicTaskInfo> sp1PeriodicTaskList;
    private ArrayList<BLSP2TimerTaskInfo>          sp2TimerTaskInfoList;
    private ArrayList<BLSP2PeriodicTaskInfo>       sp2PeriodicTaskList;
    private ArrayList<BLRM2TimerTaskInfo>          rm2TimerTaskInfoList;
    private BLeAir1Info              bLeAir1Info;
    private ArrayList<IFTTT>         iftttList;
    private SuperAcCurrentInfo       superAcCurrentInfo;
    private SuperAirCurrentInfo      superAirCurrentInfo;
    private LightInfo                lightInfo;                      // 灯泡数据
    private DooyaInfo                dooyaInfo;
    private M1Info                   m1Info;
    private HoneyWellSwitchResultInfo honeyWellSwitchResultInfo;
    private ArrayList<S1SensorInfo> s1SensorInfoList;
    private SpminiInfo              spminiInfo;

    private PLCBaseInfo              plcBaseInfo;

    /**
     * Created up front because setSpminiInfo clears both lists before refilling them with at most
     * one entry each.
     */
    private ArrayList<SpminiCycleTimer> spMiniCycleTaskList = new ArrayList<SpminiCycleTimer>();
    private ArrayList<AntiTheftTimeInfo> spMiniAntiTheftTimeList = new ArrayList<AntiTheftTimeInfo>();

    private HonyarMs3ResultInfo honyarMs3ResultInfo;
    private HonyarSlconfig mHonyarSlconfig;

    private LightStateInfo mLightmatesInfo;
    private DstInfo dstInfo;
    private DehumidifierInfo dehumidifierInfo;

    private HonyarMs4SwitchState honyarMs4SwitchState;
    private ArrayList<PeriodInfo> honyarMs4PeriodList;
    private int dooyaProgress;

    private int district;
    /**
     * Starts at -1 until setLocalVersion assigns a value, and is not persisted.
     */
    private int  localVersion = -1;
    /**
     * Created up front so getHonyarMs4DelayTime returns an object until a caller sets a different
     * one.
     */
    private HonyarMs4DelayTime honyarMs4DelayTime = new HonyarMs4DelayTime();

    public int getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(int devicePassword) {
        this.devicePassword = devicePassword;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Returns "" when no name is stored. A name equal to one of the built-in default names is
     * swapped for a type-specific name, taken from the device name JSON for the current locale or
     * from built-in Chinese or English strings; "UT 计量插座" gets an English name outside Chinese
     * locales; any other name comes back unchanged.
     */
    public String getDeviceName() {
        String localname = "";
        if (deviceName == null) {
            return localname;
        }
        // Loads the shared name JSON lazily on first use; if it is still empty afterwards, default
        // names are returned untranslated.
        if (TextUtils.isEmpty(RmtApplaction.deviceNameJson)) {
            RmtApplaction.loadDeviceNameJson();
        }
        localname = deviceName;

        // Default names are replaced by a localized name for the device type
        if (localname.equals("智能插座") ||
                localname.equals("智能开关") ||
                localname.equals("智能遥控") ||
                localname.equals("空气质量仪") ||
                localname.equals("环境监测仪") ||
                localname.equals("智慧微管家") ||
                localname.equals("S1微管家") ||
                localname.equals("SP2-UK")) {
            // With no JSON available, neither the JSON lookup nor the built-in fallback below
            // runs, so the stored default name is returned as is.
            if (!TextUtils.isEmpty(RmtApplaction.deviceNameJson)) {
                JsonObject mObject = null;
                // Prefers the language_COUNTRY key (for example "zh_CN") and falls back to the
                // bare language key in quotes (for example "\"en\""). Both tests are substring
                // checks on the raw JSON text before it is parsed.
                if (RmtApplaction.deviceNameJson
                        .contains(Locale.getDefault().getLanguage()
                                + "_" + Locale.getDefault().getCountry())) {
                    // Example: locale en_US, JSON containing an "en_US" object, deviceType SP2 and
                    // stored name "智能插座" gives the string stored under key "智能插座" inside the
                    // "en_US" object.
                    mObject = RmtApplaction.jsonParser.parse(RmtApplaction.deviceNameJson).getAsJsonObject()
                            .get(Locale.getDefault().getLanguage()
                                    + "_" + Locale.getDefault().getCountry()).getAsJsonObject();
                } else if (RmtApplaction.deviceNameJson
                        .contains("\"" + Locale.getDefault().getLanguage() + "\"")) {
                    mObject = RmtApplaction.jsonParser.parse(RmtApplaction.deviceNameJson).getAsJsonObject()
                            .get(Locale.getDefault().getLanguage()).getAsJsonObject();
                }
                // A null object here means the JSON has no entry for this locale, and the built-in
                // strings in the else branch are used instead.
                if (mObject != null) {
                    Log.d("nameJson", "ManageDevice->out: " + mObject);
                    // Each lookup uses a Chinese default name as the key. If that key is missing,
                    // the exception is caught, and localname keeps the stored default name. Device
                    // types matched by no branch keep the stored name as well.
                    try {
                        if (deviceType == DeviceType.SP_MINI_HAIBEI) {
                            localname = mObject.get("智能开关").getAsString();
                        } else if (deviceType == DeviceType.SP2_UK) {
                            localname = mObject.get("SP2-UK").getAsString();
                        } else if (deviceType == DeviceType.SP1
                                || deviceType == DeviceType.SP2
                                || deviceType == DeviceType.SP_MINI
                                || deviceType == DeviceType.SP_MINI_V2
                                || deviceType == DeviceType.SP_MINI_CC
                                || deviceType == DeviceType.SP_MINI_PLUS
                                || deviceType == DeviceType.SP_MINI_PLUS2
                                || (deviceType > DeviceType.SP_MINI2_OEM_MIN && deviceType < DeviceType.SP_MINI2_OEM_MAX)) {
                            localname = mObject.get("智能插座").getAsString();
                        } else if (deviceType == DeviceType.RM1 || DeviceType.isRm2Serials(deviceType)) {
                            localname = mObject.get("智能遥控").getAsString();
                        } else if (deviceType == DeviceType.A1 || deviceType == DeviceType.A1_SR1) {
                            localname = mObject.get("空气质量仪").getAsString();
                        } else if (DeviceType.isSecureSerials(deviceType)) {
                            localname = mObject.get("智慧微管家").getAsString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only the language code is checked: every "zh" locale gets the Chinese
                    // strings, and every other language gets the English ones.
                    if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                        if (deviceType == DeviceType.SP_MINI_HAIBEI) {
                            localname = "智能开关";
                        } else if (deviceType == DeviceType.SP2_UK) {
                            localname = "SP2-UK";
                        } else if (deviceType == DeviceType.SP1
                                || deviceType == DeviceType.SP2
                                || deviceType == DeviceType.SP_MINI
                                || deviceType == DeviceType.SP_MINI_V2
                                || (deviceType > DeviceType.SP_MINI2_OEM_MIN && deviceType < DeviceType.SP_MINI2_OEM_MAX)
                                || deviceType == DeviceType.SP_MINI_CC
                                || deviceType == DeviceType.SP_MINI_PLUS) {
                            localname = "智能插座";
                        } else if (deviceType == DeviceType.RM1 || DeviceType.isRm2Serials(deviceType)) {
                            localname = "智能遥控";
                        } else if (deviceType == DeviceType.A1 || deviceType == DeviceType.A1_SR1) {
                            localname = "环境监测仪";
                        } else if (DeviceType.isSecureSerials(deviceType)) {
                            localname = "智慧微管家";
                        }
                    } else {
                        if (deviceType == DeviceType.SP_MINI_HAIBEI) {
                            localname = "Happy Smart Switch";
                        } else if (deviceType == DeviceType.SP2_UK) {
                            localname = "Smart Plug";
                        } else if (deviceType == DeviceType.SP1
                                || deviceType == DeviceType.SP2
                                || deviceType == DeviceType.SP_MINI
                                || deviceType == DeviceType.SP_MINI_V2
                                || (deviceType > DeviceType.SP_MINI2_OEM_MIN && deviceType < DeviceType.SP_MINI2_OEM_MAX)
                                || deviceType == DeviceType.SP_MINI_CC
                                || deviceType == DeviceType.SP_MINI_PLUS) {
                            localname = "SmartPlug";
                        } else if (deviceType == DeviceType.RM1 || DeviceType.isRm2Serials(deviceType)) {
                            localname = "eRemote";
                        } else if (deviceType == DeviceType.A1 || deviceType == DeviceType.A1_SR1) {
                            localname = "e-Sensor";
                        } else if (DeviceType.isSecureSerials(deviceType)) {
                            localname = "Alarm Kit";
                        }
                    }


                }
            }


        } else if (deviceName.equals("UT 计量插座")) {
            // Only this exact stored name is translated, and only when the language is not "zh".
            if (!Locale.getDefault().getLanguage().equals("zh")) {
                localname = "UT smart metering plug";
            }
        }
        // Never null: either "" for a missing name, a translated name, or the stored name.
        return localname;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Returns the raw stored name with no localization, which can be null; use it where the name
     * must match what is saved.
     */
    public String getActualDeviceName() {
        return deviceName;
    }

    public int getDeviceLock() {
        return deviceLock;
    }

    public void setDeviceLock(int deviceLock) {
        this.deviceLock = deviceLock;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    /**
     * Keeps the caller's array itself rather than a copy.
     */
    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public int getSubDevice() {
        return subDevice;
    }

    public void setSubDevice(int subDevice) {
        this.subDevice = subDevice;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public ArrayList<BLSP1PeriodicTaskInfo> getSp1PeriodicTaskList() {
        return sp1PeriodicTaskList;
    }

    public void setSp1PeriodicTaskList(ArrayList<BLSP1PeriodicTaskInfo> sp1PeriodicTaskList) {
        this.sp1PeriodicTaskList = sp1PeriodicTaskList;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public ArrayList<BLSP2TimerTaskInfo> getSp2TimerTaskInfoList() {
        return sp2TimerTaskInfoList;
    }

    public void setSp2TimerTaskInfoList(ArrayList<BLSP2TimerTaskInfo> sp2TimerTaskInfoList) {
        this.sp2TimerTaskInfoList = sp2TimerTaskInfoList;
    }

    public ArrayList<BLSP2PeriodicTaskInfo> getSp2PeriodicTaskList() {
        return sp2PeriodicTaskList;
    }

    public void setSp2PeriodicTaskList(ArrayList<BLSP2PeriodicTaskInfo> sp2PeriodicTaskList) {
        this.sp2PeriodicTaskList = sp2PeriodicTaskList;
    }

    public ArrayList<BLRM2TimerTaskInfo> getRm2TimerTaskInfoList() {
        return rm2TimerTaskInfoList;
    }

    public void setRm2TimerTaskInfoList(ArrayList<BLRM2TimerTaskInfo> rm2TimerTaskInfoList) {
        this.rm2TimerTaskInfoList = rm2TimerTaskInfoList;
    }

    public BLeAir1Info getbLeAir1Info() {
        return bLeAir1Info;
    }

    public void setbLeAir1Info(BLeAir1Info bLeAir1Info) {
        this.bLeAir1Info = bLeAir1Info;
    }

    public ArrayList<IFTTT> getIftttList() {
        return iftttList;
    }

    public void setIftttList(ArrayList<IFTTT> iftttList) {
        this.iftttList = iftttList;
    }

    public SuperAcCurrentInfo getSuperAcCurrentInfo() {
        return superAcCurrentInfo;
    }

    public void setSuperAcCurrentInfo(SuperAcCurrentInfo superAcCurrentInfo) {
        this.superAcCurrentInfo = superAcCurrentInfo;
    }

    public SuperAirCurrentInfo getSuperAirCurrentInfo() {
        return superAirCurrentInfo;
    }

    public void setSuperAirCurrentInfo(SuperAirCurrentInfo superAirCurrentInfo) {
        this.superAirCurrentInfo = superAirCurrentInfo;
    }

    public LightInfo getLightInfo() {
        return lightInfo;
    }

    public void setLightInfo(LightInfo lightInfo) {
        this.lightInfo = lightInfo;
    }

    public DooyaInfo getDooyaInfo() {
        return dooyaInfo;
    }

    public void setDooyaInfo(DooyaInfo dooyaInfo) {
        this.dooyaInfo = dooyaInfo;
    }

    public M1Info getM1Info() {
        return m1Info;
    }

    public void setM1Info(M1Info m1Info) {
        this.m1Info = m1Info;
    }

    public HoneyWellSwitchResultInfo getHoneyWellSwitchResultInfo() {
        return honeyWellSwitchResultInfo;
    }

    public void setHoneyWellSwitchResultInfo(HoneyWellSwitchResultInfo honeyWellSwitchResultInfo) {
        this.honeyWellSwitchResultInfo = honeyWellSwitchResultInfo;
    }

    public ArrayList<S1SensorInfo> getS1SensorInfoList() {
        return s1SensorInfoList;
    }

    public void setS1SensorInfoList(ArrayList<S1SensorInfo> s1SensorInfoList) {
        this.s1SensorInfoList = s1SensorInfoList;
    }

    public PLCBaseInfo getPlcBaseInfo() {
        return plcBaseInfo;
    }

    public void setPlcBaseInfo(PLCBaseInfo plcBaseInfo) {
        this.plcBaseInfo = plcBaseInfo;
    }

    public ArrayList<SpminiCycleTimer> getSpMiniCycleTaskList() {
        return spMiniCycleTaskList;
    }

    public void setSpMiniCycleTaskList(ArrayList<SpminiCycleTimer> spMiniCycleTaskList) {
        this.spMiniCycleTaskList = spMiniCycleTaskList;
    }

    public ArrayList<AntiTheftTimeInfo> getSpMiniAntiTheftTimeList() {
        return spMiniAntiTheftTimeList;
    }

    public void setSpMiniAntiTheftTimeList(ArrayList<AntiTheftTimeInfo> spMiniAntiTheftTimeList) {
        this.spMiniAntiTheftTimeList = spMiniAntiTheftTimeList;
    }

    public HonyarMs3ResultInfo getHonyarMs3ResultInfo() {
        return honyarMs3ResultInfo;
    }

    public void setHonyarMs3ResultInfo(HonyarMs3ResultInfo honyarMs3ResultInfo) {
        this.honyarMs3ResultInfo = honyarMs3ResultInfo;
    }

    public SpminiInfo getSpminiInfo() {
        return spminiInfo;
    }

    /**
     * Stores the info and rebuilds the cycle and anti-theft lists from it. spminiInfo and both of
     * its timer members must be non-null, because their fields are read right after the
     * assignment.
     */
    public void setSpminiInfo(SpminiInfo spminiInfo) {
        this.spminiInfo = spminiInfo;
        this.spMiniCycleTaskList.clear();
        this.spMiniAntiTheftTimeList.clear();
        // A cycle timer whose fields are all zero counts as not configured and leaves the list
        // empty; any non-zero field adds it as the single entry.
        if (spminiInfo.cycleTimerInfo.enable != 0 || spminiInfo.cycleTimerInfo.startHour != 0
                || spminiInfo.cycleTimerInfo.startMinute != 0
                || spminiInfo.cycleTimerInfo.startSecond != 0
                || spminiInfo.cycleTimerInfo.endHour != 0
                || spminiInfo.cycleTimerInfo.endMinute != 0
                || spminiInfo.cycleTimerInfo.endSecond != 0
                || spminiInfo.cycleTimerInfo.on_level != 0 || spminiInfo.cycleTimerInfo.off_level != 0) {
            // The list holds the same cycleTimerInfo object as spminiInfo, so edits made through
            // the list show up in spminiInfo too.
            this.spMiniCycleTaskList.add(spminiInfo.cycleTimerInfo);
        }
        // Same rule for the anti-theft timer: an all-zero timer yields an empty list, and
        // otherwise the list holds that one shared object.
        if (spminiInfo.antiTheftTimeInfo.enable != 0 || spminiInfo.antiTheftTimeInfo.startHour != 0
                || spminiInfo.antiTheftTimeInfo.startMin != 0
                || spminiInfo.antiTheftTimeInfo.endHour != 0
                || spminiInfo.antiTheftTimeInfo.endtMin != 0
                || spminiInfo.antiTheftTimeInfo.runTime != 0) {
            this.spMiniAntiTheftTimeList.add(spminiInfo.antiTheftTimeInfo);
        }
    }

    public HonyarSlconfig getHonyarSlconfig() {
        return mHonyarSlconfig;
    }

    public void setHonyarSlconfig(HonyarSlconfig mHonyarSlconfig) {
        this.mHonyarSlconfig = mHonyarSlconfig;
    }

    public LightStateInfo getLightmatesInfo() {
        return mLightmatesInfo;
    }

    public void setLightmatesInfo(LightStateInfo mLightmatesInfo) {
        this.mLightmatesInfo = mLightmatesInfo;
    }

    public DstInfo getDstInfo() {
        return dstInfo;
    }

    public void setDstInfo(DstInfo dstInfo) {
        this.dstInfo = dstInfo;
    }

    public DehumidifierInfo getDehumidifierInfo() {
        return dehumidifierInfo;
    }

    public void setDehumidifierInfo(DehumidifierInfo dehumidifierInfo) {
        this.dehumidifierInfo = dehumidifierInfo;
    }

    public HonyarMs4SwitchState getHonyarMs4SwitchState() {
        return honyarMs4SwitchState;
    }

    public void setHonyarMs4SwitchState(HonyarMs4SwitchState honyarMs4SwitchState) {
        this.honyarMs4SwitchState = honyarMs4SwitchState;
    }

    public ArrayList<PeriodInfo> getHonyarMs4PeriodList() {
        return honyarMs4PeriodList;
    }

    public void setHonyarMs4PeriodList(ArrayList<PeriodInfo> honyarMs4PeriodList) {
        this.honyarMs4PeriodList = honyarMs4PeriodList;
    }

    /**
     * Picks SP2 periodic tasks that belong to the outlet given by subDevice. Values 0 to 3 select
     * tasks whose enable bit at that position is set, excluding tasks that equal 0x0f (bits 0 to 3
     * all set). Values 4 and 5 select only the 0x0f tasks. Any other value returns an empty list.
     */
    public ArrayList<BLSP2PeriodicTaskInfo> getSp2PeriodicTaskList_ms3() {
        PeriodicTaskHolder holder = new PeriodicTaskHolder(this);
        // The holder's count carries the outlet index, which the loop below uses as the shift
        // amount.
        int tmp = subDevice;
        holder.count = tmp;
        // Cleared so that the returned list contains only the matches found by this call.
        holder.periodicTasks.clear();
        // For subDevice 0 to 5 this list is iterated, so the SP2 periodic task list must have been
        // set before calling.
        ArrayList<BLSP2PeriodicTaskInfo> allTasks = holder.device.getSp2PeriodicTaskList();
        switch (tmp) {
            // tasks whose enable bit for this outlet is set, excluding tasks for all outlets
            case 0:
            case 1:
            case 2:
            case 3:
                // Example: subDevice 2 and enable 5 (binary 0101) give (5 >> 2) & 1 = 1, so the
                // task is kept. enable 0x0f also has bit 2 set, but it is left out here because it
                // belongs to the 4 and 5 case.
                for (BLSP2PeriodicTaskInfo task : allTasks) {
                    if (((task.enable >> holder.count) & 1) == 1
                            && task.enable != 0x0f)
                        holder.periodicTasks.add(task);
                }
                break;

            // tasks enabled for all outlets
            case 4:
            case 5:
                for (BLSP2PeriodicTaskInfo task : allTasks) {
                    if (task.enable == 0x0f)
                        holder.periodicTasks.add(task);
                }
                break;
            // Sub-device values outside 0 to 5 add nothing, so the caller gets an empty list.
            default:
                break;
        }
        // Returns the holder's list, not sp2PeriodicTaskList, so changes to the result do not
        // alter the stored task list.
        return holder.periodicTasks;

    }

    public HonyarMs4DelayTime getHonyarMs4DelayTime() {
        return honyarMs4DelayTime;
    }

    public void setHonyarMs4DelayTime(HonyarMs4DelayTime mHonyarMs4DelayTime) {
        this.honyarMs4DelayTime = mHonyarMs4DelayTime;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(int localVersion) {
        this.localVersion = localVersion;
    }

}
