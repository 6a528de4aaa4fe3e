package com.norvidor.rmt.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Timer;

public abstract class DebouncedItemClickListener
    implements AdapterView.OnItemClickListener
{

    public DebouncedItemClickListener()
    {
        clickEnabled = true;
    }

    public abstract void onItemChosen(int i);

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // A click within 200 ms of an accepted one is dropped, and a timer thread later resets the
        // flag.
        if(clickEnabled)
        {
            clickEnabled = false;
            onItemChosen(i);
            (new Timer()).schedule(new ClickDebounceTask(this), 200L);
        }
    }

    public boolean clickEnabled;
}
