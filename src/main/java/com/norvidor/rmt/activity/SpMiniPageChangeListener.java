/*
 * Keeps the SP mini tab bar in step with the view pager's selected page. Pages 0 and 1 light the
 * control and timer tabs. What page 2 does depends on the device type: for SP mini plus it lights
 * the history tab and starts a history query for the day the history fragment shows. For SP3S EU,
 * SP3S US and SP mini plus 2 it lights the energy tab and only warns when no user is logged in.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.fragment.SpMiniV2HistoryFragment;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusParam;

final class SpMiniPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpMiniActivity activity;

    SpMiniPageChangeListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    /**
     * Scroll state and offsets are not used; only the settled page matters.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Every selection resets both the control and the timer tab, blue for the selected page
        // and gray otherwise, so no earlier highlight is left behind.
        if (position == 0) {
            this.activity.controlView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
            this.activity.controlView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mini_control_2, 0, 0);
        } else {
            this.activity.controlView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
            this.activity.controlView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mini_control_1, 0, 0);
        }
        if (position == 1) {
            this.activity.timerView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
            this.activity.timerView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mini_time_2, 0, 0);
        } else {
            this.activity.timerView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
            this.activity.timerView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mini_time, 0, 0);
        }
        // For device types other than the four named below, neither the history tab nor the energy
        // tab is touched.
        if (this.activity.device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
            if (position == 2) {
                this.activity.historyView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
                this.activity.historyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.spmini_history_2, 0, 0);
                SpMiniV2HistoryFragment v2History = this.activity.historyFragment;
                SpMiniHistoryStatusParam param = new SpMiniHistoryStatusParam();
                // The request timestamp is the current wall-clock time in milliseconds, as a
                // decimal string.
                param.setTimestamp(String.valueOf(System.currentTimeMillis()));
                // The range runs from 00:00:00 to 23:59:59 on the fragment's chosen year, month
                // and day. lastScanTime is added to both ends as milliseconds, so a value of
                // 3600000 shifts the whole window one hour later.
                long start = AppHelper.parseDateTimeMillisWithSeconds(v2History.year, v2History.month, v2History.day, 0, 0, 0) + RmtApplaction.lastScanTime;
                long end = AppHelper.parseDateTimeMillisWithSeconds(v2History.year, v2History.month, v2History.day, 23, 59, 59) + RmtApplaction.lastScanTime;
                // Each end is split back into calendar fields and formatted by the fragment's
                // formatDateTime, so the query carries the shifted times as text.
                param.setTimestart(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(start), AppHelper.getMonth(start), AppHelper.getDayOfMonth(start), AppHelper.getHour(start), AppHelper.getMinute(start), AppHelper.getSecond(start)));
                param.setTimeend(SpMiniV2HistoryFragment.formatDateTime(AppHelper.getYear(end), AppHelper.getMonth(end), AppHelper.getDayOfMonth(end), AppHelper.getHour(end), AppHelper.getMinute(end), AppHelper.getSecond(end)));
                param.setMac(v2History.device.getDeviceMac());
                // QueryTask is an inner class of the fragment, so it is created on that instance.
                // The return skips the gray reset below, which applies only when page 2 is not
                // selected.
                v2History.new QueryTask().execute(new SpMiniHistoryStatusParam[]{param});
                return;
            }
            this.activity.historyView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
            this.activity.historyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.spmini_history, 0, 0);
        } else if (this.activity.device.getDeviceType() == DeviceType.SP3S_EU || this.activity.device.getDeviceType() == DeviceType.SP3S_US || this.activity.device.getDeviceType() == DeviceType.SP_MINI_PLUS2) {
            if (position == 2) {
                this.activity.energyView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
                this.activity.energyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.spmini_history_2, 0, 0);
                if (RmtApplaction.userInfoUnit == null || RmtApplaction.userInfoUnit.loadAccount() == null || TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()) || TextUtils.isEmpty(RmtApplaction.userInfoUnit.loadAccount().getLoginsession())) {
                    AppHelper.showToastRes(this.activity, R.string.no_login_hint);
                }
            } else {
                this.activity.energyView.setTextColor(this.activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
                this.activity.energyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.spmini_history, 0, 0);
            }
        }
    }
}
