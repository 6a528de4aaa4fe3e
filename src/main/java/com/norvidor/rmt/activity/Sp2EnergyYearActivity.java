/*
 * Shows an SP2 device's power use for a year: monthly entries drawn as a line graph, a bar graph
 * of usage minus standby per month, and totals for on time, cost, energy and standby share.
 * EnergyQueryTask runs three requests in sequence: the year list, the current month's days, and
 * today's 5-minute samples. It folds the month and today into one entry for the current month,
 * pads the list to twelve, and on success calls showYearEnergy on the UI thread. queryYearEnergy
 * sends only the year request, and YearEnergyQueryCallback handles its reply. Energy values are
 * kept scaled by 100000 and divided back for display, and cost uses the peak and low prices from
 * SettingUnit.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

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
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.GalleyAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.BarGraph;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RegionItem;
import com.norvidor.rmt.view.ScaleView;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * SP2年用电情况页面.
 */
public class Sp2EnergyYearActivity extends BaseActivity {

    TextView       useTimeView;
    TextView       moneyView;
    TextView       totalPowerView;
    TextView       autoSavePercentView;
    TextView       standbyPowerView;
    ScaleView      scaleView;
    SpminiPlusEnergyLineGraph      energyGraph;
    BarGraph       autoSaveBar;
    CircleProgress standbyProgress;

    private Gallery        gallery;
    private GalleyAdapter  yearAdapter;
    private ArrayList<String> yearList = new ArrayList<String>();
    private TextView          expenditureView;

    BLNetworkDataParse        dataParser;
    ManageDevice                  device;
    SettingUnit                   settingUnit;
    int                           currentIndex;
    int                           currentYear;
    /**
     * Holds one entry per month in calendar order. EnergyQueryTask fills it and showYearEnergy
     * reads it, so the month index doubles as the graph x position and the month_array label
     * index.
     */
    ArrayList<BLSP2EnergyInfo> energyInfos = new ArrayList<BLSP2EnergyInfo>();
    boolean                       isCreated = true;

    /**
     * A value of -1 means the standby power has not been read yet. EnergyQueryTask queries it only
     * while it is still -1, so one successful read is reused by later runs of the task in this
     * activity.
     */
    private int standbyPower = -1;

