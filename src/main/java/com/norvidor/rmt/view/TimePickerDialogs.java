/*
 * Static factories for bottom-anchored picker dialogs built from WheelView columns. Each one
 * inflates a layout, gives every wheel a NumberWheelAdapter (or a list adapter) and a label, and
 * preselects the given indexes. It then attaches confirm and cancel click listeners, shows the
 * dialog and returns it. The two date dialogs share fixed lists of 31-day and 30-day month numbers
 * with change listeners that rebuild the day wheel when the year or month moves. Adapters are
 * always set before setCurrentItem, so each index is applied to a list of known size.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds no state: every method builds a fresh dialog, layout and set of wheels, so calls do not
 * affect each other.
 */
public final class TimePickerDialogs {

    /**
     * Callback given to the confirm listener of the hour-minute dialog, together with both wheels.
     */
    public interface TimeSelectListener {
        public abstract void onClick(int hour, int min);
    }

    /**
     * 选择时间(小时 分钟)
     * @param selectHour 初始化选中小时
     * @param selectMin 初始化选中分钟
     */
    public static Dialog showTimeDialog(Context context, int selectHour, int selectMin, TimeSelectListener listener) {
        // Uses the select_time string as the title. The hour and minute are wheel indexes, which
        // equal the values because both adapters start at 0.
        return showTimeDialogWithTitle(context, context.getString(R.string.select_time), selectHour, selectMin, listener);
    }

    /**
     * 选择时间(小时 分钟)
     * @param title 标题
     * @param selectHour 初始化选中小时
     * @param selectMin 初始化选中分钟
     */
    public static Dialog showTimeDialogWithTitle(Context context, String title, int selectHour, int selectMin, TimeSelectListener listener) {
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_hour_time_alert_layout, null);
        // A minimum width far beyond any screen makes the layout ask for as much width as the
        // dialog window allows.
        timePickerLayout.setMinimumWidth(10000);

