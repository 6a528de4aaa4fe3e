/*
 * Binds the tapped album to the current device as a playlist source. The name is the source label,
 * a dash and the album name, and the URL carries a fixed feature value and the album id.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XiamiAlbumSelectListener implements AdapterView.OnItemClickListener {

    final XiamiMyAlbumActivity activity;

    XiamiAlbumSelectListener(XiamiMyAlbumActivity xiamiMyAlbumActivity) {
        this.activity = xiamiMyAlbumActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.albums.get(position).getAlbum_name());
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.action);
        // The album id is formatted as a number, so album id 77 gives "id":77 with no quotes.
        bindSoureInfo.setUrl(String.format("XIAMI:{\"feature\":11,\"id\":%1$s}", new Object[]{Integer.valueOf(this.activity.albums.get(position).getAlbum_id())}));
        this.activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
