/*
 * Binds the tapped entry of the user's own collections to the current device as a playlist source.
 * The name is built from the source label and the collection name, and the URL holds the entry's
 * list id.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XiamiMyCollectSelectListener implements AdapterView.OnItemClickListener {

    final XiamiMyCollectActivity activity;

    XiamiMyCollectSelectListener(XiamiMyCollectActivity xiamiMyCollectActivity) {
        this.activity = xiamiMyCollectActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BindSoureInfo bindSoureInfo = new BindSoureInfo();
        bindSoureInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.collects.get(position).getCollect_name());
        bindSoureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSoureInfo.setSource(this.activity.action);
        // The list id is written unquoted, so list id 42 gives "id":42.
        bindSoureInfo.setUrl(String.format("XIAMI:{\"feature\":2,\"id\":%1$s}", new Object[]{Integer.valueOf(this.activity.collects.get(position).getList_id())}));
        this.activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSoureInfo);
    }
}
