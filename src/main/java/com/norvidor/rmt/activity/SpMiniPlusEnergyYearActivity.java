/*
 * Shows a smart plug's energy use for one year: a gallery of years from 2013 to the current year,
 * a line graph with one point per month, and totals for on time, cost, energy and standby energy.
 * Each load task sends three requests in turn: the year's monthly list, the current month's
 * entries, and today's fine-grained samples. It stores the year's entries in energyInfoList,
 * appends a current-month entry rebuilt from the month's entries plus today's samples, and pads
 * the list to twelve. On success onPostExecute calls refreshEnergyView, which reads energyInfoList
 * to draw the graph and fill the totals; showEnergyInfo fills the same fields from one entry. The
 * standby threshold fetched by a task is kept in a field for later tasks.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 电量统计 年数据类
 */
public class SpMiniPlusEnergyYearActivity extends BaseActivity{

    BLNetworkDataParse  dataParser;
    /**
     * One entry per month of the selected year, in month order, so index i matches month label i;
     * the load tasks rewrite it in doInBackground and refreshEnergyView reads it afterwards.
     */
    ArrayList<BLSP2EnergyInfo> energyInfoList = new ArrayList<BLSP2EnergyInfo>();
    SpminiPlusEnergyLineGraph energyGraph;
    private Gallery yearGallery;
    private GalleyAdapter yearAdapter;
    ManageDevice device;
    TextView totalPowerText;
    TextView moneyText;
    TextView standbyPowerText;
    TextView useTimeText;
    int currentYear;
    int lastQueryIndex;
    private TextView costUnitText;
    /**
     * One label per year from 2013 up to the current year, so a label's position is its year's
     * offset from 2013.
     */
    private ArrayList<String>          yearLabels   = new ArrayList<String>();
    SettingUnit settings;
    private boolean loadEnabled = true;
    /**
     * -1 means the device's standby power has not been fetched yet; a load task fetches it once
     * and keeps it, so later tasks skip that request. While it stays -1, the on-time test counts
     * every sample above -1.
     */
    private int standbyThreshold = -1;
    Handler handler = new Handler();
    /**
     * Removed from handler in onDestroy, so a posted run of it is dropped once the activity is
     * destroyed.
     */
    Runnable pendingRunnable = new YearQueryRunnable(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spmini_plus_energy_content_layout);
        // The device selected elsewhere in the app; every request from this screen goes to it or
        // to its MAC address.
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        settings = new SettingUnit(this);
        useTimeText = (TextView)findViewById(R.id.use_time);
        moneyText = (TextView)findViewById(R.id.expenditure_money);
        totalPowerText = (TextView)findViewById(R.id.total_power);
        standbyPowerText = (TextView)findViewById(R.id.standby_power);
        costUnitText = (TextView)findViewById(R.id.cost_unit);
        energyGraph = (SpminiPlusEnergyLineGraph)findViewById(R.id.energy_graph);
        yearGallery = (Gallery)this.findViewById(R.id.time_gallery);
        energyGraph.setOnPointClickedListener(new YearGraphPointListener(this));
        yearGallery.setOnItemSelectedListener(new YearSpinnerListener2(this));
        // Currency.getInstance throws IllegalArgumentException when the default locale's country
        // is not supported, so this line needs a locale with such a country.
        costUnitText.setText(Currency.getInstance(Locale.getDefault()).getSymbol());
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // When the current year is five past 2013 the loop runs for i = 0 to 5 and adds six
        // labels; the selection below then picks index five, the last one.
        for (int i = 0; i <= (currentYear - 2013); i++) {
            yearLabels.add(getString(R.string.format_year, 2013 + i));
        }
        yearAdapter = new GalleyAdapter(SpMiniPlusEnergyYearActivity.this, yearLabels);
        yearGallery.setAdapter(yearAdapter);
        yearGallery.setSelection(currentYear - 2013);
       
