/*
 * Shows one year's electricity use for the current device as a line graph of monthly points, with
 * the total cost and kWh beneath it. createContentView wires the views, fills a gallery with the
 * previous and the present year and selects the present one. YearEnergyLoadTask fetches the data
 * for the year in selectedYear through the activity's presenter, off the main thread. It caches
 * the result by year, and only if that year is still in selectedYear does it set elecInfos and
 * call showEnergyGraph. showEnergyGraph sums every point, sizes the graph and writes the totals,
 * while showElecInfo writes the figures of one point.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.norvidor.rmt.net.data.DevElecInfo.ElecInfo;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SpEnergyYearFragment extends BaseFragment {

    SpminiPlusEnergyLineGraph               graph;

    /**
     * Taken from RmtApplaction.currentDevice when the view is built and passed to every load.
     */
    private ManageDevice    device;

    private Gallery         timeGallery;
    private GalleyAdapter   adapter;

    private TextView        expenditureLabel;

    TextView                expenditureMoney;
    TextView                totalPower;

    private SpMiniActivity  activity;

    SettingUnit             settings;

    private ArrayList<String> labels = new ArrayList<String>();

    /**
     * Set to the calendar year when the view is built; loads and the drawing check use
     * selectedYear instead.
     */
    int                     currentYear;
    /**
     * The year a new load task takes and the year a finished task must still match to be drawn.
     */
    int                     selectedYear;

    ElecInfo                elecInfos[];

    /**
     * Results keyed by year; a year whose load returned nothing is stored with a null value.
     */
    HashMap<Integer, ElecInfo[]> cache = new HashMap<Integer, DevElecInfo.ElecInfo[]>();

    Handler                 handler = new Handler();

    Runnable refreshRunnable = new SpEnergyYearLoadRunnable(this);

    // shows cost and consumption of a single graph point
    void showElecInfo(ElecInfo info) {
        // Cost is peak kWh times the peak rate plus low kWh times the low rate, rounded to two
        // decimals; e.g. peak 10 at 0.5 and low 4 at 0.25 give 5 + 1 = 6.0.
        expenditureMoney.setText(String.valueOf(AppHelper.roundTo2Decimals(info.getPeak()
                * settings.getPeak() + info.getLow()
                * settings.getLow())));
        totalPower.setText(String.valueOf(AppHelper.roundTo2Decimals(info.getTotal())));
    }

    // draws the loaded year and shows its totals
    void showEnergyGraph() {
        ArrayList<Float> datas = new ArrayList<Float>();

        float peakTotal = 0;
        float lowTotal = 0;
        float total = 0;
        // elecInfos must be set before this runs; an empty array leaves every total at zero and
        // adds no points.
        for (ElecInfo info : elecInfos) {
            lowTotal += info.getLow();
            peakTotal += info.getPeak();
            total += info.getTotal();
            datas.add(info.getTotal());
        }

        graph.setLineToFill(0);

        LayoutParams params = graph.getLayoutParams();
        // Unlike the week view, width grows with the point count rather than the screen: twelve
        // points at 40 dp each give 480 dp, converted to pixels.
        int itemWidth = AppHelper.dipToPx(getActivity(), 40);
        params.width = datas.size() * itemWidth;
        graph.setLayoutParams(params);

        String[] label = getResources().getStringArray(R.array.month_array);

        ShapeContainer container = new ShapeContainer();

        for (int i = 0; i < datas.size(); i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            // Points beyond the month_array entries are drawn without a label.
            if (i < label.length)
                node.text = label[i];
            node.y = datas.get(i);
            container.addShape(node);
        }

        // An empty year draws no line; the graph cannot scale a line without points.
        if (datas.isEmpty()) {
            graph.clearGraph();
        } else {
            graph.addLine(container);
        }

        expenditureMoney.setText(String.valueOf(AppHelper.roundTo2Decimals(peakTotal
                * settings.getPeak() + lowTotal
                * settings.getLow())));
        totalPower.setText(String.valueOf(AppHelper.roundTo2Decimals(total)));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sp3_energy_content_layout, container, false);

        device = RmtApplaction.currentDevice;
        // The host must be an SpMiniActivity, since the load task calls its presenter.
        activity = (SpMiniActivity) this.getActivity();

        settings = new SettingUnit(getActivity());

        expenditureMoney = (TextView) root.findViewById(R.id.expenditure_money);
        totalPower = (TextView) root.findViewById(R.id.total_power);
        expenditureLabel = (TextView) root.findViewById(R.id.tv_sp2_expenditure);
        graph = (SpminiPlusEnergyLineGraph) root.findViewById(R.id.energy_graph);
        timeGallery = (Gallery) root.findViewById(R.id.time_gallery);

        graph.setOnPointClickedListener(new SpEnergyYearPointClickListener(this));
        timeGallery.setOnItemSelectedListener(new SpEnergyYearSelectListener(this));

        expenditureLabel.setText(getString(R.string.expenditure_fmt, settings.getCurrency()));

        // display current year
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currentYear = year;

        labels.clear();
        // i runs 1 then 0, so for calendar year Y the labels are Y-1 then Y, and index 1 below
        // selects Y.
        for (int i = 1; i >= 0; i--) {
            labels.add(getString(R.string.format_year, year - i));
        }

        adapter = new GalleyAdapter(getActivity(), labels);
        timeGallery.setAdapter(adapter);
        timeGallery.setSelection(1);

        graph.setUnit("kwh");

        return root;
    }

    final class YearEnergyLoadTask extends AsyncTask<Object, Void, Object> {
        /**
         * The field initializer copies selectedYear when the task is constructed; onPostExecute
         * compares this copy with selectedYear as it is then.
         */
        private final int year = selectedYear;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {

            // Loads the year selected when the task was created, not currentYear. Runs off the
            // main thread.
            return activity.presenter.getElecInfoByType(device, year);
        }

        @Override
        protected void onPostExecute(Object result) {
            List<DevElecInfo> infos = (List<DevElecInfo>) result;
            super.onPostExecute(infos);
            // Once the fragment is detached, the result is dropped without caching or drawing.
            if(getActivity() == null){
                return ;
            }

            if (infos != null && infos.size() > 0) {
                cache.put(year, infos.get(0).getElecInfos());
                // If another year was selected while this one loaded, its data is only cached.
                if (year == selectedYear) {
                    elecInfos = infos.get(0).getElecInfos();
                    showEnergyGraph();
                }
            } else {
                // A null or empty result marks the year in the cache; if it is still selected, its
                // graph and totals are cleared.
                cache.put(year, null);
                if (year == selectedYear) {
                    elecInfos = new ElecInfo[0];
                    showEnergyGraph();
                }
            }
        }

    }

}
