/*
 * Binds a playlist of the signed-in user's music to the current device. The name is built from the
 * source label and the my-music string, and the URL carries the activity's session.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiMyMusicFavoritePlayClickListener extends DelayedClickListener {

    final XiamiMyMusicActivity activity;

    XiamiMyMusicFavoritePlayClickListener(XiamiMyMusicActivity xiamiMyMusicActivity) {
        this.activity = xiamiMyMusicActivity;
    }

    @Override
    public final void doOnClick(View v) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.getString(R.string.my_music));
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.action);
        // Unlike the id-based URLs, the session goes in as a quoted string, so a session of abc
        // gives "token":"abc".
        bindSoureInfo.setUrl(String.format("XIAMI:{\"feature\":9,\"token\":\"%1$s\"}", new Object[]{this.activity.session}));
        this.activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