        // The graph hides its vertical scale and labels values in kWh; raw energy values in this
        // class are divided by 100000 before they reach it.
        energyGraph.setDrawVScale(false);
        energyGraph.setUnit("kwh");
    }

    /**
     * 显示单个数据点的电量信息
     */
    void showEnergyInfo(BLSP2EnergyInfo info) {
        // onTime is in minutes: 135 becomes 2 and 15 for the hours and minutes placeholders.
        useTimeText.setText(getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
        // Each raw energy is divided by 100000 and multiplied by its tariff's unit price;
        // peakEnergy 250000 and lowEnergy 100000 with prices 1.0 and 0.5 give 2.5 + 0.5 = 3.0.
        moneyText.setText(String.valueOf(AppHelper.roundTo2Decimals(info.peakEnergy / 100000f * settings.getPeak()
                + info.lowEnergy / 100000f * settings.getLow())));
        // The total is peak plus low; standby energy is shown on its own and is not subtracted
        // here.
        totalPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000f)));
        standbyPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals(info.stanbyEnergy / 100000f)));
    }

    /**
     * 异步查询某年的电量
     */
    void queryYearEnergy(int year) {
        // Sends a year query through DeviceDataSender in fast mode instead of a load task; the
        // reply goes to YearQueryCallback, which holds this activity.
        DeviceDataSender sender = new DeviceDataSender();
        sender.setFastMode();
        sender.send(device, dataParser.BLSP2GetYearEnergyBytes(year), new YearQueryCallback(this));
    }

    /**
     * 根据查询结果刷新曲线图和统计数据
     */
    void refreshEnergyView() {
        // All sums are in display units, each raw value divided by 100000 as it is added, so the
        // totals match what showEnergyInfo shows for a single entry.
        float totalLow = 0;//低电价时段电量
        float totalHeight = 0;//高电价时段电量
        float totalStandbyPower = 0;//待机能耗
        float totalPower = 0;
        int totalTime = 0;
        ArrayList<Float> valueList = new ArrayList<Float>();
        ArrayList<Float> averageVlaueList = new ArrayList<Float>();
        ArrayList<RegionItem> items = new ArrayList<RegionItem>();
        ArrayList<RegionItem> averageItems = new ArrayList<RegionItem>();
        for (BLSP2EnergyInfo info : energyInfoList) {
            totalLow += info.lowEnergy / 100000f;
            totalHeight += info.peakEnergy / 100000f;
            float value = info.lowEnergy / 100000f + info.peakEnergy / 100000f;
            totalPower += value;
            totalTime += info.onTime;
            totalStandbyPower += info.stanbyEnergy / 100000f;
            valueList.add(value);
            averageVlaueList.add(value - info.stanbyEnergy / 100000f);
        }
        
        energyGraph.setLineToFill(0);
        ViewGroup.LayoutParams params = energyGraph.getLayoutParams();
        // Each month gets 40 dp of width, so twelve entries make the graph 480 dp wide and an
        // empty list gives width 0.
        params.width = AppHelper.dipToPx(this, 40) * energyInfoList.size();
        energyGraph.setLayoutParams(params);
        String[] array = getResources().getStringArray(R.array.month_array);
        ShapeContainer container = new ShapeContainer();
        for(int i = 0; i < valueList.size(); i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            // The x position is the entry index; entries past the end of month_array get no label
            // instead of throwing.
            if(i < array.length) {
                node.text = array[i];
            }
            node.y = valueList.get(i);
            container.addShape(node);
            RegionItem item = new RegionItem();
            if(i < array.length) {
                item.text = array[i];
            }
            item.sortWeight = valueList.get(i);
            items.add(item);
          
        }
        // The year's points are added as a single line.
        energyGraph.addLine(container);
        for(int i =0; i < averageVlaueList.size(); i++) {
            RegionItem item = new RegionItem();
            item.sortWeight = averageVlaueList.get(i);
            averageItems.add(item);
        }
       
        // Year totals computed the same way as showEnergyInfo; 1500 minutes of on time shows as 25
        // and 0.
        useTimeText.setText(getString(R.string.format_user_time, totalTime / 60,totalTime % 60));
        moneyText.setText(String.valueOf(AppHelper.roundTo2Decimals(totalHeight * settings.getPeak() + totalLow * settings.getLow())));
        totalPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals(totalPower)));
        standbyPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals(totalStandbyPower)));
    }
    
    /**
     * 查询历史年电量
     */
    final class MiniPlusEnergyLoadTask extends AsyncTask<Integer, Object, Object> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        MyProgressDialog progressDialog;

        @Override
        protected final Object doInBackground(Integer... args) {

            // The year comes from execute's first argument; a call with no argument throws here.
            Integer year = args[0];
            SendDataResultInfo result = null;
            // Year query first; each later request is sent only if the previous reply had result
            // code 0, and the first failing reply, null included, is returned to onPostExecute
            // unchanged.
            result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetYearEnergyBytes(year), 2,
                    3, 2);
            SendDataResultInfo monthResult = null;
            SendDataResultInfo dayResult = null;
            if(result != null && result.resultCode == 0) {
                // Month query for the current month of the requested year; its entries, plus
                // today's samples, are summed into the current month's total below.
                monthResult =  RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetMonthEnergyBytes(year, AppHelper.getCurrentMonth()), 2,
                        3, 2);
            } else {
                return result;
            }
            if(monthResult != null && monthResult.resultCode == 0) {
                // Today's samples, parsed below as one value per 10 minutes.
                dayResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetDayEnergyBytes(), 2,
                        3, 2);
            } else {
                return monthResult;
            }
            if(dayResult != null && dayResult.resultCode == 0) {
                // energyInfoList is replaced only here, once all three replies are good, so an
                // earlier failure leaves the previous data in place.
                BLSP2EnergyList energyInfo = dataParser.BLSP2GetEnergyListResultParse(result.data);
                energyInfoList.clear();
                if(energyInfo != null) {
                    energyInfoList.addAll(energyInfo.energyList);
                }
                ArrayList<BLSP2EnergyInfo> list = new ArrayList<BLSP2EnergyInfo>();
                BLSP2EnergyList info = dataParser.BLSP2GetEnergyListResultParse(monthResult.data);
                if(info != null) {
                    list.addAll(info.energyList);
                }
                BLSPminiPlusDetailEnergy detail = dataParser.BLSPminiPlusGetDayEnergyResultParse(dayResult.data);
                // If today's reply does not parse, the list holds only the year's entries,
                // unpadded, yet the task still returns a success result and the graph is drawn
                // from it.
                if(detail != null) {
                    // Minutes since midnight; at 02:35 nowTime is 155 and index is 15 samples of
                    // 10 minutes.
                    int nowTime = AppHelper.getCurrentHour() * 60 + AppHelper.getCurrentMinute();
                    // 每10分钟一个数据点
                    int index = nowTime / 10;
                    // The low-tariff range is two "HH:mm" strings, each turned into minutes since
                    // midnight, so 23:00 gives 1380; a string without ':' or with non-digits
                    // throws.
                    String[] time = settings.getLowTimeRange();
                    String[] startTime = time[0].split(":");
                    int starttime = Integer.parseInt(startTime[0]) * 60 + Integer.parseInt(startTime[1]);
                    String[] endTime = time[1].split(":");
                    int endtime = Integer.parseInt(endTime[0]) * 60 + Integer.parseInt(endTime[1]);
                    if(standbyThreshold == -1) {
                        SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetStandbyPowerBytes(), 2, 3,
                                2);
                        // A null reply skips the parse, and a null parse leaves standbyThreshold
                        // at -1 so the next task asks again.
                        BLSP2AutoSaveInfo standbyInfo = standbyResult != null ? dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data) : null;
                        if(standbyInfo != null) {
                            standbyThreshold = standbyInfo.standbyPower;
                        }
                    }
                    int lowEnergy = 0;
                    int heightEnergy = 0;
                    int useTime = 0;
                    // Walks back from the last array element, treated as the current time, over
                    // index samples; ti is the minute each sample is taken to cover, so at nowTime
                    // 155 it runs 155, 145, ... 15.
                    for (int i = detail.energy.length - 1; i > ((detail.energy.length - 1) - (index)); i--) {
                        int ti = nowTime - ((detail.energy.length - 1) - i) * 10;
                        // The bounds are strict, so samples exactly at the start or end count as
                        // peak. A low range whose start is later than its end wraps past midnight.
                        if(starttime <= endtime ? ((ti > starttime) && (ti < endtime)) : ((ti > starttime) || (ti < endtime))) {
                            // Converts a sample to the raw unit of the month entries: divided by a
                            // million, times 10/60, times 100000, so 1,200,000 adds 20000, shown
                            // as 0.2. The int += float truncates each addition.
                            lowEnergy +=  ((detail.energy[i] / 1000f) / 1000f) * 10 / 60f * 100000;
                        } else {
                            heightEnergy += ((detail.energy[i] / 1000f) / 1000f) * 10 / 60f * 100000;
                        }
                        // A sample counts as 10 minutes of on time when its value divided by 1000
                        // exceeds the standby threshold.
                        if((detail.energy[i] / 1000f) > standbyThreshold) {
                            useTime += 10;
                        }
                    }
                    // Today's totals become one more entry of the current month; its standby
                    // energy stays at the default.
                    BLSP2EnergyInfo e = new BLSP2EnergyInfo();
                    e.peakEnergy = heightEnergy;
                    e.lowEnergy = lowEnergy;
                    e.onTime = useTime;
                    list.add(e);
                    // The sum of the month's entries plus today is appended after the year's
                    // entries as the current month's total.
                    BLSP2EnergyInfo energy = new BLSP2EnergyInfo();
                    for (BLSP2EnergyInfo info2 : list) {
                        energy.lowEnergy += info2.lowEnergy;
                        energy.peakEnergy += info2.peakEnergy;
                        energy.onTime += info2.onTime;
                        energy.stanbyEnergy += info2.stanbyEnergy;
                    }
                    energyInfoList.add(energy);
                    // Pads to twelve months: with 4 entries the loop runs for i = 5 to 12 and adds
                    // 8, and 12 or more entries add none.
                    for (int i = energyInfoList.size() + 1; i <= 12; i++) {
                        energyInfoList.add(new BLSP2EnergyInfo());
                    }
                }
            } else {
                return dayResult;
            }
            return dayResult;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyYearActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Null only when a request's reply was null; otherwise it is the first failing reply
            // or the successful day reply.
            SendDataResultInfo netResult = (SendDataResultInfo) result;
            super.onPostExecute(netResult);

            // The dialog is dismissed before the outcome is checked, so it closes on success and
            // on every error.
            progressDialog.dismiss();
            if (netResult != null) {
                // Only code 0 redraws; other codes show the message ErrorCodeMessages gives for
                // them, and null shows the generic network error.
                if (netResult.resultCode == 0) {
                    refreshEnergyView();
                } else {
                   
                    AppHelper.showToast(SpMiniPlusEnergyYearActivity.this,
                            ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyYearActivity.this, netResult.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyYearActivity.this, R.string.err_network);
            }
        }
    }
    
    /**
     * 查询历史年电量
     */
    final class EnergyLoadTask extends AsyncTask<Integer, Object, Object> {

        MyProgressDialog progressDialog;

        @Override
        protected final Object doInBackground(Integer... args) {

            Integer year = args[0];
            SendDataResultInfo result = null;
            result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetYearEnergyBytes(year), 2,
                    3, 2);
            SendDataResultInfo monthResult = null;
            SendDataResultInfo dayResult = null;
            if(result != null && result.resultCode == 0) {
                monthResult =  RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetMonthEnergyBytes(year, AppHelper.getCurrentMonth()), 2,
                        3, 2);
            } else {
                return result;
            }
            if(monthResult != null && monthResult.resultCode == 0) {
                dayResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetDayEnergyBytes(), 2,
                        3, 2);
            } else {
                return monthResult;
            }
            if(dayResult != null && dayResult.resultCode == 0) {
                BLSP2EnergyList energyInfo = dataParser.BLSP2GetEnergyListResultParse(result.data);
                energyInfoList.clear();
                if(energyInfo != null) {
                    energyInfoList.addAll(energyInfo.energyList);
                }
                ArrayList<BLSP2EnergyInfo> list = new ArrayList<BLSP2EnergyInfo>();
                BLSP2EnergyList info = dataParser.BLSP2GetEnergyListResultParse(monthResult.data);
                if(info != null) {
                    list.addAll(info.energyList);
                }
                // Same flow as MiniPlusEnergyLoadTask, but today's reply is parsed with
                // BLSP2GetDayEnergyResultParse as one sample per 5 minutes, so index, ti, the
                // energy factor and each on-time step use 5 instead of 10.
                BLSP2DetailEnergy detail = dataParser.BLSP2GetDayEnergyResultParse(dayResult.data);
                if(detail != null) {
                    int nowTime = (AppHelper.getCurrentHour() * 60 +AppHelper.getCurrentMinute());
                    // 每5分钟一个数据点
                    int index = nowTime / 5;
                    String[] time = settings.getLowTimeRange();
                    String[] startTime = time[0].split(":");
                    int starttime = Integer.parseInt(startTime[0]) * 60 + Integer.parseInt(startTime[1]);
                    String[] endTime = time[1].split(":");
                    int endtime = Integer.parseInt(endTime[0]) * 60 + Integer.parseInt(endTime[1]);
                    if(standbyThreshold == -1) {
                        SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLSP2GetStandbyPowerBytes(), 2, 3,
                                2);
                        BLSP2AutoSaveInfo standbyInfo = standbyResult != null ? dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data) : null;
                        if(standbyInfo != null) {
                            standbyThreshold = standbyInfo.standbyPower;
                        }
                    }
                    int lowEnergy = 0;
                    int heightEnergy = 0;
                    int useTime = 0;
                    for (int i = detail.energy.length - 1; i > ((detail.energy.length - 1) - (index)); i--) {
                        // At nowTime 155 index is 31, and ti runs 155, 150, ... 5.
                        int ti = nowTime - ((detail.energy.length - 1) - i) * 5;
                        if(starttime <= endtime ? ((ti > starttime) && (ti < endtime)) : ((ti > starttime) || (ti < endtime))) {
                            // A sample of 1,200,000 adds 10000 here, half of what it adds in the
                            // 10-minute task.
                            lowEnergy += ((detail.energy[i] / 1000f) / 1000f) * 5 / 60f * 100000;
                        } else {
                            heightEnergy += ((detail.energy[i] / 1000f) / 1000f) * 5 / 60f * 100000;
                        }
                        if((detail.energy[i] / 1000f) > standbyThreshold) {
                            // Each sample above the standby threshold counts as 5 minutes of on
                            // time.
                            useTime += 5;
                        }
                    }
                    BLSP2EnergyInfo e = new BLSP2EnergyInfo();
                    e.peakEnergy = heightEnergy;
                    e.lowEnergy = lowEnergy;
                    e.onTime = useTime;
                    list.add(e);
                    BLSP2EnergyInfo energy = new BLSP2EnergyInfo();
                    for (BLSP2EnergyInfo info2 : list) {
                        energy.lowEnergy += info2.lowEnergy;
                        energy.peakEnergy += info2.peakEnergy;
                        energy.onTime += info2.onTime;
                        energy.stanbyEnergy += info2.stanbyEnergy;
                    }
                    energyInfoList.add(energy);
                    for (int i = energyInfoList.size() + 1; i <= 12; i++) {
                        energyInfoList.add(new BLSP2EnergyInfo());
                    }
                }
            } else {
                return dayResult;
            }
            return dayResult;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(SpMiniPlusEnergyYearActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(Object result) {
            SendDataResultInfo netResult = (SendDataResultInfo) result;
            super.onPostExecute(netResult);

            // As in the other task, the dialog closes before the result decides between a redraw
            // and an error toast.
            progressDialog.dismiss();
            if (netResult != null) {
                if (netResult.resultCode == 0) {
                    refreshEnergyView();
                } else {
                   
                    AppHelper.showToast(SpMiniPlusEnergyYearActivity.this,
                            ErrorCodeMessages.getErrorMessage(SpMiniPlusEnergyYearActivity.this, netResult.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(SpMiniPlusEnergyYearActivity.this, R.string.err_network);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any posted run of pendingRunnable so it does not run after the activity is
        // destroyed.
        handler.removeCallbacks(pendingRunnable);
    }
}
