/*
 * Lets the user edit one scheduled task of the current device: either a weekly period task
 * (editType 1) or a dated on/off timer task (editType 2). It uses wheel pickers, week-day toggles
 * and enable switches. onCreate reads the intent extras and binds every view. It attaches listener
 * objects that are each given this activity, fills the wheel adapters, and then either loads the
 * stored task at position from the device's lists or computes default times for a new task. The
 * state those listeners can reach lives in the package-private fields and static helpers here,
 * such as weekDays, the enable flags, the wheels and the TimerInfo/PeriodInfo objects. onResume
 * starts a background thread for a status refresh, and the static helpers format, split and query
 * data.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.AllTimerListResult;
import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.datapassthroughtimerparse.TimerInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.OnValueChangedListener;
import com.norvidor.rmt.view.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Extends TitleActivity; the title bar is set up in onCreate through the inherited setBackVisible,
 * setTitleColor and setTitle calls.
 */
public class HonyarMs4TimerEditActivity extends TitleActivity {

    /**
     * Shown when a period task is edited and hidden when a timer task is edited.
     */
    LinearLayout          periodTaskLayout;

    /**
     * Shown when a timer task is edited and hidden when a period task is edited.
     */
    LinearLayout          timerTaskLayout;

    private LinearLayout  periodOnTimeLayout;

    /**
     * Set to GONE at the end of onCreate on every path, even after its text was filled.
     */
    private LinearLayout  periodOffTimeLayout;

    LinearLayout          timerOnTimeLayout;

    LinearLayout          timerOffTimeLayout;

    private LinearLayout  weekLayout;

    LinearLayout          selectWeekLayout;

    LinearLayout          selectPeriodLayout;

    LinearLayout          selectTimerHourLayout;

    LinearLayout          selectTimerLayout;

    /**
     * Hidden in timer edit mode, so only the timer tab button stays.
     */
    private LinearLayout  btnPeriodLayout;

    /**
     * Hidden in period edit mode, so only the period tab button stays.
     */
    private LinearLayout  btnTimerLayout;

    TextView              timerOnTimeYear;

    TextView              timerOffTimeYear;

    TextView              timerOnTimeText;

    TextView              timerOffTimeText;

    TextView              periodWeeksText;

    TextView              periodOnTimeText;

    TextView              periodOffTimeText;

    private TextView      weekSunText;

    private TextView      weekMonText;

    private TextView      weekTueText;

    private TextView      weekWedText;

    private TextView      weekThuText;

    private TextView      weekFriText;

    private TextView      weekSatText;

    TextView              periodOnTimeStatusText;

    /**
     * Holds the current hour and minute from the end of onCreate, replaced by the hourValue and
     * minValue extras when edittask is set.
     */
    private int           timerHour;

    private int           timerMinute;

    private ImageButton   completeButton;

    private ImageButton   moreSettingButton;

    ImageView             weekSunButton;

    ImageView             weekMonButton;

    ImageView             weekTueButton;

    ImageView             weekWedButton;

    ImageView             weekThuButton;

    ImageView             weekFriButton;

    ImageView             weekSatButton;

    int                   selectedIndex;

    ImageView             timerOnTimeEnableButton;

    ImageView             timerOffTimeEnableButton;

    ImageView             periodOnTimeEnableButton;

    ImageView             periodOffTimeEnableButton;

    /**
     * 1 selects the period task and 2 the timer task, read from INTENT_EDIT_TYPE with default 1.
     * Any other value with addTimeNew false loads nothing and leaves the time texts as the layout
     * set them.
     */
    int                   editType;

    /**
     * Index into the device's period list or timer list, depending on editType.
     */
    int                   position;

    /**
     * When true, which is the default, nothing is loaded and initDefaultTimes fills every time and
     * date text.
     */
    boolean               addTimeNew;

    boolean               ready;

    boolean               timeSetFlag;

    boolean               weekSetFlag;

    /**
     * First year of the year wheel and the year written into default dates.
     */
    int                   currentYear;

    /**
     * The enable flags start true and are overwritten only by the loading code for the matching
     * task type.
     */
    boolean               periodOffEnabled = true;

    boolean               timerOnEnabled = true;

    boolean               timerOffEnabled = true;

    /**
     * When false, the loaded week flags are cleared, so no week button is drawn as checked.
     */
    boolean               isWeeksPeriod = true;