        final WheelView hour = (WheelView)timePickerLayout.findViewById(R.id.hour_view);
        final WheelView mins = (WheelView)timePickerLayout.findViewById(R.id.min_view);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);
        TextView alertTitle = (TextView) timePickerLayout.findViewById(R.id.alert_title);
        // The caller's title replaces whatever text the layout gives the title view.
        alertTitle.setText(title);


        // Five rows show at once, so the selected row has two neighbours above and two below.
        hour.setVisibleItems(5);
        mins.setVisibleItems(5);
        // Values are zero-padded to two digits; for example, hour 7 shows as "07".
        hour.setAdapter(new NumberWheelAdapter(0,23,"%02d"));
        mins.setAdapter(new NumberWheelAdapter(0, 59,"%02d"));
        hour.setLabel(context.getString(R.string.alert_hour));
        mins.setLabel(context.getString(R.string.alert_min));
        // Cyclic wheels wrap around, so scrolling past 23 comes back to 00.
        hour.setCyclic(true);
        mins.setCyclic(true);


        // Called after the adapters exist, so each index falls inside a 24- or 60-entry list;
        // selectHour 8 selects "08".
        hour.setCurrentItem(selectHour);
        mins.setCurrentItem(selectMin);



        // The confirm listener gets the callback, both wheels and the dialog. The cancel listener
        // gets only the dialog.
        yes.setOnClickListener(new TwoWheelConfirmListener(listener, hour, mins, dialog));
        cancel.setOnClickListener(new DismissDialogButtonListener(dialog));

        // The window's layout params are edited and passed to onWindowAttributesChanged, which
        // pins the dialog to the bottom edge with no horizontal offset.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        // Tapping outside closes the dialog; only the confirm button's listener is wired to the
        // callback.
        dialog.setCanceledOnTouchOutside(true);
        // The content view is set after the window params and before show, so the dialog appears
        // already populated.
        dialog.setContentView(timePickerLayout);
        dialog.show();
        // Returned already showing, so the caller can keep it and dismiss it later.
        return dialog;
    }



    /**
     * Callback handed to the four-wheel confirm listener of the time-span dialog.
     */
    public interface HourSpanSelectListener {
        public abstract void onClick(int hourStart, int minStart, int hourStop, int minStop);
    }

    /**
     * 选择时间区域(开始:[小时 分钟] , 停止:[小时 分钟])
     */
    public static Dialog showHourSpanDialog(Context context, HourSpanSelectListener listener) {
        // Takes no starting values: the start pair is fixed below at 22:00 and the stop pair at
        // 06:00.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_hour_span_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        // Two hour-minute pairs come from the span layout: the start pair first, then the stop
        // pair.
        final WheelView hour1 = (WheelView)timePickerLayout.findViewById(R.id.hour_start_view);
        final WheelView mins1 = (WheelView)timePickerLayout.findViewById(R.id.min_start_view);
        final WheelView hour2 = (WheelView)timePickerLayout.findViewById(R.id.hour_stop_view);
        final WheelView mins2 = (WheelView)timePickerLayout.findViewById(R.id.min_stop_view);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);

        hour1.setVisibleItems(5);
        mins1.setVisibleItems(5);
        hour1.setAdapter(new NumberWheelAdapter(0,23,"%02d"));
        mins1.setAdapter(new NumberWheelAdapter(0, 59,"%02d"));
        hour1.setLabel(context.getString(R.string.alert_hour));
        mins1.setLabel(context.getString(R.string.alert_min));
        hour1.setCyclic(true);
        mins1.setCyclic(true);

        // Indexes equal values because the adapters start at 0, so index 22 shows "22".
        hour1.setCurrentItem(22);
        mins1.setCurrentItem(0);

        hour2.setVisibleItems(5);
        mins2.setVisibleItems(5);
        hour2.setAdapter(new NumberWheelAdapter(0, 23,"%02d"));
        mins2.setAdapter(new NumberWheelAdapter(0, 59,"%02d"));
        hour2.setLabel(context.getString(R.string.alert_hour));
        mins2.setLabel(context.getString(R.string.alert_min));
        hour2.setCyclic(true);
        mins2.setCyclic(true);


        // Nothing here compares start and stop, and the defaults already cross midnight, from
        // 22:00 to 06:00.
        hour2.setCurrentItem(6);
        mins2.setCurrentItem(0);


        // The wheels are passed in the order start hour, start minute, stop hour, stop minute.
        yes.setOnClickListener(new FourWheelConfirmListener(listener, hour1, mins1, hour2, mins2, dialog));
        // Cancel only receives the dialog, so it has no access to the selection callback.
        cancel.setOnClickListener(new CloseDialogListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }

    /**
     * Callback given to the three-wheel confirm listener, together with the hour, minute and
     * second wheels.
     */
    public interface HourMinSecondSelectListener {
        public abstract void onClick(int hour, int mins, int second);
    }

    /**
     * 选择时间(小时 分钟 秒)
     * @param selectHour 初始化选中小时
     * @param selectMin  初始化选中分钟
     * @param selectSecond 初始化选中秒
     */
    public static Dialog showHourMinSecondDialog(Context context, int selectHour, int selectMin, int selectSecond, HourMinSecondSelectListener listener) {
        // Reuses the hour-minute layout and turns on its second wheel below; no title is set, so
        // the layout's own title text stays.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_hour_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        final WheelView hour = (WheelView)timePickerLayout.findViewById(R.id.hour_view);
        final WheelView mins = (WheelView)timePickerLayout.findViewById(R.id.min_view);
        final WheelView second = (WheelView)timePickerLayout.findViewById(R.id.second_view);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);

        // The second wheel is switched on here; showMinSecondDialogWithTitle does the same with
        // this layout.
        second.setVisibility(View.VISIBLE);

        hour.setVisibleItems(5);
        mins.setVisibleItems(5);
        second.setVisibleItems(5);
        hour.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        mins.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        // Seconds use the same 0 to 59 two-digit range as minutes.
        second.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        hour.setLabel(context.getString(R.string.alert_hour));
        mins.setLabel(context.getString(R.string.alert_min));
        second.setLabel(context.getString(R.string.alert_second));
        hour.setCyclic(true);
        mins.setCyclic(true);
        second.setCyclic(true);

        // All three indexes equal their values because every adapter starts at 0.
        hour.setCurrentItem(selectHour);
        mins.setCurrentItem(selectMin);
        second.setCurrentItem(selectSecond);

        // The confirm listener gets the callback, the three wheels in hour-minute-second order,
        // and the dialog.
        yes.setOnClickListener(new ThreeWheelConfirmListener(listener, hour, mins, second, dialog));
        cancel.setOnClickListener(new DismissDialogClickListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }


    /**
     * Callback given to the two-wheel confirm listener of the minute-second dialog.
     */
    public interface MinSecondSelectListener {
        public abstract void onClick(int mins, int second);
    }

    /**
     * 选择时间(分钟 秒)
     * @param selectMin 初始化选中分钟
     * @param selectSecond 初始化选中秒
     */
    public static Dialog showMinSecondDialog(Context context, int selectMin, int selectSecond, MinSecondSelectListener listener) {
        // Same as the titled variant, using the select_time string as the title.
        return showMinSecondDialogWithTitle(context, context.getString(R.string.select_time), selectMin, selectSecond, listener);
    }

    /**
     * 选择时间(分钟 秒)
     * @param title 标题
     * @param selectMin 初始化选中分钟
     * @param selectSecond 初始化选中秒
     */
    public static Dialog showMinSecondDialogWithTitle(Context context,String title, int selectMin, int selectSecond, MinSecondSelectListener listener) {
        // Builds on the hour-minute layout: the hour wheel is hidden and the second wheel shown,
        // so only minutes and seconds remain.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_hour_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        final WheelView hour = (WheelView)timePickerLayout.findViewById(R.id.hour_view);
        final WheelView mins = (WheelView)timePickerLayout.findViewById(R.id.min_view);
        final WheelView second = (WheelView)timePickerLayout.findViewById(R.id.second_view);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);
        TextView alertTitle = (TextView) timePickerLayout.findViewById(R.id.alert_title);
        alertTitle.setText(title);


        // GONE removes the hour wheel from layout entirely; it is never given an adapter.
        hour.setVisibility(View.GONE);
        second.setVisibility(View.VISIBLE);

        mins.setVisibleItems(5);
        second.setVisibleItems(5);
        mins.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        second.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        mins.setLabel(context.getString(R.string.alert_min));
        second.setLabel(context.getString(R.string.alert_second));
        mins.setCyclic(true);
        second.setCyclic(true);

        // Indexes equal values, so selectMin 5 selects "05".
        mins.setCurrentItem(selectMin);
        second.setCurrentItem(selectSecond);

        // The confirm listener gets the callback, the minute and second wheels, and the dialog;
        // cancel uses DismissClickListener.
        yes.setOnClickListener(new TwoWheelSelectListener(listener, mins, second, dialog));
        cancel.setOnClickListener(new DismissClickListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }


    /**
     * YearTimeConfirmListener calls this with a computed year, the month and day as zero-based
     * wheel indexes, and the hour and minute wheel indexes.
     */
    public interface YearTimeSelectListener{
        public abstract void onClick(int selectYear,int selectMonth, int selectDay, int selectHour, int selectMin);
    }

    /**
     * 选择年 月 日 小时 分钟
     * @param selectYear 初始化选中年
     * @param selectMonth 初始化选中月
     * @param selectDay     初始化选中日
     * @param selectHour     初始化选中小时
     * @param selectMin     初始化选中分钟
     */
    public static Dialog showYearTimeDialog(Context context, int selectYear, int selectMonth, int selectDay, int selectHour, int selectMin, YearTimeSelectListener listener) {
        // Range 1 without isstartZero gives a year wheel holding the current year and the next
        // one.
        return showYearTimeDialogFull(context, 1, false, selectYear, selectMonth, selectDay, selectHour, selectMin, listener);
    }

    /**
     * range sets how many years the wheel reaches past the current year, and with isstartZero
     * before it too. selectMonth and selectDay are zero-based indexes; selectHour and selectMin
     * equal their values.
     */
    public static Dialog showYearTimeDialogFull(Context context, int range, boolean isstartZero, int selectYear, int selectMonth, int selectDay, int selectHour, int selectMin, YearTimeSelectListener listener) {
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_year_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        // The current year is the base of the year wheel and of the index arithmetic for setting
        // and reading it.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based.
        final int month = calendar.get(Calendar.MONTH);

        // Five wheels for year, month, day, hour and minute, all from the year-time layout.
        final WheelView year_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_year);
        final WheelView month_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_month);
        final WheelView day_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_day);
        final WheelView hour_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_hour);
        final WheelView min_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_min);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);

        year_view.setVisibleItems(5);
        month_view.setVisibleItems(5);
        day_view.setVisibleItems(5);
        min_view.setVisibleItems(5);
        hour_view.setVisibleItems(5);

        year_view.setLabel(context.getString(R.string.alert_year));
        month_view.setLabel(context.getString(R.string.alert_month));
        day_view.setLabel(context.getString(R.string.alert_day));
        hour_view.setLabel(context.getString(R.string.alert_hour));
        min_view.setLabel(context.getString(R.string.alert_min));

        year_view.setCyclic(true);
        month_view.setCyclic(true);
        day_view.setCyclic(true);
        hour_view.setCyclic(true);
        min_view.setCyclic(true);

        // Hour and minute ranges do not depend on the date, so they are set once here.
        hour_view.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        min_view.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));


        //31天的月份
        final String[] longMonths = {"1", "3", "5", "7", "8", "10", "12"};
        // Month numbers are stored as strings because every check uses
        // String.valueOf(monthNumber). The same list objects are handed to both change listeners
        // below.
        List<String> longMonthList = Arrays.asList(longMonths);

        //30天的月份
        String[] shortMonths = {"4", "6", "9", "11"};
        List<String> shortMonthList = Arrays.asList(shortMonths);

        // With isstartZero the wheel runs from year - range to year + range, which is 2 * range +
        // 1 entries; otherwise from year to year + range, which is range + 1 entries. No format
        // argument is given, so years are not padded.
        if (isstartZero) {
            year_view.setAdapter(new NumberWheelAdapter(year - range, year + range));
        }else {
            year_view.setAdapter(new NumberWheelAdapter(year, year + range));
        }

        // Month index = month - 1, since the list starts at 01.
        month_view.setAdapter(new NumberWheelAdapter(1, 12, "%02d"));

        // The initial day count follows selectYear and selectMonth until a wheel change rebuilds
        // it.
        if (longMonthList.contains(String.valueOf(selectMonth + 1))) {
            day_view.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
        }else if (shortMonthList.contains(String.valueOf(selectMonth + 1))) {
            day_view.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
        }else if (((selectYear % 4 == 0) && (selectYear % 100 != 0)) || (selectYear % 400 == 0)) {
            day_view.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
        }else {
            day_view.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
        }
        // Turns selectYear into an index. With isstartZero, range 2, current year Y and selectYear
        // Y - 1, the index is 2 + (Y - 1) - Y = 1, the second entry. Without it, selectYear Y
        // gives index 0.
        if (isstartZero) {
            year_view.setCurrentItem(range + selectYear - year);
        }else {
            year_view.setCurrentItem(selectYear - year);
        }

        // The day adapter was sized for selectMonth above, so selectDay 0 selects "01" within the
        // right-length list.
        month_view.setCurrentItem(selectMonth);
        day_view.setCurrentItem(selectDay);

        hour_view.setCurrentItem(selectHour);
        min_view.setCurrentItem(selectMin);

        // The year listener takes the current year as its base and the month listener reads the
        // year wheel. Both rebuild the day adapter with a new list sized for the month.
        year_view.addOnValueChangedListener(new YearWheelChangeListener(year, longMonthList, month_view, day_view, shortMonthList));
        month_view.addOnValueChangedListener(new MonthWheelChangeListener(longMonthList, day_view, shortMonthList, year_view));

        // The confirm listener receives the current year and range so it can turn the year index
        // back into a year.
        yes.setOnClickListener(new YearTimeConfirmListener(listener, year_view, year, range, month_view, day_view, hour_view, min_view, dialog));
        cancel.setOnClickListener(new YearTimeCancelListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }

    /**
     * Callback given to DatePickerConfirmListener together with the three wheels.
     */
    public interface DateTimeSelectListener{
        public abstract void onClick(int year,int month, int day);
    }
     /**
     * 选择年 月 日
     * @param year 初始化选中年
     * @param month 初始化选中月
     * @param day     初始化选中日
     */
    public static Dialog showDateTimeDialog(Context context, int year, int month, int day, DateTimeSelectListener listener) {
        // Years run from 2000 up to the current one, and dates after today are left out of the
        // lists. month is a zero-based index, while day is the day of the month starting at 1.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_date_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        // Today's year, zero-based month and day of the month act as the upper limit for every
        // wheel.
        Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        final int curMonth = c.get(Calendar.MONTH);
        final int curDay = c.get(Calendar.DAY_OF_MONTH);

        final WheelView year_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_year);
        final WheelView month_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_month);
        final WheelView day_view = (WheelView)timePickerLayout.findViewById(R.id.wheel_timer_day);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);

        year_view.setVisibleItems(5);
        month_view.setVisibleItems(5);
        day_view.setVisibleItems(5);

        year_view.setLabel(context.getString(R.string.alert_year));
        month_view.setLabel(context.getString(R.string.alert_month));
        day_view.setLabel(context.getString(R.string.alert_day));

        year_view.setCyclic(true);
        month_view.setCyclic(true);
        day_view.setCyclic(true);

        //31天的月份
        final String[] longMonths = {"1", "3", "5", "7", "8", "10", "12"};
        // These are the same month-number string lists as in showYearTimeDialogFull, shared with
        // both change listeners below.
        List<String> longMonthList = Arrays.asList(longMonths);

        //30天的月份
        String[] shortMonths = {"4", "6", "9", "11"};
        List<String> shortMonthList = Arrays.asList(shortMonths);

        // Year index 0 is 2000, and the last entry is the current year.
        year_view.setAdapter(new NumberWheelAdapter(2000, curYear));

        // Three cases. In today's year and month, the months run 01 up to today's month and the
        // days 01 up to today's day; for example, month index 5 gives months 01 to 06.
        if (curYear == year && month == curMonth) {
            month_view.setAdapter(new NumberWheelAdapter(1, curMonth + 1, "%02d"));
            day_view.setAdapter(new NumberWheelAdapter(1, curDay, "%02d"));
        }else if (curYear == year) {
            // Today's year but an earlier month: the months are still capped at today's month, and
            // the days use the full length of the chosen month.
            month_view.setAdapter(new NumberWheelAdapter(1, curMonth + 1, "%02d"));
            if (longMonthList.contains(String.valueOf(month + 1))) {
                day_view.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
            }else if (shortMonthList.contains(String.valueOf(month + 1))) {
                day_view.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
            }else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                day_view.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
            }else {
                day_view.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
            }
        }else {
            // An earlier year: all twelve months, and the full length of the chosen month.
            month_view.setAdapter(new NumberWheelAdapter(1, 12, "%02d"));
            if (longMonthList.contains(String.valueOf(month + 1))) {
                day_view.setAdapter(new NumberWheelAdapter(1, 31, "%02d"));
            }else if (shortMonthList.contains(String.valueOf(month + 1))) {
                day_view.setAdapter(new NumberWheelAdapter(1, 30, "%02d"));
            }else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                day_view.setAdapter(new NumberWheelAdapter(1, 29, "%02d"));
            }else {
                day_view.setAdapter(new NumberWheelAdapter(1, 28, "%02d"));
            }
        }

        // Converts to indexes: year 2010 becomes 10, month stays zero-based, and day 1 becomes 0.
        // The year is expected to be between 2000 and the current year.
        year_view.setCurrentItem(year - 2000);
        month_view.setCurrentItem(month);
        day_view.setCurrentItem(day-1);

        // YearWheelValidator and DayWheelUpdater receive today's year, month and day, not the
        // caller's values, so they can re-apply the cap when wheels move.
        year_view.addOnValueChangedListener(new YearWheelValidator(curYear, month_view, curMonth, day_view, curDay, longMonthList, shortMonthList));
        month_view.addOnValueChangedListener(new DayWheelUpdater(year_view, curYear, curMonth, day_view, curDay, longMonthList, shortMonthList));

        // The confirm listener gets the callback, the three wheels and the dialog.
        yes.setOnClickListener(new DatePickerConfirmListener(listener, year_view, month_view, day_view, dialog));
        cancel.setOnClickListener(new DismissDialogListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }

    /**
     * ValueListConfirmListener calls this with the text of the wheel's current item.
     */
    public interface StringSelectListener{
        public abstract void onClick(String value);
    }

    /**
     * 单列
     * @param selectIndex 当前选中项下标
     */
    public static Dialog showValueListDialog(Context context, int selectIndex, int rangleStart, String[] list, StringSelectListener listener) {
        // A single-column picker whose list is shown in the centred wheel with a separate label
        // view.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        final WheelView valueList = (WheelView)timePickerLayout.findViewById(R.id.value_list);
        // The plain value_list wheel is hidden; value_list_layout, which holds the centred wheel
        // and label, is shown instead.
        valueList.setVisibility(View.GONE);

        TextView yes = (TextView)timePickerLayout.findViewById(R.id.btn_yes);
        TextView cancel = (TextView)timePickerLayout.findViewById(R.id.btn_close);

        RelativeLayout wheelValueListLayout = (RelativeLayout)timePickerLayout.findViewById(R.id.value_list_layout);
        wheelValueListLayout.setVisibility(View.VISIBLE);
        final WheelView valueListView = (WheelView)timePickerLayout.findViewById(R.id.value_list_center);
        TextView labelView = (TextView)timePickerLayout.findViewById(R.id.label);

        // LabelWheelAdapter is built from rangleStart and the string array.
        valueListView.setAdapter(new LabelWheelAdapter(rangleStart, list));
        valueListView.setCyclic(true);
        // The change listener is given the label view and the context.
        valueListView.addOnValueChangedListener(new WheelMinuteLabelListener(labelView, context));
        // selectIndex counts from the first entry the adapter provides.
        valueListView.setCurrentItem(selectIndex);

        // On confirm, the text of the selected item goes to the listener and then the dialog
        // closes.
        yes.setOnClickListener(new ValueListConfirmListener(listener, valueListView, dialog));

        cancel.setOnClickListener(new DismissOnClickListener(dialog));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x =0;

        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }

    /**
     * 单列：选中项的文字和下标交给 listener
     * @param selectIndex 当前选中项下标
     */
    public static Dialog showValueIndexDialog(Context context, int selectIndex, String[] list, StringIndexSelectListener listener) {
        // Shows the plain value_list wheel, backed by an ArrayWheelAdapter over list; selectIndex
        // is an index into list.
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout timePickerLayout = (LinearLayout)inflater.inflate(R.layout.bl_time_alert_layout, null);
        timePickerLayout.setMinimumWidth(10000);

        WheelView valueList = (WheelView)timePickerLayout.findViewById(R.id.value_list);
        valueList.setAdapter(new ArrayWheelAdapter(list));
        valueList.setCurrentItem(selectIndex);

        ((TextView)timePickerLayout.findViewById(R.id.btn_yes)).setOnClickListener(new ValueSelectConfirmListener(listener, valueList, dialog));
        ((TextView)timePickerLayout.findViewById(R.id.btn_close)).setOnClickListener(new DismissOnClickListener(dialog));

        // Unlike the other dialogs, only the gravity is set here; params.x is left as it is.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePickerLayout);
        dialog.show();
        return dialog;
    }

    /**
     * Callback given to ValueSelectConfirmListener together with the wheel and the dialog.
     */
    public interface StringIndexSelectListener{
        public abstract void onClick(String seletedItems, int seltedItemsIndex);
    }

}
