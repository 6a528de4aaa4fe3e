/*
 * Advances the owning dialog's progress animation by one frame. It sets the progress drawable
 * indexed by the dialog's step and then increments that step.
 */
package com.norvidor.rmt.view;

final class DrawableStepRunnable implements Runnable
{

    DrawableStepRunnable(PlcUpdateProgressDialog.ProgressAnimThread progressanimthread)
    {
        super();
        owner = progressanimthread;
    }

    // Shows the next progress frame; after the seventh one the dialog is notified.
    @Override
    public final void run()
    {
        // step must lie within drawableIds, or the array lookup throws.
        owner.dialog.progressBar.setProgressDrawable(owner.dialog.context.getResources().getDrawable(owner.drawableIds[owner.dialog.step]));
        owner.dialog.step = 1 + owner.dialog.step;
        if(owner.dialog.step == 7)
            PlcUpdateProgressDialog.restartFrames(owner.dialog);
    }

    final PlcUpdateProgressDialog.ProgressAnimThread owner;
}
