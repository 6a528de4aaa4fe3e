package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a scene step's new state: message.what is the index of the step that changed.
 */
final class ProgressHandler2 extends Handler {
    final SceneExecutor.SceneTask owner;

    ProgressHandler2(SceneExecutor.SceneTask owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        SceneExecutor executor = owner.executor;
        if (executor.detached || executor.adapter == null) {
            return;
        }
        executor.adapter.notifyDataSetChanged();
        if (executor.listView != null) {
            executor.listView.setSelection(message.what);
        }
    }
}
