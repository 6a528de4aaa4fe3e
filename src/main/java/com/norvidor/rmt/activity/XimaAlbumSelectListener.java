/*
 * Binds the tapped album to the current device as a playlist source. The name is the ximalaya
 * label, a dash and the album title, and the URL carries a fixed feature value and the album id.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XimaAlbumSelectListener implements AdapterView.OnItemClickListener {

    final XimaAlbumsActivity activity;

    XimaAlbumSelectListener(XimaAlbumsActivity ximaAlbumsActivity) {
        this.activity = ximaAlbumsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.ximalaya) + "-" + this.activity.albums.get(position).getTitle());
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.action);
        // The id is a long inserted without quotes, so album id 9001 gives "id":9001.
        bindSoureInfo.setUrl(String.format("XIMALAYA:{\"feature\":1,\"id\":%1$s}", new Object[]{Long.valueOf(this.activity.albums.get(position).getId())}));
        this.activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
