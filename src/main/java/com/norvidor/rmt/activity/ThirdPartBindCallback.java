/*
 * Final step of registration when a third-party bind was requested without an avatar upload. A
 * successful bind is mirrored into the local third-party account table. Registration then
 * finishes, whatever the bind or database outcome.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.sql.SQLException;

final class ThirdPartBindCallback implements AccountUnit.ResultCallback {

    final RegisterLoginCallback parent;

    final AccountInfo info;

    final String userId;

    ThirdPartBindCallback(final RegisterLoginCallback parent, final AccountInfo info,
            final String userId) {
        this.parent = parent;
        this.info = info;
        this.userId = userId;
    }

    @Override
    public void onResult(final AccountHttpResult result) {
        if ((result != null) && (result.getError() == 0)) {

            // add or update local db
            try {
                final Account3partDao dao = new Account3partDao(parent.parent.activity.getHelper());
                Account3partData data;
                // The row is looked up by the user id returned by the bind and the open id of the
                // pending bind info. No match creates a fresh row from the bind info and
                // intentName; a match is updated in place with the same values.
                data = dao.query(result.getUserid(),
                        parent.parent.activity.bindInfo.getThird_part_openid());

                if (data == null) {
                    data = new Account3partData(parent.parent.activity.bindInfo, info.getUserid(),
                            parent.parent.activity.intentName);
                } else {
                    data.update(parent.parent.activity.bindInfo, info.getUserid(),
                            parent.parent.activity.intentName);
                }
                dao.createOrUpdate(data);
            } catch (final SQLException e) {
                // A database error is only printed. Control then falls through to
                // finishRegistration below.
                e.printStackTrace();
            }

        }
        AccountRegActivity.finishRegistration(parent.parent.activity);
    }

}
