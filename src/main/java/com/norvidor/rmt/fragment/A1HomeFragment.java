/*
 * Shows the current device's sensor readings as text and circular gauges and keeps them refreshed
 * while the fragment is visible. createContentView binds the views and draws any reading the
 * device already holds. onResume starts the scan animation and a Timer that runs RefreshTask every
 * 3 seconds. Each run sends the refresh request through the network unit and parses the reply into
 * the shared device. It then posts refreshSensorViews to the UI thread. onPause stops the
 * animation and cancels the Timer, so polling happens only between resume and pause.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLeAir1Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.CircleProgress;

import java.util.Timer;
import java.util.TimerTask;

public class A1HomeFragment extends BaseFragment {

    /**
     * Taken from RmtApplaction.currentDevice at creation; RefreshTask writes each new reading into
     * this same object, so the shared device holds the latest values.
     */
    ManageDevice            device;

    BLNetworkDataParse      dataParser;

    private Timer           refreshTimer;

    private CircleProgress  temProgress;
    private CircleProgress  eairProgress;
    private CircleProgress  humProgress;
    private CircleProgress  lightProgress;
    private CircleProgress  voiceProgress;

    private TextView        temText;
    private TextView        airText;
    private TextView        humText;
    private TextView        lightText;
    private TextView        voiceText;

    /**
     * Label arrays indexed directly by the raw air_condition, light and voice values, so each
     * value must lie within its array's length.
     */
    private String[]        airNames;
    private String[]        voiceNames;
    private String[]        lightNames;

    private TextView        currentTempView;
    private TextView        currentCityView;
    private TextView        currentHumView;
    private TextView        currentWeatherView;
    private TextView        currentWindView;
    private TextView        getWeatherView;

    View                    scanView;

    private Animation       scanAnimation;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a1_layout, container, false);
        this.device = RmtApplaction.currentDevice;
        this.dataParser = BLNetworkDataParse.getInstance();
        lightNames = getResources().getStringArray(R.array.light_array);
        voiceNames = getResources().getStringArray(R.array.voice_array);
        airNames = getResources().getStringArray(R.array.air_array);

        eairProgress = (CircleProgress) view.findViewById(R.id.eair_progress);
        humProgress = (CircleProgress) view.findViewById(R.id.hum_progress);
        temProgress = (CircleProgress) view.findViewById(R.id.tem_progress);
        lightProgress = (CircleProgress) view.findViewById(R.id.light_progress);
        voiceProgress = (CircleProgress) view.findViewById(R.id.voice_progress);

        airText = (TextView) view.findViewById(R.id.air_text);
        humText = (TextView) view.findViewById(R.id.hum_text);
        temText = (TextView) view.findViewById(R.id.tem_text);
        lightText = (TextView) view.findViewById(R.id.light_text);
        voiceText = (TextView) view.findViewById(R.id.voice_text);

        currentTempView = (TextView) view.findViewById(R.id.current_temp);
        currentCityView = (TextView) view.findViewById(R.id.current_city);
        currentHumView = (TextView) view.findViewById(R.id.current_hum);
        currentWeatherView = (TextView) view.findViewById(R.id.current_weather);
        currentWindView = (TextView) view.findViewById(R.id.current_wind);
        getWeatherView = (TextView) view.findViewById(R.id.get_weather);
        scanView = view.findViewById(R.id.eair_scan_view);
        // Draws the reading the device already holds, so the gauges are filled before the first
        // poll returns.
        refreshSensorViews();

        scanAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.eair_anim);
        scanAnimation.setAnimationListener(new VisibilityAnimationListener(this));
        return view;
    }

    final void refreshSensorViews() {
        if (device != null && device.getbLeAir1Info() != null) {
            // Any exception in this block is swallowed: views set before the failure show the new
            // values and the rest keep their old ones, for example when a label index is out of
            // range.
            try {
                if (RmtApplaction.settingUnit.isUseFahrenheit()) {
                    temText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.temp_a1_fahrenheit, 0, 0);
                    // Celsius to Fahrenheit, e.g. 25 gives 25 * 1.8 + 32 = 77; the Fahrenheit
                    // drawable is placed above the text in this branch only.
                    float temp = device.getbLeAir1Info().temperature * 1.8f + 32;
                    temText.setText(AppHelper.formatTemperature(temp) + "");
                } else {
                    temText.setText(device.getbLeAir1Info().temperature + "");
                }
                airText.setText(airNames[device.getbLeAir1Info().air_condition]);
                humText.setText(getString(R.string.format_tem_percent, device.getbLeAir1Info().humidity));
                lightText.setText(lightNames[device.getbLeAir1Info().light]);
                voiceText.setText(voiceNames[device.getbLeAir1Info().voice]);

                humProgress.setMainProgress((int) device.getbLeAir1Info().humidity);
                // Gauges take the truncated raw value, e.g. 23.7 gives 23; the temperature gauge
                // stays in Celsius even when the text shows Fahrenheit.
                temProgress.setMainProgress((int) device.getbLeAir1Info().temperature);
                voiceProgress.setMainProgress(device.getbLeAir1Info().voice - 0);
                lightProgress.setMainProgress(device.getbLeAir1Info().light - 0);
                // The air gauge is inverted: air_condition 0 gives 5 and 3 gives 2, so lower raw
                // values give a larger progress value.
                eairProgress.setMainProgress(5 - device.getbLeAir1Info().air_condition);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Polls the sensor values of the device and refreshes the views.
     */
    class RefreshTask extends TimerTask {
        final A1HomeFragment fragment;

        /**
         * Request bytes built once in onResume and resent unchanged on every run.
         */
        private byte[]       buffer;

        public RefreshTask(A1HomeFragment fragment, byte[] buffer) {
            this.fragment = fragment;
            this.buffer = buffer;
        }

        @Override
        public void run() {
            try {
                // Runs on the Timer's own thread, so the blocking send never holds up the UI
                // thread.
                SendDataResultInfo result = RmtApplaction.networkUnit.sendData(fragment.device.getDeviceMac(), buffer, 1, 2, 1);
                // Only resultCode 0 with a parsable reply updates anything; a null result, any
                // other code or a null parse leaves the device and views as they were.
                if (result != null && result.resultCode == 0) {
                    BLeAir1Info bLeAir1Info = fragment.dataParser.BLeAirRefreshResultParse(result.data);
                    if (bLeAir1Info != null) {
                        fragment.device.setbLeAir1Info(bLeAir1Info);
                        // Views may only be touched on the UI thread, hence the post; if the
                        // fragment is detached, getActivity() is null and the exception is caught
                        // below.
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.refreshSensorViews();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Catching here keeps an exception from escaping run(), which would end the Timer
                // thread; the next scheduled run retries.
                Log.i("A1 home fragment", e.getMessage(), e);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a current device, no animation starts and no polling is scheduled.
        if (RmtApplaction.currentDevice != null) {
            scanView.startAnimation(scanAnimation);
            // The null check prevents a second Timer if onResume runs again before onPause has
            // cleared it.
            if (refreshTimer == null) {
                byte[] bytes = dataParser.BLeAirRefreshBytes();
                refreshTimer = new Timer();
                // Delay 0 sends the first request at once, then runs repeat about every 3000 ms.
                refreshTimer.schedule(new RefreshTask(this, bytes), 0, 3000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scanView.clearAnimation();
        if (refreshTimer != null) {
            // cancel() stops further runs, though a run already in progress finishes and may still
            // post one refresh; a cancelled Timer cannot be rescheduled, so the field is cleared
            // for onResume to create a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

}
