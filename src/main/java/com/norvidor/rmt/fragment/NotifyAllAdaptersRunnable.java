/*
 * Tells the periodic, delay, cycle and anti-theft adapters of the timer-task fragment that their
 * data changed, so all four lists redraw. Android adapters expect this call on the UI thread, so
 * that is where this must run.
 */
package com.norvidor.rmt.fragment;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class NotifyAllAdaptersRunnable
    implements Runnable {

    final SpMiniV2TimerTaskFragment fragment;

    NotifyAllAdaptersRunnable(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final void run() {
        fragment.periodAdapter.notifyDataSetChanged();
        fragment.delayAdapter.notifyDataSetChanged();
        fragment.cycleAdapter.notifyDataSetChanged();
        fragment.antiTheftAdapter.notifyDataSetChanged();
    }
}
