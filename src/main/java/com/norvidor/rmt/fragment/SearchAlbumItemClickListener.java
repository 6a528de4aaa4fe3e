/*
 * Turns a tapped album into a playlist source and binds it to the application-wide current device
 * through the search activity's bind helper.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class SearchAlbumItemClickListener implements AdapterView.OnItemClickListener {

    SearchAlbumItemClickListener(SearchAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    final SearchAlbumsFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        BindSoureInfo source = new BindSoureInfo();
        // The name joins the localized source label and the album name with a hyphen.
        source.setName(this.fragment.getString(R.string.source_xiami) + "-" + this.fragment.albums.get(position).getAlbum_name());
        source.setPbType(M1Constat.PBType.PLAY_LIST);
        source.setSource(this.fragment.searchActivity.source);
        // %1$s inserts the album id unquoted, so id 42 yields {"feature":11,"id":42} after the
        // prefix.
        source.setUrl(String.format("XIAMI:{\"feature\":11,\"id\":%1$s}", this.fragment.albums.get(position).getAlbum_id()));
        this.fragment.searchActivity.bindHelper.bindSource(RmtApplaction.currentDevice, source);
    }

}