    View                  moveArrowUp;

    View                  periodArrow;

    View                  timerArrow;

    private TimerInfo     editedTimerInfo;

    private PeriodInfo    editedPeriodInfo;

    /**
     * nowYear, nowMonth and nowDay are a snapshot taken near the end of onCreate; nowMonth keeps
     * Calendar's zero-based month.
     */
    private int           nowYear;

    private int           nowMonth;

    private int           nowDay;

    /**
     * modeValue, windLevel and humidityValue are set only from edittask extras, with defaults 3, 1
     * and 55.
     */
    private int           modeValue;

    private int           windLevel;

    private int           humidityValue;

    /**
     * Months with 31 days, kept as one-based numbers in strings so they can be matched against
     * String.valueOf(month + 1).
     */
    private String[]      longMonths      = { "1", "3", "5", "7", "8", "10", "12" };

    /**
     * Months with 30 days; February appears in neither list, which sends it to the leap-year
     * branch.
     */
    private String[]      shortMonths     = { "4", "6", "9", "11" };

    final List<String>    longMonthList   = Arrays.asList(longMonths);

    final List<String>    shortMonthList  = Arrays.asList(shortMonths);

    boolean               periodOnEnabled = true;

    /**
     * Seven flags from index 0 (Sunday) to 6 (Saturday), matching the order of the week buttons;
     * only the value 1 counts as selected. It is replaced by the stored period's array when one is
     * loaded.
     */
    int[]                 weekDays        = new int[7];

    private boolean       isEditTask      = false;

    private boolean       isPeriodTask    = false;

    ManageDevice          device;

    /**
     * Static, so every instance shares it. It is set to getSubDevice() + 1, one more than the
     * zero-based bit index used for the timer enable masks.
     */
    static int            subDeviceNo;

    TimerInfo             timerInfo;

    PeriodInfo            periodInfo;

    ModuleTimerParse      timerParser;

    BLHonyarDataParse     dataParser;

    DeviceDataSender2     udpClient;

    Button                timerButton;

    ImageView             periodButton;

    private Button        saveButton;

    WheelView             timerYearWheel;

    WheelView             timerMonthWheel;

    WheelView             timerDayWheel;

    WheelView             timerHourWheel;

    WheelView             timerMinWheel;

    WheelView             periodHourWheel;

    WheelView             periodMinWheel;

    /**
     * Both listeners are created during construction with this activity, before any view exists;
     * they are attached to their wheels only in onCreate.
     */
    OnValueChangedListener hourWheelListener   = new PeriodTimeChangeListener(this);

    OnValueChangedListener minuteWheelListener = new EndTimeChangeListener(this);

    // Slides the arrow indicator from one tab position to another.
    static void moveArrow(HonyarMs4TimerEditActivity activity, int fromIndex, int toIndex) {
        // Each tab takes half the screen width and indexes are one-based, so index 1 centres at
        // itemWidth / 2 and index 2 at 3 * itemWidth / 2.
        int itemWidth = Settings.screenWidth / 2;
        // Example: a 1080 px screen gives itemWidth 540. Starting from index 1 with a 40 px wide
        // arrow, fromX = 0 + 270 - 20 = 250.
        int fromX = (fromIndex - 1) * itemWidth + itemWidth / 2 - activity.periodArrow.getWidth() / 2;
        // Moving to index 2 with the same 40 px width gives toX = 270 + 540 - 20 = 790.
        // TranslateAnimation treats both values as offsets from the view's own position.
        int toX = itemWidth / 2 + (toIndex - 1) * itemWidth - activity.moveArrowUp.getWidth() / 2;
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        animation.setDuration(300L);
        // The 300 ms slide moves only moveArrowUp; PageAnimationListener receives the activity and
        // both indexes.
        animation.setAnimationListener(new PageAnimationListener(activity, fromIndex, toIndex));
        activity.moveArrowUp.startAnimation(animation);
    }

    /**
     * Splits text produced by formatDate in year-MM-dd form on '-' into year, month and day
     * strings. These stay one-based and zero-padded.
     */
    static String[] splitDate(String date) {
        return date.split("-");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_ms4_light_timer_edit_layout);
        setBackVisible();
        setTitleColor(getResources().getColor(R.color.switch_title_color));
        setTitle(R.string.edit_period_task);

