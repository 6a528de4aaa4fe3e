/*
 * Edits the active time window and the repeat days of an automation action. The IFTTT action from
 * the intent holds a start and an end time record, each with hour, minute, date and a seven-entry
 * weeks array. Stored times differ from the times shown by RmtApplaction.lastScanTime
 * milliseconds: onCreate subtracts that offset for display, and onActivityResult adds it back when
 * writing. The weeks shown are shifted away from the stored start weeks by a weekday offset from
 * AppHelper.compareWeekday, and results shift them back separately for start and end. Time strings
 * arrive under request code 1 and a weeks array under code 2.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.IFTTT;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

public class A1SetTimeActivity extends TitleActivity {

    private LinearLayout setWeeksLayout;

    LinearLayout         timeLayout;
    TextView             startTime;
    TextView             endTime;
    private TextView     weeksText;

    CheckBox   timeEnable;

    IFTTT     action;

    private String[] weekNames;
    
    /**
     * Absolute times for today at the displayed hour and minute, plus lastScanTime; endMillis
     * carries an extra day when the window crosses midnight. Both feed compareWeekday whenever
     * weeks are shifted.
     */
    long startMillis ;      
    long endMillis ;        

    /**
     * Repeat days in display order. It is first filled from the stored start weeks and then
     * replaced by the shifted copy before display.
     */
    int[] weeks = new int[7];

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.a1_set_time_layout );
        
        setBackVisible();

        setTitle( R.string.set_time );

        action = (IFTTT) getIntent().getSerializableExtra( "INTENT_ACTION" );

        weekNames = getResources().getStringArray( R.array.week_array );

        // Copies exactly seven entries, so the stored start weeks array must have at least seven.
        System.arraycopy( action.mStartEairTimeInfo.weeks, 0, weeks, 0, 7 );

        setWeeksLayout = (LinearLayout) findViewById( R.id.set_weeks_layout );
        timeLayout = (LinearLayout) findViewById( R.id.time_layout );

        startTime = (TextView) findViewById( R.id.start_time );
        endTime = (TextView) findViewById( R.id.end_time );
        weeksText = (TextView) findViewById( R.id.weeks );

        timeEnable = (CheckBox) findViewById( R.id.btn_time_enable );

        timeEnable.setOnCheckedChangeListener( new A1SetTimeCheckListener( this ) );
        timeLayout.setOnClickListener( new A1SetTimeSelectHourListener( this ) );
        setWeeksLayout.setOnClickListener( new SetTimeWeekClickListener( this ) );

        setRightButtonOnClick( R.string.save, new A1SetTimeConfirmClick( this ) );

        // A timeEnable of 1 shows the time rows and checks the box; any other value hides them and
        // leaves the box unchecked.
        if( action.timeEnable == 1 ) {
            timeLayout.setVisibility( View.VISIBLE );
            timeEnable.setChecked( true );
        } else {

            timeLayout.setVisibility( View.GONE );
            timeEnable.setChecked( false );
        }

        startMillis = AppHelper.getTodayTimeMillis( action.mStartEairTimeInfo.hour, action.mStartEairTimeInfo.minute );
        
        // Removing the offset turns the stored hour and minute into the time shown. Example:
        // stored 08:00 with a one-hour offset displays as 07:00.
        startMillis = startMillis - RmtApplaction.lastScanTime;

        int hour = AppHelper.getHour( startMillis );
        int minute = AppHelper.getMinute( startMillis);

        startTime.setText( AppHelper.formatTime( hour, minute ) );

        // Keep the stored start, anchored to the displayed time today, for the weekday shifts.
        int startMinutes = hour * 60 + minute;
        startMillis = AppHelper.getTodayTimeMillis( hour, minute ) + RmtApplaction.lastScanTime;
        
        endMillis = AppHelper.getTodayTimeMillis( action.mEndEairTimeInfo.hour, action.mEndEairTimeInfo.minute );
        
        endMillis = endMillis - RmtApplaction.lastScanTime;

        hour = AppHelper.getHour( endMillis );
        minute = AppHelper.getMinute( endMillis);

        endTime.setText( AppHelper.formatTime( hour, minute ) );

        // Built the same way as the start, plus one day when the start is not before the end.
        // Example: 22:00 to 06:00 compares 1320 minutes with 360, so endMillis lands on the next
        // day.
        endMillis = AppHelper.getTodayTimeMillis( hour, minute ) + RmtApplaction.lastScanTime
                + ( startMinutes >= hour * 60 + minute ? 86400000L : 0L );

        int dayofweek = AppHelper.compareWeekday( startMillis, System.currentTimeMillis() );

        // The stored start weeks are shifted left by this offset for display; onActivityResult
        // shifts the edited array right, using offsets computed the same way.
        weeks = AppHelper.shiftWeekLeft( action.mStartEairTimeInfo.weeks, dayofweek );

        weeksText.setText( weeksToString( weeks ) );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {

        super.onActivityResult( requestCode, resultCode, data );

        if( resultCode == Activity.RESULT_OK ) {

            if( requestCode == 1 ) {

            	
                // Times arrive as "hour:minute" strings. Both are put on screen before parsing, so
                // a string that fails to parse is still displayed.
                String start = data.getStringExtra( "INTENT_START_TIME" );
                String end = data.getStringExtra( "INTENT_END_TIME" );

                startTime.setText( start );
                endTime.setText( end );
                
                
                // Any exception in this block, such as a bad number, stops the updates part-way.
                // Fields already written keep their new values, and the weeks below are still
                // shifted using whatever startMillis and endMillis now hold.
                try {

                    String[] starts = start.split( ":" );
                    startMillis = AppHelper.getTodayTimeMillis( Integer.parseInt( starts[0] ), Integer.parseInt( starts[1] ) )
                    		+ RmtApplaction.lastScanTime;
                    
                    // Hour, minute and date are read back from the offset timestamp, so the stored
                    // date can differ from today when the offset crosses midnight.
                    action.mStartEairTimeInfo.hour = AppHelper.getHour( startMillis );
                    action.mStartEairTimeInfo.minute = AppHelper.getMinute( startMillis );
                    action.mStartEairTimeInfo.year = AppHelper.getYear( startMillis );
                    action.mStartEairTimeInfo.month = AppHelper.getMonth( startMillis );
                    action.mStartEairTimeInfo.day = AppHelper.getDayOfMonth( startMillis );
                    
                    String[] ends = end.split( ":" );
                    
                	long todayStartTime = Integer.parseInt( starts[0] ) * 60 + Integer.parseInt( starts[1] );
                    long todayEndTime = Integer.parseInt( ends[0] ) * 60 + Integer.parseInt( ends[1] );
                    
                    // An end time not after the start time falls on the next day
                    if( todayStartTime >=  todayEndTime ) {
                    	
                    	// Example: 23:30 to 01:00 gives 1410 >= 60, so 86400000 ms (one day) is
                    	// added; equal times also count as a full day.
                    	endMillis = AppHelper.getTodayTimeMillis( Integer.parseInt( ends[0] ), Integer.parseInt( ends[1] ) )
                    			+ RmtApplaction.lastScanTime + 86400000L;
                    	
                    } else {
                    	
                    	endMillis = AppHelper.getTodayTimeMillis( Integer.parseInt( ends[0] ), Integer.parseInt( ends[1] ) )
                    			+ RmtApplaction.lastScanTime;
                    }
                    	
                	
                	
                    
                    action.mEndEairTimeInfo.hour = AppHelper.getHour( endMillis );
                    action.mEndEairTimeInfo.minute = AppHelper.getMinute( endMillis );
                    action.mEndEairTimeInfo.year = AppHelper.getYear( endMillis );
                    action.mEndEairTimeInfo.month = AppHelper.getMonth( endMillis );
                    action.mEndEairTimeInfo.day = AppHelper.getDayOfMonth( endMillis );

                } catch( Exception e ) {
                }
                
                // Start and end get separate arrays because endMillis can fall on the next day,
                // which gives a different weekday offset from now than the start.
                int[] startweeks = AppHelper.shiftWeekRight( weeks, 
                		AppHelper.compareWeekday( startMillis, System.currentTimeMillis() ) );
                
                int[] endweeks = AppHelper.shiftWeekRight( weeks, 
                		AppHelper.compareWeekday( endMillis, System.currentTimeMillis() ) );
                
                action.mStartEairTimeInfo.weeks = startweeks;
                action.mEndEairTimeInfo.weeks = endweeks;

            } else if( requestCode == 2 ) {

                // Reads the array that A1SelectWeeksActivity returns under this key. The extra is
                // read again for each shift, so each time record gets its own array.
                weeks = data.getIntArrayExtra( "INTENT_ADD_TIMER" );

                weeksText.setText( weeksToString( weeks ) );
                
                int[] startweeks = AppHelper.shiftWeekRight( data.getIntArrayExtra( "INTENT_ADD_TIMER" ), 
                		AppHelper.compareWeekday( startMillis, System.currentTimeMillis() ) );
                
                int[] endweeks = AppHelper.shiftWeekRight( data.getIntArrayExtra( "INTENT_ADD_TIMER" ), 
                		AppHelper.compareWeekday( endMillis, System.currentTimeMillis() ) );
                
                action.mStartEairTimeInfo.weeks = startweeks;
                action.mEndEairTimeInfo.weeks = endweeks;
            }
        }
    }

    /**
     * Joins the names of the days flagged 1, in index order, with commas. Example: {1,0,1,0,0,0,0}
     * gives names 0 and 2 with a comma between them.
     */
    private String weeksToString( int[] weeks ) {

        StringBuffer sb = new StringBuffer();

        boolean allSelect = true;

        for( int i = 0; i < weeks.length; i++ ) {

            if( weeks[i] == 1 ) {

                sb.append( weekNames[i] ).append( "," );

            } else {
                allSelect = false;
            }
        }

        // The empty check comes first, so no flagged day, including a zero-length array, gives
        // run_one_time. Every day flagged gives every_day; otherwise the trailing comma is cut
        // off.
        return TextUtils.isEmpty( sb ) ? getString( R.string.run_one_time ) : allSelect ? getString( R.string.every_day ) : sb.toString()
                .substring( 0, sb.toString().lastIndexOf( "," ) );
    }
}
