/*
 * Binds another playlist built from the signed-in user's session to the current device, named from
 * the source label and the my-music string.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiMyMusicLibraryPlayClickListener extends DelayedClickListener {

    final XiamiMyMusicActivity activity;

    XiamiMyMusicLibraryPlayClickListener(XiamiMyMusicActivity xiamiMyMusicActivity) {
        this.activity = xiamiMyMusicActivity;
    }

    @Override
    public final void doOnClick(View v) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.getString(R.string.my_music));
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.action);
        // The session is quoted as the token value, so session abc gives "token":"abc"; only the
        // feature value differs from the favorite-play listener.
        bindSoureInfo.setUrl(String.format("XIAMI:{\"feature\":8,\"token\":\"%1$s\"}", new Object[]{this.activity.session}));
        this.activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