        ready = true;

        // Sender built on the application's shared network unit; deleteTask and queryPeriodCount
        // both send through it.
        udpClient = new DeviceDataSender2(RmtApplaction.networkUnit);
        device = RmtApplaction.currentDevice;
        // getSubDevice() is zero-based and also serves as the bit index in the enable masks below.
        // Example: sub device 0 gives subDeviceNo 1 and tests bit 0.
        subDeviceNo = device.getSubDevice() + 1;
        // When the extras are absent, the defaults describe a new period task at position 0 with
        // week days kept.
        editType = getIntent().getIntExtra("INTENT_EDIT_TYPE", 1);
        addTimeNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        position = getIntent().getIntExtra("INTENT_POSITION", 0);
        isWeeksPeriod = getIntent().getBooleanExtra("isweeksperiod", true);

        timerButton = (Button) findViewById(R.id.btn_timer);
        periodButton = (ImageView) findViewById(R.id.btn_period);
        saveButton = (Button) findViewById(R.id.btn_save);

        timerYearWheel = (WheelView) findViewById(R.id.wheel_timer_year);
        timerMonthWheel = (WheelView) findViewById(R.id.wheel_timer_month);
        timerDayWheel = (WheelView) findViewById(R.id.wheel_timer_day);
        timerHourWheel = (WheelView) findViewById(R.id.wheel_timer_hour);
        timerMinWheel = (WheelView) findViewById(R.id.wheel_timer_min);
        periodHourWheel = (WheelView) findViewById(R.id.wheel_period_hour);
        periodMinWheel = (WheelView) findViewById(R.id.wheel_period_min);

        weekTueText = (TextView) findViewById(R.id.week_tue);
        weekSunText = (TextView) findViewById(R.id.week_sun);
        weekMonText = (TextView) findViewById(R.id.week_mon);
        weekWedText = (TextView) findViewById(R.id.week_wed);
        weekThuText = (TextView) findViewById(R.id.week_thu);
        weekFriText = (TextView) findViewById(R.id.week_fri);
        weekSatText = (TextView) findViewById(R.id.week_sat);
        periodOnTimeStatusText = (TextView) findViewById(R.id.period_on_time_status_text);

        moveArrowUp = findViewById(R.id.move_arrow_up);
        periodArrow = findViewById(R.id.period_arrow);
        timerArrow = findViewById(R.id.timer_arrow);

        weekLayout = (LinearLayout) super.findViewById(R.id.week_layout);
        periodTaskLayout = (LinearLayout) super.findViewById(R.id.period_task_layout);
        periodOnTimeLayout = (LinearLayout) super.findViewById(R.id.period_on_time_layout);
        periodOffTimeLayout = (LinearLayout) super.findViewById(R.id.period_off_time_layout);
        timerTaskLayout = (LinearLayout) super.findViewById(R.id.timer_task_layout);
        timerOnTimeLayout = (LinearLayout) super.findViewById(R.id.timer_on_time_layout);
        timerOffTimeLayout = (LinearLayout) super.findViewById(R.id.timer_off_time_layout);
        selectWeekLayout = (LinearLayout) super.findViewById(R.id.select_week_layout);
        selectPeriodLayout = (LinearLayout) super.findViewById(R.id.select_period_layout);
        selectTimerHourLayout = (LinearLayout) super.findViewById(R.id.select_timer_hour_layout);
        selectTimerLayout = (LinearLayout) super.findViewById(R.id.select_timer_layout);
        btnPeriodLayout = (LinearLayout) findViewById(R.id.btn_period_layout);
        btnTimerLayout = (LinearLayout) findViewById(R.id.btn_timer_layout);

        timerOnTimeYear = (TextView) findViewById(R.id.timer_on_time_year);
        timerOffTimeYear = (TextView) findViewById(R.id.timer_off_time_year);
        timerOnTimeText = (TextView) findViewById(R.id.timer_on_time_text);
        timerOffTimeText = (TextView) findViewById(R.id.timer_off_time_text);
        periodWeeksText = (TextView) findViewById(R.id.period_weeks);
        periodOnTimeText = (TextView) findViewById(R.id.period_on_time_text);
        periodOffTimeText = (TextView) findViewById(R.id.period_off_time_text);

