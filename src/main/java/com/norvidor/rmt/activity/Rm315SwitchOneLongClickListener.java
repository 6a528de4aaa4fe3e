/*
 * Long-pressing a learned button opens the timer-task editor for it, as long as the device has
 * fewer than 15 timer tasks. The view tag gives the button index. The button is looked up by
 * sub-remote id and that index, and then its codes are looked up by button id. A missing button,
 * or one without codes, shows the unlearned toast. Database errors are only printed.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;

import java.sql.SQLException;
import java.util.List;

final class Rm315SwitchOneLongClickListener implements View.OnLongClickListener {
    
    private final Rm315SwitchOneActivity activity;
    
    Rm315SwitchOneLongClickListener(final Rm315SwitchOneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onLongClick(final View v) {
        
        final int tag = Integer.parseInt(String.valueOf(v.getTag()));
        
        try {
            // The DAOs are created lazily and stored on the activity, so later long presses reuse
            // them instead of building new ones.
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            final ButtonData buttonData = activity.buttonDao.checkButtonExist(
                    activity.subRm.getId(), tag);
            // When no button is found, dbCodeData becomes null without a query, and the null check
            // below treats that the same as an empty code list.
            final List<CodeData> dbCodeData = buttonData == null ? null
                    : activity.codeDao.queryCodeByButtonId(buttonData.getId());
            
            if (dbCodeData == null || dbCodeData.isEmpty()) {
                AppHelper.showToastRes(activity, R.string.button_unstudy);
            } else {
                // at most 15 timer tasks per device
                if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                    final Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                    intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    activity.startActivity(intent);
                    // The transition is set on the parent activity, so this screen must be hosted
                    // inside one. The call must directly follow startActivity to take effect.
                    activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                } else {
                    AppHelper.showToastRes(activity, R.string.err_timer_max_size);
                }
            }
            
        } catch (final SQLException e) {
            e.printStackTrace();
        }
        
        // Returning true consumes the long press, so the normal click does not also fire on
        // release.
        return true;
    }
}
