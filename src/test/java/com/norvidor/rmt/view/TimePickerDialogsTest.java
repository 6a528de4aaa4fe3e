package com.norvidor.rmt.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;

import com.norvidor.neutralapp.R;

import java.time.Duration;
import java.time.YearMonth;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The hour-and-minute wheel dialog: dragging the hour wheel up by two items and confirming hands
 * the picked hour and the untouched minute to the listener, and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogsTest {

    @Test
    public void draggedWheelValueReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] picked = new int[2];
        Dialog dialog = TimePickerDialogs.showTimeDialog(activity, 7, 30, (hour, min) -> {
            picked[0] = hour;
            picked[1] = min;
        });
        shadowOf(Looper.getMainLooper()).idle();
        WheelView hour = (WheelView) dialog.findViewById(R.id.hour_view);

        // a slow drag (no fling) of two items and a little more, finger moving up
        int y = 2 * hour.getItemHeight() + 6;
        long t = 1000;
        hour.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 10; i++) {
            hour.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, 300 - y * i / 10f, 0));
        }
        hour.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 300 - y, 0));
        // the wheel settles on the item: its scroll handler reposts itself as time passes
        for (int i = 0; i < 100 && hour.scrolling; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        dialog.findViewById(R.id.btn_yes).performClick();
        assertArrayEquals(new int[] {9, 30}, picked);
        assertFalse(dialog.isShowing());
    }

    /** A preset month other than this one gets its own number of days, and its last day is kept. */
    @Test
    public void presetMonthSetsTheDayWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar today = Calendar.getInstance();
        YearMonth now = YearMonth.of(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        // a month whose length differs from this month's: April after a 31-day month, else January
        YearMonth preset = now.withMonth(now.lengthOfMonth() == 31 ? 4 : 1);
        int days = preset.lengthOfMonth();
        int[] picked = new int[3];
        Dialog dialog = TimePickerDialogs.showYearTimeDialog(activity, preset.getYear(), preset.getMonthValue() - 1, days - 1, 8, 0,
                (year, month, day, hour, min) -> {
                    picked[0] = year;
                    picked[1] = month;
                    picked[2] = day;
                });
        assertEquals(days, ((WheelView) dialog.findViewById(R.id.wheel_timer_day)).adapter.getItemCount());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertArrayEquals(new int[] {preset.getYear(), preset.getMonthValue() - 1, days - 1}, picked);
    }
}
