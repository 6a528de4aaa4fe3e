/*
 * Sets up a message screen under the shared title bar. After the parent's onCreate, it loads the
 * layout, shows the back control and the message title, and records today's year, month and day.
 * It then looks up the message list, the pull-to-refresh scroll view, and the empty-state and
 * refresh views.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class IPCMessageActivity extends TitleActivity {

    private int currentYear;
    private int currentMonth;
    private int currentDay;
    
    private PullToRefreshScrollView refreshScrollView;
    private ListView messageList;
    private ViewGroup noMessageLayout;
    private ViewGroup refreshLayout;
    private ViewGroup refreshButton;
    private TextView refreshTip;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipc_message_layout);
        setBackVisible();
        setTitle(R.string.message);
        
        // Each date part is read once here, at creation, and this class never updates them
        // afterwards.
        currentYear = AppHelper.getYear(System.currentTimeMillis());
        currentMonth = AppHelper.getMonth(System.currentTimeMillis());
        currentDay = AppHelper.getDayOfMonth(System.currentTimeMillis());
        
        messageList = (ListView)findViewById(R.id.message_list);
        refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
        noMessageLayout = (ViewGroup)findViewById(R.id.no_message_layout);
        refreshLayout = (ViewGroup)findViewById(R.id.refresh_layout);
        refreshButton = (ViewGroup)findViewById(R.id.refresh_button);
        refreshTip = (TextView)findViewById(R.id.refresh_tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
