/*
 * Draws a history of on/off records as stacked horizontal bars, one row per record. Each bar is as
 * long as the time until the next record or, for the last record, until the end of the day.
 * setList copies the records and calls getMaxX, which stores the longest such span in timeSpan;
 * onDraw treats that span as the full graph width. Timestamps are shifted by
 * RmtApplaction.lastScanTime before hour, minute and second are taken. Records whose task is "1"
 * use the on paint and label, and all others use the off ones.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusInfo;

import java.util.ArrayList;

public class SpMiniHistoryLineGraph extends View {

    /**
     * Kept in the order given; row i's bar uses record i+1's time, so the list is expected in time
     * order.
     */
    private ArrayList<SpMiniHistoryStatusInfo> records    = new ArrayList<SpMiniHistoryStatusInfo>();

    private Paint                              onPaint    = new Paint();

    private Paint                              offPaint   = new Paint();

    private Paint                              textPaint  = new Paint();

    private int                                offsetX    = 0;

    /**
     * Recomputed on every draw as view width minus leftMargin; a bar of length timeSpan fills it
     * exactly.
     */
    private int                                graphWidth;

    /**
     * Set only through setHeight and used as the length of the vertical axis; it stays 0 until
     * then.
     */
    private int                                graphHeight;

    /**
     * Longest bar in seconds; getMaxX keeps it at least 1, so bar-length divisions never divide by
     * zero. It is 0 only before the first setList, while the list is empty and no bar is drawn.
     */
    private int                                timeSpan   = 0;

    private int                                rowHeight;

    private int                                topOffset;

    private int                                leftMargin;

    private int                                labelBaseline;

    private int                                textBaseline;

    private int                                labelWidth;

    public SpMiniHistoryLineGraph(Context context){
        super(context);
        initDimensions(context);
    }

    public SpMiniHistoryLineGraph(Context context, AttributeSet atts){
        super(context, atts);
        initDimensions(context);
    }

    /**
     * Converts dp to pixels by density, rounding to nearest; at density 2, rowHeight is 80 px,
     * leftMargin 160 px and labelWidth 200 px.
     */
    private void initDimensions(Context context) {
        float scaleFactor = context.getResources().getDisplayMetrics().density;

        rowHeight = (int) (40f * scaleFactor + 0.5f);
        topOffset = (int) (20f * scaleFactor + 0.5f);
        leftMargin = (int) (80f * scaleFactor + 0.5f);
        labelBaseline = (int) (25f * scaleFactor + 0.5f);
        textBaseline = (int) (10f * scaleFactor + 0.5f);
        labelWidth = (int) (100f * scaleFactor + 0.5f);

        onPaint.setColor(0xFFF4770B);
        onPaint.setStrokeWidth(10);

        offPaint.setColor(0xFF38454B);
        offPaint.setStrokeWidth(10);

        textPaint.setColor(getResources().getColor(R.color.sp_mini_time_gray));
        textPaint.setTextSize(AppHelper.dipToPx(context, 12));
    }

    /**
     * Elements must be SpMiniHistoryStatusInfo, because the raw list is read back as that type.
     * getMaxX runs after the copy and before invalidation, so the next draw sees a timeSpan
     * matching the new records.
     */
    public void setList(ArrayList arrayList) {
        records.clear();
        records.addAll(arrayList);
        getMaxX();
        this.postInvalidate();
    }

    public void setHeight(int height) {
        graphHeight = height;
        this.postInvalidate();
    }

    /**
     * Returns the longest bar length in seconds and stores it, at least 1, in timeSpan. Empty list gives 0.
     * Only the time of day is compared, so dates are ignored and a gap across midnight comes out
     * negative. Example: last record at 23:00:00 leaves 3599 s; a 2 h gap between two records
     * gives 7200, so timeSpan is 7200.
     */
    public float getMaxX() {
        int endSeconds, startSeconds = 0, sub = 0;
        if (!records.isEmpty()) {
            long endTime = parseTimestamp(records.get(records.size() - 1).getTime());
            int hour = AppHelper.getHour(endTime);
            int minute = AppHelper.getMinute(endTime);
            int second = AppHelper.getSecond(endTime);
            int totalSeconds = toSeconds(hour, minute, second);
            // seconds left until the end of the day
            sub = 86399 - totalSeconds;
        }
        // Starts at 1 so each record is paired with its predecessor.
        for (int i = 1; i < records.size(); i++) {
            long endTime = parseTimestamp(records.get(i).getTime());
            long startTime = parseTimestamp(records.get(i - 1).getTime());

            int endHour = AppHelper.getHour(endTime);
            int endMinute = AppHelper.getMinute(endTime);
            int endSecond = AppHelper.getSecond(endTime);
            endSeconds = toSeconds(endHour, endMinute, endSecond);

            int startHour = AppHelper.getHour(startTime);
            int startMinute = AppHelper.getMinute(startTime);
            int startSecond = AppHelper.getSecond(startTime);
            startSeconds = toSeconds(startHour, startMinute, startSecond);

            if (endSeconds - startSeconds > sub) {
                sub = endSeconds - startSeconds;
            }
        }
        this.timeSpan = Math.max(sub, 1);
        return sub;
    }

    @Override
    public void onDraw(Canvas canvas) {

        graphWidth = this.getWidth() - leftMargin;

        // Vertical axis at leftMargin, with a small arrowhead of two 10 px strokes at the top.
        canvas.drawLine(leftMargin, 0, leftMargin, graphHeight, textPaint);
        canvas.drawLine(leftMargin, 0, leftMargin - 10, 10, textPaint);
        canvas.drawLine(leftMargin, 0, leftMargin + 10, 10, textPaint);

        // With exactly one record, timeSpan equals its remaining seconds, so the loop below
        // redraws the same full-width bar and labels at the same spots.
        if (records.size() == 1) {
            long endTime = parseTimestamp(records.get(0).getTime());

            int endSecond = AppHelper.getSecond(endTime);
            int endMinute = AppHelper.getMinute(endTime);
            int endHour = AppHelper.getHour(endTime);

            int mSecondsLeft = 0;
            mSecondsLeft = 86399 - toSeconds(endHour, endMinute, endSecond);

            if (records.get(0).getTask().equals("1")) {
                canvas.drawLine(leftMargin, topOffset, this.getWidth(), topOffset, onPaint);
            } else {
                canvas.drawLine(leftMargin, topOffset, this.getWidth(), topOffset, offPaint);
            }
            canvas.drawText(formatLabel(endTime, records.get(0).getTask()), 0, labelBaseline, textPaint);
            canvas.drawText(formatDuration(mSecondsLeft), this.getWidth() - labelWidth, textBaseline, textPaint);
        }

        for (int i = 0; i < records.size(); i++) {

            long endTime = parseTimestamp(records.get(i).getTime());

            int mSecondsLeft = 0;
            // Bar length is the gap to the next record, or the seconds left in the day for the
            // last one. Example: records at 10:00:00 and 12:30:00 give 9000 and 86399 - 45000 =
            // 41399; timeSpan is 41399, so row 0 spans about 22% of graphWidth and row 1 all of
            // it.
            if (i < records.size() - 1) {
                long startTime = parseTimestamp(records.get(i + 1).getTime());
                int endSecond = AppHelper.getSecond(startTime);
                int endMinute = AppHelper.getMinute(startTime);
                int endHour = AppHelper.getHour(startTime);
                int startSecond = AppHelper.getSecond(endTime);
                int startMinute = AppHelper.getMinute(endTime);
                int startHour = AppHelper.getHour(endTime);

                mSecondsLeft = toSeconds(endHour, endMinute, endSecond) - toSeconds(startHour, startMinute, startSecond);
            } else {
                int endSecond = AppHelper.getSecond(endTime);
                int endMinute = AppHelper.getMinute(endTime);
                int endHour = AppHelper.getHour(endTime);

                mSecondsLeft = 86399 - toSeconds(endHour, endMinute, endSecond);
            }
            if (records.get(i).getTask().equals("1")) {
                // Multiplying before dividing keeps integer precision; the pixel length is
                // truncated toward zero.
                canvas.drawLine(leftMargin, topOffset + rowHeight * i, leftMargin + graphWidth * mSecondsLeft / timeSpan,
                        topOffset + rowHeight * i, onPaint);
            } else {
                canvas.drawLine(leftMargin, topOffset + rowHeight * i, leftMargin + graphWidth * mSecondsLeft / timeSpan,
                        topOffset + rowHeight * i, offPaint);
            }
            canvas.drawText(formatLabel(endTime, records.get(i).getTask()), 0, labelBaseline + rowHeight * i, textPaint);

            // Bars longer than half of timeSpan get their duration text shifted left by labelWidth
            // so it ends near the bar tip; shorter bars get it just past the tip.
            if (mSecondsLeft > timeSpan / 2) {
                canvas.drawText(formatDuration(mSecondsLeft), leftMargin + graphWidth * mSecondsLeft / timeSpan - labelWidth, textBaseline + rowHeight
                        * i, textPaint);
            } else {
                canvas.drawText(formatDuration(mSecondsLeft), leftMargin + graphWidth * mSecondsLeft / timeSpan, textBaseline + rowHeight * i,
                        textPaint);
            }
        }
    }

    /**
     * Formats the shifted timestamp's time of day, followed by the on or off string chosen by the
     * same task "1" test as the bar color.
     */
    private String formatLabel(long endTime, String task) {
        int endSecond = AppHelper.getSecond(endTime);
        int endMinute = AppHelper.getMinute(endTime);
        int endHour = AppHelper.getHour(endTime);
        String time;
        if (task.equals("1")) {
            time = AppHelper.formatHms(endHour, endMinute, endSecond) + " " + getResources().getString(R.string.switch_on);
        } else {
            time = AppHelper.formatHms(endHour, endMinute, endSecond) + " " + getResources().getString(R.string.switch_off);
        }
        return time;
    }

    /**
     * Splits seconds into hours, minutes and seconds for the format string; 3725 gives 1, 2, 5.
     */
    private String formatDuration(int seconds) {
        int hours = seconds / (60 * 60);
        int minutes = (seconds / (60)) % 60;
        int secs = (seconds) % 60;
        return getResources().getString(R.string.format_delay_time2, hours, minutes, secs);
    }

    private static int toSeconds(int hour, int minute, int seconds) {
        return hour * 3600 + minute * 60 + seconds;
    }
    
    /**
     * Expects "Y-M-D H:M:S" with one space. A string without the space throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. Every
     * caller takes hour, minute and second from the value after it is offset by
     * RmtApplaction.lastScanTime.
     */
    private static long parseTimestamp(String timestamp){

        String date = timestamp.split(" ")[0];
        String time = timestamp.split(" ")[1];
        
        String[] dateItems = date.split("-");
        int year = Integer.parseInt(dateItems[0]);
        int month = Integer.parseInt(dateItems[1]);
        int day = Integer.parseInt(dateItems[2]);
        
        String[] timeItems = time.split(":");
        int hour = Integer.parseInt(timeItems[0]);
        int minute = Integer.parseInt(timeItems[1]);
        int second = Integer.parseInt(timeItems[2]);
        
        long starMilis = AppHelper.parseDateTimeMillisWithSeconds(year, month, day, hour, minute, second);
        return starMilis - RmtApplaction.lastScanTime;
    }

}