    /**
     * 显示单条用电数据
     */
    static void showEnergyInfo(Sp2EnergyYearActivity activity, BLSP2EnergyInfo info) {
        // onTime is in minutes and is shown as hours and minutes; for example 135 gives 2 and 15.
        activity.useTimeView.setText(activity.getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
        // Cost is peak energy times the peak price plus low energy times the low price, each
        // converted back from the 100000 scale; for example peakEnergy 250000 and low 100000 at
        // prices 0.6 and 0.3 give 1.5 + 0.3 = 1.8.
        activity.moneyView.setText(String.valueOf(AppHelper
                .roundTo2Decimals(info.peakEnergy / 100000f * activity.settingUnit.getPeak()
                        + info.lowEnergy / 100000f * activity.settingUnit.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper
                .roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000f)));
        int saveInt = 0;
        int total = info.lowEnergy + info.peakEnergy;
        // With no recorded energy the percentage stays 0, which avoids dividing by zero.
        if (total != 0) {
            // The percentage is truncated, not rounded: standby 25000 of a total of 200000 gives
            // 12.5, shown as 12.
            saveInt = (int) (info.stanbyEnergy * 100f / total);
        }
        activity.standbyProgress.setMainProgress(saveInt);
        activity.autoSavePercentView.setText(saveInt + "%");
        activity.standbyPowerView.setText(activity.getString(R.string.format_standby_power, AppHelper
                .roundTo2Decimals(info.stanbyEnergy / 100000f)));
    }

    /**
     * 不显示进度框查询指定年的数据
     */
    static void queryYearEnergy(Sp2EnergyYearActivity activity, int year) {
        // This is a quiet refresh in fast mode. The reply is applied through
        // YearEnergyQueryCallback.
        DeviceDataSender sender = new DeviceDataSender();
        sender.setFastMode();
        // Unlike EnergyQueryTask, no month or day request is sent here, so the current month is
        // not rebuilt from today's samples.
        sender.send(activity.device, activity.dataParser.BLSP2GetYearEnergyBytes(year),
                new YearEnergyQueryCallback(activity));
    }

    /**
     * 显示全年的用电数据和图表
     */
    static void showYearEnergy(Sp2EnergyYearActivity activity) {
        ArrayList<Float> items = new ArrayList<Float>();
        ArrayList<Float> standbyItems = new ArrayList<Float>();
        ArrayList<RegionItem> baseItems = new ArrayList<RegionItem>();
        ArrayList<RegionItem> upItems = new ArrayList<RegionItem>();
        int hour = 0;
        float totalPower = 0;
        float standby = 0;
        float low = 0;
        float peak = 0;
        // A single pass both totals the year and builds the per-month series; items holds each
        // month's total and standbyItems holds that total minus its standby energy.
        for (BLSP2EnergyInfo info : activity.energyInfos) {
            low += info.lowEnergy / 100000f;
            peak += info.peakEnergy / 100000f;
            float itemPower = (info.lowEnergy / 100000f + info.peakEnergy / 100000f);
            totalPower += itemPower;
            hour += info.onTime;
            standby += info.stanbyEnergy / 100000f;
            items.add(itemPower);
            standbyItems.add(itemPower - info.stanbyEnergy / 100000f);
        }
        activity.energyGraph.setLineToFill(0);
        ViewGroup.LayoutParams params = activity.energyGraph.getLayoutParams();
        // The graph is 40 dp wide per month, so twelve entries give 480 dp converted to pixels,
        // and it scrolls horizontally inside its container.
        params.width = activity.energyInfos.size()*AppHelper.dipToPx(activity, 40);
        activity.energyGraph.setLayoutParams(params);
        
        String[] monthStrings = activity.getResources().getStringArray(
                R.array.month_array);
        ShapeContainer shapeContainer = new ShapeContainer();
        for(int i = 0; i < items.size(); i++){
            ShapeNode node = new ShapeNode();
            node.x = i;
            // Months beyond the length of month_array still get a point but no label.
            if(i < monthStrings.length){
                node.text = monthStrings[i];
            }
            node.y = items.get(i);
            shapeContainer.addShape(node);
            RegionItem item = new RegionItem();
            if(i < monthStrings.length){
                item.text = monthStrings[i];
            }
            // Each bar's height comes from sortWeight; base bars carry the month total and its
            // label.
            item.sortWeight = items.get(i);
            baseItems.add(item);
        }
        
        // The same ShapeContainer feeds both the graph and the scale view, so the axis scale
        // matches the plotted values.
        activity.energyGraph.addLine(shapeContainer);
        activity.scaleView.setShapes(shapeContainer);
        
        
        // 节电量条目
        for (int i = 0; i < standbyItems.size(); i++) {
            RegionItem standbyItem = new RegionItem();
            standbyItem.sortWeight = standbyItems.get(i);
            upItems.add(standbyItem);
        }
        // The bar graph reuses the graph's LayoutParams object, so both views get the same width
        // and the bars line up under the points.
        activity.autoSaveBar.setLayoutParams(params);
        // The bars are cleared first so that a rerun for another year does not stack old bars
        // under the new ones.
        activity.autoSaveBar.clearBars();
        activity.autoSaveBar.setBaseBars(baseItems);
        activity.autoSaveBar.setUpBars(upItems);
        
        activity.useTimeView.setText(activity.getString(R.string.format_user_time, hour / 60, hour % 60));
        activity.moneyView.setText(String.valueOf(AppHelper
                .roundTo2Decimals(peak * activity.settingUnit.getPeak() + low
                        * activity.settingUnit.getLow())));
        activity.totalPowerView.setText(String.valueOf(AppHelper
                .roundTo2Decimals(totalPower)));
        int saveInt = 0;
        if(totalPower != 0){
            // Here the ratio is taken before scaling to a percentage, still truncated; standby 3.2
            // of a total of 40 gives 8.
            saveInt = (int) ((standby/totalPower) * 100f);
        }
        activity.standbyProgress.setMainProgress(saveInt);
        activity.autoSavePercentView.setText((saveInt) + "%");
        activity.standbyPowerView.setText(activity.getString(R.string.format_standby_power, AppHelper
                .roundTo2Decimals(standby)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp2_energy_content_layout);
        // The device is read from the shared application field at creation, so this screen follows
        // whichever device was current when it opened.
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        settingUnit = new SettingUnit(this);
        useTimeView = (TextView) findViewById(R.id.use_time);
        moneyView = (TextView) findViewById(R.id.expenditure_money);
        totalPowerView = (TextView) findViewById(R.id.total_power);
        autoSavePercentView = (TextView) findViewById(R.id.auto_save_percent);
        standbyPowerView = (TextView) findViewById(R.id.standby_power);
        expenditureView = (TextView) findViewById(R.id.tv_sp2_expenditure);
        scaleView = (ScaleView) findViewById(R.id.scale_view);
        energyGraph = (SpminiPlusEnergyLineGraph) findViewById(R.id.energy_graph);
        autoSaveBar = (BarGraph) findViewById(R.id.auto_save_bar);
        gallery = (Gallery) findViewById(R.id.time_gallery);
        standbyProgress = (CircleProgress) findViewById(R.id.standby_power_progress);
        
        //初始化监听器和内容
        energyGraph.setOnPointClickedListener(new YearGraphClickListener(this));
        gallery.setOnItemSelectedListener(new YearSpinnerListener(this));
        standbyProgress.setOnClickListener(new YearToggleClickListener(this));
        standbyProgress.setOnLongClickListener(new YearLongClickListener(this));
        // The expenditure label is formatted with the user's currency from SettingUnit.
        expenditureView.setText(getString(R.string.expenditure_fmt, settingUnit.getCurrency()));
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The list runs from 2013 to the current year inclusive, so it holds currentYear - 2013 +
        // 1 entries.
        for(int i = 0; i <= currentYear - 2013; i++){
            yearList.add(getString(R.string.format_year, 2013 + i));
        }
        yearAdapter = new GalleyAdapter(this, yearList);
        gallery.setAdapter(yearAdapter);  
        // Index currentYear - 2013 is the last entry, so the newest year starts out selected.
        gallery.setSelection(currentYear - 2013); //设置当前选择为当前年份
        scaleView.setUnit("kwh");
        energyGraph.setDrawVScale(false);
    };
   
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Drops any pending run of runnable so the refresh task cannot touch this activity's views
    	// after it is destroyed.
    	handler.removeCallbacks(runnable);
    };
    
    /**
     * Created when the activity is constructed on the main thread, so anything posted to it runs
     * on the UI thread.
     */
    Handler           handler       = new Handler();
    Runnable          runnable      = new YearRefreshTask(this);


    /**
     * 查询指定年的数据
     */
    final class EnergyQueryTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it is non-null by the time
         * the result arrives.
         */
        MyProgressDialog progressDialog;

        @Override
        protected final SendDataResultInfo doInBackground(Integer... params) {
            SendDataResultInfo resultInfo = null;
            // params[0] is the year. Each of the chained requests below is sent only if the
            // previous one returned resultCode 0.
            resultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                    dataParser.BLSP2GetYearEnergyBytes(params[0]), 2, 3, 2);
            if (null != resultInfo && resultInfo.resultCode == 0) {
                SendDataResultInfo monthResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                        dataParser.BLSP2GetMonthEnergyBytes(params[0], AppHelper.getCurrentMonth()), 2, 3, 2);
                if (null != monthResultInfo && monthResultInfo.resultCode == 0) {
                    SendDataResultInfo dayResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                            dataParser.BLSP2GetDayEnergyBytes(), 2, 3, 2);
                    if (null != dayResultInfo && dayResultInfo.resultCode == 0) {
                        BLSP2EnergyList inEnergyList = dataParser.BLSP2GetEnergyListResultParse(resultInfo.data);
                        // The list is cleared only after all three requests succeed; if any
                        // request fails, the previous contents stay in place.
                        energyInfos.clear();
                        if (null != inEnergyList) {
                            // energyInfos is rebuilt here, off the UI thread, and showYearEnergy
                            // reads it later from onPostExecute.
                            energyInfos.addAll(inEnergyList.energyList);
                        }
                        
                        ArrayList<BLSP2EnergyInfo> list = new ArrayList<BLSP2EnergyInfo>();
                        BLSP2EnergyList inMonthEnergyList = dataParser.BLSP2GetEnergyListResultParse(monthResultInfo.data);
                        if (null != inMonthEnergyList) {
                            list.addAll(inMonthEnergyList.energyList);
                        }
                        
                        //日用电的结果解析
                        BLSP2DetailEnergy energy = dataParser.BLSP2GetDayEnergyResultParse(dayResultInfo.data);
                        if (null != energy) {
                            int hour = AppHelper.getCurrentHour();
                            int minute = AppHelper.getCurrentMinute();

                            // 今天已经过去的5分钟数据点数
                            int index = (hour*60 + minute) / 5;

                            String[] lowStrs = settingUnit.getLowTimeRange();
                            // The low-price range strings must be in H:M form; they become minutes
                            // since midnight, so "23:30" gives 1410. Text without a colon or
                            // digits throws here, on the background thread.
                            int lowStartTime = Integer.parseInt(lowStrs[0].split(":")[0])
                                    * 60
                                    + Integer.parseInt(lowStrs[0].split(":")[1]);
                            int lowEndTime = Integer.parseInt(lowStrs[1].split(":")[0])
                                    * 60
                                    + Integer.parseInt(lowStrs[1].split(":")[1]);
                            //获取待机功率
                            if (standbyPower == -1) {
                                SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                                        dataParser.BLSP2GetStandbyPowerBytes(), 2, 3, 2);
                                // Only a null reply is rejected here; the parse result is then
                                // checked for null before standbyPower is set.
                                if (standbyResult != null) {
                                    BLSP2AutoSaveInfo standbyPowerInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data);
                                    if (standbyPowerInfo != null) {
                                        standbyPower = standbyPowerInfo.standbyPower;
                                    }
                                }
                            }
                            
                            int dayPeakEnergy = 0;
                            int dayLowEnergy = 0;
                            int onTime = 0;

                            // 逐个检查今天的数据点，按低谷/高峰累计电量，并统计开启时间
                            for (int i = energy.energy.length - 1; i > energy.energy.length - 1 - index; i--) {
                                int time = hour*60 + minute - (energy.energy.length - 1 - i) * 5;

                                // If the start is before the end, the low period lies within one
                                // day and a sample is low only when strictly between them.
                                // Otherwise the period wraps past midnight: with 23:00 to 07:00
                                // (1380 to 420), a time of 60 counts as low. In both cases a time
                                // exactly on a boundary counts as peak.
                                if (lowStartTime < lowEndTime) {
                                    // 判断时间
                                    // 低谷
                                    if (time > lowStartTime && time < lowEndTime) {
                                        // Each sample is divided by 1,000,000, multiplied by 5/60
                                        // and then by 100000 to reach the stored scale; a sample
                                        // of 1,200,000 gives 10000. The compound assignment to an
                                        // int truncates each sample's share separately.
                                        dayLowEnergy += energy.energy[i] / 1000f / 1000f * 5f / 60f
                                                * 100000;
                                    // 高峰
                                    } else {
                                        dayPeakEnergy += energy.energy[i] / 1000f / 1000f * 5f / 60f
                                                * 100000;
                                    }
                                    // 判断当前是否开启
                                    if (energy.energy[i] / 1000f > standbyPower) {
                                        onTime += 5;
                                    }
                                // 低谷时间从晚上到第二天的早上
                                } else {
                                    // 判断时间
                                    if (time > lowStartTime || time < lowEndTime) {
                                        dayLowEnergy += energy.energy[i] / 1000f / 1000f * 5f / 60f
                                                * 100000;
                                    } else {
                                        dayPeakEnergy += energy.energy[i] / 1000f / 1000f * 5f / 60f
                                                * 100000;
                                    }
                                    // 判断当前是否开启
                                    if (energy.energy[i] / 1000f > standbyPower) {
                                        onTime += 5;
                                    }
                                }
                            }
                            
                            BLSP2EnergyInfo energyInfo = new BLSP2EnergyInfo();
                            energyInfo.peakEnergy = dayPeakEnergy;
                            energyInfo.lowEnergy = dayLowEnergy;
                            energyInfo.onTime = onTime;
                            // Today's computed entry joins the month's day entries, so the sum
                            // below covers the whole month so far.
                            list.add(energyInfo);
                            
                            
                            
                            // This sums the month's days plus today into one entry for the current
                            // month, in the stored scale (kWh * 100000), so no day is truncated.
                            BLSP2EnergyInfo yearEnergyInfo = new BLSP2EnergyInfo();
                            for (BLSP2EnergyInfo monthInfo : list) {
                                yearEnergyInfo.lowEnergy += monthInfo.lowEnergy;
                                yearEnergyInfo.peakEnergy += monthInfo.peakEnergy;
                                yearEnergyInfo.onTime += monthInfo.onTime;
                                yearEnergyInfo.stanbyEnergy += monthInfo.stanbyEnergy;
                            }
                            // The combined entry is appended after the year list's entries, so it
                            // lands at the current month's position only if the year list holds
                            // exactly the earlier months.
                            energyInfos.add(yearEnergyInfo);
                            // Pads the list to twelve entries: with s entries this adds 12 - s
                            // empty ones, and nothing when s is 12 or more.
                            for (int i = energyInfos.size() + 1; i <= 12; i++) {
                                energyInfos.add(new BLSP2EnergyInfo());
                            }
                        }
                    }
                    // The task returns the day reply when the month request succeeded, the month
                    // reply when it failed, and the year reply when that failed, so onPostExecute
                    // reports the first failing step.
                    resultInfo = dayResultInfo;
                } else {
                    resultInfo = monthResultInfo;
                }
            }
            return resultInfo;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo resultInfo) {
            super.onPostExecute(resultInfo);
            progressDialog.dismiss();
            // A null result means no reply at all and gets the generic network error; a non-zero
            // code gets its mapped message; only code 0 redraws the year.
            if (null != resultInfo) {
                if (resultInfo.resultCode == 0) {
                    showYearEnergy(Sp2EnergyYearActivity.this);
                } else {
                    AppHelper.showToast(Sp2EnergyYearActivity.this, ErrorCodeMessages
                            .getErrorMessage(Sp2EnergyYearActivity.this, resultInfo.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(Sp2EnergyYearActivity.this, R.string.err_network);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before doInBackground starts, and onPostExecute always dismisses
            // it, on every path.
            progressDialog = MyProgressDialog.show(Sp2EnergyYearActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        };
    }

}
