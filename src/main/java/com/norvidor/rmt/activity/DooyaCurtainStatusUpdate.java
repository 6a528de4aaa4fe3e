/*
 * Runnable that parses a curtain status reply, stores the parsed DooyaInfo on the activity's
 * device and refreshes the view.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.DooyaInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

final class DooyaCurtainStatusUpdate implements Runnable {
    final DooyaCurtainActivity activity;
    /**
     * Reply whose data bytes are parsed when run() executes. It must be non-null by then.
     */
    final SendDataResultInfo info;

    DooyaCurtainStatusUpdate(final DooyaCurtainActivity activity, final SendDataResultInfo info) {
        super();
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        // The parsed info is stored on the device before updateView runs, so the view reads the
        // new state.
        final DooyaInfo dooyaInfo = this.activity.dataParser.dooyaParseResultInfo(this.info.data);
        this.activity.device.setDooyaInfo(dooyaInfo);
        this.activity.updateView();
    }
}
