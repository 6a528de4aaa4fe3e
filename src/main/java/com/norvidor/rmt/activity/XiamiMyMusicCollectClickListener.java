/*
 * Click handler on the my-music screen that opens the collection page through the activity's
 * static openPage helper, passing the activity and target class.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiMyMusicCollectClickListener extends DelayedClickListener {

    final XiamiMyMusicActivity activity;

    XiamiMyMusicCollectClickListener(XiamiMyMusicActivity xiamiMyMusicActivity) {
        this.activity = xiamiMyMusicActivity;
    }

    @Override
    public final void doOnClick(View v) {
        XiamiMyMusicActivity.openPage(this.activity, XiamiMyCollectActivity.class);
    }
}
