/*
 * Shows a smart plug's daily energy for a chosen month of the current year as a line graph, with
 * totals for on-time, cost, consumption and standby energy. onCreate fills a gallery with month
 * names up to the current month and selects the latest one. It also routes graph point clicks and
 * gallery selections to MonthGraphPointListener and MonthSpinnerListener. Month data reaches the
 * screen in one of two ways: queryMonthEnergy hands the device reply to MonthQueryCallback, or one
 * of the two AsyncTasks does the work. Each task fetches the month list and today's fine-grained
 * samples, rebuilds the shared energyInfos list on a worker thread, then calls refreshEnergyView
 * on the UI thread. Energy values are integers scaled by 100000 and are divided by 100000 before
 * they are shown or priced.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2AutoSaveInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2DetailEnergy;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyList;
import cn.com.broadlink.blnetworkdataparse.BLSPminiPlusDetailEnergy;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.GalleyAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RegionItem;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;
import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

public class SpMiniPlusEnergyMonthActivity extends BaseActivity {
    TextView useTimeView;

    TextView expenditureView;

    TextView totalPowerView;

    TextView standbyPowerView;

    SpminiPlusEnergyLineGraph energyGraph;

    private Gallery timeGallery;

    private TextView costUnitView;

    private GalleyAdapter monthAdapter;

    SettingUnit settingUnit;

    BLNetworkDataParse dataParser;

    ManageDevice device;

    /**
     * Number of months offered in the gallery, equal to AppHelper.getCurrentMonth(); in April it
     * is 4, so onCreate takes the first four names from month_array.
     */
    int monthCount;

    private ArrayList<String> monthNames = new ArrayList<String>();

    /**
     * Per-day records read by refreshEnergyView in list order. The load tasks clear it and refill
     * it from the device's month list, then for the current month add today's record and blank
     * days up to the month's end.
     */
    ArrayList<BLSP2EnergyInfo> energyInfos = new ArrayList<BLSP2EnergyInfo>();

    private boolean firstLoad = true;

    /**
     * Standby power from the device, cached across loads. The value -1 means it has not been
     * fetched yet, so each load task asks for it only while it is still -1.
     */
    private int standbyPower = -1;

    Handler handler = new Handler();

    Runnable updateRunnable = new MonthQueryRunnable(this);

    /**
     * Days in the month of the clock's current date, not of the queried month. The tasks call it
     * only when the queried month is the current one, e.g. 30 in June.
     */
    static int getMaxDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * onTime is in minutes, so 135 is shown as 2 hours and 15 minutes. With peak 150000 and low
     * 50000, cost is 1.5 times the peak price plus 0.5 times the low price, and the total shown is
     * 2.0.
     */
    static void showDayEnergy(SpMiniPlusEnergyMonthActivity activity, BLSP2EnergyInfo info) {
        activity.useTimeView.setText(activity.getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
        activity.expenditureView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.peakEnergy / 100000f * activity.settingUnit.getPeak()
                + info.lowEnergy / 100000f * activity.settingUnit.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000f)));
        activity.standbyPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.stanbyEnergy / 100000f)));
    }

    /**
     * The request always uses the current year, so only months of this year can be asked for.
     * MonthQueryCallback gets the month and the Calendar used to build the request together with
     * the reply.
     */
    static void queryMonthEnergy(SpMiniPlusEnergyMonthActivity activity, int month) {
        if (RmtApplaction.isDebug) {
            Log.i("select_moth", String.valueOf(month));
        }
        DeviceDataSender sender = new DeviceDataSender();
        Calendar calendar = Calendar.getInstance();
        byte[] requestData = activity.dataParser.BLSP2GetMonthEnergyBytes(calendar.get(Calendar.YEAR), month);
        sender.send(activity.device, requestData, new MonthQueryCallback(activity, month, calendar));
    }

    /**
     * Must run on the UI thread once energyInfos is complete, since it resizes and draws views.
     * Each day's value is (low + peak) / 100000: low 50000 and peak 150000 give 2.0, and with
     * standby 20000 the standby-free value is 1.8. The summed totals use the same cost formula as
     * showDayEnergy.
     */
    static void refreshEnergyView(SpMiniPlusEnergyMonthActivity activity) {
        ArrayList<Float> monthData = new ArrayList<Float>();
        ArrayList<Float> realMonthData = new ArrayList<Float>();
        ArrayList<RegionItem> regionItems = new ArrayList<RegionItem>();
        ArrayList<RegionItem> realRegionItems = new ArrayList<RegionItem>();
        float peakTotal = 0;
        float lowTotal = 0;
        float standbyTotal = 0;
        float totalPower = 0;
        int total = 0;
        for (BLSP2EnergyInfo energyInfo : activity.energyInfos) {
            lowTotal += ((float) energyInfo.lowEnergy) / 100000f;
            peakTotal += ((float) energyInfo.peakEnergy) / 100000f;
            float dayTotal = (float) energyInfo.lowEnergy / 100000f + (float) energyInfo.peakEnergy / 100000f;
            totalPower += dayTotal;
            total += energyInfo.onTime;
            standbyTotal += (float) energyInfo.stanbyEnergy / 100000f;
            monthData.add(dayTotal);
            realMonthData.add(dayTotal - (float) energyInfo.stanbyEnergy / 100000f);
        }
        activity.energyGraph.setLineToFill(0);
        ViewGroup.LayoutParams lp = activity.energyGraph.getLayoutParams();
        // The graph is 40 dp wide per day, so 31 days ask for 1240 dp.
        lp.width = monthData.size() * AppHelper.dipToPx(activity, 40f);
        activity.energyGraph.setLayoutParams(lp);
        String[] xStringList = activity.getResources().getStringArray(R.array.day_array);
        ShapeContainer container = new ShapeContainer();
        for (int i = 0; i < monthData.size(); i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            node.y = monthData.get(i);
            // day_array may hold fewer labels than there are records, so later points get no text
            // instead of throwing.
            if (i < xStringList.length) {
                node.text = xStringList[i];
            }
            container.addShape(node);
            RegionItem regionItem = new RegionItem();
            if (i < xStringList.length) {
                regionItem.text = xStringList[i];
            }
            regionItem.sortWeight = monthData.get(i);
            regionItems.add(regionItem);
        }
        activity.energyGraph.addLine(container);
        for (int i = 0; i < realMonthData.size(); i++) {
            RegionItem regionItem = new RegionItem();
            regionItem.sortWeight = realMonthData.get(i);
            realRegionItems.add(regionItem);
        }
        activity.useTimeView.setText(activity.getString(R.string.format_user_time, total / 60, total % 60));
        activity.expenditureView.setText(String.valueOf(AppHelper.roundTo2Decimals(peakTotal * activity.settingUnit.getPeak() + lowTotal * activity.settingUnit.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(totalPower)));
        activity.standbyPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(standbyTotal)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spmini_plus_energy_content_layout);
        settingUnit = new SettingUnit(SpMiniPlusEnergyMonthActivity.this);
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        useTimeView = (TextView)findViewById(R.id.use_time);
        expenditureView = (TextView)findViewById(R.id.expenditure_money);
        totalPowerView = (TextView)findViewById(R.id.total_power);
        standbyPowerView = (TextView)findViewById(R.id.standby_power);
        costUnitView = (TextView)findViewById(R.id.cost_unit);
        energyGraph = (SpminiPlusEnergyLineGraph)findViewById(R.id.energy_graph);
        timeGallery = (Gallery)findViewById(R.id.time_gallery);
        energyGraph.setOnPointClickedListener(new MonthGraphPointListener(this));
        timeGallery.setOnItemSelectedListener(new MonthSpinnerListener(this));
        // The symbol comes from the default locale's currency, not from the tariff settings.
        costUnitView.setText(Currency.getInstance(Locale.getDefault()).getSymbol());
        monthCount = AppHelper.getCurrentMonth();
        String[] monthStringList = getResources().getStringArray(R.array.month_array);
        // month_array must hold at least monthCount entries, or this loop throws.
        for (int i = 0; i < monthCount; i++) {
            monthNames.add(monthStringList[i]);
        }
        monthAdapter = new GalleyAdapter(SpMiniPlusEnergyMonthActivity.this, monthNames);
        timeGallery.setAdapter(monthAdapter);
        // Selects the current month, the last entry. The selection listener is already attached at
        // this point.
        timeGallery.setSelection(monthCount - 1);
        energyGraph.setDrawVScale(false);
        energyGraph.setUnit("kwh");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending updateRunnable from handler, so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * Loads a month on a worker thread for plugs whose day detail is parsed by
     * BLSPminiPlusGetDayEnergyResultParse as 10-minute samples.
     */
    final class LoadMonthEnergyTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground(Integer... monthIndex) {
            Calendar calendar = Calendar.getInstance();
            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                    dataParser.BLSP2GetMonthEnergyBytes(calendar.get(Calendar.YEAR), monthIndex[0]),
                    2, 3, 2);
            if (result != null && result.resultCode == 0) {
                SendDataResultInfo detailResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                        dataParser.BLSP2GetDayEnergyBytes(),
                        2, 3, 2);
                if (detailResult != null && detailResult.resultCode == 0) {
                    BLSP2EnergyList monthEnergy = dataParser.BLSP2GetEnergyListResultParse(result.data);
                    energyInfos.clear();
                    if (monthEnergy != null) {
                        energyInfos.addAll(monthEnergy.energyList);
                    }
                    BLSPminiPlusDetailEnergy dayEnergies = dataParser.BLSPminiPlusGetDayEnergyResultParse(detailResult.data);
                    // If today's detail cannot be parsed, the month list just loaded is still
                    // shown, because the successful reply is returned.
                    if (dayEnergies == null) {
                        return detailResult;
                    }
                    int lowEnergy = 0;
                    int peakeEnergy = 0;
                    int onTime = 0;
                    int currentHour = AppHelper.getCurrentHour();
                    int currentMinute = AppHelper.getCurrentMinute();
                    // Counts the 10-minute samples elapsed today: at 13:45, 825 minutes give 82.
                    int sampleIncat = (currentHour * 60 + currentMinute) / 10;
                    String[] lowTimeRange = settingUnit.getLowTimeRange();
                    // The low-tariff bounds are read as HH:mm, so "22:00" gives 1320 and "06:00"
                    // gives 360. A string without a colon or with a non-number throws.
                    int startMinute = Integer.parseInt(lowTimeRange[0].split(":")[0]) * 60 + Integer.parseInt(lowTimeRange[0].split(":")[1]);
                    int endMinute = Integer.parseInt(lowTimeRange[1].split(":")[0]) * 60 + Integer.parseInt(lowTimeRange[1].split(":")[1]);

                    if (standbyPower == -1) {
                        SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                                dataParser.BLSP2GetStandbyPowerBytes(),
                                2, 3, 2);
                        if (standbyResult != null) {
                            BLSP2AutoSaveInfo autoSaveInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data);
                            if (autoSaveInfo != null) {
                                standbyPower = autoSaveInfo.standbyPower;
                            }
                        }
                    }

                    // Today's samples are 10 minutes apart; split them into low-tariff and peak energy
                    for (int i = dayEnergies.energy.length - 1; i > (dayEnergies.energy.length -1 - sampleIncat); i--) {
                        // The minute of the day this sample stands for, counting back from now:
                        // the last sample is the current minute and each earlier one is 10 minutes
                        // before.
                        int ss = (currentHour * 60 + currentMinute - (dayEnergies.energy.length - 1 - i) * 10);
                        // When start is after end, the low range wraps midnight. With 1320 and
                        // 360, samples at 1380 (23:00) and 300 (05:00) count as low and 720
                        // (12:00) as peak. Both bounds are exclusive.
                        if (startMinute <= endMinute ? (ss > startMinute && ss < endMinute) : (ss > startMinute || ss < endMinute)) {
                            // Each value is divided by 1,000,000, multiplied by the interval in
                            // hours and scaled by 100000: 1,200,000 gives 1.2 × 10/60 = 0.2,
                            // stored as 20000. The int compound assignment truncates the running
                            // sum on each step.
                            lowEnergy += (dayEnergies.energy[i] / 1000f / 1000f * 10f / 60f) * 100000f;
                        } else {
                            peakeEnergy += (dayEnergies.energy[i] / 1000f / 1000f * 10f / 60f) * 100000f;
                        }
                        // A sample adds one interval of on-time when its value divided by 1000
                        // exceeds the cached standby power.
                        if (dayEnergies.energy[i] / 1000f > standbyPower) {
                            onTime += 10;
                        }
                    }
                    BLSP2EnergyInfo ei = new BLSP2EnergyInfo();
                    ei.peakEnergy = peakeEnergy;
                    ei.lowEnergy = lowEnergy;
                    ei.onTime = onTime;
                    // For the current month only, today is appended after the device's month
                    // list, so it becomes the last filled day.
                    if (monthIndex[0] == calendar.get(Calendar.MONTH) + 1) {
                        energyInfos.add(ei);
                    }
                    // Padding runs after today is added, so the list reaches the month's length:
                    // 13 device records plus today make 14, and for 31 days the loop adds 17 empty
                    // records, for 31 in total.
                    if (monthIndex[0] == calendar.get(Calendar.MONTH) + 1) {
                        for (int i = energyInfos.size() + 1; i <= getMaxDayOfMonth(); i++) {
                            energyInfos.add(new BLSP2EnergyInfo());
                        }
                    }
                    return detailResult;
                }
                return detailResult;
            }
            return result;
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // null gives the generic network error; a nonzero code is turned into text by
            // ErrorCodeMessages; code 0 redraws from energyInfos.
            if (result != null) {
                if (result.resultCode == 0) {
                    refreshEnergyView(SpMiniPlusEnergyMonthActivity.this);
                } else {
                    AppHelper.showToast(SpMiniPlusEnergyMonthActivity.this, ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyMonthActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyMonthActivity.this, R.string.err_network);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyMonthActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

    }

    /**
     * Same flow as LoadMonthEnergyTask, but BLSP2GetDayEnergyResultParse returns 5-minute samples.
     * The sample count, minute offsets, energy per sample and on-time all use 5 instead of 10.
     */
    final class LoadMonthEnergyFiveMinTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground(Integer... monthIndex) {
            Calendar calendar = Calendar.getInstance();
            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                    dataParser.BLSP2GetMonthEnergyBytes(calendar.get(Calendar.YEAR), monthIndex[0]),
                    2, 3, 2);
            if (result != null && result.resultCode == 0) {
                SendDataResultInfo detailResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                        dataParser.BLSP2GetDayEnergyBytes(),
                        2, 3, 2);
                if (detailResult != null && detailResult.resultCode == 0) {
                    BLSP2EnergyList monthEnergy = dataParser.BLSP2GetEnergyListResultParse(result.data);
                    energyInfos.clear();
                    if (monthEnergy != null) {
                        energyInfos.addAll(monthEnergy.energyList);
                    }
                    BLSP2DetailEnergy dayEnergies = dataParser.BLSP2GetDayEnergyResultParse(detailResult.data);
                    if (dayEnergies == null) {
                        return detailResult;
                    }
                    int lowEnergy = 0;
                    int peakeEnergy = 0;
                    int onTime = 0;
                    int currentHour = AppHelper.getCurrentHour();
                    int currentMinute = AppHelper.getCurrentMinute();
                    // At 13:45, 825 minutes give 165 five-minute samples.
                    int sampleIncat = (currentHour * 60 + currentMinute) / 5;
                    String[] lowTimeRange = settingUnit.getLowTimeRange();
                    int startMinute = Integer.parseInt(lowTimeRange[0].split(":")[0]) * 60 + Integer.parseInt(lowTimeRange[0].split(":")[1]);
                    int endMinute = Integer.parseInt(lowTimeRange[1].split(":")[0]) * 60 + Integer.parseInt(lowTimeRange[1].split(":")[1]);

                    if (standbyPower == -1) {
                        SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                                dataParser.BLSP2GetStandbyPowerBytes(),
                                2, 3, 2);
                        if (standbyResult != null) {
                            BLSP2AutoSaveInfo autoSaveInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data);
                            if (autoSaveInfo != null) {
                                standbyPower = autoSaveInfo.standbyPower;
                            }
                        }
                    }

                    // Today's samples are 5 minutes apart; split them into low-tariff and peak energy
                    for (int i = dayEnergies.energy.length - 1; i > (dayEnergies.energy.length -1 - sampleIncat); i--) {
                        int ss = (currentHour * 60 + currentMinute - (dayEnergies.energy.length - 1 - i) * 5);
                        if (startMinute <= endMinute ? (ss > startMinute && ss < endMinute) : (ss > startMinute || ss < endMinute)) {
                            // Here 1,200,000 gives 1.2 × 5/60 = 0.1, stored as 10000.
                            lowEnergy += (dayEnergies.energy[i] / 1000f / 1000f * 5f / 60f) * 100000f;
                        } else {
                            peakeEnergy += (dayEnergies.energy[i] / 1000f / 1000f * 5f / 60f) * 100000f;
                        }
                        if (dayEnergies.energy[i] / 1000f > standbyPower) {
                            onTime += 5;
                        }
                    }
                    BLSP2EnergyInfo ei = new BLSP2EnergyInfo();
                    ei.peakEnergy = peakeEnergy;
                    ei.lowEnergy = lowEnergy;
                    ei.onTime = onTime;
                    // Today and the padding are added only for the current month; other months
                    // keep just the device's list.
                    if (monthIndex[0] == calendar.get(Calendar.MONTH) + 1) {
                        energyInfos.add(ei);
                        for (int i = energyInfos.size() + 1; i <= getMaxDayOfMonth(); i++) {
                            energyInfos.add(new BLSP2EnergyInfo());
                        }
                    }
                    return detailResult;
                }
                return detailResult;
            }
            return result;
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                if (result.resultCode == 0) {
                    refreshEnergyView(SpMiniPlusEnergyMonthActivity.this);
                } else {
                    AppHelper.showToast(SpMiniPlusEnergyMonthActivity.this, ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyMonthActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyMonthActivity.this, R.string.err_network);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyMonthActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

    }
}
