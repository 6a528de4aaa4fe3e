/*
 * Turns a device's stored power and energy readings from a remote data service into chart-ready
 * arrays. The three energy queries share one pattern. Each computes a day range that starts one
 * day early, asks requestData for readings at the two configured switch times, and indexes the
 * replies by occurtime with buildValueMap. buildElecInfos then subtracts consecutive readings into
 * per-day low and peak amounts, and the yearly query sums those days per month. The real-time
 * query instead averages raw power readings into 48 half-hour slots, and saveSetting changes the
 * switch times used by every later query.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.util.Log;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLHttpPostAccessor;
import com.norvidor.rmt.net.data.DevElecInfo;
import com.norvidor.rmt.net.data.DevRealTimePowerInfo;
import com.norvidor.rmt.net.data.QueryDevPowerResult;
import com.norvidor.rmt.udp.HexUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLEnergyConsumptionPresenter implements DevPowerDataSource {
    /**
     * Layout of occurtime strings in requests and replies; getRealTimePowerInfo parses reply times
     * with it, so both must stay in step.
     */
    private final String datePattern = "yyyy-MM-dd_HH:mm:ss";
    private Context context;

    /**
     * Default switch times, kept as HH:mm:ss so they can be joined to a date and matched against
     * occurtime keys; low spans from dayStartTime on one day to dayEndTime on the next.
     */
    private String dayStartTime = "22:00:00";
    private String dayEndTime = "08:00:00";

    /**
     * Names of the single parameter requested and then read back from each reading; elec readings
     * are the ones buildElecInfos subtracts.
     */
    private final String powerKey = "power";
    private final String elecKey = "elec";

    public BLEnergyConsumptionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public final void saveSetting(String dayStartTime, String dayEndTime) {
        this.dayStartTime = String.format("%s:00", dayStartTime);
        this.dayEndTime = String.format("%s:00", dayEndTime);
    }

    /**
     * 获取该设备最近24小时功率值
     *
     * @param dev 设备实体
     * @return 具体看{@link DevRealTimePowerInfo}
     */
    @Override
    public final List<DevRealTimePowerInfo> getRealTimePowerInfo(ManageDevice dev) {
        List<DevRealTimePowerInfo> powerList = new ArrayList<DevRealTimePowerInfo>();
        // The window ends at the current clock plus RmtApplaction.lastScanTime and starts exactly
        // 24 hours earlier, which gives 48 half-hour slots.
        long currentTime = System.currentTimeMillis() + RmtApplaction.lastScanTime;
        long startTimeLong = currentTime - 24 * 60 * 60 * 1000;
        String startTime = AppHelper.formatDate(startTimeLong, datePattern);
        String endTime = AppHelper.formatDate(currentTime, datePattern);
        Log.i("BLEnergy startTime", startTime);
        Log.i("BLEnergy endTime", endTime);

        QueryDevPowerResult powerResult = requestData(
                "https://%srtasquery.ibroadlink.com/dataservice/v2/device/status",
                powerKey, dev, startTime, endTime, null, QueryDevPowerResult.class);
        // A null reply or a nonzero status gives an empty list, not null as in the energy queries.
        if (powerResult != null && powerResult.getStatus() == 0) {
            List<QueryDevPowerResult.DevPowrInfo> tables = powerResult.getTable();
            if (tables != null) {
                for (QueryDevPowerResult.DevPowrInfo powerItem : tables) {
                    DevRealTimePowerInfo rawinfo = new DevRealTimePowerInfo();
                    // buffer first holds each slot's sum and counts how many readings went into
                    // it.
                    float[] buffer = new float[48];
                    int[] counts = new int[48];
                    String devid = powerItem.getDid();
                    HashMap<String, Float> map = buildValueMap(powerItem.getValues(), powerKey);
                    for (Map.Entry<String, Float> entry : map.entrySet()) {
                        String time = entry.getKey();
                        float pw = entry.getValue();
                        // The slot is the number of whole 30-minute steps since the window start:
                        // a reading 75 minutes in gives 75 / 30 = 2. Readings that would land in
                        // slot 48 or later are dropped by the check below.
                        int index = (int) ((AppHelper.parseDateToMillis(datePattern, time) - startTimeLong) / (30 * 60 * 1000));
                        if (index < 48) {
                            buffer[index] += pw;
                            counts[index]++;
                        }
                    }
                    // Turns each sum into an average; a slot with no readings stays 0.
                    for (int i = 0; i < 48; i++) {
                        if (counts[i] > 0) {
                            buffer[i] = buffer[i] / counts[i];
                        }
                    }
                    rawinfo.setDid(devid);
                    rawinfo.setPowers(buffer);
                    powerList.add(rawinfo);
                }
            }
        }
        return powerList;
    }

    /**
     * 请求周耗电（避尖峰）
     *
     * @param dev       设备实体
     * @param weekIndex 本年的周数
     * @return 具体看{@link DevElecInfo}
     */
    @Override
    public final List<DevElecInfo> getElecInfo(ManageDevice dev, int weekIndex) {
        // Anchors on 1 January of the current year and moves ahead (weekIndex - 1) * 7 days, so
        // weekIndex 1 stays on 1 January. The year always comes from the clock.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        GregorianCalendar cal = (GregorianCalendar) calendar.clone();
        cal.add(Calendar.DATE, (weekIndex - 1) * 7);// 周日是1周6是7
        Date firstDate = cal.getTime();
        Calendar firstCalendar = new GregorianCalendar();
        // With Sunday as the first day, setting DAY_OF_WEEK to it moves back to that week's
        // Sunday, which can fall in the previous year for the first week.
        firstCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        firstCalendar.setTime(firstDate);
        firstCalendar.set(Calendar.DAY_OF_WEEK,
                firstCalendar.getFirstDayOfWeek());
        Date firstDayOfWeek = firstCalendar.getTime();

        // Repeats the same anchor, then picks Sunday + 6, the Saturday of that week.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar2 = new GregorianCalendar();
        calendar2.set(Calendar.YEAR, year);
        calendar2.set(Calendar.MONTH, 0);
        calendar2.set(Calendar.DATE, 1);
        GregorianCalendar cal2 = (GregorianCalendar) calendar2.clone();
        cal2.add(Calendar.DATE, (weekIndex - 1) * 7);// 周日是1周6是7
        Date firstDate2 = cal2.getTime();
        Calendar lastCalendar = new GregorianCalendar();
        lastCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        lastCalendar.setTime(firstDate2);
        lastCalendar.set(Calendar.DAY_OF_WEEK,
                lastCalendar.getFirstDayOfWeek() + 6);
        Date lastDayOfWeek = lastCalendar.getTime();

        // Starting on the Saturday before brings in that evening's dayStartTime reading, which is
        // the baseline for Sunday's low amount. Because this changes firstDayOfWeek, the Sunday is
        // rebuilt below by adding a day back.
        firstDayOfWeek.setTime(firstDayOfWeek.getTime() - 24 * 60 * 60 * 1000);// 往前挪一天
        lastDayOfWeek.setTime(lastDayOfWeek.getTime());
        // Only the date parts are kept; fixed 00:00:00 and 23:59:00 times replace the calendars'
        // time of day.
        String startTime = String.format("%04d-%02d-%02d_00:00:00",
                firstDayOfWeek.getYear() + 1900, firstDayOfWeek.getMonth() + 1,
                firstDayOfWeek.getDate());
        String endTime = String.format("%04d-%02d-%02d_23:59:00",
                lastDayOfWeek.getYear() + 1900, lastDayOfWeek.getMonth() + 1,
                lastDayOfWeek.getDate());
        Log.i("BLEnergy startTime", startTime);
        Log.i("BLEnergy endTime", endTime);

        List<String> timePoints = new ArrayList<String>();
        timePoints.add(dayStartTime);
        timePoints.add(dayEndTime);
        QueryDevPowerResult queryDevPowerResult = requestData(
                "https://%srtasquery.ibroadlink.com/dataservice/v2/device/stats",
                elecKey, dev, startTime, endTime, timePoints,
                QueryDevPowerResult.class);
        // Returns null if the request fails, the status is nonzero or there is no table; otherwise
        // there is one entry per device row in the reply.
        if (queryDevPowerResult != null && queryDevPowerResult.getStatus() == 0) {
            List<QueryDevPowerResult.DevPowrInfo> tables = queryDevPowerResult.getTable();
            if (tables != null) {
                List<DevElecInfo> elecs = new ArrayList<DevElecInfo>();
                for (QueryDevPowerResult.DevPowrInfo capacityInfo : tables) {
                    String devid = capacityInfo.getDid();
                    HashMap<String, Float> map = buildValueMap(
                            capacityInfo.getValues(), elecKey);
                    // Seven daily entries, Sunday through Saturday.
                    DevElecInfo.ElecInfo[] values = buildElecInfos(
                            firstDayOfWeek.getTime() + 24 * 60 * 60 * 1000, map, 7);

                    DevElecInfo dei = new DevElecInfo();
                    dei.setDid(devid);
                    dei.setElecInfos(values);
                    elecs.add(dei);
                }
                return elecs;
            }
        }
        return null;
    }

    /**
     * 请求月耗电（避尖峰）
     *
     * @param dev   设备实体
     * @param year  年
     * @param month 月
     * @return 具体看{@link DevElecInfo}
     */
    @Override
    public final List<DevElecInfo> getElecInfoInRange(ManageDevice dev, int year, int month) {
        // month is 1-based. The calendar keeps the current time of day, which the formatted
        // strings drop.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // Read before the calendar moves, this is the month's length and the length of each result
        // array, for example 29 for February in a leap year.
        int dayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        // Steps back to the last day of the previous month, so the reply includes the baseline
        // reading for day 1. The calendar stays there and is used again below.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - 24 * 60 * 60
                * 1000);
        String startTime = String.format("%04d-%02d-%02d_00:00:00", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        String endTime = String.format("%04d-%02d-%02d_23:59:00", year, month, dayOfMonth);
        Log.i("BLEnergy startTime", startTime);
        Log.i("BLEnergy endTime", endTime);

        List<String> timePoints = new ArrayList<String>();
        timePoints.add(dayStartTime);
        timePoints.add(dayEndTime);
        QueryDevPowerResult queryDevPowerResult = requestData(
                "https://%srtasquery.ibroadlink.com/dataservice/v2/device/stats",
                elecKey, dev, startTime, endTime, timePoints,
                QueryDevPowerResult.class);
        if (queryDevPowerResult != null
                && queryDevPowerResult.getStatus() == 0) {
            List<QueryDevPowerResult.DevPowrInfo> tables = queryDevPowerResult.getTable();
            if (tables != null) {
                List<DevElecInfo> elecs = new ArrayList<DevElecInfo>();
                for (QueryDevPowerResult.DevPowrInfo capacityInfo : tables) {
                    String devid = capacityInfo.getDid();
                    HashMap<String, Float> map = buildValueMap(
                            capacityInfo.getValues(), elecKey);

                    // Adding a day back makes day 1 of the requested month entry 0.
                    DevElecInfo.ElecInfo[] values = buildElecInfos(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, map, dayOfMonth);
                    DevElecInfo dei = new DevElecInfo();
                    dei.setDid(devid);
                    dei.setElecInfos(values);
                    elecs.add(dei);
                }
                return elecs;
            }
        }
        return null;
    }

    /**
     * 请求年耗电（避尖峰），按月汇总
     *
     * @param dev  设备实体
     * @param year 年
     * @return 具体看{@link DevElecInfo}
     */
    @Override
    public final List<DevElecInfo> getElecInfoByType(ManageDevice dev, int year) {
        // Reads December's length for the end date, then moves back one day from 1 January. That
        // leaves the calendar on 31 December of the previous year, which is why the start month is
        // always 12.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DATE, 1);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.setTimeInMillis(calendar.getTimeInMillis() - 24 * 60 * 60
                * 1000);
        String startTime = String.format(
                "%04d-%02d-%02d_00:00:00", calendar.get(Calendar.YEAR),
                Calendar.DECEMBER + 1, calendar.get(Calendar.DAY_OF_MONTH));
        String endTime = String.format("%04d-%02d-%02d_23:59:00", year,
                Calendar.DECEMBER + 1, dayOfMonth);
        Log.i("BLEnergy startTime", startTime);
        Log.i("BLEnergy endTime", endTime);
        List<String> timePoints = new ArrayList<String>();
        timePoints.add(dayStartTime);
        timePoints.add(dayEndTime);

        // The month lengths add up to 365 or 366, the number of daily entries built below;
        // daysTint later splits that array back into months.
        int totalDay = 0;
        int[] daysTint = new int[12];
        for (int i = 0; i < 12; i++) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DATE, 1);
            daysTint[i] = calendar.getActualMaximum(Calendar.DATE);
            totalDay += daysTint[i];
        }
        Log.i("BLEnergy totalDay", String.valueOf(totalDay));
        QueryDevPowerResult queryDevPowerResult = requestData(
                "https://%srtasquery.ibroadlink.com/dataservice/v2/device/stats",
                elecKey, dev, startTime, endTime, timePoints,
                QueryDevPowerResult.class);
        if (queryDevPowerResult != null
                && queryDevPowerResult.getStatus() == 0) {
            List<QueryDevPowerResult.DevPowrInfo> tables = queryDevPowerResult.getTable();
            if (tables != null) {
                List<DevElecInfo> elecs = new ArrayList<DevElecInfo>();
                for (QueryDevPowerResult.DevPowrInfo capacityInfo : tables) {
                    String devid = capacityInfo.getDid();
                    HashMap<String, Float> map = buildValueMap(
                            capacityInfo.getValues(), elecKey);
                    // The loop above left the calendar in December of year, so it is reset to 31
                    // December of the previous year; one day later, 1 January becomes entry 0.
                    calendar.set(Calendar.YEAR, (year - 1));
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.set(Calendar.DATE, 31);
                    DevElecInfo.ElecInfo[] values = buildElecInfos(
                            calendar.getTimeInMillis() + 24 * 60 * 60 * 1000,
                            map, totalDay);
                    DevElecInfo.ElecInfo[] monthInfo = new DevElecInfo.ElecInfo[12];

                    // j is the index of the current month's first day: January uses values[0..30],
                    // so February starts at j = 31.
                    int j = 0;
                    for (int i = 0; i < 12; i++) {
                        float low = 0.0f, peak = 0.0f, total = 0.0f;
                        for (int k = 0; k < daysTint[i]; k++) {
                            low += values[j + k].getLow();
                            peak += values[j + k].getPeak();
                        }
                        j += daysTint[i];
                        total = low + peak;
                        DevElecInfo.ElecInfo ei = new DevElecInfo.ElecInfo();
                        ei.setLow(low);
                        ei.setPeak(peak);
                        ei.setTotal(total);
                        monthInfo[i] = ei;
                    }
                    DevElecInfo dei = new DevElecInfo();
                    dei.setDid(devid);
                    dei.setElecInfos(monthInfo);
                    elecs.add(dei);
                }
                return elecs;
            }
        }
        return null;
    }


    /**
     * Builds the JSON body, posts it and returns the reply parsed as clazz, or null if building
     * the JSON throws. url must hold one %s for the code derived from the device type. title is
     * the only parameter requested, and timePoint, when non-null, lists times of day.
     */
    private <T> T requestData(String url, String title, ManageDevice dev, String startTime, String endTime, List<String> timePoint, Class<T> clazz) {
        T result = null;
        String requestStr = null;
        try {
            JSONObject jsonObject = new JSONObject();
            String licenseid = RmtApplaction.licensedApi.getLicenseId();
            JSONObject credentials = new JSONObject();
            credentials.put("userid", RmtApplaction.userInfoUnit.getUserId());
            credentials.put("loginsession", RmtApplaction.userInfoUnit.loadAccount().getLoginsession());
            credentials.put("licenseid", licenseid);
            JSONArray jsonArray = new JSONArray();
            JSONObject device = new JSONObject();
            // The device id sent is the device MAC behind a fixed prefix of twenty zeros.
            device.put("did",
                    "00000000000000000000" + dev.getDeviceMac());
            device.put("start", startTime);
            device.put("end", endTime);
            JSONArray param = new JSONArray();
            param.put(title);
            device.put("params", param);
            JSONObject timefilter = new JSONObject();
            // Without time points, as in the power query, an empty timefilter object is still
            // sent; with them, the fixed 29m and 30m offsets go along.
            if (timePoint != null) {
                JSONArray timepoints = new JSONArray();
                for (String tp : timePoint) {
                    timepoints.put(tp);
                }
                timefilter.put("timepoint", timepoints);
                timefilter.put("loffset", "29m");
                timefilter.put("roffset", "30m");
            }
            device.put("timefilter", timefilter);

            jsonArray.put(device);
            jsonObject.put("credentials", credentials);
            jsonObject.put("report", "fw_spminielec_v1");
            jsonObject.put("device", jsonArray);
            requestStr = jsonObject.toString();
            // 只记录设备部分，不记录登录凭据
            Log.i("BLEnergy requestStr", jsonArray.toString());
            BLHttpPostAccessor postAccessor = new BLHttpPostAccessor(context);
            // The hex form of the device type overwrites part of a fixed 32-character template,
            // starting at position 24 and as long as the hex string. The result fills the %s in
            // url.
            String devTypeStr = HexUtils.toHex(Long.parseLong(String.valueOf(dev.getDeviceType())));
            String regionCode = "00000000000000000000000011110000".replaceFirst("00000000000000000000000011110000"
                            .substring(24, devTypeStr.length() + 24),
                    devTypeStr);
            // Only JSONException is caught here, so callers must check the returned object for
            // null themselves.
            result = postAccessor.execute(String.format(url, regionCode), null, requestStr, clazz);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /***
     * 构建 occurtime 到对应数值的映射
     *
     * @param list 上报的数据列表
     * @param key  取值用的key
     */
    private static HashMap<String, Float> buildValueMap(List<com.alibaba.fastjson.JSONObject> list, String key) {
        // A null list gives an empty map. When two readings share an occurtime the later one wins,
        // and fastjson's getFloatValue yields 0 for an absent key.
        HashMap<String, Float> map = new HashMap<String, Float>();
        if (list != null) {
            for (com.alibaba.fastjson.JSONObject item : list) {
                String occurtime = item.getString("occurtime");
                float v = item.getFloatValue(key);
                map.put(occurtime, v);
            }
        }
        return map;
    }

    /**
     * Builds totalDays entries, beginning with the day of beginTimeLong. Entry i's low is the
     * change from the previous day's dayStartTime reading to day i's dayEndTime reading, and its
     * peak is the change from there to day i's dayStartTime reading. Dates use the device's local
     * time zone, and a missing reading leaves its amount at 0.
     */
    private DevElecInfo.ElecInfo[] buildElecInfos(long beginTimeLong,
                                                  HashMap<String, Float> map, int totalDays) {
        DevElecInfo.ElecInfo[] eis = new DevElecInfo.ElecInfo[totalDays];

        Date d0 = new Date();
        for (int i = 0; i < totalDays; i++) {
            // i - 1 reaches one day back, which is why every caller queries from a day before
            // beginTimeLong.
            d0.setTime(beginTimeLong + (i - 1) * 24 * 60 * 60 * 1000L);
            String d0high = String.format("%04d-%02d-%02d_%s", d0.getYear() + 1900, d0.getMonth() + 1, d0.getDate(), dayStartTime);

            d0.setTime(beginTimeLong + i * 24 * 60 * 60 * 1000L);
            String d1low = String.format("%04d-%02d-%02d_%s", d0.getYear() + 1900, d0.getMonth() + 1, d0.getDate(), dayEndTime);
            String d1high = String.format("%04d-%02d-%02d_%s", d0.getYear() + 1900, d0.getMonth() + 1, d0.getDate(), dayStartTime);

            Float v0 = map.get(d0high);
            Float v1 = map.get(d1low);
            Float v2 = map.get(d1high);
            float low = 0, peak = 0;
            // A smaller later reading is treated as a restarted counter, so the later value is
            // used as it is. For example, v0 = 10.0 and v1 = 12.5 give low 2.5, while v0 = 10.0
            // and v1 = 1.0 give low 1.0.
            if (null != v0 && null != v1) {
                low = v1 >= v0 ? v1 - v0 : v1;
            }
            if (null != v1 && null != v2) {
                // The same rule applies here: v1 = 12.5 and v2 = 20.0 give peak 7.5 and a total of
                // 10.0.
                peak = v2 >= v1 ? v2 - v1 : v2;
            }
            float total = low + peak;
            DevElecInfo.ElecInfo ei = new DevElecInfo.ElecInfo();
            ei.setLow(low);
            ei.setPeak(peak);
            ei.setTotal(total);
            eis[i] = ei;
        }

        return eis;
    }
}