        timerOnTimeEnableButton = (ImageView) findViewById(R.id.timer_on_time_enable_button);
        timerOffTimeEnableButton = (ImageView) findViewById(R.id.timer_off_time_enable_button);
        periodOnTimeEnableButton = (ImageView) findViewById(R.id.period_on_time_enable_button);
        periodOffTimeEnableButton = (ImageView) findViewById(R.id.period_off_time_enable_button);

        completeButton = (ImageButton) findViewById(R.id.btn_complete);
        moreSettingButton = (ImageButton) findViewById(R.id.btn_more_setting);

        weekSunButton = (ImageView) findViewById(R.id.btn_week_sun);
        weekMonButton = (ImageView) findViewById(R.id.btn_week_mon);
        weekTueButton = (ImageView) findViewById(R.id.btn_week_tue);
        weekWedButton = (ImageView) findViewById(R.id.btn_week_wed);
        weekThuButton = (ImageView) findViewById(R.id.btn_week_thu);
        weekFriButton = (ImageView) findViewById(R.id.btn_week_fri);
        weekSatButton = (ImageView) findViewById(R.id.btn_week_sat);

        // Every listener class here is handed this activity; what it can reach is this class's
        // package-private fields and static helpers.
        completeButton.setOnClickListener(new SaveTimerTaskClickListener(this));
        moreSettingButton.setOnClickListener(new StatusClickListener(this));
        timerButton.setOnClickListener(new EditTimerClickListener(this));
        weekLayout.setOnClickListener(new ShowPanelClickListener2(this));
        periodButton.setOnClickListener(new PeriodTaskClickListener(this));

        periodOnTimeText.setOnClickListener(new OpenStartTimeClickListener(this));
        periodOffTimeText.setOnClickListener(new OpenEndTimeClickListener(this));
        timerOnTimeText.setOnClickListener(new OpenPeriodTimeClickListener(this));
        timerOffTimeText.setOnClickListener(new TimeInputClickListener(this));

        timerYearWheel.setOnValueChangedListener(new YearChangedListener(this));
        timerMonthWheel.setOnValueChangedListener(new MonthChangedListener(this));
        timerDayWheel.setOnValueChangedListener(new DayChangedListener(this));

        // One listener instance serves both timer time wheels, and the other serves both period
        // wheels.
        timerHourWheel.setOnValueChangedListener(hourWheelListener);
        timerMinWheel.setOnValueChangedListener(hourWheelListener);

        periodHourWheel.setOnValueChangedListener(minuteWheelListener);
        periodMinWheel.setOnValueChangedListener(minuteWheelListener);

        weekSunButton.setOnClickListener(new Week1ToggleClickListener(this));
        weekMonButton.setOnClickListener(new Week2ToggleClickListener(this));
        weekTueButton.setOnClickListener(new Week3ToggleClickListener(this));
        weekWedButton.setOnClickListener(new Week4ToggleClickListener(this));
        weekThuButton.setOnClickListener(new Week5ToggleClickListener(this));
        weekFriButton.setOnClickListener(new Week6ToggleClickListener(this));
        weekSatButton.setOnClickListener(new Week7ToggleClickListener(this));

        timerOnTimeEnableButton.setOnClickListener(new FirstSwitchToggleListener(this));
        timerOffTimeEnableButton.setOnClickListener(new SecondSwitchToggleListener(this));
        periodOnTimeEnableButton.setOnClickListener(new EnabledSwitchToggleListener(this));
        periodOffTimeEnableButton.setOnClickListener(new ThirdSwitchToggleListener(this));

        timerOnTimeYear.setOnClickListener(new SelectStartTimeClickListener(this));
        timerOffTimeYear.setOnClickListener(new SelectEndTimeClickListener(this));

        timerMonthWheel.setCyclic(true);
        timerDayWheel.setCyclic(true);
        timerHourWheel.setCyclic(true);
        timerMinWheel.setCyclic(true);
        periodHourWheel.setCyclic(true);
        periodMinWheel.setCyclic(true);
        timerYearWheel.setCyclic(true);

        timerYearWheel.setLabel(getString(R.string.year));
        timerMonthWheel.setLabel(getString(R.string.month));
        timerDayWheel.setLabel(getString(R.string.date));
        timerHourWheel.setLabel(getString(R.string.hour));
        timerMinWheel.setLabel(getString(R.string.min));
        periodHourWheel.setLabel(getString(R.string.hour));
        periodMinWheel.setLabel(getString(R.string.min));

