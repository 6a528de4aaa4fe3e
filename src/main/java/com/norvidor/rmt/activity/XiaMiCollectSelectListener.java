/*
 * Binds the tapped collection to the current device as a playlist source. The name joins the
 * source label and the collection name with a dash. The URL carries a fixed feature value and the
 * collection's list id.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XiaMiCollectSelectListener implements AdapterView.OnItemClickListener {

    final XiaMiCollectActivity activity;

    XiaMiCollectSelectListener(XiaMiCollectActivity xiaMiCollectActivity) {
        this.activity = xiaMiCollectActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.collects.get(position).getCollect_name());
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.intentAction);
        // The id is inserted without quotes, so list id 123 gives "id":123 in the URL.
        bindSoureInfo.setUrl(String.format("XIAMI:{\"feature\":2,\"id\":%1$s}", new Object[]{Integer.valueOf(this.activity.collects.get(position).getList_id())}));
        this.activity.m1BoundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
