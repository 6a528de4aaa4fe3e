package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

public abstract class DebouncedItemClickListener
    implements AdapterView.OnItemClickListener
{

    public DebouncedItemClickListener()
    {
        clickEnabled = true;
    }

    public abstract void onItemChosen(int position);

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // A click within 200 ms of an accepted one is dropped, and the main thread later resets the
        // flag.
        if(clickEnabled)
        {
            clickEnabled = false;
            onItemChosen(position);
            (new Handler(Looper.getMainLooper())).postDelayed(new ClickDebounceTask(this), 200L);
        }
    }

    public boolean clickEnabled;
}
