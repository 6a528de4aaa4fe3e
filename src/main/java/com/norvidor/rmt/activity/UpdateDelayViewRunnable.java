/*
 * Redraws the delay detail screen from the current strip's polled delay state, reached through the
 * poll thread's owner. It sets status texts for the two delay tasks, the visibility of the second
 * task's row, and each task's on/off title with its formatted duration. It does nothing while
 * delayState is null.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class UpdateDelayViewRunnable implements Runnable {

    private final HonyarMs4DelayTimeDetailActivity.DelayPollThread holder;

    UpdateDelayViewRunnable(HonyarMs4DelayTimeDetailActivity.DelayPollThread delayPollThread) {
        holder = delayPollThread;
    }

    @Override
    public void run() {
        // 刷新延时任务状态显示
        if (holder.owner.delayState != null) {
            // The status follows the two start flags. When task 1's flag is 0, task 1 shows
            // running, and task 2 shows waiting only if its flag is also 0; otherwise task 2's
            // text is left as it was.
            if (holder.owner.delayState.getDelayStart1(holder.owner.stripIndex) == 0) {
                holder.owner.timerText.setText(R.string.honyar_ms4_delay_time_running);
                if (holder.owner.delayState.getDelayStart2(holder.owner.stripIndex) == 0) {
                    holder.owner.timer2Text.setText(R.string.honyar_ms4_delay_time_waiting);
                }
            } else {
                if (holder.owner.delayState.getDelayStart2(holder.owner.stripIndex) == 0) {
                    holder.owner.timerText.setText(R.string.honyar_ms4_delay_time_finishing);
                    holder.owner.timer2Text.setText(R.string.honyar_ms4_delay_time_running);
                } else {
                    // When both start flags are non-zero, firstLoad is cleared and the switch
                    // image set to off, so the master toggle's next click sends type 1.
                    holder.owner.firstLoad = false;
                    holder.owner.periodOnEnableButton.setImageResource(R.drawable.switch_off);
                    holder.owner.timerText.setText(R.string.honyar_ms4_delay_time_finishing);
                    holder.owner.timer2Text.setText(R.string.honyar_ms4_delay_time_finishing);
                }
            }
            // An enable value of 1 hides the second task's row; any other value shows it.
            if (holder.owner.delayState.getSEnabel(holder.owner.stripIndex) == 1) {
                holder.owner.periodOffLayout2.setVisibility(View.INVISIBLE);
            } else {
                holder.owner.periodOffLayout2.setVisibility(View.VISIBLE);
            }
            // A control value of 1 selects the on-task title and anything else the off-task title;
            // task 2 below follows the same rule.
            if (holder.owner.delayState.getDelayControl1(holder.owner.stripIndex) == 1) {
                holder.owner.periodOffText.setText(String.format(holder.owner.getString(R.string.honyar_ms4_title_time_on_task), holder.owner.formatDelay(holder.owner.delayState
                        .getDelaySecond1(holder.owner.stripIndex))));
            } else {
                holder.owner.periodOffText.setText(String.format(holder.owner.getString(R.string.honyar_ms4_title_delay_off_task),
                        holder.owner.formatDelay(holder.owner.delayState.getDelaySecond1(holder.owner.stripIndex))));
            }
            if (holder.owner.delayState.getDelayControl2(holder.owner.stripIndex) == 1) {
                holder.owner.periodOffText2.setText(String.format(holder.owner.getString(R.string.honyar_ms4_title_time_on_task),
                        holder.owner.formatDelay(holder.owner.delayState.getDelaySecond2(holder.owner.stripIndex))));
            } else {
                holder.owner.periodOffText2.setText(String.format(holder.owner.getString(R.string.honyar_ms4_title_delay_off_task),
                        holder.owner.formatDelay(holder.owner.delayState.getDelaySecond2(holder.owner.stripIndex))));
            }
        }
    }
}
