/*
 * Works out whether push messages should be on and stores the answer in the setting unit. Unless
 * push is already registered, it registers with the stored push token. It then queries the
 * favoured push types and looks for a target of type "app".
 */
package com.norvidor.rmt;

import android.text.TextUtils;
import android.util.Log;

import com.norvidor.rmt.common.DeviceAliPushUnit;
import com.norvidor.rmt.net.data.BLPushFavorInfo;
import com.norvidor.rmt.net.data.BLPushTypeResult;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.PushHeaderParam;

import java.util.Iterator;

final class PushTypeChecker implements Runnable {

    final RmtApplaction application;

    PushTypeChecker(RmtApplaction application) {
    	this.application = application;
    }

    @Override
    public final void run() {
        // flag 1 turns push messages on and flag 2 turns them off. flag -1 marks a failed
        // registration or query and leaves the setting untouched.
        int flag;
        final DeviceAliPushUnit unit = RmtApplaction.aliPushUnit;
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
            Log.e("BLPushUnit", "econtrol usr not login");
            flag = 2;
        }
        else if (com.norvidor.rmt.common.DeviceAliPushUnit.registered || unit.registerPush(com.norvidor.rmt.common.DeviceAliPushUnit.getPushToken())) {
            final BLPushTypeResult pushType = unit.getAccessor.execute("https://pushproxy.example/ec3/v1/pusher/favorpushtype/query", new PushHeaderParam(unit.context), null, BLPushTypeResult.class);
            if (!BaseResult.isSucc(pushType)) { flag = -1; } else if (pushType.tousertypelist == null) { flag = 2; } else {
                Iterator<BLPushFavorInfo.ToUser> iterator = pushType.tousertypelist.iterator();
                // The scan stops at the first target whose tousertype is "app" (flag 1); reaching
                // the end without one, including an empty list, gives flag 2.
                do {
                    if (!iterator.hasNext()) {
                        flag = 2;
                        break;
                    }
                    BLPushFavorInfo.ToUser toUser = iterator.next();
                    if (toUser.tousertype.equals("app")) { flag = 1; break; }
                } while (true);
            }
        } else {
            flag = -1;
        }

        if (flag == 1)
        	RmtApplaction.settingUnit.setPushMessage(true);
        else if (flag == 2)
        	RmtApplaction.settingUnit.setPushMessage(false);
    }
}
