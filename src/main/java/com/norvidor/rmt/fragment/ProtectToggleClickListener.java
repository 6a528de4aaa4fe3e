/*
 * Flips phone-charge protection. It passes false, then the opposite of the current isSetEleProtect
 * flag, to setChargeProtect, so on turns off and off turns on. chargeData must already be loaded
 * when the switch is tapped.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class ProtectToggleClickListener extends DelayedClickListener {

    final SpMiniV2TimerTaskFragment fragment;

    ProtectToggleClickListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final void doOnClick(View view) {
        if (fragment.chargeData.isSetEleProtect()) {
            SpMiniV2TimerTaskFragment.setChargeProtect(fragment, false, false);
        } else {
            SpMiniV2TimerTaskFragment.setChargeProtect(fragment, false, true);
        }
    }
}
