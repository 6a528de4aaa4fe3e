/*
 * Turns a tapped song into a playlist source and binds it to the application-wide current device
 * through the activity's bind helper.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class SearchSongItemClickListener implements AdapterView.OnItemClickListener {

    SearchSongItemClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    final SearchSongFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BindSoureInfo source = new BindSoureInfo();
        // The name joins the localized source label and the song name with a hyphen.
        source.setName(this.fragment.getString(R.string.source_xiami) + "-" + this.fragment.mSearchSongInfos.get(position).getSong_name());
        source.setPbType(M1Constat.PBType.PLAY_LIST);
        source.setSource(this.fragment.mActivity.source);
        // %1$s inserts the song id unquoted, so id 42 yields {"feature":12,"id":42} after the
        // prefix.
        source.setUrl(String.format("XIAMI:{\"feature\":12,\"id\":%1$s}", this.fragment.mSearchSongInfos.get(position).getSong_id()));
        this.fragment.mActivity.bindHelper.bindSource(RmtApplaction.currentDevice, source);
    }

}
