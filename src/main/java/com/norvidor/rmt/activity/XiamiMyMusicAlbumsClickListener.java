/*
 * Click handler on the my-music screen that opens the album page through the activity's static
 * openPage helper, passing the activity and the target class.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiMyMusicAlbumsClickListener extends DelayedClickListener {

    final XiamiMyMusicActivity activity;

    XiamiMyMusicAlbumsClickListener(XiamiMyMusicActivity xiamiMyMusicActivity) {
        this.activity = xiamiMyMusicActivity;
    }

    @Override
    public final void doOnClick(View v) {
        XiamiMyMusicActivity.openPage(this.activity, XiamiMyAlbumActivity.class);
    }
}
