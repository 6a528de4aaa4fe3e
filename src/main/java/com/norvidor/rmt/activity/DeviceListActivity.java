/*
 * Shows the device list fragment inside the right-menu layout, makes that layout's return button
 * visible, and attaches DeviceListCloseClickListener to it.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.DeviceListFragment;

public class DeviceListActivity extends BaseFrameActivity
{
    private Button returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_right_menu_layout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so a recreated activity ends with only this new list
        // fragment in the frame.
        transaction.replace(R.id.right_menu_frame, new DeviceListFragment());
        transaction.commit();

        returnButton = (Button) findViewById(R.id.btn_return);

        returnButton.setVisibility(View.VISIBLE);

        returnButton.setOnClickListener(new DeviceListCloseClickListener(this));
    }
}
