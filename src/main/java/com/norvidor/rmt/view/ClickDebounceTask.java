package com.norvidor.rmt.view;

import java.util.TimerTask;

final class ClickDebounceTask extends TimerTask
{

    ClickDebounceTask(DebouncedItemClickListener debounceditemclicklistener)
    {
        super();
        listener = debounceditemclicklistener;
    }

    @Override
    public final void run()
    {
        // Runs on the main thread 200 ms after an accepted click and re-enables clicks.
        listener.clickEnabled = true;
    }

    final DebouncedItemClickListener listener;
}
