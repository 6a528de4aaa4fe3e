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
        // step indexes drawableIds, so it must be below that array's length here.
        owner.this$0.progressBar.setProgressDrawable(owner.this$0.context.getResources().getDrawable(owner.drawableIds[owner.this$0.step]));
        owner.this$0.step = 1 + owner.this$0.step;
        // Because this is an equality check, the notification fires once, when step reaches
        // exactly 7.
        if(owner.this$0.step == 7)
            PlcUpdateProgressDialog.restartFrames(owner.this$0);
    }

    final PlcUpdateProgressDialog.ProgressAnimThread owner;
}
