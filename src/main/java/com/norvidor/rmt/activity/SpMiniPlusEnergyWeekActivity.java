/*
 * Shows a smart plug's energy use for a chosen week of the current year as a line graph, with
 * totals for on-time, cost, total energy and standby energy. onCreate fills a gallery with one
 * label per week up to the current week and attaches listener objects, each given the activity, to
 * the gallery and the graph. Two AsyncTask variants fetch the device's week list and today's
 * fine-grained samples, rebuild today's entry by splitting the samples into low-tariff and
 * peak-tariff energy, pad the list to seven days, and then call refreshEnergyGraph on the UI
 * thread. The static helpers take the activity explicitly and share state through its fields,
 * chiefly energyInfos and the cached standby threshold.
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
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RegionItem;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;
import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class SpMiniPlusEnergyWeekActivity extends BaseActivity {

    /**
     * Its width is reset on each refresh to one seventh of the screen width per entry in
     * energyInfos.
     */
    SpminiPlusEnergyLineGraph energyGraph;

    /**
     * Per-day records whose energy fields, divided by 100000, give the value shown in kwh. The
     * query tasks clear and refill this list on their background thread, and refreshEnergyGraph
     * then reads it on the UI thread.
     */
    ArrayList<BLSP2EnergyInfo> energyInfos = new ArrayList<BLSP2EnergyInfo>();

    BLNetworkDataParse dataParser;

    TextView useTimeView;

    TextView expenditureView;

    TextView totalPowerView;

    TextView standbyPowerView;

    private TextView costUnitView;

    private Gallery timeGallery;

    private GalleyAdapter weekAdapter;

    private ArrayList<String> weekLabels = new ArrayList<String>();

    ManageDevice device;

    SettingUnit settings;

    int currentWeek;

    private boolean initialLoad = true;

    /**
     * Holds -1 until the device's standby power has been read once, and after that it caches the
     * value. Each sample divided by 1000 is compared against it. While it is still -1, any sample
     * above -1000 counts toward on-time.
     */
    private int standbyPowerThreshold = -1;

    /**
     * Posts refreshRunnable. onDestroy removes that runnable so no queued run outlives the
     * activity.
     */
    Handler handler = new Handler();

    Runnable refreshRunnable = new WeekQueryRunnable(this);

    /**
     * Fills the four text views from a single record. onTime is in minutes and is split into hours
     * and minutes, so 135 becomes 2 and 15. The cost is peak kWh times the peak price plus low kWh
     * times the low price. For example, a peakEnergy of 150000 is 1.5 kWh.
     */
    static void showEnergyInfo(SpMiniPlusEnergyWeekActivity activity, BLSP2EnergyInfo info) {
        activity.useTimeView.setText(activity.getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
        activity.expenditureView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.peakEnergy / 100000.0F * activity.settings.getPeak()
                + info.lowEnergy / 100000.0F * activity.settings.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000.0F)));
        activity.standbyPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.stanbyEnergy / 100000.0F)));
    }

    /**
     * Sends the week request through DeviceDataSender. The reply is handled by
     * WeekQueryCallback rather than by one of the tasks below.
     */
    static void queryWeekEnergy(SpMiniPlusEnergyWeekActivity activity, int week) {
        Log.i("query_weeks", String.valueOf(week));
        DeviceDataSender sender = new DeviceDataSender();
        sender.setFastMode();
        // The parser builds the request bytes for the given week number, and the callback is
        // handed the activity so it can update the fields above.
        sender.send(activity.device, activity.dataParser.BLSP2GetWeekEnergyBytes(week), new WeekQueryCallback(activity));
    }

    /**
     * Sums every record in energyInfos into week totals, plots each record's kWh as one point, and
     * writes the totals into the same views that showEnergyInfo uses for a single day.
     */
    static void refreshEnergyGraph(SpMiniPlusEnergyWeekActivity activity) {
        ArrayList<Float> week = new ArrayList<Float>();
        ArrayList<Float> standbyWeek = new ArrayList<Float>();
        ArrayList<RegionItem> weekUsedNodes = new ArrayList<RegionItem>();
        ArrayList<RegionItem> standbyWeekUsedNodes = new ArrayList<RegionItem>();

        float totalPeakPower = 0;
        float totalLowPower = 0;
        float totalStanbyPower = 0;
        // Despite its name, this accumulates low plus peak energy in kWh, not money, and it feeds
        // the total-power view.
        float totalFee = 0;
        int totalUseTime = 0;
        for (BLSP2EnergyInfo info : activity.energyInfos) {
            totalLowPower += info.lowEnergy / 100000.0F;
            totalPeakPower += info.peakEnergy / 100000.0F;
            // A day's kWh is low plus peak. For example, low 50000 and peak 150000 give 0.5 + 1.5
            // = 2.0.
            float totalPower = info.lowEnergy / 100000.0F + info.peakEnergy / 100000.0F;
            totalFee += totalPower;
            totalUseTime += info.onTime;
            totalStanbyPower += info.stanbyEnergy / 100000.0F;
            week.add(totalPower);
            standbyWeek.add(totalPower - info.stanbyEnergy / 100000.0F);
        }

        activity.energyGraph.setLineToFill(0);
        // The division runs before the multiplication, so a 1080-pixel screen gives 154 per entry
        // and 1078 for seven entries. More than seven entries makes the graph wider than the
        // screen.
        ViewGroup.LayoutParams params = activity.energyGraph.getLayoutParams();
        // one seventh of the screen width per day
        params.width = Settings.screenWidth / 7 * activity.energyInfos.size();
        activity.energyGraph.setLayoutParams(params);

        String[] xLabels = activity.getResources().getStringArray(R.array.week_array);

        ShapeContainer container = new ShapeContainer();
        for (int i = 0; i < week.size(); i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            // Labels come from week_array. Entries past the array's length get no text instead of
            // throwing.
            if (i < xLabels.length) {
                node.text = xLabels[i];
            }
            node.y = week.get(i);
            container.addShape(node);
            RegionItem item = new RegionItem();
            if (i < xLabels.length) {
                item.text = xLabels[i];
            }
            item.sortWeight = week.get(i);
            weekUsedNodes.add(item);
        }
        activity.energyGraph.addLine(container);
        for (int i = 0; i < standbyWeek.size(); i++) {
            RegionItem item = new RegionItem();
            item.sortWeight = standbyWeek.get(i);
            standbyWeekUsedNodes.add(item);
        }

        activity.useTimeView.setText(activity.getString(R.string.format_user_time, totalUseTime / 60, totalUseTime % 60));
        // The cost is priced separately, because peak and low energy have their own rates in the
        // settings.
        activity.expenditureView.setText(String.valueOf(AppHelper.roundTo2Decimals(totalPeakPower * activity.settings.getPeak()
                + totalLowPower * activity.settings.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(totalFee)));
        activity.standbyPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(totalStanbyPower)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spmini_plus_energy_content_layout);
        // The device and parser must be set before any listener or task sends a request, since
        // every request reads both fields.
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        settings = new SettingUnit(this);
        useTimeView = (TextView) findViewById(R.id.use_time);
        expenditureView = (TextView) findViewById(R.id.expenditure_money);
        totalPowerView = (TextView) findViewById(R.id.total_power);
        standbyPowerView = (TextView) findViewById(R.id.standby_power);
        costUnitView = (TextView) findViewById(R.id.cost_unit);
        energyGraph = (SpminiPlusEnergyLineGraph) findViewById(R.id.energy_graph);
        timeGallery = (Gallery) findViewById(R.id.time_gallery);
        energyGraph.setOnPointClickedListener(new WeekGraphPointListener(this));
        timeGallery.setOnItemSelectedListener(new WeekSpinnerListener2(this));

        // Currency.getInstance throws IllegalArgumentException when the default locale has no
        // country, for example a plain language-only locale.
        Currency currency = Currency.getInstance(Locale.getDefault());
        costUnitView.setText(currency.getSymbol());

        currentWeek = AppHelper.getWeekOfYear(new Date());
        // Week labels run from 1 to the current week, so in week 10 there are ten labels and index
        // 9 is selected below.
        for (int i = 1; i <= currentWeek; i++) {
            weekLabels.add(getString(R.string.format_week, i));
        }

        weekAdapter = new GalleyAdapter(this, weekLabels);
        timeGallery.setAdapter(weekAdapter);
        timeGallery.setSelection(currentWeek - 1);

        currentWeek = AppHelper.getWeekOfYear(new Date());

        energyGraph.setUnit("kwh");

    }

    /**
     * Fetches the week list, then today's samples at 10-minute spacing, and rebuilds today's
     * record from those samples. When the week request succeeds, it returns the day result, so
     * onPostExecute reports the day request's outcome.
     */
    final class MiniPlusEnergyQueryTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

        MyProgressDialog progressDialog;

        @Override
        protected final SendDataResultInfo doInBackground(Integer... params) {
            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetWeekEnergyBytes(params[0]),
                    2, 3, 2);
            // The day request is sent only after the week request succeeds. Otherwise the failed
            // week result is returned unchanged.
            if (result != null && result.resultCode == 0) {
                SendDataResultInfo dayResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetDayEnergyBytes(),
                        2, 3, 2);
                if (dayResult != null && dayResult.resultCode == 0) {
                    BLSP2EnergyList energyList = dataParser.BLSP2GetEnergyListResultParse(result.data);
                    // energyInfos is cleared only when both requests succeed, so a failure leaves
                    // the previously shown data in place.
                    energyInfos.clear();
                    if (energyList != null) {
                        energyInfos.addAll(energyList.energyList);
                    }

                    BLSPminiPlusDetailEnergy detailEnergy = dataParser.BLSPminiPlusGetDayEnergyResultParse(dayResult.data);

                    if (detailEnergy != null) {

                        int currentHour = AppHelper.getCurrentHour();
                        int currentMin = AppHelper.getCurrentMinute();

                        // Counts the 10-minute slots elapsed today. At 13:47 that is 827 minutes,
                        // which gives 82 slots.
                        int totalOffsetCount = (currentHour * 60 + currentMin) / 10;

                        // Each bound is an "HH:MM" string converted to minutes of the day, so
                        // "22:00" becomes 1320. A malformed string makes parseInt throw.
                        String[] lowTimeRage = settings.getLowTimeRange();
                        int startTime = Integer.parseInt(lowTimeRage[0].split(":")[0]) * 60
                                + Integer.parseInt(lowTimeRage[0].split(":")[1]);
                        int endTime = Integer.parseInt(lowTimeRage[1].split(":")[0]) * 60
                                + Integer.parseInt(lowTimeRage[1].split(":")[1]);
                        // The standby power is requested only once per activity. If either the
                        // request or the parse yields null, the value stays -1 and is requested
                        // again next time.
                        if (standbyPowerThreshold == -1) {
                            SendDataResultInfo standbyPowerInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                                    dataParser.BLSP2GetStandbyPowerBytes(), 2, 3, 2);
                            if (standbyPowerInfo != null) {
                                BLSP2AutoSaveInfo saveInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyPowerInfo.data);
                                if (saveInfo != null) {
                                    standbyPowerThreshold = saveInfo.standbyPower;
                                }
                            }
                        }

                        int onTime = 0;
                        int peakEnery = 0;
                        int lowEnergy = 0;
                        // walk back from the latest sample over the slots elapsed today
                        for (int i = detailEnergy.energy.length - 1; i > (detailEnergy.energy.length - 1)
                                - totalOffsetCount; i--) {
                            // Gives the minute of day for sample i. The last sample is taken as
                            // now, and each earlier one is 10 minutes back. At 827, the
                            // third-from-last sample is 807.
                            int offsetMins = currentHour * 60 + currentMin - ((detailEnergy.energy.length - 1) - i) * 10;
                            // each 10 min
                            if (startTime <= endTime ? (offsetMins > startTime && offsetMins < endTime)
                                    : (offsetMins > startTime || offsetMins < endTime)) {
                                // Converts the sample to kWh over 10 minutes and scales by 100000.
                                // A sample of 60000 gives 0.06 × 10/60 × 100000 = 1000, that is
                                // 0.01 kWh. The int cast truncates on each addition.
                                lowEnergy = (int) (lowEnergy + detailEnergy.energy[i] / 1000.0F / 1000.0F * 10.0F / 60.0F * 100000.0F);
                            } else {
                                peakEnery = (int) (peakEnery + detailEnergy.energy[i] / 1000.0F / 1000.0F * 10.0F / 60.0F * 100000.0F);
                            }
                            // Each sample above the standby threshold adds its 10-minute slot to
                            // on-time.
                            if (detailEnergy.energy[i] / 1000.0F > standbyPowerThreshold) {
                                onTime += 10;
                            }
                        }
                        // Today's record is appended after the device's list, and its stanbyEnergy
                        // keeps the default value.
                        BLSP2EnergyInfo info = new BLSP2EnergyInfo();
                        info.peakEnergy = peakEnery;
                        info.lowEnergy = lowEnergy;
                        info.onTime = onTime;
                        energyInfos.add(info);
                        // Pads to seven entries. With 3 entries, j runs from 4 to 7 and adds 4
                        // empty records. With seven or more, nothing is added.
                        for (int j = energyInfos.size() + 1; j <= 7; j++)
                            energyInfos.add(new BLSP2EnergyInfo());
                    }
                }
                result = dayResult;
            }
            return result;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any result is reported. A null result means no reply,
            // and a nonzero code is shown as its error message.
            progressDialog.dismiss();
            if (result != null) {
                if (result.resultCode == 0) {
                    refreshEnergyGraph(SpMiniPlusEnergyWeekActivity.this);
                } else {
                    AppHelper.showToast(SpMiniPlusEnergyWeekActivity.this,
                            ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyWeekActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyWeekActivity.this, R.string.err_network);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before doInBackground starts, so
            // onPostExecute can always dismiss it.
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyWeekActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

    }

    /**
     * Works like MiniPlusEnergyQueryTask but parses the day reply as 5-minute samples, so every
     * slot count, time offset and energy factor uses 5 instead of 10.
     */
    final class Sp2EnergyQueryTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

        MyProgressDialog progressDialog;

        @Override
        protected final SendDataResultInfo doInBackground(Integer... params) {
            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetWeekEnergyBytes(params[0]),
                    2, 3, 2);
            if (result != null && result.resultCode == 0) {
                SendDataResultInfo dayResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetDayEnergyBytes(),
                        2, 3, 2);
                if (dayResult != null && dayResult.resultCode == 0) {
                    BLSP2EnergyList energyList = dataParser.BLSP2GetEnergyListResultParse(result.data);
                    energyInfos.clear();
                    if (energyList != null) {
                        energyInfos.addAll(energyList.energyList);
                    }

                    BLSP2DetailEnergy detailEnergy = dataParser.BLSP2GetDayEnergyResultParse(dayResult.data);

                    if (detailEnergy != null) {

                        int currentHour = AppHelper.getCurrentHour();
                        int currentMin = AppHelper.getCurrentMinute();

                        // At 13:47, 827 / 5 gives 165 slots to walk back over.
                        int totalOffsetCount = (currentHour * 60 + currentMin) / 5;

                        String[] lowTimeRage = settings.getLowTimeRange();
                        int startTime = Integer.parseInt(lowTimeRage[0].split(":")[0]) * 60
                                + Integer.parseInt(lowTimeRage[0].split(":")[1]);
                        int endTime = Integer.parseInt(lowTimeRage[1].split(":")[0]) * 60
                                + Integer.parseInt(lowTimeRage[1].split(":")[1]);
                        if (standbyPowerThreshold == -1) {
                            SendDataResultInfo standbyPowerInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                                    dataParser.BLSP2GetStandbyPowerBytes(), 2, 3, 2);
                            if (standbyPowerInfo != null) {
                                BLSP2AutoSaveInfo saveInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyPowerInfo.data);
                                if (saveInfo != null) {
                                    standbyPowerThreshold = saveInfo.standbyPower;
                                }
                            }
                        }

                        int onTime = 0;
                        int peakEnery = 0;
                        int lowEnergy = 0;
                        // walk back from the latest sample over the slots elapsed today
                        for (int i = detailEnergy.energy.length - 1; i > (detailEnergy.energy.length - 1)
                                - totalOffsetCount; i--) {
                            // Each step back is 5 minutes, so at 827 the third-from-last sample
                            // falls at 817.
                            int offsetMins = currentHour * 60 + currentMin - ((detailEnergy.energy.length - 1) - i) * 5;
                            // each 5 min
                            if (startTime <= endTime ? (offsetMins > startTime && offsetMins < endTime)
                                    : (offsetMins > startTime || offsetMins < endTime)) {
                                // A sample of 60000 gives 0.06 × 5/60 × 100000 = 500, which is
                                // half the 10-minute figure for the same reading.
                                lowEnergy = (int) (lowEnergy + detailEnergy.energy[i] / 1000.0F / 1000.0F * 5.0F / 60.0F * 100000.0F);
                            } else {
                                peakEnery = (int) (peakEnery + detailEnergy.energy[i] / 1000.0F / 1000.0F * 5.0F / 60.0F * 100000.0F);
                            }
                            if (detailEnergy.energy[i] / 1000.0F > standbyPowerThreshold) {
                                // On-time grows by 5 minutes for each sample above the threshold.
                                onTime += 5;
                            }
                        }
                        BLSP2EnergyInfo info = new BLSP2EnergyInfo();
                        info.peakEnergy = peakEnery;
                        info.lowEnergy = lowEnergy;
                        info.onTime = onTime;
                        energyInfos.add(info);
                        for (int j = energyInfos.size() + 1; j <= 7; j++)
                            energyInfos.add(new BLSP2EnergyInfo());
                    }
                }
                // The week request succeeded by this point, so the day reply decides whether the
                // graph refreshes or an error is shown.
                result = dayResult;
            }
            return result;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                if (result.resultCode == 0) {
                    refreshEnergyGraph(SpMiniPlusEnergyWeekActivity.this);
                } else {
                    AppHelper.showToast(SpMiniPlusEnergyWeekActivity.this,
                            ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyWeekActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyWeekActivity.this, R.string.err_network);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyWeekActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops it from querying the device after the activity is
        // gone.
        handler.removeCallbacks(refreshRunnable);
    }

}
