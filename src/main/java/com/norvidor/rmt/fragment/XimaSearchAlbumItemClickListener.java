package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

/**
 * List click handler that turns the tapped album search result into a playlist source and binds it
 * to the current device through the host activity's bound unit. The position indexes albums
 * directly, so the list must match the adapter's order.
 */
final class XimaSearchAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final XimaSearchAlbumFragment albumFragment;

    XimaSearchAlbumItemClickListener(XimaSearchAlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        // The shown name is the localized label, a dash, then the album title.
        soureInfo.setName(albumFragment.getString(R.string.ximalaya) + "-"
                + albumFragment.albums.get(position).getTitle());
        soureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        soureInfo.setSource(albumFragment.activity.action);
        // Feature 1 with the album id unquoted, e.g. id 123 gives XIMALAYA:{"feature":1,"id":123}.
        soureInfo.setUrl(String.format("XIMALAYA:{\"feature\":1,\"id\":%1$s}",
                albumFragment.albums.get(position).getId()));

        albumFragment.activity.boundUnit.bindSource(RmtApplaction.currentDevice, soureInfo);
    }
}
