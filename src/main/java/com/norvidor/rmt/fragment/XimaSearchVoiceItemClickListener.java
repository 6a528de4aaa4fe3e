/*
 * List click handler that turns the tapped track search result into a playlist source and binds it
 * to the current device through the search activity's bound unit. The position indexes tracks
 * directly, so the list must match the adapter's order.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XimaSearchVoiceItemClickListener implements AdapterView.OnItemClickListener {
    final XimaSearchVoiceFragment voiceFragment;

    XimaSearchVoiceItemClickListener(XimaSearchVoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        // The shown name is the localized label, a dash, then the track title.
        soureInfo.setName(voiceFragment.getString(R.string.ximalaya) + "-"
                + voiceFragment.tracks.get(position).getTitle());
        soureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        soureInfo.setSource(voiceFragment.searchActivity.action);
        // Feature 2 with the track id unquoted, e.g. id 456 gives XIMALAYA:{"feature":2,"id":456}.
        soureInfo.setUrl(String.format("XIMALAYA:{\"feature\":2,\"id\":%1$s}",
                voiceFragment.tracks.get(position).getId()));

        voiceFragment.searchActivity.boundUnit.bindSource(RmtApplaction.currentDevice, soureInfo);
    }
}