        Calendar calendar = Calendar.getInstance();
        // currentMonth is zero-based, as Calendar.MONTH returns it, so 1 is added before the month
        // lists are checked.
        currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);

        // Only this year and next year can be chosen, since the adapter spans two values.
        timerYearWheel.setAdapter(new NumberWheelAdapter(currentYear, currentYear + 1));
        // Month and day values are shown zero-padded through the %02d format.
        timerMonthWheel.setAdapter(new NumberWheelAdapter(1, 12, "%02d"));
        // The day range here follows the current month. Example: MONTH 0 becomes "1", which is in
        // longMonthList, so 31 days; MONTH 3 becomes "4", which is in shortMonthList, so 30 days.
        if (longMonthList.contains(String.valueOf(currentMonth + 1))) {
            timerDayWheel.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
        } else if (shortMonthList.contains(String.valueOf(currentMonth + 1))) {
            timerDayWheel.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
        } else {
            // February. Since && binds tighter than ||, this reads (divisible by 4 and not by 100)
            // or divisible by 400. A year divisible by 100 but not by 400 gets 28 days, and one
            // divisible by 400 gets 29.
            if (((currentYear % 4) == 0) && ((currentYear % 100) != 0) || ((currentYear % 400) == 0)) {
                timerDayWheel.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
            } else {
                timerDayWheel.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
            }
        }
        // Hour and minute adapters start at 0, so a wheel's item index equals the value it shows.
        // The setCurrentItem calls below depend on this by passing parsed values as indexes.
        timerHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        timerMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));

        periodHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        periodMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));

        if (addTimeNew) {
            initDefaultTimes();
        } else {
            if (editType == 1) {
                btnTimerLayout.setVisibility(View.GONE);
                timerTaskLayout.setVisibility(View.GONE);
                periodTaskLayout.setVisibility(View.VISIBLE);

                // Any exception while reading the stored period, such as a position outside the
                // list, falls back to the defaults used for a new task.
                try {
                    PeriodInfo storedPeriod = device.getHonyarMs4PeriodList().get(position);
                    if (storedPeriod != null) {
                        weekDays = storedPeriod.getWeek();

                        // An hour outside 0..23 or a minute outside 0..59 makes the stored time
                        // unreadable. err_time is shown, the switch is drawn off and
                        // periodOnEnabled is cleared, while the wheels are not repositioned.
                        if (storedPeriod.getHour() < 0
                                    || storedPeriod.getHour() >= 24
                                    || storedPeriod.getMinute() < 0
                                    || storedPeriod.getMinute() >= 60) {
                            periodOnTimeText.setText(R.string.err_time);
                            periodOnTimeEnableButton.setImageResource(R.drawable.switch_off);

                            periodOnEnabled = false;
                        } else {
                            // The stored action: an even onOrOff code switches on, an odd one off.
                            periodOnEnabled = HonyarMs4Activity.isEven(storedPeriod.getOnOrOff());
                            periodOnTimeEnableButton.setImageResource(periodOnEnabled ? R.drawable.switch_on : R.drawable.switch_off);

                            // The stored hour and minute become today's millis and are shifted by
                            // RmtApplaction.lastScanTime. The hour and minute for display are then
                            // read back from the result.
                            long onTimestamp = AppHelper.getTodayTimeMillis(storedPeriod.getHour(), storedPeriod.getMinute()) - RmtApplaction.lastScanTime;
                            int onHour = AppHelper.getHour(onTimestamp);
                            int onMinute = AppHelper.getMinute(onTimestamp);

                            periodOnTimeText.setText(AppHelper.formatTime(onHour, onMinute));

                            // The wheels are positioned by parsing the text just written; for
                            // example, "07:30" selects hour item 7 and minute item 30. Text that
                            // does not split into two numbers resets both wheels to 0.
                            try {
                                String[] timeString = splitTime(periodOnTimeText.getText().toString());
                                periodHourWheel.setCurrentItem(Integer.parseInt(timeString[0]));
                                periodMinWheel.setCurrentItem(Integer.parseInt(timeString[1]));
                            } catch (Exception e) {
                                periodHourWheel.setCurrentItem(0);
                                periodMinWheel.setCurrentItem(0);
                            }
                        }

                        // The off row repeats the same range check and conversion on the same
                        // stored hour and minute. periodOffEnabled depends on the range check
                        // alone, not on onOrOff.
                        if (storedPeriod.getHour() < 0
                                    || storedPeriod.getHour() >= 24
                                    || storedPeriod.getMinute() < 0
                                    || storedPeriod.getMinute() >= 60) {
                            periodOffEnabled = false;
                            periodOffTimeText.setText(R.string.err_time);
                            periodOffTimeEnableButton.setImageResource(R.drawable.switch_off);
                        } else {
                            periodOffEnabled = true;
                            periodOffTimeEnableButton.setImageResource(R.drawable.switch_on);

                            long offTimestamp = AppHelper.getTodayTimeMillis(storedPeriod.getHour(), storedPeriod.getMinute()) - RmtApplaction.lastScanTime;
                            int offHour = AppHelper.getHour(offTimestamp);
                            int offMinute = AppHelper.getMinute(offTimestamp);

                            periodOffTimeText.setText(AppHelper.formatTime(offHour, offMinute));
                        }

                        // For a non-weekly period, all seven flags are set to 0 before the buttons
                        // below are drawn.
                        if (!isWeeksPeriod) {
                            for (int i = 0; i < 7; i++) {
                                weekDays[i] = 0;
                            }
                        }
                        // The summary is built from storedPeriod.getWeek(). Example: flags of 1 at
                        // indexes 1 and 3 take week_array entries 0 and 2, each prefixed by two
                        // spaces.
                        periodWeeksText.setText(formatWeekDays(storedPeriod.getWeek()));

                        // Only a flag of exactly 1 switches a button to the checked image; the
                        // other buttons keep the image the layout gave them.
                        if (weekDays[0] == 1) {
                            weekSunButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[1] == 1) {
                            weekMonButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[2] == 1) {
                            weekTueButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[3] == 1) {
                            weekWedButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[4] == 1) {
                            weekThuButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[5] == 1) {
                            weekFriButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                        if (weekDays[6] == 1) {
                            weekSatButton.setImageResource(R.drawable.honyar_ms4_week_checked);
                        }
                    }
                } catch (Exception e) {
                    initDefaultTimes();
                }
            } else if (editType == 2) {
                btnPeriodLayout.setVisibility(View.GONE);
                timerTaskLayout.setVisibility(View.VISIBLE);
                periodTaskLayout.setVisibility(View.GONE);

                // Timer tasks come from the device's SP2 timer list at the same position.
                BLSP2TimerTaskInfo timerTaskInfo = device.getSp2TimerTaskInfoList().get(position);

                // The date and time fields of onTime are combined into millis and shifted by
                // lastScanTime. They are then split back into hour, minute, year, month and day
                // for the text views.
                long onTimestamp = AppHelper.parseDateTimeMillis(timerTaskInfo.onTime.year,
                                timerTaskInfo.onTime.month,
                                timerTaskInfo.onTime.day,
                                timerTaskInfo.onTime.hour,
                                timerTaskInfo.onTime.minute)
                                - RmtApplaction.lastScanTime;

                int hour = AppHelper.getHour(onTimestamp);
                int minute = AppHelper.getMinute(onTimestamp);

                timerOnTimeText.setText(AppHelper.formatTime(hour, minute));
                // formatDate adds 1 to month and day, so 1 is subtracted here first. The text then
                // shows exactly the month and day that AppHelper returned.
                timerOnTimeYear.setText(formatDate(AppHelper.getYear(onTimestamp),
                                AppHelper.getMonth(onTimestamp) - 1,
                                AppHelper.getDayOfMonth(onTimestamp) - 1));

                // Same conversion for offTime, which fills the off row's time and date.
                long offTimestamp = AppHelper.parseDateTimeMillis(timerTaskInfo.offTime.year,
                                timerTaskInfo.offTime.month,
                                timerTaskInfo.offTime.day,
                                timerTaskInfo.offTime.hour,
                                timerTaskInfo.offTime.minute)
                                - RmtApplaction.lastScanTime;

                int offHour = AppHelper.getHour(offTimestamp);
                int offMinute = AppHelper.getMinute(offTimestamp);

                timerOffTimeText.setText(AppHelper.formatTime(offHour, offMinute));
                timerOffTimeYear.setText(formatDate(AppHelper.getYear(offTimestamp),
                                AppHelper.getMonth(offTimestamp) - 1,
                                AppHelper.getDayOfMonth(offTimestamp) - 1));

                // The enable fields are bit masks with one bit per sub device, indexed by the
                // zero-based getSubDevice(). Example: onEnable 5 (binary 101) with sub device 2
                // gives 5 >> 2 = 1 and 1 & 1 = 1, so enabled; sub device 1 gives 2 & 1 = 0, so
                // disabled with the red_aphe background.
                if (((timerTaskInfo.onEnable >> device.getSubDevice()) & 0x01) == 0) {
                    timerOnEnabled = false;
                    timerOnTimeEnableButton.setImageResource(R.drawable.switch_off);
                    timerOnTimeLayout.setBackgroundResource(R.drawable.red_aphe);
                } else {
                    timerOnEnabled = true;
                    timerOnTimeEnableButton.setImageResource(R.drawable.switch_on);
                    timerOnTimeLayout.setBackgroundResource(R.drawable.blue);
                }

                // The same bit test on offEnable drives the off switch image and the row
                // background.
                if (((timerTaskInfo.offEnable >> device.getSubDevice()) & 0x01) == 0) {
                    timerOffEnabled = false;
                    timerOffTimeEnableButton.setImageResource(R.drawable.switch_off);
                    timerOffTimeLayout.setBackgroundResource(R.drawable.red_aphe);
                } else {
                    timerOffEnabled = true;
                    timerOffTimeEnableButton.setImageResource(R.drawable.switch_on);
                    timerOffTimeLayout.setBackgroundResource(R.drawable.blue);
                }
            }
        }

        periodOffTimeLayout.setVisibility(View.GONE);

        // A fresh Calendar snapshot, taken after loading, supplies today's date and the current
        // time.
        Calendar calendar2 = Calendar.getInstance();

        nowYear = calendar2.get(Calendar.YEAR);
        nowMonth = calendar2.get(Calendar.MONTH);
        nowDay = calendar2.get(Calendar.DAY_OF_MONTH);
        timerHour = calendar2.get(Calendar.HOUR_OF_DAY);
        timerMinute = calendar2.get(Calendar.MINUTE);

        // The timer parser is a shared singleton, while each activity creates its own
        // BLHonyarDataParse.
        timerParser = ModuleTimerParse.getInstance();
        dataParser = new BLHonyarDataParse();

        periodInfo = new PeriodInfo();
        editedPeriodInfo = new PeriodInfo();

        timerInfo = new TimerInfo();
        editedTimerInfo = new TimerInfo();

        // With edittask, the intent supplies the time and device values. Missing time extras fall
        // back to the current hour and minute from calendar2.
        isEditTask = getIntent().getBooleanExtra("edittask", false);

        if (isEditTask) {
            timerHour = getIntent().getIntExtra("hourValue", calendar2.get(Calendar.HOUR_OF_DAY));
            timerMinute = getIntent().getIntExtra("minValue", calendar2.get(Calendar.MINUTE));

            modeValue = getIntent().getIntExtra("modeValue", 3);
            humidityValue = getIntent().getIntExtra("HumidityValue", 55);
            windLevel = getIntent().getIntExtra("windValue", 1);

            // isPeriodTask is read only under edittask; otherwise it keeps its initial false.
            isPeriodTask = getIntent().getBooleanExtra("period", false);
        }
    }

    private void initDefaultTimes() {
        int onHour = AppHelper.getCurrentHour();
        // Defaults put the on time two minutes from now and the off time five minutes after that.
        // For example, 10:15 gives 10:17 and 10:22. At 23:58 the minute reaches 60, is reduced by
        // 60 and the hour wraps to 0, giving 00:00 and 00:05.
        int onMinute = AppHelper.getCurrentMinute() + 2;
        if (onMinute >= 60) {
            onMinute -= 60;
            onHour += 1;
        }

        if (onHour > 23) {
            onHour = 0;
        }

        int offHour = onHour;
        int offMinute = onMinute + 5;
        // On overflow the off minute is reduced by 60 and the hour moves forward.
        if (offMinute >= 60) {
            offMinute -= 60;
            offHour++;
        }

        // The off hour wraps as well. At 23:55 the on time is 23:57, and the off minute 62 becomes
        // 02 with hour 24, which wraps to give 00:02.
        if (offHour > 23) {
            offHour = 0;
        }

        // Both the period rows and the timer rows get the same pair of default times.
        periodOnTimeText.setText(formatTime(onHour, onMinute));

        // The period wheels are positioned from the text just written, in the same way as in the
        // edit path.
        try {
            String[] timeString = splitTime(periodOnTimeText.getText().toString());
            periodHourWheel.setCurrentItem(Integer.parseInt(timeString[0]));
            periodMinWheel.setCurrentItem(Integer.parseInt(timeString[1]));
        } catch (Exception e) {
            periodHourWheel.setCurrentItem(0);
            periodMinWheel.setCurrentItem(0);
        }

        periodOffTimeText.setText(formatTime(offHour, offMinute));

        timerOnTimeText.setText(formatTime(onHour, onMinute));
        timerOffTimeText.setText(formatTime(offHour, offMinute));

        Calendar calendar = Calendar.getInstance();
        // The year comes from currentYear, captured in onCreate, while month and day come from
        // this new Calendar. The day is reduced by 1 because formatDate adds it back.
        timerOnTimeYear.setText(formatDate(currentYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1));
        timerOffTimeYear.setText(formatDate(currentYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1));
    }

    /**
     * month and day are zero-based inputs. Example: formatDate(y, 0, 4) writes the year followed
     * by "-01-05".
     */
    static String formatDate(int year, int month, int day) {
        return String.format("%d-%02d-%02d", year, month + 1, day + 1);
    }

    /**
     * Zero-pads both parts: (9, 5) gives "09:05", which splitTime turns back into "09" and "05".
     */
    static String formatTime(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * weekDays starts at Sunday, as the switch stores it, and week_array at Monday, so day i is
     * named weeks[(i + 6) % 7]. Each selected day gets two leading spaces. If no day is 1, the
     * run_one_time string is returned instead of an empty string.
     */
    String formatWeekDays(int[] weekDays) {
        String[] weeks = this.getResources().getStringArray(R.array.week_array);
        String weeksTime = "";
        for (int i = 0; i < weekDays.length; i++) {
            if (weekDays[i] == 1) {
                weeksTime = weeksTime + "  " + weeks[(i + 6) % 7];
            }
        }
        if (weeksTime.equals("")) {
            weeksTime = getString(R.string.run_one_time);
        }
        return weeksTime;
    }

    /**
     * Splits on ':'. Text without a colon gives a one-element array, so callers reading index 1
     * throw and land in their catch blocks, which reset the wheels to 0.
     */
    static String[] splitTime(String time) {
        return time.split(":");
    }

    /**
     * The parser builds the delete command for the given position and type, with the third
     * argument fixed at 1. It is sent with a DeleteTimerCallback bound to this activity. The
     * parameters shadow the position field, so the caller picks the entry to delete.
     */
    public final void deleteTask(int position, int type) {
        byte[] deleteLocalTimerTask = timerParser.deleteTimerTask(position, type, 1);
        udpClient.sendData(device,
                        deleteLocalTimerTask,
                        new DeleteTimerCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new thread running StatusRefreshRunnable with this activity, so
        // that work runs off the main thread.
        new Thread(new StatusRefreshRunnable(this)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Tries up to three times to read the number of period tasks stored on the device.
    static int queryPeriodCount(HonyarMs4TimerEditActivity activity) {
        // Each attempt sends the query-all command and uses the returned result info directly. A
        // null result, a non-zero result code or a null parse moves on to the next attempt.
        for (int attempt = 0; attempt < 3; attempt++) {
            DeviceDataSender2 sender = activity.udpClient;
            ManageDevice targetDevice = activity.device;
            activity.device.getDeviceType();
            // The device and sender are read from the activity again on each attempt.
            SendDataResultInfo resultInfo = sender.sendData(targetDevice, activity.timerParser.queryAllTimerList());
            if (resultInfo != null && resultInfo.getResultCode() == 0) {
                AllTimerListResult timerList = activity.timerParser.parseAllTimerList(resultInfo.data, 12);
                if (timerList != null) {
                    // Only the size of the period list is returned; any other content of the same
                    // reply is not used.
                    return timerList.getPeriodList().size();
                }
            }
        }
        // After three failed attempts the result is 0, the same value a device with no period
        // tasks would give, so callers cannot tell the two apart.
        return 0;
    }

}
