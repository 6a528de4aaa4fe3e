/*
 * Keeps an air-conditioner sleep curve of five timed points (temperature, mode, wind, hour,
 * minute) in two places: as a database row of serialized point blobs, and on the remote device as
 * five hidden timer tasks named .sleep0N-... that replay infrared data. Loading converts stored
 * times to local ones (convertToSystemZone) and saving converts them back (convertFromSystemZone).
 * sendCurve encodes infrared data from a code file and writes the five timers, and queryTimerState
 * reads the device's timer list to tell whether sleep is on for this acNum. Inner AsyncTask
 * classes wrap these blocking calls with progress dialogs, run mostly on a shared executor, and
 * report through LoadCallback. The instance fields sleepCurve, acNum, cloudCode, curvePoints and
 * manageDevice, plus the application-wide RmtApplaction.currentDevice, are read and overwritten by
 * all of these paths.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.blirdaconlib.BLIrdaConLib;
import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;
import cn.com.broadlink.blirdaconlib.BLIrdaConState;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkdataparse.BLRM2IrdaTask;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerConfig;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskData;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;
import cn.com.broadlink.blnetworkunit.TerminalInfo;
import cn.com.broadlink.blnetworkunit.TerminalInfoList;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.RmAcEditSleepCurveActivity;
import com.norvidor.rmt.data.AcSleepCurvePointInfo;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.AcSleepCurveDao;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TimePickerDialogs;
import com.norvidor.rmt.view.AlertDialogs;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Each instance serves one device (manageDevice) and one air-conditioner number (acNum); its
 * methods and inner tasks replace sleepCurve, acNum, cloudCode and curvePoints as they go, so
 * tasks started on the same instance see each other's changes.
 */
public final class AcSleepCurveManager {

    /**
     * retryCount, timeout and sendFlag are passed unchanged to the network unit on every send in
     * sendWithRetry, which wraps them in its own loop of up to three attempts.
     */
    private int retryCount = 2;
    private int timeout    = 5;
    private int sendFlag   = 0;

    /**
     * Turns a code file plus a BLIrdaConState into raw infrared data in sendCurve and
     * fillIrdaData, and reads the product info that parseAcNum and checkCodeSelection take the
     * number from.
     */
    BLIrdaConLib            irdaLib;
    /**
     * Stays null if the helper fails to open in a constructor; deleteCurve skips its work in that
     * case.
     */
    AcSleepCurveDao         curveDao;
    private CloudCodeDataDao cloudCodeDao;
    /**
     * Shared parser instance; it builds every command byte array sent here and parses the timer
     * list replies.
     */
    private BLNetworkDataParse dataParser;
    private SettingUnit        settings;

    /**
     * After loadCurve this holds local times; after saveCurvePoints or convertFromSystemZone it
     * holds stored times, so a reader has to know which step ran last.
     */
    public  AcSleepCurve          sleepCurve;
    /**
     * Code-library entry whose file under Settings.CLOUD_CODE_PATH supplies the infrared data;
     * sendCurve returns null without it, and checkCodeSelection reassigns it.
     */
    public  CloudCodeData         cloudCode     = null;
    public  Context               context;
    /**
     * -1 means not known yet, and parseAcNum can also give -2 or -3. While it is negative, the
     * entry points call loadCurveForAcNum, which adopts the stored curve's number.
     */
    public  long                  acNum         = -1;
    /**
     * Snapshot of manageDevice's timer list, taken on the calling thread by the constructors of
     * QueryStateTask, CancelFlagHolderB and CancelFlagHolderG; its size decides the early 102 in
     * QueryStateTask and the task limit in CancelFlagHolderG.
     */
    private ArrayList<BLRM2TimerTaskInfo>   taskInfos = new ArrayList<BLRM2TimerTaskInfo>();
    /**
     * Points last read back from the device by queryTimerState, or rebuilt by CancelFlagHolderG
     * before sending.
     */
    private ArrayList<AcSleepCurvePointInfo> curvePoints;
    /**
     * Static, so every manager shares one cached pool; tasks started on it run in parallel,
     * whereas AsyncTask.execute on API 11 and later queues tasks one after another.
     */
    public  static ExecutorService executor = Executors.newCachedThreadPool();
    ManageDevice manageDevice;

