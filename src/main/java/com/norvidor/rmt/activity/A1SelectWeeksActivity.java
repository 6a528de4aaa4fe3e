/*
 * Lets the user pick the weekdays a timer repeats on. A day-flag array arrives in the intent under
 * "INTENT_ADD_TIMER". The adapter draws one row per weekday name and marks the rows whose flag
 * equals 1, while refreshView sets the title styling and the every-day mark from the same array.
 * Row clicks and the every-day row go to separate listener objects that receive this activity. On
 * back, the array the field holds at that moment goes back to the caller as a RESULT_OK result
 * under the same key.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;

public class A1SelectWeeksActivity extends TitleActivity {

    private RelativeLayout everyDayLayout;
    private ListView weekList;

    /**
     * Taken from one of two string arrays depending on device type. Its length sets the row count,
     * so weeks must have at least as many entries or getView indexes past its end.
     */
    private String[] weekNames;

    WeeksAdapter adapter;

    /**
     * One flag per weekday, indexed like weekNames; back() returns whatever array this field
     * refers to when it runs.
     */
    int[] weeks;
    /**
     * Set only in refreshView: true when no flag is 0, false otherwise.
     */
    boolean    everyDay = false;
    ImageView everyDaySelect;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.a1_select_weeks_layout );

        weeks = getIntent().getIntArrayExtra( "INTENT_ADD_TIMER" );
        
        if( weeks == null ) {
        	
        	// No extra means no day chosen: seven zero flags, which also keeps the every-day mark
        	// hidden.
        	weeks = new int[7];
        }

        if( RmtApplaction.currentDevice != null && RmtApplaction.currentDevice.getDeviceType() == DeviceType.M1 ) {

            weekNames = getResources().getStringArray( R.array.m1_week_array );

        } else {

            weekNames = getResources().getStringArray( R.array.week_array );

        }

        everyDayLayout = (RelativeLayout) findViewById( R.id.every_day_layout );
        everyDaySelect = (ImageView) findViewById( R.id.every_day_select );
        weekList = (ListView) findViewById( R.id.week_lsit );

        everyDayLayout.setOnClickListener( new SelectWeeksAllClickListener( this ) );
        
        weekList.setOnItemClickListener( new WeekItemClickListener( this ) );

        adapter = new WeeksAdapter();

        weekList.setAdapter( adapter );

        refreshView();

    }
    
    /**
     * Only restyles the title and resyncs the every-day mark; it does not touch the list, so code
     * that changes weeks must also notify the adapter for the row marks to change.
     */
    final void refreshView() {
    	
    	// These device types, and any type strictly between the two OEM bounds (both bounds
    	// excluded), get white title styling; every other type, or no current device at all, gets
    	// the default title and back button.
    	if ( RmtApplaction.currentDevice != null && ( 
    			RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI 
    			|| RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_V2 
    			|| RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_HYC
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP3S_EU
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP3S_US
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A_2
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
                || ( RmtApplaction.currentDevice.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && RmtApplaction.currentDevice.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX )
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_CC
                || RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_PLUS ) ) {
    		
            setTitle( R.string.repeat, R.color.white );
            setBackVisible( R.drawable.back_white, R.color.white,R.string.back );
            setTitleBackgroundColor( getResources().getColor( R.color.sp_mini_title_bg ) );
            setRightButtonTextColor( Color.WHITE );
            setBodyBackGround( R.color.sp_mini_bg );
    		
    	} else {
    		
    		setTitle( R.string.repeat );
    		setBackVisible();
    	}
    	
    	
        boolean allSelect = true;

        // A single 0 flag clears the every-day state, any non-zero value counts as selected here,
        // and a zero-length array counts as all selected.
        for( int i = 0; i < weeks.length; i++ ) {

            if( weeks[i] == 0 ) {

                allSelect = false;
                break;
            }
        }
        
        if( allSelect ) {
        	
        	everyDay = true;
        	everyDaySelect.setVisibility( View.VISIBLE );
        	
        } else {
        	
        	everyDay = false;
        	everyDaySelect.setVisibility( View.GONE );
        }
        
    }

    final class WeeksAdapter extends BaseAdapter {

        @Override
        public final int getCount() {

            return weekNames.length;
        }

        @Override
        public final Object getItem( int position ) {

            return position;
        }

        @Override
        public final long getItemId( int position ) {

            return position;
        }

        @Override
        public final View getView( int position, View convertView, ViewGroup parent ) {

            ViewHolder holder;

            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when no old row is passed in; otherwise the cached views are reused.
            if( convertView == null ) {

                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate( R.layout.weeks_item_layout, null );

                holder.weekText = (TextView) convertView.findViewById( R.id.week );
                holder.selectIcon = (ImageView) convertView.findViewById( R.id.select );

                convertView.setTag( holder );

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.weekText.setText( weekNames[position] );

            // A row is marked only when its flag is exactly 1.
            if( weeks[position] == 1 ) {

                holder.selectIcon.setVisibility( View.VISIBLE );

            } else {

                holder.selectIcon.setVisibility( View.GONE );

            }

            return convertView;
        }

        final class ViewHolder {

            TextView weekText;
            ImageView selectIcon;

        }
    }
    
    @Override
    public void back() {
    	
    	Intent intent = new Intent();
    	
    	// The result is set before super.back() runs, so it is already recorded when the base
    	// class handles the back navigation.
    	intent.putExtra( "INTENT_ADD_TIMER", weeks );
    	setResult( Activity.RESULT_OK, intent );
    	super.back();
    }
}
