/*
 * Shows one month of daily electricity use for the current device. It draws a line graph of each
 * day's total and shows the cost, priced from peak and low readings at the user's rates, plus the
 * total kWh. A gallery lists month names from the first month up to the current one and starts on
 * the current month. LoadMonthDataTask captures monthCount when it is built, fetches that month
 * through the activity's presenter and caches the reply in cachedElecInfos by month. It draws the
 * data only if monthCount still names that month.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.adapter.GalleyAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.DevElecInfo;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SpEnergyMonthFragment extends BaseFragment {
    SpminiPlusEnergyLineGraph          graph;
    
    private ArrayList<String>  monthNames    = new ArrayList<String>();
    TextView           expenditureText, totalPowerText;
    private TextView           expenditureLabel;
    private Gallery            gallery;
    private GalleyAdapter      monthAdapter;
    SettingUnit        settingUnit;
    
    private ManageDevice       device;
    private SpMiniActivity     activity;
    /**
     * Holds the month on screen. The task sets it to an empty array when no data came back, and
     * showMonthData needs it non-null.
     */
    DevElecInfo.ElecInfo[] elecInfos;
    /**
     * Used both as the number of months offered and as the month whose data should be shown. A
     * finished task compares its own month against it.
     */
    int                    monthCount;
    /**
     * Keyed by month number; a month with no data is stored with a null value.
     */
    HashMap<Integer, DevElecInfo.ElecInfo[]> cachedElecInfos = new HashMap<Integer, DevElecInfo.ElecInfo[]>();
    
    Handler                handler   = new Handler();
    Runnable               refreshTask = new SpEnergyMonthLoadRunnable(this);
    
    /** Shows the cost and total consumption of a single day. */
    static void showElecInfo(SpEnergyMonthFragment fragment, DevElecInfo.ElecInfo info) {
        // Cost is peak kWh times the peak rate plus low kWh times the low rate, rounded to two
        // places. For example, peak 3.2 at 0.5 and low 1.0 at 0.3 give 1.6 + 0.3 = 1.9.
        fragment.expenditureText.setText(String.valueOf(AppHelper.roundTo2Decimals(info.getPeak() * fragment.settingUnit.getPeak()
                + info.getLow() * fragment.settingUnit.getLow())));
        fragment.totalPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals(info.getTotal())));
    }
    
    /** Draws the daily consumption of the loaded month and shows its totals. */
    static void showMonthData(SpEnergyMonthFragment fragment) {
        DevElecInfo.ElecInfo defDayInfo[] = fragment.elecInfos;
        float low = 0, peak = 0, total = 0;
        ArrayList<Float> list = new ArrayList<Float>();
        // Sums peak, low and total over all days and keeps each day's total as a graph point, in
        // day order.
        for (DevElecInfo.ElecInfo info : defDayInfo) {
            low += info.getLow();
            peak += info.getPeak();
            total += info.getTotal();
            list.add(info.getTotal());
        }
        fragment.graph.setLineToFill(0);
        
        ViewGroup.LayoutParams layoutParams = fragment.graph.getLayoutParams();
        // 40dp per day, so a 31-day month is 1240dp wide. An empty month gives width 0, totals
        // of 0 and no line (the graph cannot scale a line without points).
        layoutParams.width = list.size() * AppHelper.dipToPx(fragment.getActivity(), 40);
        fragment.graph.setLayoutParams(layoutParams);
        
        String[] array = fragment.getResources().getStringArray(R.array.day_array);
        
        // Point x is the day index from 0. Day labels come from day_array, and a day past the end
        // of that array gets no label.
        ShapeContainer container = new ShapeContainer();
        for (int i = 0; i < list.size(); i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            node.y = list.get(i);
            if (i < array.length) {
                node.text = array[i];
            }
            container.addShape(node);
        }
        
        if (list.isEmpty()) {
            fragment.graph.clearGraph();
        } else {
            fragment.graph.addLine(container);
        }
        // Same cost formula as showElecInfo, applied to the month's summed peak and low values.
        fragment.expenditureText.setText(String.valueOf(AppHelper.roundTo2Decimals(fragment.settingUnit.getPeak() * peak + fragment.settingUnit.getLow() * low)));
        fragment.totalPowerText.setText(String.valueOf(AppHelper.roundTo2Decimals(total)));
    }
    
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        
        View contentView = inflater.inflate(R.layout.sp3_energy_content_layout, parentView, false);
        device = RmtApplaction.currentDevice;
        activity = (SpMiniActivity) getActivity();
        // Holds the peak and low rates and the currency used for every cost figure.
        settingUnit = new SettingUnit(getActivity());
        
        expenditureText = (TextView) contentView.findViewById(R.id.expenditure_money);
        totalPowerText = (TextView) contentView.findViewById(R.id.total_power);
        expenditureLabel = (TextView) contentView.findViewById(R.id.tv_sp2_expenditure);
        graph = (SpminiPlusEnergyLineGraph) contentView.findViewById(R.id.energy_graph);
        gallery = (Gallery) contentView.findViewById(R.id.time_gallery);
        
        graph.setOnPointClickedListener(new SpEnergyMonthPointClickListener(this));
        gallery.setOnItemSelectedListener(new SpEnergyMonthSelectListener(this));
        
        expenditureLabel.setText(getString(R.string.expenditure_fmt, settingUnit.getCurrency()));
        // Treated as a month number starting at 1. In the fifth month, five names are added and
        // the gallery selects index 4, the last one.
        monthCount = AppHelper.getCurrentMonth();
        String[] array = getResources().getStringArray(R.array.month_array);
        monthNames.clear();
        for (int i = 0; i < monthCount; i++) {
            monthNames.add(array[i]);
        }
        monthAdapter = new GalleyAdapter(getActivity(), monthNames);
        gallery.setAdapter(monthAdapter);
        gallery.setSelection(monthCount - 1);
        graph.setUnit("kwh");
        
        return contentView;
    }
    
    final class LoadMonthDataTask extends AsyncTask<Object, Void, Object> {
        /**
         * Field initialisers run when the task is constructed, so later changes to monthCount do
         * not change which month this task fetches.
         */
        private final int month = monthCount;
        
        @Override
        protected Object doInBackground(Object... params) {
            // The year is always the current one. The month comes from the monthCount field as it
            // is when the task is created.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            return activity.presenter.getElecInfoInRange(device, year, month);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            List<DevElecInfo> datas = (List<DevElecInfo>) result;
            super.onPostExecute(datas);
            // The fragment may have been detached while the request ran, and without an activity
            // there are no resources for drawing.
            if (getActivity() == null) {
                return;
            }
            if ((datas != null) && (datas.size() > 0)) {
                // Only the first list entry is used. The reply is cached even if the user has
                // moved on, but it is drawn only when this month is still the one selected.
                cachedElecInfos.put(month, datas.get(0).getElecInfos());
                if (month == monthCount) {
                    elecInfos = datas.get(0).getElecInfos();
                    showMonthData(SpEnergyMonthFragment.this);
                }
            } else {
                cachedElecInfos.put(month, null);
                if (month == monthCount) {
                    // An empty array makes showMonthData loop zero times, which clears the graph
                    // and shows 0 for cost and total.
                    elecInfos = new DevElecInfo.ElecInfo[0];
                    showMonthData(SpEnergyMonthFragment.this);
                }
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
