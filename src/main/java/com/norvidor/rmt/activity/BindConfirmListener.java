package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.view.AlertDialogs2;

/**
 * Button listener for the bind confirm, holding the list position that was tapped.
 */
final class BindConfirmListener implements AlertDialogs2.ButtonListener {
    final AccountRelateItemClickListener outer;
    final int position;

    BindConfirmListener(AccountRelateItemClickListener accountrelateitemclicklistener, int i) {
        super();
        outer = accountrelateitemclicklistener;
        position = i;
    }

    @Override
    public void onClick(int i) {
        // The type is only checked; no bind is started for either third-party type.
        if (i == 0) {
            if (!"0".equals(((Account3partData) outer.accountActivity.accountDatas.get(position)).getThird_part_type())) {
                if ("1".equals(((Account3partData) outer.accountActivity.accountDatas.get(position)).getThird_part_type())) {
                    return;
                }
            }
        }
    }
}