    /**
     * Leaves acNum at -1 and cloudCode null, so with this form sendCurve returns null and
     * fillIrdaData does nothing until cloudCode is set.
     */
    public AcSleepCurveManager(Context context, ManageDevice manageDevice) {
        this.context        = context;
        this.curvePoints    = new ArrayList<AcSleepCurvePointInfo>();
        this.dataParser     = BLNetworkDataParse.getInstance();
        this.manageDevice   = manageDevice;
        this.irdaLib        = new BLIrdaConLib();
        this.settings       = new SettingUnit(context);
        this.acNum          = -1;

        try {
            // Both DAOs share the same OrmLite helper; on SQLException the exception is printed
            // and the DAO fields stay null.
            this.curveDao = new AcSleepCurveDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
            this.cloudCodeDao = new CloudCodeDataDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes acNum as given, so a caller may pass a number that differs from the one encoded in the
     * product name of codedata.
     */
    public AcSleepCurveManager(Context context, ManageDevice manageDevice, long acNum, CloudCodeData codedata) {
        this.context        = context;
        this.curvePoints    = new ArrayList<AcSleepCurvePointInfo>();
        this.dataParser     = BLNetworkDataParse.getInstance();
        this.manageDevice   = manageDevice;
        this.irdaLib        = new BLIrdaConLib();
        this.cloudCode      = codedata;
        this.acNum          = acNum;
        this.settings       = new SettingUnit(context);

        try {
            this.curveDao     = new AcSleepCurveDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
            this.cloudCodeDao = new CloudCodeDataDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public AcSleepCurveManager(Context context, ManageDevice manageDevice, CloudCodeData codedata) {
        this.context        = context;
        this.curvePoints    = new ArrayList<AcSleepCurvePointInfo>();
        this.dataParser     = BLNetworkDataParse.getInstance();
        this.manageDevice   = manageDevice;
        this.irdaLib        = new BLIrdaConLib();
        this.cloudCode      = codedata;
        // acNum is read from the code file's product name; see parseAcNum for the negative results
        // when that fails.
        this.acNum          = parseAcNum(codedata);
        this.settings       = new SettingUnit(context);

        try {
            this.curveDao     = new AcSleepCurveDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
            this.cloudCodeDao = new CloudCodeDataDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 开启或关闭睡眠曲线，开启前先提示关闭推送 */
    void switchSleepAsync(boolean open, LoadCallback callback) {
        // While acNum is negative, loading the stored curve can fill it in; the task captures the
        // value at construction, so later changes to the field do not reach it.
        if (acNum < 0)
            loadCurveForAcNum();

        // Constructing CancelFlagHolderG copies the device's timer list into taskInfos right now,
        // on the caller's thread.
        CancelFlagHolderG task = new CancelFlagHolderG(acNum, open, callback);
        if (open) {
            // Opening is not started here: the tip dialog gets the task through
            // ExecuteTaskClickListener. Closing runs at once.
            AlertDialogs.showMessageRes(context, R.string.rm_ac_sleep_must_turn_off_push_tip,
                    new ExecuteTaskClickListener(this, task));
        } else if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(executor);
        } else {
            task.execute();
        }
    }

    public final void queryStateAsync(LoadCallback callback) {
        if (acNum < 0)
            loadCurveForAcNum();

        // QueryStateTask's constructor snapshots the timer list; with fewer than five entries the
        // task answers 102 without asking the device.
        QueryStateTask task = new QueryStateTask(acNum, callback);
        
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(executor);
        } else {
            task.execute();
        }
    }

    public final void queryPushAsync(boolean open, LoadCallback callback) {
        // Started with plain execute rather than the shared executor; the answer reaches callback
        // through LoadCallbackWrapper, which also receives this manager and open.
        new CancelFlagHolderC(new LoadCallbackWrapper(this, open, callback)).execute();
    }

    public final void deleteCurveAsync(LoadCallback callback) {
        // Deletes every dot-prefixed timer task on the device first; the local row is removed only
        // after the device reports success, in CancelFlagHolderB.onPostExecute.
        CancelFlagHolderB task = new CancelFlagHolderB(callback);
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(executor);
        } else {
            task.execute();
        }
    }

    public final void saveCurveAsync(ArrayList<AcSleepCurvePointInfo> points, LoadCallback callback) {
        // Mode 1 picks the updating dialog text and the update success toast.
        CancelFlagHolderE task = new CancelFlagHolderE(points, callback, 1);
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(executor);
        } else {
            task.execute();
        }
    }

    private static long parseAcNum(CloudCodeData codedata) {
        // Results: -1 for null codedata, or when the file exists but yields no product info; -3
        // when the code file is missing; -2 when the name's suffix is not an integer. The number
        // is the text after the last underscore, e.g. a product named ac_12 gives 12; with no
        // underscore lastIndexOf is -1 and the whole name is parsed.
        long acNum = -1;
        if (codedata != null) {
            String filePath = Settings.CLOUD_CODE_PATH + File.separator + codedata.getCodeName();
            if(FileUtils.fileExists(filePath)) {
                BLIrdaConLib irdaLib = new BLIrdaConLib();
                BLIrdaConProduct product = irdaLib.irda_con_get_info(filePath);
                if (product != null) {
                    // Set before parsing, so a failed parse leaves -2 rather than -1.
                    acNum = -2;// not success
                    try {
                        acNum = Integer.parseInt(product.name.substring(product.name.lastIndexOf("_") + 1));
                    } catch (Exception e) {
                    }
                }
            } else {
                acNum = -3;
            }
        }

        return acNum;
    }

    public static ArrayList<AcSleepCurvePointInfo> toPointList(AcSleepCurve sleepCurve) {
        // Returns null for a null curve. The node blobs are read in order 0 to 4, so list index
        // equals position in the curve; the names inside the blobs are kept, while acNum comes
        // from the curve row.
        ArrayList<AcSleepCurvePointInfo> points = null;
        if (sleepCurve != null) {
            points = new ArrayList<AcSleepCurvePointInfo>();
            points.add(bytesToPoint(sleepCurve.getNode0_data()));
            points.add(bytesToPoint(sleepCurve.getNode1_data()));
            points.add(bytesToPoint(sleepCurve.getNode2_data()));
            points.add(bytesToPoint(sleepCurve.getNode3_data()));
            points.add(bytesToPoint(sleepCurve.getNode4_data()));
            for (AcSleepCurvePointInfo point : points) {
                point.acNum = sleepCurve.getAc_num();
            }
        }
        return points;
    }

    public static ArrayList<AcSleepCurvePointInfo> toPointList(AcSleepCurve sleepCurve, long acNum) {
        // Unlike the one-argument form, this overrides each point's acNum and re-encodes the
        // names, so the task names carry the new number.
        ArrayList<AcSleepCurvePointInfo> points = null;
        if (sleepCurve != null) {
            points = new ArrayList<AcSleepCurvePointInfo>();
            points.add(bytesToPoint(sleepCurve.getNode0_data()));
            points.add(bytesToPoint(sleepCurve.getNode1_data()));
            points.add(bytesToPoint(sleepCurve.getNode2_data()));
            points.add(bytesToPoint(sleepCurve.getNode3_data()));
            points.add(bytesToPoint(sleepCurve.getNode4_data()));
            for (AcSleepCurvePointInfo point : points) {
                point.acNum = acNum;
            }
            encodeNames(points);
        }
        return points;
    }

    /**
     * AC睡眠曲线 实体添加节点数据
     */
    private static AcSleepCurve buildCurve(ManageDevice manageDevice, ArrayList<AcSleepCurvePointInfo> points, AcSleepCurve oldCurve) {
        // Needs five points: the start time comes from point 0 and the stop time from point 4. Any
        // exception, such as fewer than five entries, is printed and gives null; a null or empty
        // list gives null without one.
        AcSleepCurve sleepCurve = null;
        if (points != null && points.size() != 0) {
            try {
                sleepCurve = new AcSleepCurve(points.get(0).acNum, points.get(0).hour, points.get(0).min, points.get(4).hour, points.get(4).min);
                // Copying the old id makes createOrUpdate overwrite the existing row instead of
                // inserting a second curve for the same device.
                if (oldCurve != null) {
                    sleepCurve.setId(oldCurve.getId());
                }
                // manageDevice must be non-null; a NullPointerException here is caught like any
                // other and yields null.
                sleepCurve.setDevice_id(manageDevice.getId());
                sleepCurve.setAc_num(points.get(0).acNum);
                sleepCurve.setNode0_data(pointToBytes(points.get(0)));
                sleepCurve.setNode1_data(pointToBytes(points.get(1)));
                sleepCurve.setNode2_data(pointToBytes(points.get(2)));
                sleepCurve.setNode3_data(pointToBytes(points.get(3)));
                sleepCurve.setNode4_data(pointToBytes(points.get(4)));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return sleepCurve;
    }

    private static byte[] pointToBytes(AcSleepCurvePointInfo point) {
        // Copies field by field into the class of the same name in com.norvidor.neutralapp.data
        // before serializing, so the stored blobs hold that class. bytesToPoint reverses the copy,
        // so a field added to one point class has to be added to both copies.
        com.norvidor.neutralapp.data.AcSleepCurvePointInfo outPoint = new com.norvidor.neutralapp.data.AcSleepCurvePointInfo();
        outPoint.name               = point.name;
        outPoint.indexInTimerList   = point.indexInTimerList;
        outPoint.indexInSleepCurve  = point.indexInSleepCurve;
        outPoint.acNum              = point.acNum;
        outPoint.tem                = point.tem;
        outPoint.mode               = point.mode;
        outPoint.wind               = point.wind;
        outPoint.hour               = point.hour;
        outPoint.min                = point.min;
        outPoint.data               = point.data;
        return ObjectSerializer.serialize(outPoint);
    }

    private static AcSleepCurvePointInfo bytesToPoint(byte[] bytes) {
        // The cast assumes the blob was written by pointToBytes; a blob of any other class throws
        // ClassCastException here.
        com.norvidor.neutralapp.data.AcSleepCurvePointInfo inPoint = (com.norvidor.neutralapp.data.AcSleepCurvePointInfo) ObjectSerializer.deserialize(bytes);
        AcSleepCurvePointInfo point = new AcSleepCurvePointInfo();
        point.name              = inPoint.name;
        point.indexInTimerList  = inPoint.indexInTimerList;
        point.indexInSleepCurve = inPoint.indexInSleepCurve;
        point.acNum             = inPoint.acNum;
        point.tem               = inPoint.tem;
        point.mode              = inPoint.mode;
        point.wind              = inPoint.wind;
        point.hour              = inPoint.hour;
        point.min               = inPoint.min;
        point.data              = inPoint.data;
        return point;
    }

    public static ArrayList<BLRM2TimerTaskInfo> filterVisibleTasks(ArrayList<BLRM2TimerTaskInfo> inTaskInfos) {
        // Keeps tasks whose name is empty or does not start with a dot, and drops dot-prefixed
        // ones such as the sleep tasks.
        ArrayList<BLRM2TimerTaskInfo> outTaskInfos = new ArrayList<BLRM2TimerTaskInfo>();
        String name = "";
        for (int i = 0, size = inTaskInfos.size(); i < size; i++) {
            try {
                name = new String(inTaskInfos.get(i).name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(name) && !isVisibleName(name)) {
                continue;
            }
            outTaskInfos.add(inTaskInfos.get(i));
        }

        return outTaskInfos;
    }

    /**
     睡眠定时任务名格式: ".sleep0[0-4]-温度-模式-风速-$acNum"
     */
    private static boolean isSleepTaskName(String name) {
        // Accepts, after trimming, names like .sleep02-24-0-2-7: point index 0 to 4, a two-digit
        // temperature from 10 to 39, one-digit mode and wind, and a non-negative acNum. Names from
        // encodeNames with a negative acNum, a temperature outside 10 to 39, or a two-digit mode
        // or wind do not match.
        return !TextUtils.isEmpty(name) && Pattern.compile("^\\.sleep0[01234]-[1-3][0-9]-[0-9]-[0-9]-[0-9]+\\d*$").matcher(name.trim()).find();
    }

    public static boolean isVisibleName(String name) {
        // A name counts as hidden when it starts with a dot. Every sleep task name is hidden, but
        // clearSleepTasks deletes all hidden tasks, not only the sleep ones.
        return !TextUtils.isEmpty(name) && !Pattern.compile("^\\.").matcher(name).find();
    }

    final void convertFromSystemZone() {
        // Turns sleepCurve from local times back to stored times by subtracting (zone hours − 8)
        // hours from each point; e.g. at UTC+2 the offset is −6 h and a local 16:00 becomes 22:00.
        // The millisecond offset fits in an int for any zone from −12 to +14 hours. sleepCurve
        // must be non-null; names are re-encoded, and the rebuilt curve keeps the same id.
        int offset = AppHelper.getTimeZoneOffsetHours();
        offset = (offset - 8) * 1000 * 3600;

        ArrayList<AcSleepCurvePointInfo> points = toPointList(sleepCurve);
        for (AcSleepCurvePointInfo point : points) {
            long time = AppHelper.getTodayTimeMillis(point.hour, point.min) - offset;
            point.hour = AppHelper.getHour(time);
            point.min = AppHelper.getMinute(time);
        }

        encodeNames(points);
        this.sleepCurve = buildCurve(this.manageDevice, points, this.sleepCurve);
    }

    private void convertToSystemZone() {
        // Inverse of convertFromSystemZone: adding the offset turns a stored 22:00 into 16:00 at
        // UTC+2. Running it twice without the inverse in between shifts the times twice.
        int offset = AppHelper.getTimeZoneOffsetHours();
        offset = (offset - 8) * 1000 * 3600;
        ArrayList<AcSleepCurvePointInfo> points = toPointList(this.sleepCurve);
        for (AcSleepCurvePointInfo point : points) {
            long time = AppHelper.getTodayTimeMillis(point.hour, point.min) + offset;
            point.hour = AppHelper.getHour(time);
            point.min = AppHelper.getMinute(time);
        }
        encodeNames(points);
        this.sleepCurve = buildCurve(this.manageDevice, points, this.sleepCurve);
    }


    public final boolean loadCurve(long acNum) {
        // Queries by the given number, but adopts the stored number into the field only while the
        // field is negative. On success sleepCurve holds local times; on a miss it is null and
        // false is returned.
        boolean success = false;
        sleepCurve = curveDao.query(manageDevice.getId(), acNum);
        if (sleepCurve != null) {
            if (this.acNum < 0)
                this.acNum = sleepCurve.getAc_num();
            convertToSystemZone();
            success = true;
        }
        return success;
    }

    public final boolean loadCurveForAcNum() {
        // Same as loadCurve, with the field acNum as the query key.
        boolean success = false;
        sleepCurve = curveDao.query(manageDevice.getId(), acNum);
        if (sleepCurve != null) {
            if (this.acNum < 0)
                this.acNum = sleepCurve.getAc_num();
            convertToSystemZone();
            success = true;
        }
        return success;
    }


    public final void saveCurvePoints(ArrayList<AcSleepCurvePointInfo> points) {
        // Ignores null lists and any size but five without a message. Expects local times: the
        // curve is built, given the database id if a row exists, converted to stored times, then
        // written.
        if (points != null && points.size() == 5) {
            this.sleepCurve = buildCurve(this.manageDevice, points, this.sleepCurve);
            if (sleepCurve == null) {
                Log.e("AcSleepCurve", "getSleepCurveFromPointList()==null");
                return;
            }
            try {
                AcSleepCurve dbSleepCurve = curveDao.query(manageDevice.getId(), sleepCurve.getAc_num());
                if (dbSleepCurve != null) {
                    this.sleepCurve.setId(dbSleepCurve.getId());
                }
                // convertFromSystemZone rebuilds from sleepCurve and passes it as the old curve,
                // so the id set just above survives the rebuild.
                convertFromSystemZone();
                curveDao.createOrUpdate(sleepCurve);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public final void openEditor(boolean addTimer) {
        // With no stored curve, an hour-span dialog is shown and AcSleepTimerListener receives the
        // intent and addTimer; otherwise the stored curve, in local times, goes straight to the
        // editor with INTENT_ADD_TIME_NEW false.
        Intent intent = new Intent(context, RmAcEditSleepCurveActivity.class);
        loadCurveForAcNum();
        if (sleepCurve == null) {
            TimePickerDialogs.showHourSpanDialog(context, new AcSleepTimerListener(this, intent, addTimer));
        } else {
            // Stamps the current acNum onto the curve handed to the editor; it can differ from the
            // stored row's number when acNum was given to the constructor.
            sleepCurve.setAc_num(acNum);
            
            intent.putExtra("INTENT_ACTION", sleepCurve);
            intent.putExtra("INTENT_CODE_DATA", cloudCode);
            intent.putExtra("INTENT_ADD_TIME_NEW", false);
            context.startActivity(intent);
            // overridePendingTransition exists only on Activity, so other contexts open the editor
            // without the animation.
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(R.anim.roll_up, R.anim.roll);
            }
        }
    }

    /** 把这5个点分发到遥控器的定时器中 */
    public final SendDataResultInfo sendCurve(ArrayList<AcSleepCurvePointInfo> points) {

        // Blocks on the network. Expects exactly five points whose indexInTimerList and name are
        // already set. Returns the failing reply, the last add reply on success, or null when
        // cloudCode is null or a send could not start.
        SendDataResultInfo result = null;

        if (cloudCode == null) {
            Log.e("AC睡眠曲线", "没有传入cloudcodeData-0！");
            return null;
        }

        // Removes every hidden task first so the five adds do not collide with an older curve; a
        // failing delete ends the call with that reply.
        result = clearSleepTasks();
        if (result != null && result.resultCode != 0) {
            return result;
        }

        if (cloudCode == null) {
            Log.e("AC睡眠曲线", "没有传入cloudcodeData-1！");
        } else {
            // Also replaces sleepCurve with the stored curve in local times; the points keep
            // whatever acNum and names they already carry.
            if (acNum < 0)
                loadCurveForAcNum();

            String filePath = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
            BLIrdaConState state = new BLIrdaConState();

            // 计算位数据 (和设备无关)
            if(FileUtils.fileExists(filePath)) {
                for(AcSleepCurvePointInfo point : points) {
                    // The one state object is reused, and every field it uses is overwritten on
                    // each pass; a point below 16 degrees is encoded with status 0, any other with
                    // 1. If the code file is missing, the points keep their earlier data.
                    state.status        = (point.tem < 16) ? 0 : 1;
                    state.temperature   = point.tem;
                    state.hour          = AppHelper.getCurrentHour();
                    state.minute        = AppHelper.getCurrentMinute();
                    state.mode          = point.mode;
                    state.wind_speed    = point.wind;
                    point.data = irdaLib.irda_low_data_output(filePath, 0, 38, state);
                }
            }
        }

        // A failing add stops the loop, and the clearSleepTasks below removes the adds that
        // already succeeded, so a partial curve from this call is taken off again.
        for (int i = 0; i < 5; i++) {

            // 发送这5条定时任务
            {
                BLNetworkDataParse parser = dataParser;

                AcSleepCurvePointInfo point = points.get(i);
                AppHelper.getTimeZoneOffsetHours();
                // The timer's hour and minute are shifted by lastScanTime milliseconds; the point
                // itself keeps its time. parseTaskInfo subtracts the same amount when reading the
                // timers back.
                long time =  AppHelper.getTodayTimeMillis(point.hour, point.min) + RmtApplaction.lastScanTime;

                BLRM2TimerTaskData taskData = new BLRM2TimerTaskData();
                taskData.taskList   = new ArrayList<BLRM2IrdaTask>();
                taskData.taskList.add(new BLRM2IrdaTask());
                // Setting all seven weekday flags to 1 makes each timer repeat every day.
                int[]   weeks       = new int[7];
                Arrays.fill(weeks, 1);
                taskData.enable     = 1;
                taskData.weeks      = weeks;
                taskData.hour       = AppHelper.getHour(time);
                taskData.index      = point.indexInTimerList;
                taskData.minute     = AppHelper.getMinute(time);
                taskData.name       = point.name;
                taskData.taskList.get(0).delay = 0;
                taskData.taskList.get(0).irda  = new BLRM2Irda();
                taskData.taskList.get(0).irda.type = 0x26;
                taskData.taskList.get(0).irda.irda = point.data;
                byte[] timerCmd = parser.BLRM2AddTimerTask(taskData);
                result = sendWithRetry(manageDevice, timerCmd);

                // On failure the device's current list is fetched and stored on manageDevice
                // before the cleanup, so the cleanup deletes by fresh indexes rather than by the
                // list read before the adds.
                if (result == null || result.resultCode != 0) {
                    SendDataResultInfo listResult = sendWithRetry(manageDevice, parser.BLRM2GetTimerTaskListBytes());
                    if (listResult != null && listResult.resultCode == 0) {
                        BLRM2TimerConfig config;
                        // RM mini models answer the list query in a different layout and need
                        // their own parser; the same split appears wherever a timer list is parsed
                        // in this class.
                        if (manageDevice.getDeviceType() == DeviceType.RM_MINI
                                || manageDevice.getDeviceType() == DeviceType.RM_MINI_R2
                                || manageDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                            config = parser.BLRmMIniTimerTaskListResultParse(listResult.data);
                        } else {
                            config = parser.BLRM2TimerTaskListResultParse(listResult.data);
                        }
                        manageDevice.setRm2TimerTaskInfoList(config.timerList);
                    }
                    clearSleepTasks();
                    return result;
                }
            }
        }

        return result;
    }

    /** 用码库重新计算各点的红外数据，并设置acNum */
    private void fillIrdaData(ArrayList<AcSleepCurvePointInfo> points, long acNum) {
        // Same encoding as in sendCurve, plus stamping acNum on each point; if the code file is
        // missing, neither data nor acNum changes.
        if (cloudCode == null) {
            Log.e("AC睡眠曲线", "没有传入cloudcodeData-1！");
            return;
        }

        String filePath = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
        BLIrdaConState state = new BLIrdaConState();
        if (FileUtils.fileExists(filePath)) {
            for (AcSleepCurvePointInfo point : points) {
                state.status        = (point.tem < 16) ? 0 : 1;
                state.temperature   = point.tem;
                state.hour          = AppHelper.getCurrentHour();
                state.minute        = AppHelper.getCurrentMinute();
                state.mode          = point.mode;
                state.wind_speed    = point.wind;
                point.data = irdaLib.irda_low_data_output(filePath, 0, 38, state);
                point.acNum = acNum;
            }
        }
    }

    public final SendDataResultInfo clearSleepTasks() {
        // Walks a copy of the cached list, so deletions do not alter the list being walked; the
        // cache itself is not updated here. Stops at the first failed delete and returns that
        // reply; with nothing to delete it returns a fresh result with code 0.
        ArrayList<BLRM2TimerTaskInfo> taskInfos = new ArrayList<BLRM2TimerTaskInfo>(manageDevice.getRm2TimerTaskInfoList());
        
        String name = "";
        SendDataResultInfo result = new SendDataResultInfo();
        result.resultCode = 0;
        
        for (int i = 0, size = taskInfos.size(); i < size; i++) {
            try {
                name = new String(taskInfos.get(i).name, "utf-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(name) && !isVisibleName(name)) {
                // Deletes by the task's device index from the cached list, so that list has to
                // match the device's current slots.
                result = sendWithRetry(manageDevice, dataParser.BLRM2DeleteTimerTask(taskInfos.get(i).index));
                if (result == null || result.resultCode != 0) {
                    return result;
                }
            }
        }

        return result;
    }

    /** 删除曲线 */
    public final boolean deleteCurve() {
        // Deletes only the local row. Returns true when there is no DAO or no stored curve, and
        // false only when the delete itself throws.
        if (curveDao != null ) {
            loadCurveForAcNum();
            if (sleepCurve != null) {
                try {
                    curveDao.deleteById(sleepCurve.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }


    /** 初始化曲线 */
    public final AcSleepCurve createDefaultCurve(AcSleepCurve newSleepCurve) {
        ArrayList<AcSleepCurvePointInfo> points = new ArrayList<AcSleepCurvePointInfo>();
        AcSleepCurvePointInfo point;
        // Spreads five points evenly from start to stop in minutes, wrapping past midnight. E.g.
        // 22:00 to 06:00: start 1320, stop 360, step (360 + 1440 − 1320) / 4 = 120, giving 22:00,
        // 00:00, 02:00, 04:00, 06:00. Equal start and stop counts as a full day, a step of 360.
        int start   = newSleepCurve.getHourStart() * 60 + newSleepCurve.getMinStart();
        int stop    = newSleepCurve.getHourStop() * 60 + newSleepCurve.getMinStop();

        float minsPerStep;
        if (start < stop) {
            minsPerStep = (stop - start) / 4.0f;
        } else {
            minsPerStep = (stop + 1440 - start) / 4.0f;
        }

        for (int i = 0; i < 5; i++) {
            float ntPlusOne = start + i * minsPerStep;
            int nt;
            // Start is below 1440 and the span is at most 1440, so one subtraction is enough.
            // Adding 0.5 rounds to the nearest minute: for 22:00 to 23:10 the step is 17.5, and
            // point 1 at 1337.5 becomes 1338, i.e. 22:18.
            if (ntPlusOne >= 24 * 60) {
                nt = (int) (ntPlusOne - 24 * 60 + 0.5);
            } else {
                nt = (int) (ntPlusOne + 0.5);
            }
            point = new AcSleepCurvePointInfo();
            point.acNum = newSleepCurve.getAc_num();
            // Every default point gets 24 degrees, mode 0 and wind 2; names and indexInTimerList
            // stay unset here.
            point.tem   = 24;
            point.mode  = 0;
            point.wind  = 2;
            point.hour  = nt / 60;
            point.min   = nt % 60;
            point.indexInSleepCurve = i;
            points.add(point);
        }

        // Passing newSleepCurve as the old curve keeps its id.
        return buildCurve(this.manageDevice, points, newSleepCurve);
    }

    /** 解析睡眠定时任务: ".sleep0[0-4]-温度-模式-风速-$acNum" */

    private static AcSleepCurvePointInfo parseTaskInfo(BLRM2TimerTaskInfo taskInfo) {

        // Returns null for a null name, a name that fails isSleepTaskName, or a number that does
        // not parse. Undoes the lastScanTime shift that sendCurve applied, writing the corrected
        // hour and minute back into taskInfo itself before copying them to the point, and keeps
        // the raw name bytes; indexInSleepCurve is not set.
        String name = "";

        try {
            name = new String(taskInfo.name, "utf-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }

        if (!isSleepTaskName(name)) {
            return null;
        }
  
        try {
            // Splitting a matching name on '-' gives five parts: .sleep0N, temperature, mode, wind
            // and acNum.
            String[] strings = name.split("-");
            if (strings.length == 5) {
                AppHelper.getTimeZoneOffsetHours();
                long time = AppHelper.getTodayTimeMillis(taskInfo.hour, taskInfo.minute) - RmtApplaction.lastScanTime;
                taskInfo.hour = AppHelper.getHour(time);
                taskInfo.minute = AppHelper.getMinute(time);

                AcSleepCurvePointInfo point = new AcSleepCurvePointInfo();
                point.name             = taskInfo.name;
                point.hour             = taskInfo.hour;
                point.min              = taskInfo.minute;
                point.indexInTimerList = taskInfo.index;
                point.tem              = Integer.parseInt(strings[1]);
                point.mode             = Integer.parseInt(strings[2]);
                point.wind             = Integer.parseInt(strings[3]);
                point.acNum            = Integer.parseInt(strings[4]);
                return point;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     生成睡眠定时任务名: ".sleep0[0-4]-温度-模式-风速-$acNum"  */

    public static void encodeNames(ArrayList<AcSleepCurvePointInfo> points) {
        // name 编码
        for (int i = 0; i < points.size(); i++) {
            // The index in the name is the list position, so the list must be in curve order; e.g.
            // the third point at 24 degrees, mode 0, wind 2 for acNum 7 becomes .sleep02-24-0-2-7.
            try {
                points.get(i).name = String.format(".sleep0%d-%d-%d-%d-%d", i, points.get(i).tem, points.get(i).mode, points.get(i).wind, points.get(i).acNum).getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean checkCodeSelection(List<SubIRTableData> subIRTableDatas, int selectedIndex) {
        // True only when the device runs sleep tasks (101 or 103), a local curve exists, and
        // exactly one listed table resolves to a code file whose product number equals the curve's
        // acNum, and that table is at selectedIndex. The device query also saves the device's
        // curve locally and refreshes manageDevice.
        if (subIRTableDatas.size() <= selectedIndex)
            return false;
        int state = queryTimerState(manageDevice, acNum);//是否为睡眠
        if (!(state == 101 || state == 103))
            return false;

        // 查询出当前选中的指令集位置
        loadCurveForAcNum();
        if (sleepCurve == null)
            return false;

        // This local acNum counts matching tables and shadows the field; queryTimerState above
        // received the field.
        int acNum = 0;
        int sameNumIndex = -1;
        for (int i = 0, size = subIRTableDatas.size(); i < size; i++) {
            try {
                // Reassigns the cloudCode field on every pass, so after the loop it holds the last
                // table's entry, which may be null.
                cloudCode = cloudCodeDao.queryCloudCodeByTemId(subIRTableDatas.get(i).getId());
                if (cloudCode != null) {
                    // 遥控器名最后一段为空调遥控器序号
                    BLIrdaConProduct product;
                    String filePath = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
                    if(FileUtils.fileExists(filePath)) {
                        product = irdaLib.irda_con_get_info(filePath);
                        // A code file with no product info ends the whole check with false, while
                        // an unparsable number only skips that table.
                        if (product == null)
                            return false;
                        int anum = Integer.parseInt(product.name.substring(product.name.lastIndexOf("_") + 1));
                        if (anum == sleepCurve.getAc_num()) {
                            sameNumIndex = i;
                            acNum++;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return acNum == 1 && sameNumIndex == selectedIndex;
    }

    /**
     * 返回值: 101 睡眠已开启, 102 睡眠未开启, 103 已开启的是其他acNum的睡眠, 104 查询出错
     */
    private int queryTimerState(ManageDevice manageDevice, long acNum) {
        // 判断这个设备的这个acNum，是否开启睡眠
        List<AcSleepCurvePointInfo> loadCurveList = null;
        // Blocks on the network. On success the parsed list replaces RmtApplaction.currentDevice's
        // cache and manageDevice becomes that device. A positive result code falls through to the
        // cached list, and a negative code or no reply gives 104.
        boolean[] confirmIndex = new boolean[5];
        Arrays.fill(confirmIndex, false);
        {
            byte[] timerCmd = dataParser.BLRM2GetTimerTaskListBytes();
            SendDataResultInfo result = sendWithRetry(this.manageDevice, timerCmd);

            if (result != null) {
                if (result.resultCode == 0) {
                    BLRM2TimerConfig config = null;
                    if (manageDevice.getDeviceType() == DeviceType.RM_MINI
                            || manageDevice.getDeviceType() == DeviceType.RM_MINI_R2
                            || manageDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                        config = dataParser.BLRmMIniTimerTaskListResultParse(result.data);
                    } else {
                        config = dataParser.BLRM2TimerTaskListResultParse(result.data);
                    }

                    RmtApplaction.currentDevice.setRm2TimerTaskInfoList(config.timerList);

                    this.manageDevice = RmtApplaction.currentDevice;
                } else if (result.resultCode < 0) {
                    return 104;
                }
                // Each sleep task marks its point index; a malformed one turns the whole query
                // into 104.
                loadCurveList = new ArrayList<AcSleepCurvePointInfo>();
                ArrayList<BLRM2TimerTaskInfo> taskInfos = new ArrayList<BLRM2TimerTaskInfo>(this.manageDevice.getRm2TimerTaskInfoList());
                String name = "";
                for (int i = 0, size = taskInfos.size(); i < size; i++) {
                    try {
                        name = new String(taskInfos.get(i).name, "utf-8").trim();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    
                    // Names that are empty or not sleep task names, including visible user timers,
                    // are skipped.
                    if (TextUtils.isEmpty(name) || !isSleepTaskName(name)) {
                        continue;
                    }
                    try {
                        int index = Integer.parseInt(name.substring(".sleep0".length(), ".sleep0".length() + 1));
                        confirmIndex[index] = true;
                        AcSleepCurvePointInfo point = parseTaskInfo(taskInfos.get(i));
                        loadCurveList.add(point);
                    } catch (NumberFormatException e) {
                        e.getStackTrace();
                        return 104;
                    } catch (IndexOutOfBoundsException e) {
                        e.getStackTrace();
                        return 104;
                    } catch (IllegalArgumentException e) {
                        e.getStackTrace();
                        return 104;
                    }
                }
            } else {
                return 104;
            }
        }

        // 5个睡眠定时任务都在时，保存曲线并比较acNum
        boolean fullInSleep = confirmIndex[0] && confirmIndex[1] && confirmIndex[2] && confirmIndex[3] && confirmIndex[4]
                && loadCurveList != null && loadCurveList.size() == 5;

        // Full means all five indexes were seen and there are exactly five sleep tasks; six tasks
        // with indexes 0, 1, 2, 2, 3, 4 mark every index but fail the size test, so hidden tasks
        // are cleared and 102 is returned.
        int state = 102;

        if (fullInSleep) {
            if (curvePoints == null) {
                curvePoints = new ArrayList<AcSleepCurvePointInfo>();
            }
            curvePoints.clear();
            curvePoints.addAll(loadCurveList);
            // The device's times become the local curve: parseTaskInfo gave local times, and
            // saveCurvePoints stores them converted and replaces sleepCurve.
            saveCurvePoints(curvePoints);
            // The first point's number, parsed from its name, decides whether the running sleep is
            // this acNum (101) or another one (103).
            if (acNum == loadCurveList.get(0).acNum) {
                state = 101;
            } else {
                state = 103;
            }
        } else {
            // An incomplete set is removed from the device, so a partly written curve reads as off
            // (102).
            clearSleepTasks();
        }

        return state;
    }

    private SendDataResultInfo sendWithRetry(ManageDevice manageDevice, byte[] data) {
        SendDataResultInfo result = null;
        // At most three attempts, as repeat goes 2, 1, 0, one second apart and only while the
        // reply is -7 or -103; the last reply is returned even if it is still one of those. No
        // network unit, or a device type in neither branch, gives null at once.
        int repeat = 3;
        while (--repeat >= 0) {
            if (RmtApplaction.networkUnit == null) {
                result = null;
                break;
            } else if (manageDevice.getDeviceType() == DeviceType.RM2
                    || manageDevice.getDeviceType() == DeviceType.RM2_HOME_PLUS
                    || manageDevice.getDeviceType() == DeviceType.RM2_HOME_PLUS_GDT
                    || manageDevice.getDeviceType() == DeviceType.RM2_PRO_PLUS
                    || manageDevice.getDeviceType() == DeviceType.RM2_PRO_PLUS_R1
                    || manageDevice.getDeviceType() == DeviceType.RM2_PRO_PLUS_HYC
                    || manageDevice.getDeviceType() == DeviceType.RM2_PRO_PLUS2
                    || manageDevice.getDeviceType() == DeviceType.RM2_PRO_PLUS_300
                    || manageDevice.getDeviceType() == DeviceType.RM_MINI
                    || manageDevice.getDeviceType() == DeviceType.RM_MINI_R2
                    || manageDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, retryCount, timeout, sendFlag);
            } else if (manageDevice.getDeviceType() == DeviceType.RM1) {
                // RM1 goes through the older send call, which takes an extra fixed argument of
                // 101.
                result = RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), data, (short) 101, retryCount, timeout, sendFlag);
            }

            // 设备无响应或命令执行中时，等待后重试
            if (result != null && (result.resultCode == -7 || result.resultCode == -103)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }

        return result;
    }

    /** Reads the device's timer list; the callback gets the raw reply. */
    public final void getTimerTaskList(com.norvidor.rmt.udp.SendCallback callback) {
        new SendTask(dataParser.BLRM2GetTimerTaskListBytes(), callback).executeOnExecutor(executor);
    }

    /** Asks the device for its firmware versions; the callback gets the raw reply. */
    public final void checkUpdate(com.norvidor.rmt.udp.SendCallback callback) {
        new SendTask(dataParser.v2GetDeviceVersionInfo(), callback).executeOnExecutor(executor);
    }

    /** Sends one command to the device off the main thread and hands the reply to the callback. */
    final class SendTask extends AsyncTask<Void, Void, SendDataResultInfo> {
        final byte[] data;
        final com.norvidor.rmt.udp.SendCallback callback;

        SendTask(byte[] data, com.norvidor.rmt.udp.SendCallback callback) {
            this.data = data;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            callback.onStart();
        }

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            // May return null, which onPostExecute passes to the callback unchanged.
            return sendWithRetry(manageDevice, data);
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            callback.onResult(result);
        }
    }

    //region Callback
    public static interface LoadCallback {
        /**
         * Receives a state code: a queryTimerState value from 101 to 104, a device result code, a
         * task's own code such as 105 or 106 from CancelFlagHolderG, or push_enable from
         * CancelFlagHolderC.
         */
        void onResult(int state);
    }
    //endregion

    //region Query state task
    public final class QueryStateTask extends AsyncTask<Void, Void, Integer> {

        MyProgressDialog progressDialog;
        LoadCallback     callback;
        long             acNum;
        /**
         * Checked in onPostExecute to drop the callback; the progress dialog's cancel listener
         * receives this task.
         */
        boolean          cancelled = false;

        public QueryStateTask(long acNum, LoadCallback callback) {
            super();
            this.callback = callback;
            this.acNum = acNum;

            // Taken at construction on the caller's thread; doInBackground reads only its size.
            AcSleepCurveManager.this.taskInfos.clear();
            AcSleepCurveManager.this.taskInfos.addAll(AcSleepCurveManager.this.manageDevice.getRm2TimerTaskInfoList());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.query_state);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {//查询睡眠状态
            // Fewer than five cached tasks cannot hold a full curve, so hidden tasks are deleted
            // and 102 is returned without reading the device's list.
            if (AcSleepCurveManager.this.taskInfos.size() < 5) {
                AcSleepCurveManager.this.clearSleepTasks();
                return 102;//没有睡眠任务
            }
            return queryTimerState(AcSleepCurveManager.this.manageDevice, this.acNum);
        }

        @Override
        protected void onPostExecute(Integer result) {

            // Dismissed before the cancel check, so the dialog closes either way.
            progressDialog.dismiss();

            if (cancelled)
                return;

            if (callback != null) {
                callback.onResult(result);
            }

        }
    }
    //endregion

    //region Cancel flag holders
    // delete sleep curve
    final class CancelFlagHolderB extends AsyncTask<Void, Void, SendDataResultInfo> {

        MyProgressDialog progressDialog;
        LoadCallback     callback;
        boolean          cancelled = false;

        public CancelFlagHolderB(LoadCallback callback) {
            super();
            this.callback = callback;

            AcSleepCurveManager.this.taskInfos.clear();
            AcSleepCurveManager.this.taskInfos.addAll(AcSleepCurveManager.this.manageDevice.getRm2TimerTaskInfoList());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.rm_ac_sleep_delete_dialog);
            progressDialog.setOnCancelListener(new ShareProgressCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            // Only the device tasks are deleted here; the local curve is removed in onPostExecute
            // once the device agrees.
            return clearSleepTasks();
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            progressDialog.dismiss();
            
            if (cancelled)
                return;

            if (result != null) {
                if (result.resultCode == 0) {
                    // deleteCurve looks up the row with the field acNum through loadCurveForAcNum.
                    deleteCurve();
                    // The reply is parsed into the cached timer list only when it carries data.
                    if (result.data != null) {
                        BLRM2TimerConfig config = null;
                        if (RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI
                                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_R2
                                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                            config = dataParser.BLRmMIniTimerTaskListResultParse(result.data);
                        } else {
                            config = dataParser.BLRM2TimerTaskListResultParse(result.data);
                        }

                        RmtApplaction.currentDevice.setRm2TimerTaskInfoList(config.timerList);
                    }
                } else if (result.resultCode < 0) {
                    AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, result.resultCode));
                }

                if (callback != null) {
                    callback.onResult(result.resultCode);
                }

                if (result.resultCode == 0)
                    AppHelper.showToastRes(context, R.string.rm_ac_sleep_delete_succ);

            } else {
                AppHelper.showToastRes(context, R.string.err_network);
            }
        }
    }

    // add or update
    public final class CancelFlagHolderE extends AsyncTask<Void, Void, SendDataResultInfo> {
        MyProgressDialog progressDialog;
        LoadCallback     callback;
        /**
         * 0 means adding, any other value means updating; it selects the dialog text and the
         * success toast.
         */
        int              mode      = 0;
        boolean          cancelled = false;

        ArrayList<AcSleepCurvePointInfo> points;

        public CancelFlagHolderE(ArrayList<AcSleepCurvePointInfo> points, LoadCallback callback, int mode) {
            super();
            this.callback = callback;
            this.points = points;
            this.mode = mode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(mode == 0 ? R.string.rm_ac_sleep_adding_dialog : R.string.rm_ac_sleep_updating_dialog);
            progressDialog.setOnCancelListener(new DialogCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            // sendCurve needs five points with names and timer indexes set; on success its reply's
            // data is parsed as the timer list.
            return sendCurve(points);
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            progressDialog.dismiss();

            if (cancelled)
                return;
            
            if (result != null) {
                if(result.resultCode == 0) {
                    AppHelper.showToastRes(context, mode == 0 ? R.string.rm_ac_sleep_add_succ : R.string.rm_ac_sleep_update_succ);
                    BLRM2TimerConfig config = null;
                    if (RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI
                            || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_R2
                            || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                        config = dataParser.BLRmMIniTimerTaskListResultParse(result.data);
                    } else {
                        config = dataParser.BLRM2TimerTaskListResultParse(result.data);
                    }
                    RmtApplaction.currentDevice.setRm2TimerTaskInfoList(config.timerList);

                    // The points are taken as local times; saveCurvePoints converts them and keeps
                    // the row id.
                    saveCurvePoints(points);
                } else if(result.resultCode < 0){
                    AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, result.resultCode));
                }

                if (callback != null) {
                    callback.onResult(result.resultCode);
                }
            } else {
                AppHelper.showToastRes(context, R.string.err_network);
            }
        }
    }

    // open or close
    final class CancelFlagHolderG extends AsyncTask<Void, Void, SendDataResultInfo> {

        long     acNum;
        boolean  isOpen;
        LoadCallback     callback;
        MyProgressDialog progressDialog;
        boolean          cancelled = false;

        public CancelFlagHolderG(long acNum, boolean open, LoadCallback callback) {
            super();
            this.callback = callback;
            this.acNum    = acNum;
            this.isOpen   = open;

            AcSleepCurveManager.this.taskInfos.clear();
            AcSleepCurveManager.this.taskInfos.addAll(AcSleepCurveManager.this.manageDevice.getRm2TimerTaskInfoList());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(isOpen ? R.string.rm_ac_sleep_open_dialog : R.string.rm_ac_sleep_close_dialog);
            progressDialog.setOnCancelListener(new SleepCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {

            SendDataResultInfo result = new SendDataResultInfo();
            // size comes from the snapshot taken in the constructor, before queryTimerState
            // refreshes the list.
            int size = taskInfos.size();
            // Outcomes: open with 103 gives 103; open with 102 sends the curve; open with 101 is
            // already done (0); close with 102 is already done (0); close with 101 deletes the
            // hidden tasks. Every other pair, such as any 104 or closing while another acNum's
            // sleep runs (103), ends as 104.
            int state = queryTimerState(manageDevice, this.acNum);

            if (isOpen) {
                if (state == 103) {
                    result.resultCode = 103;
                    return result;
                } else if (state == 102) {       
                    // 判断是否超过任务上限
                    switch (manageDevice.getDeviceType()) {
                        // RM2 models count more than ten existing tasks as too many: 11 cached
                        // tasks give 105, while 10 go ahead. Mini models stop at more than nine,
                        // and other types skip the check.
                        case DeviceType.RM2:
                        case DeviceType.RM2_HOME_PLUS:
                        case DeviceType.RM2_HOME_PLUS_GDT:
                        case DeviceType.RM2_PRO_PLUS:
                        case DeviceType.RM2_PRO_PLUS_R1:
                        case DeviceType.RM2_PRO_PLUS_HYC:
                        case DeviceType.RM2_PRO_PLUS2:
                        case DeviceType.RM2_PRO_PLUS_300:
                        case DeviceType.RM2_PRO_PLUS3:
                            if (size > 10) {
                                result.resultCode = 105;
                                return result;
                            }
                            break;
                        
                        case DeviceType.RM_MINI:
                        case DeviceType.RM_MINI_R2:
                        case DeviceType.RM_MINI_SHATE:
                            if (size > 9) {
                                result.resultCode = 105;
                                return result;
                            }
                            break;

                        default:
                            break;
                    }

                    // 读取本地曲线，重新计算红外数据后设置睡眠
                    loadCurve(acNum);
                    if (sleepCurve == null) {
                        result.resultCode = 106;
                        return result;
                    }
                    // Names are encoded by toPointList and again after fillIrdaData stamps acNum,
                    // so names and acNum agree before sending.
                    curvePoints = toPointList(sleepCurve, acNum);
                    fillIrdaData(curvePoints, acNum);
                    encodeNames(curvePoints);

                    // sendCurve recomputes the infrared data itself and may reload the curve while
                    // the field acNum is negative.
                    return AcSleepCurveManager.this.sendCurve(curvePoints);

                } else if (state == 101) {   

                    result.resultCode = 0;
                    return result;
                }
            } else {
                if (state == 102) {       

                    result.resultCode = 0;
                    return result;
                } else if (state == 101) {  
                    return clearSleepTasks();
                }
            }

            result.resultCode = 104;

            return result;
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            progressDialog.dismiss();

            if (cancelled)
                return;

            if (result != null) {
                if (result.resultCode == 0) {
                    if (isOpen) {
                        AppHelper.showToastRes(context, R.string.rm_ac_sleep_open_succ);
                    } else {
                        AppHelper.showToastRes(context, R.string.rm_ac_sleep_close_succ);
                    }
                    
                    if (result.data != null) {
                        BLRM2TimerConfig config = null;
                        if (RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI
                                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_R2
                                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                            config = dataParser.BLRmMIniTimerTaskListResultParse(result.data);
                        } else {
                            config = dataParser.BLRM2TimerTaskListResultParse(result.data);
                        }

                        RmtApplaction.currentDevice.setRm2TimerTaskInfoList(config.timerList);
                        // 先更新id再保存曲线. Only an open loaded the curve in local times; on a close
                        // queryTimerState has already saved it, and sleepCurve holds the stored times.
                        if (isOpen) {
                            AcSleepCurve newCurve = sleepCurve;
                            AcSleepCurve oldCurve = null;
                            try {
                                oldCurve = curveDao.query(manageDevice.getId(), sleepCurve.getAc_num());
                                if (oldCurve != null) {
                                    newCurve.setId(oldCurve.getId());
                                }
                                convertFromSystemZone();
                                curveDao.createOrUpdate(sleepCurve);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else if (result.resultCode < 0) {
                    AppHelper.showToast(context, ErrorCodeMessages.getErrorMessage(context, result.resultCode));
                }

                if (callback != null) {
                    callback.onResult(result.resultCode);
                }
            } else {
                AppHelper.showToastRes(context, R.string.err_network);
            }
        }
    }

    /** 查询当前终端是否开启推送 */
    final class CancelFlagHolderC extends AsyncTask<Void, Void, Integer> {

        private MyProgressDialog progressDialog;
        private LoadCallback callback;
        boolean cancelled = false;

        public CancelFlagHolderC(LoadCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.setOnCancelListener(new ShareCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Returns 1 when the terminal list cannot be read, the matching terminal's push_enable
            // when one is found, and 0 when none matches.
            TerminalInfoList terminalList = RmtApplaction.networkUnit.getTerminalList(manageDevice.getDeviceMac());
            if (terminalList == null) {
                return 1;
            } else if (terminalList.terminalList != null) {
                for (TerminalInfo terminalInfoSn : terminalList.terminalList) {
                    if (terminalInfoSn.terminal_id == manageDevice.getTerminalId()) {
                        return terminalInfoSn.push_enable;
                    }
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer state) {
            super.onPostExecute(state);
            progressDialog.dismiss();

            if (cancelled)
                return;

            callback.onResult(state);
        }
    }

    final class CancelFlagHolderF extends AsyncTask<Integer, Void, Integer> {

        MyProgressDialog progressDialog;
        boolean cancelled = false;
        private LoadCallback callback;

        public CancelFlagHolderF(LoadCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.setting);
            progressDialog.setOnCancelListener(new TaskCancelListener(this));
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // params[0] is the value passed to execute; the name sent is brand and model joined
            // with no separator.
            return RmtApplaction.networkUnit.updateTerminalInfo(manageDevice.getDeviceMac(),
                                                                manageDevice.getTerminalId(),
                                                                Build.BRAND + Build.MODEL,
                                                                params[0]);
        }

        @Override
        protected void onPostExecute(Integer state) {
            super.onPostExecute(state);
            progressDialog.dismiss();

            if (this.cancelled)
                return;
            // Only a result of 0 reaches the callback; any other result shows the failure toast.
            if (state == 0) {
                callback.onResult(state);
            } else {
                AppHelper.showToastRes(context, R.string.set_failed);
            }
            
        }
    }

    //endregion
}
