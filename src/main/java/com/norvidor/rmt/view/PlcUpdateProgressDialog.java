package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * The PLC firmware upgrade's progress dialog. Its caller sets the content view and the views
 * below; while it shows, the bar's drawable steps through seven frames, so that the bar seems to
 * move between the percent updates.
 */
public class PlcUpdateProgressDialog extends Dialog {

    final Context context;
    public TextView percentText;
    public ProgressBar progressBar;
    public TextView messageText;
    public ProgressUpdater progressUpdater;
    ProgressAnimThread animThread;
    /** The frame to show next. */
    int step;
    private boolean animating;

    public PlcUpdateProgressDialog(Context context) {
        super(context, R.style.BLTheme_Dialog);
        this.context = context;
    }

    /** The dialog was closed: the frames stop. */
    static void stopAnimation(PlcUpdateProgressDialog dialog) {
        dialog.animating = false;
    }

    /** The last frame was shown: the frames start over. */
    static void restartFrames(PlcUpdateProgressDialog dialog) {
        dialog.step = 0;
    }

    /** Starts the frames. */
    public final class ProgressUpdater {

        public final void start() {
            step = 0;
            animating = true;
            animThread = new ProgressAnimThread(PlcUpdateProgressDialog.this);
            animThread.start();
        }
    }

    /** Posts the next frame to the main thread every 150 ms until the dialog is closed. */
    static final class ProgressAnimThread extends Thread {
        final PlcUpdateProgressDialog dialog;
        final int[] drawableIds = {
                R.drawable.plc_update_progress_1, R.drawable.plc_update_progress_2,
                R.drawable.plc_update_progress_3, R.drawable.plc_update_progress_4,
                R.drawable.plc_update_progress_5, R.drawable.plc_update_progress_6,
                R.drawable.plc_update_progress_7 };
        private final Handler handler = new Handler();

        ProgressAnimThread(PlcUpdateProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            while (dialog.animating) {
                handler.post(new DrawableStepRunnable(this));
                try {
                    sleep(150);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
