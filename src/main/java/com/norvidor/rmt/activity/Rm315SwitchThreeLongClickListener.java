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

final class Rm315SwitchThreeLongClickListener implements View.OnLongClickListener {
    
    private final Rm315SwitchThreeActivity activity;
    
    Rm315SwitchThreeLongClickListener(final Rm315SwitchThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        
        final int tag = Integer.parseInt(String.valueOf(v.getTag()));
        
        try {
            // The DAOs are created lazily and stored on the activity, so later long presses reuse
            // them instead of building new ones.
            if (this.activity.buttonDao == null) {
                this.activity.buttonDao = new ButtonDataDao(this.activity.getHelper());
            }
            if (this.activity.codeDao == null) {
                this.activity.codeDao = new CodeDataDao(this.activity.getHelper());
            }
            final ButtonData buttonData = this.activity.buttonDao.checkButtonExist(
                    this.activity.subRm.getId(), tag);
            // When no button is found, dbCodeData becomes null without a query, and the null check
            // below treats that the same as an empty code list.
            final List<CodeData> dbCodeData = buttonData == null ? null
                    : this.activity.codeDao.queryCodeByButtonId(buttonData.getId());
            
            if (dbCodeData == null || dbCodeData.isEmpty()) {
                AppHelper.showToastRes(this.activity, R.string.button_unstudy);
            } else {
                // at most 15 timer tasks per device
                if (this.activity.device.getRm2TimerTaskInfoList().size() < 15) {
                    final Intent intent = new Intent(this.activity, RmAddTimerTaskActivity.class);
                    intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                    intent.putExtra("INTENT_SUB_RM", this.activity.subRm);
                    this.activity.startActivity(intent);
                    // The transition is set on the parent activity, so this screen must be hosted
                    // inside one. The call must directly follow startActivity to take effect.
                    this.activity.getParent()
                            .overridePendingTransition(R.anim.roll_up, R.anim.roll);
                } else {
                    AppHelper.showToastRes(this.activity, R.string.err_timer_max_size);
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
