/*
 * Drives the control screen for a device whose periodic tasks cover three lines. It reads the
 * device and its HonyarSlconfig from RmtApplaction.currentDevice, wires the view listeners, seeds
 * and loads custom scenes from the database, and pages them eight to a grid in a ViewPager whose
 * last page ends with an edit slot. Color and saturation are mirrored between the color picker and
 * two text fields, and refreshControls pushes the power state and the typed values back into the
 * views. refreshNextTimer scans the device's periodic tasks to pick the next on or off time for
 * each line, storing it in the shared hours, minutes, onActive and offActive arrays, then hands
 * the result to the UI thread.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.HonyarSlCustomSceneDao;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.FlowIndicator;
import com.norvidor.rmt.view.HonyarColorPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class HonyarSlV2Activity extends TitleActivity implements View.OnClickListener,
        View.OnLongClickListener, SeekBar.OnSeekBarChangeListener, HonyarColorPickerView.ColorChangedListener,
        HonyarColorPickerView.InitFinishListener {

    /**
     * Kept as a field so the static helpers and nested classes can reach the Activity as a
     * Context, as openTimerList does.
     */
    Context              context       = this;

    ScenePagerAdapter    pagerAdapter;

    boolean              sceneEnabled  = true;

    boolean              colorEnabled  = true;

    boolean              busy          = false;

    /**
     * Set once the color picker reports that it has finished initializing.
     */
    private boolean      colorReady    = false;

    /**
     * Control state read from the device in onCreate; sendSlControl encodes this whole object into
     * the packet it sends.
     */
    HonyarSlconfig       config;

    BLHonyarDataParse    dataParser;

    DeviceOperator       udpController;

    ManageDevice         device;
    HonyarSlCustomSceneDao sceneDao;
    private Timer refreshTimer;
    
    /**
     * Every stored scene in query order; the pager and the page indicator both size themselves
     * from this list, eight scenes to a page.
     */
    List<HonyarSlCustomScene> scenes = new ArrayList<HonyarSlCustomScene>();

    /** Formats a number of minutes as "HH:mm". */
    static String formatMinutes(int totalMinutes) {
        // Hours come from integer division and minutes from the remainder, each padded to two
        // digits: 605 gives 10 and 5, so "10:05"; 1500 keeps counting hours past 23 and gives
        // "25:00".
        return String.format("%02d", Integer.valueOf(totalMinutes / 60)) + ":"
                + String.format("%02d", Integer.valueOf(totalMinutes % 60));
    }

    /**
     * Puts this screen's device in the static RmtApplaction.currentDevice slot, the same slot
     * onCreate reads, then opens the timer list with the roll-up transition.
     */
    static void openTimerList(HonyarSlV2Activity activity) {
        RmtApplaction.currentDevice = activity.device;
        Intent intent = new Intent();
        intent.setClass(activity.context, HonyarSlTimerListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Encodes the current config into one control packet and sends it to the device, with
     * ControlResultCallback receiving the outcome.
     */
    static void sendSlControl(HonyarSlV2Activity activity) {
        DeviceDataSender sender = new DeviceDataSender();
        byte[] data = activity.dataParser.honyarSlControl(activity.config);
        sender.send(activity.device, data, new ControlResultCallback(activity));
    }

    /** Finds the next on/off time of each of the three lines from the device's periodic tasks. */
    static void refreshNextTimer(HonyarSlV2Activity activity) {
        // The day index and wall-clock time are read once, so every task in the loop is compared
        // against the same moment.
        int today = AppHelper.getCurrentWeekIndex();
        int nowHour = AppHelper.getCurrentHour();
        int nowMinute = AppHelper.getCurrentMinute();
        // The flags are cleared on every call, but hours and minutes are reset only in onResume,
        // so a time chosen on an earlier pass stays until an earlier or equal one replaces it.
        Arrays.fill(activity.resetFlags, false);
        Arrays.fill(activity.onActive, false);
        Arrays.fill(activity.offActive, false);
        // With no device or no task list, nothing is computed and the UI update at the end is
        // skipped.
        if (activity.device != null && activity.device.getSp2PeriodicTaskList() != null) {
            ArrayList<BLSP2PeriodicTaskInfo> taskList = activity.device.getSp2PeriodicTaskList();
            for (BLSP2PeriodicTaskInfo info : taskList) {
                int[] weeks = info.weeks;
                for (int i = 0; i < 3; i++) {
                    if ((info.enable >> i & 1) == 1
                            && (hasNoActiveDay(weeks) || weeks[today] == 1
                                    || weeks[AppHelper.getTomorrowWeekIndex()] == 1)) {
                        // Both times are shifted by RmtApplaction.lastScanTime before hour and minute
                        // are read back.
                        long onTime = AppHelper.getTodayTimeMillis(info.onHour, info.onMin) - RmtApplaction.lastScanTime;
                        long offTime = AppHelper.getTodayTimeMillis(info.offHour, info.offMin) - RmtApplaction.lastScanTime;
                        int onHour;
                        int onMinute;
                        // A stored time within 0–23 hours and 0–59 minutes is read back directly;
                        // any other value gets 24 hours and 60 minutes added, which lifts its
                        // total by 1500 minutes.
                        if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60) {
                            onHour = AppHelper.getHour(onTime);
                            onMinute = AppHelper.getMinute(onTime);
                        } else {
                            onHour = AppHelper.getHour(onTime) + 24;
                            onMinute = AppHelper.getMinute(onTime) + 60;
                        }
                        // Minutes since midnight, so 7:30 gives 450; every comparison below works
                        // in this unit.
                        int onTotal = onHour * 60 + onMinute;
                        int offHour;
                        int offMinute;
                        if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60) {
                            offHour = AppHelper.getHour(offTime);
                            offMinute = AppHelper.getMinute(offTime);
                        } else {
                            offHour = AppHelper.getHour(offTime) + 24;
                            offMinute = AppHelper.getMinute(offTime) + 60;
                        }
                        int offTotal = offHour * 60 + offMinute;
                        // On comes before off: the on time is tried first, and the off time only
                        // if the on time was not taken for this line.
                        if (onTotal < offTotal) {
                            // The on time counts if it is in range and the task either is set for
                            // today or has no weekday set and has not yet run its on action.
                            if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60
                                    && (hasNoActiveDay(weeks) && info.onTimeDone == 0 || weeks[today] == 1)) {
                                // Only a future time is a candidate. It wins when the line still
                                // holds unsetValue or holds a later or equal time, so across
                                // several tasks each line keeps the earliest upcoming time.
                                if (onTotal > nowHour * 60 + nowMinute) {
                                    if (activity.hours[i] == activity.unsetValue) {
                                        activity.hours[i] = onHour;
                                        activity.minutes[i] = onMinute;
                                        activity.onActive[i] = true;
                                    } else if (activity.hours[i] * 60 + activity.minutes[i] >= onHour * 60 + onMinute) {
                                        activity.hours[i] = onHour;
                                        activity.minutes[i] = onMinute;
                                        activity.onActive[i] = true;
                                    }
                                } else {
                                    activity.onActive[i] = false;
                                }
                            } else {
                                activity.onActive[i] = false;
                            }
                            // The off time goes through the same range, day, future and
                            // earliest-wins checks, but only when the on time was not taken for
                            // this line.
                            if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60
                                    && (hasNoActiveDay(weeks) && info.offTimeDone == 0 || weeks[today] == 1)
                                    && !activity.onActive[i]) {
                                if (offTotal > nowHour * 60 + nowMinute) {
                                    if (activity.hours[i] == activity.unsetValue) {
                                        activity.hours[i] = offHour;
                                        activity.minutes[i] = offMinute;
                                        activity.offActive[i] = true;
                                    } else if (activity.hours[i] * 60 + activity.minutes[i] >= offHour * 60 + offMinute) {
                                        activity.hours[i] = offHour;
                                        activity.minutes[i] = offMinute;
                                        activity.offActive[i] = true;
                                    }
                                } else {
                                    activity.offActive[i] = false;
                                }
                            } else {
                                activity.offActive[i] = false;
                            }
                            // Overrides for a task with no weekday set whose times have passed. If
                            // neither action has run and off is behind, or if off has run and on
                            // is behind, tomorrow's on time is shown, written as onHour plus 24.
                            if (hasNoActiveDay(weeks) && offTotal < nowHour * 60 + nowMinute && info.onTimeDone == 0
                                    && info.offTimeDone == 0) {
                                activity.hours[i] = onHour + 24;
                                activity.minutes[i] = onMinute;
                                activity.offActive[i] = false;
                                activity.onActive[i] = true;
                            } else if (hasNoActiveDay(weeks) && info.onTimeDone == 0 && info.offTimeDone == 1
                                    && onTotal < nowHour * 60 + nowMinute) {
                                activity.hours[i] = onHour + 24;
                                activity.minutes[i] = onMinute;
                                activity.offActive[i] = false;
                                activity.onActive[i] = true;
                            } else if (hasNoActiveDay(weeks) && info.onTimeDone == 1 && info.offTimeDone == 1) {
                                ArrayList<BLSP2PeriodicTaskInfo> list = new ArrayList<BLSP2PeriodicTaskInfo>();
                                list.addAll(taskList);
                                // indexOf finds the first equal entry, and remove(int) drops that
                                // position only from the copy, so the for-each over taskList keeps
                                // walking an unchanged list.
                                list.remove(taskList.indexOf(info));
                                activity.updateTaskList(list);
                                activity.onActive[i] = false;
                                activity.offActive[i] = false;
                            } else if (weeks[AppHelper.getTomorrowWeekIndex()] == 1
                                    && onTotal < nowHour * 60 + nowMinute
                                    && (weeks[today] != 1 || offTotal < nowHour * 60 + nowMinute)) {
                                activity.hours[i] = onHour + 24;
                                activity.minutes[i] = onMinute;
                                activity.offActive[i] = false;
                                activity.onActive[i] = true;
                            }
                        } else {
                            // Unlike the on-first branch, the off time here also requires
                            // offTimeDone to be 0, even for a task set for today.
                            if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60
                                    && (hasNoActiveDay(weeks) && info.offTimeDone == 0 || weeks[today] == 1)
                                    && info.offTimeDone == 0) {
                                if (offTotal > nowHour * 60 + nowMinute) {
                                    if (activity.hours[i] == activity.unsetValue) {
                                        activity.hours[i] = offHour;
                                        activity.minutes[i] = offMinute;
                                        activity.offActive[i] = true;
                                    } else if (activity.hours[i] * 60 + activity.minutes[i] >= offHour * 60 + offMinute) {
                                        activity.hours[i] = offHour;
                                        activity.minutes[i] = offMinute;
                                        activity.offActive[i] = true;
                                    }
                                } else {
                                    activity.offActive[i] = false;
                                }
                            } else {
                                activity.offActive[i] = false;
                            }
                            if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60
                                    && (hasNoActiveDay(weeks) && info.onTimeDone == 0 || weeks[today] == 1)
                                    && !activity.offActive[i]) {
                                if (onTotal > nowHour * 60 + nowMinute) {
                                    if (activity.hours[i] == activity.unsetValue) {
                                        activity.hours[i] = onHour;
                                        activity.minutes[i] = onMinute;
                                        activity.onActive[i] = true;
                                    } else if (activity.hours[i] * 60 + activity.minutes[i] >= onHour * 60 + onMinute) {
                                        activity.hours[i] = onHour;
                                        activity.minutes[i] = onMinute;
                                        activity.onActive[i] = true;
                                    }
                                } else {
                                    activity.onActive[i] = false;
                                }
                            } else {
                                activity.onActive[i] = false;
                            }
                            // Mirrors the overrides above for the off time: a pending task with no
                            // weekday set whose earlier time has passed shows tomorrow's off time
                            // as offHour plus 24.
                            if (hasNoActiveDay(weeks) && onTotal < nowHour * 60 + nowMinute && info.onTimeDone == 0
                                    && info.offTimeDone == 0) {
                                activity.hours[i] = offHour + 24;
                                activity.minutes[i] = offMinute;
                                activity.offActive[i] = true;
                                activity.onActive[i] = false;
                            } else if (hasNoActiveDay(weeks) && info.onTimeDone == 1 && info.offTimeDone == 0
                                    && offTotal < nowHour * 60 + nowMinute) {
                                activity.hours[i] = offHour + 24;
                                activity.minutes[i] = offMinute;
                                activity.offActive[i] = true;
                                activity.onActive[i] = false;
                            } else if (hasNoActiveDay(weeks) && info.onTimeDone == 1 && info.offTimeDone == 1) {
                                ArrayList<BLSP2PeriodicTaskInfo> list = new ArrayList<BLSP2PeriodicTaskInfo>();
                                list.addAll(taskList);
                                list.remove(taskList.indexOf(info));
                                activity.updateTaskList(list);
                                activity.onActive[i] = false;
                                activity.offActive[i] = false;
                            } else if (weeks[AppHelper.getTomorrowWeekIndex()] == 1
                                    && offTotal < nowHour * 60 + nowMinute
                                    && (weeks[today] != 1 || onTotal < nowHour * 60 + nowMinute)) {
                                activity.hours[i] = offHour + 24;
                                activity.minutes[i] = offMinute;
                                activity.offActive[i] = true;
                                activity.onActive[i] = false;
                            }
                        }
                    }
                }
            }
            // Posted to the UI thread with the same moment used for the comparisons, so the views
            // are touched only there.
            activity.runOnUiThread(new TimeSummaryUpdater(activity, nowHour, nowMinute));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_sl2_layout);
        dataParser = new BLHonyarDataParse();
        // This screen needs RmtApplaction.currentDevice set before it starts, since the next line
        // dereferences it.
        device = RmtApplaction.currentDevice;
        config = device.getHonyarSlconfig();
        udpController = new DeviceOperator(context, getHelper());
        setBackVisible();
        setTitleColor(getResources().getColor(R.color.switch_title_color));
        
        delayTimeHead = (TextView) findViewById(R.id.delay_time_text_head);

        powerButton = (Button) findViewById(R.id.bt_main_power);

        scenePager = (ViewPager) findViewById(R.id.scene_view_pager);

        pageIndicator = (FlowIndicator) findViewById(R.id.icon_point_view);

        upArrow = (ImageView) findViewById(R.id.up_arrow);

        downArrow = (ImageView) findViewById(R.id.down_arrow);

        bgLightButton = (Button) findViewById(R.id.btn_bg_light_set);

        colorPicker = (HonyarColorPickerView) findViewById(R.id.color_picker_view);

        mainLightButton = (Button) findViewById(R.id.btn_main_light_set);

        lightSeekBar = (SeekBar) findViewById(R.id.sb_light);

        temSeekBar = (SeekBar) findViewById(R.id.sb_tem);

        setToSceneButton = (Button) findViewById(R.id.btn_set_to_scene);

        controlLayout = (RelativeLayout) findViewById(R.id.control_layout);

        setSceneLayout = (LinearLayout) findViewById(R.id.set_scene_layout);

        colorShowLayout = (LinearLayout) findViewById(R.id.color_show_layout);

        colorEditText = (EditText) findViewById(R.id.color_edit_text);

        saturationEditText = (EditText) findViewById(R.id.saturation_edit_text);

        // The picker reports to onColorChanged and onInitFinish on this Activity.
        colorPicker.setOnColorChangedListener(this);
        colorPicker.setonInitFinishListener(this);

        delayTimeHead.setOnClickListener(new SubDeviceOneClickListener(this));

        scenePager.setOnPageChangeListener(new PageChangeListener(this));

        bgLightButton.setOnClickListener(new MasterSwitchClickListener(this));
        mainLightButton.setOnClickListener(new SubSwitchClickListener(this));
        upArrow.setOnClickListener(new ShowPanelClickListener3(this));
        downArrow.setOnClickListener(new HidePanelClickListener2(this));
        setToSceneButton.setOnClickListener(new SceneSaveClickListener2(this));
        powerButton.setOnClickListener(new PowerToggleClickListener(this));

        // The color field gets two watchers and the saturation field one; because onColorChanged
        // writes both fields, every picker move passes through these watchers.
        colorEditText.addTextChangedListener(new SceneTextWatcher(this));
        colorEditText.addTextChangedListener(new SlV2FirstTextWatcher(this));
        saturationEditText.addTextChangedListener(new SlV2SecondTextWatcher(this));

        // Seeds four default scenes, ids 1 to 4 with order 0 to 3, only when the table is empty.
        // Each takes the config's current tem and this device's id and type, and saved scenes are
        // left as they are on later launches.
        try {
            sceneDao = new HonyarSlCustomSceneDao(getHelper());
            if (sceneDao.queryForAll().isEmpty()) {
                for (int i = 0; i < 4; i++) {
                    HonyarSlCustomScene scene = new HonyarSlCustomScene();
                    scene.setId(i + 1);

                    switch (i) {
                        case 0:
                            scene.setName(getString(R.string.honyar_scene_night_light));
                            break;
                        case 1:
                            scene.setName(getString(R.string.honyar_scene_white));
                            break;
                        case 2:
                            scene.setName(getString(R.string.honyar_scene_yellow));
                            break;
                        default:
                            scene.setName(getString(R.string.honyar_scene_green));
                            break;
                    }
                    scene.setTem(config.tem);
                    scene.setOrder(i);
                    scene.setDeviceId(device.getId());
                    scene.setDeviceType(device.getDeviceType());
                    sceneDao.createOrUpdate(scene);
                }
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        reloadScenes();
        // Keeps one page on each side of the current page alive.
        scenePager.setOffscreenPageLimit(1);
        pagerAdapter = new ScenePagerAdapter();
        scenePager.setAdapter(pagerAdapter);

    }

    /**
     * Replaces the in-memory list with the stored scenes and sizes the indicator with the same
     * formula as the pager's getCount, so the dots match the pages.
     */
    final void reloadScenes() {
        try {
            scenes.clear();
            scenes.addAll(sceneDao.queryForAll());
            pageIndicator.setCount((scenes.size() / 8 + 1));

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the power state and moves the picker to the typed values. The picker moves only when
     * both fields hold numbers, with color from 1 to 252 and saturation of 17 or more; otherwise
     * it stays where it is.
     */
    final void refreshControls() {
        if (config.powerState == 1) {
            powerButton.setBackgroundResource(R.drawable.honyar_sl_power_on);
        } else {
            powerButton.setBackgroundResource(R.drawable.honyar_sl_power_off);
        }

        if ((!TextUtils.isEmpty(colorEditText.getText().toString()))
                && (!TextUtils.isEmpty(saturationEditText.getText().toString()))
                && (Integer.parseInt(colorEditText.getText().toString()) <= 252)
                && (Integer.parseInt(colorEditText.getText().toString()) > 0)
                && (Integer.parseInt(saturationEditText.getText().toString()) >= 17)
                && (Integer.parseInt(saturationEditText.getText().toString()) >= 0)) {
            colorPicker.setPosition(Integer.parseInt(colorEditText.getText().toString()),
                    Integer.parseInt(saturationEditText.getText().toString()));
        }
    }

    /**
     * Runs refreshControls once the picker can be positioned, so values already in the fields are
     * applied to it.
     */
    @Override
    public final void onInitFinish() {
        colorReady = true;
        refreshControls();
    }

    /**
     * Setting both fields fires their text watchers before the picker itself is moved to the same
     * position.
     */
    @Override
    public final void onColorChanged(int position, int color) {
        colorEditText.setText(String.valueOf(position));
        saturationEditText.setText(String.valueOf(color));
        colorPicker.setPosition(position, color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns false, so the long click is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Feeds one page's scenes to a GridView; a null entry is the edit slot and shows the custom
     * label instead of a name.
     */
    private final class SceneAdapter extends BaseAdapter {
        final class SceneViewHolder {
            TextView label;
        }

        @Override
        public final Object getItem(int position) {
            return getSceneAt(position);
        }

        List<HonyarSlCustomScene>      scenes;

        public SceneAdapter(List<HonyarSlCustomScene> scenes) {
            this.scenes = scenes;
        }

        @Override
        public final int getCount() {
            return scenes.size();
        }

        private HonyarSlCustomScene getSceneAt(int index) {
            return scenes.get(index);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell's tag holder, so findViewById runs only when a cell is first
            // inflated.
            SceneViewHolder holder = null;
            if (convertView == null) {
                holder = new SceneViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.honyar_sl_scene_item_layout, null);
                holder.label = (TextView) convertView.findViewById(R.id.scene_item_view);
                convertView.setTag(holder);
            } else {
                holder = (SceneViewHolder) convertView.getTag();
            }

            HonyarSlCustomScene scene = getSceneAt(position);
            if (scene == null) {
                holder.label.setText(R.string.custom);
            } else {
                holder.label.setText(scene.getName() + "");
            }
            return convertView;
        }
    }

    final class ScenePagerAdapter extends PagerAdapter {

        final HonyarSlV2Activity activity = HonyarSlV2Activity.this;

        final class PageGridHolder {
            GridView gridView;
        }


        /**
         * Number of pages still to be reported as changed after notifyDataSetChanged.
         */
        private int pendingReload = 0;

        @Override
        public final void notifyDataSetChanged() {
            // Arms the counter with the page count, so the ViewPager's following getItemPosition
            // calls return POSITION_NONE and every page is rebuilt from the current scene list
            // rather than kept stale.
            pendingReload = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public final int getItemPosition(Object object) {
            if (pendingReload > 0) {
                --pendingReload;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }


        /**
         * Integer division plus one: 4 scenes give 1 page, 8 give 2 and 11 give 2, so a page for
         * the edit slot always exists.
         */
        @Override
        public final int getCount() {
            return (scenes.size() / 8 + 1);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            PageGridHolder holder = new PageGridHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.honyar_sl_scene_layout, null);
            holder.gridView = (GridView) view.findViewById(R.id.honyar_scene_list);
            view.setTag(holder);
            container.addView(view);
            List<HonyarSlCustomScene> gridScenes = new ArrayList<HonyarSlCustomScene>();
            // The last page takes the remainder and appends the null edit slot: with 11 scenes,
            // page 1 holds scenes 8 to 10 and then the slot, and with exactly 8 it holds only the
            // slot.
            if (position == scenes.size() / 8) { 															// add edit item
                for (int i = 0; i < scenes.size() % 8; i++) {
                    gridScenes.add(scenes.get(position * 8 + i));
                }
                gridScenes.add(null);
            } else {
                for (int i = 0; i < 8; i++) {
                    gridScenes.add(scenes.get(position * 8 + i));
                }
            }

            SceneAdapter sceneAdapter = new SceneAdapter(gridScenes);
            holder.gridView.setAdapter(sceneAdapter);
            // Both listeners get this same page list, so a tapped grid position maps to the scene
            // at that index, or to null for the edit slot.
            holder.gridView.setOnItemClickListener(new SceneItemClickListener(this, gridScenes));
            holder.gridView.setOnItemLongClickListener(new SceneItemLongClickListener(this, gridScenes));
            return view;
        }
    }

    boolean[]                  resetFlags = new boolean[3];

    /**
     * Next time for each of the three lines, in hours and minutes; hours go past 23 when the time
     * falls tomorrow, and both arrays hold unsetValue until a time is chosen.
     */
    int[]                      hours      = new int[3];

    int[]                      minutes    = new int[3];

    /**
     * Mark whether the time chosen for each line is an off action or an on action.
     */
    boolean[]                  offActive  = new boolean[3];

    boolean[]                  onActive   = new boolean[3];

    TextView                   delayTimeHead;

    private Button             powerButton;

    ViewPager                  scenePager;

    FlowIndicator              pageIndicator;

    private ImageView          upArrow;

    private ImageView          downArrow;

    Button                     bgLightButton;

    HonyarColorPickerView      colorPicker;

    Button                     mainLightButton;

    SeekBar                    lightSeekBar;

    SeekBar                    temSeekBar;

    private Button             setToSceneButton;

    EditText                   colorEditText;                                                                                  // color

    EditText                   saturationEditText;                                                                             // 饱和度

    RelativeLayout             controlLayout;

    LinearLayout               setSceneLayout;

    LinearLayout               colorShowLayout;

    /**
     * Marker for a line with no chosen time; onResume fills hours and minutes with it.
     */
    int unsetValue = 100;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the chosen times each time the screen returns, so the first refresh starts fresh;
        // onActive is not cleared here because refreshNextTimer clears it on every call.
        Arrays.fill(hours, unsetValue);
        Arrays.fill(minutes, unsetValue);
        Arrays.fill(offActive, false);
        // Starts at most one Timer: the first run is immediate and later runs come every 3000 ms
        // on the Timer's background thread.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new RefreshTimerTask2(this), 0, 3 * 1000);
        }
    }
    /**
     * True when no weekday is marked 1, including for an empty array; such tasks are handled
     * through their done flags rather than by day.
     */
    private static boolean hasNoActiveDay( int[] week) {
        for (int i : week) {
            if (i == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the shortened task list to the UI thread inside TimerListSendRunnable.
     */
    private void updateTaskList(final ArrayList<BLSP2PeriodicTaskInfo> info) {
        runOnUiThread(new TimerListSendRunnable(this, info));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the Timer and drops it so onResume creates a new one, because a cancelled
        // java.util.Timer cannot be scheduled again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

}
