package com.norvidor.rmt.view;

import com.norvidor.rmt.db.data.SceneContentData;

import java.util.TimerTask;

/**
 * Counts a waiting step's delay down by the 500 ms between runs and reports the step, so its row
 * shows the time left.
 */
final class RefreshTask extends TimerTask {
    final SceneExecutor executor;
    final SceneContentData content;
    final SceneExecutor.SceneTask task;
    final int index;

    RefreshTask(SceneExecutor executor, SceneContentData content, SceneExecutor.SceneTask task, int index) {
        this.executor = executor;
        this.content = content;
        this.task = task;
        this.index = index;
    }

    @Override
    public final void run() {
        if (executor.cancelled) {
            return;
        }
        content.setDelay(Math.max(0, content.getDelay() - 500));
        task.reportProgress(index);
    }
}
