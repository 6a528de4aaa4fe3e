/*
 * Screen for choosing the environmental condition of an automation rule. It reads the sensor type,
 * trigger direction and trigger value from an IFTTT action passed in the intent, shows a summary
 * of the current condition, and lists every other sensor type from EairConstant.EAIRS to switch
 * to. Choosing a value happens on A1SelectEnvirValueActivity, started through startSelectValue
 * with the sensor type and the action. The chosen type, trigger and value come back through
 * onNewIntent, which rebuilds the option list, the summary and the rows. The three int fields hold
 * this state; the action object itself is never updated in this class.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.IFTTT;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.data.EairConstant;

import java.util.ArrayList;
import java.util.List;

public class A1SetEnvironmentActivity extends TitleActivity {
	
	/**
	 * Indexed directly by sensor type, so every type value used here must be a valid position in
	 * the sensor name array.
	 */
	private String[] sensorNames;
	
    private LinearLayout currentEnvironmentLayout;
    private ListView     environmentList;

    private TextView     selectEnvironment;
    private TextView     selectEnvironmentValue;

    private EnvironmentAdapter adapter;

    /**
     * Read in onCreate and forwarded unchanged to the value screen.
     */
    IFTTT  action;
    
    /**
     * -1 means no sensor is chosen: the summary layout is hidden and loadEnvironmentOptions keeps
     * every type in the list.
     */
    int sensorType;
    private int trigger; 
    private int triggerValue;		

    /**
     * Sensor types shown as rows, in EAIRS order with the current type left out; it is rebuilt
     * before each adapter refresh.
     */
    List<Integer> environmentOptions = new ArrayList<Integer>();

    static void startSelectValue( A1SetEnvironmentActivity activity, int sensorType ) {

        Intent intent = new Intent();

        // The roll_up/roll animation pair is applied right after the start call, which replaces
        // the default transition for this launch.
        intent.setClass( activity, A1SelectEnvirValueActivity.class );
        intent.putExtra( "INTENT_SENSOR_TYPE", sensorType );
        intent.putExtra( "INTENT_ACTION", activity.action );

        activity.startActivity( intent );
        activity.overridePendingTransition( R.anim.roll_up, R.anim.roll );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.a1_set_environment_layout );

        setBackVisible();

        setTitle( R.string.select_enviromental_param );
        
        action = (IFTTT) getIntent().getSerializableExtra( "INTENT_ACTION" );
        
        sensorNames = getResources().getStringArray( R.array.eair_sensor_array );
        
        // These are copies of the action's values; onNewIntent later replaces the copies and
        // leaves the action as it was.
        sensorType = action.eairSensorType;
        trigger    = action.eairTrigger;    
        triggerValue = action.eairSensorValueInteger;
        
        loadEnvironmentOptions();

        currentEnvironmentLayout = (LinearLayout) findViewById( R.id.current_envrionment_layout );
        environmentList = (ListView) findViewById( R.id.environment_lsit );

        selectEnvironment = (TextView) findViewById( R.id.select_environment );
        selectEnvironmentValue = (TextView) findViewById( R.id.select_environment_value );

        environmentList.setOnItemClickListener( new A1SetEnvironmentItemClick( this ) );
        currentEnvironmentLayout.setOnClickListener( new A1SetEnvironmentClickListener( this ) );

        adapter = new EnvironmentAdapter();
        environmentList.setAdapter( adapter );

        refreshCurrentEnvironment();

    }

    private void loadEnvironmentOptions() {
    	
    	// The list is cleared first because onNewIntent calls this again, and without the clear
    	// the types would be added a second time. Example: five EAIRS entries with sensorType 2
    	// leave the other four, in their original order.
    	environmentOptions.clear();
    	
        for ( int s : EairConstant.EAIRS ) {
            if ( s != sensorType ) {
                environmentOptions.add( s );
            }
        }
        
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // Missing extras default to 0, not -1, so the summary stays visible and shows sensor name
        // 0.
        sensorType = intent.getIntExtra( "INTENT_SENSOR_TYPE", 0 );
        trigger    = intent.getIntExtra( "INTENT_SENSOR_TRIGGER", 0 );
        triggerValue = intent.getIntExtra( "INTENT_TRIGGER_VALUE", 0 );

        loadEnvironmentOptions();
        refreshCurrentEnvironment();
        // The option list is rebuilt before notifying, because getCount and getView read it
        // directly.
        adapter.notifyDataSetChanged();
    }

    private void refreshCurrentEnvironment() {
        if ( sensorType != -1 ) {
            currentEnvironmentLayout.setVisibility( View.VISIBLE );

            selectEnvironment.setText( sensorNames[sensorType] );

            // The summary is built as sensor name, then a direction word, then the threshold.
            // Example: temperature with CONDITION_UP and value 25, in Celsius mode, gives the
            // sensor name, the up string, and format_tem_unit filled with 25.
            StringBuffer sb = new StringBuffer();

            sb.append( sensorNames[sensorType] );

            switch ( trigger ) {
                case EairConstant.Trigger.CONDITION_UP:

                    // For the air sensor the direction words are swapped: CONDITION_UP shows the
                    // down string and CONDITION_DOWN shows the up string. Any other trigger adds
                    // no word at all.
                    if ( sensorType == EairConstant.SensorType.EAIR_AIR ) {
                        sb.append( getString( R.string.down ) );
                    } else {
                        sb.append( getString( R.string.up ) );
                    }

                    break;

                case EairConstant.Trigger.CONDITION_DOWN:

                    if ( sensorType == EairConstant.SensorType.EAIR_AIR ) {
                        sb.append( getString( R.string.up ) );
                    } else {
                        sb.append( getString( R.string.down ) );
                    }

                    break;

                default:
                    break;
            }

            switch ( sensorType ) {
                case EairConstant.SensorType.EAIR_TEMP:

                    // The Fahrenheit setting only changes the icon and the format string;
                    // triggerValue is printed as stored, with no conversion.
                    if ( RmtApplaction.settingUnit.isUseFahrenheit() ) {
                        selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.temp_fahrenheit_icon, 0, 0, 0 );
                        sb.append( getResources().getString( R.string.format_tem_unit_f, triggerValue ) );
                    } else {
                        selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.temperature, 0, 0, 0 );
                        sb.append( getResources().getString( R.string.format_tem_unit, triggerValue ) );

                    }

                    break;
                case EairConstant.SensorType.EAIR_HUMIDITY:

                    selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.water, 0, 0, 0 );

                    sb.append( getResources().getString( R.string.format_tem_percent_int, triggerValue ) );

                    break;

                case EairConstant.SensorType.EAIR_LIGHT:

                    selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.sun, 0, 0, 0 );

                    // For light, air and voice, the value is an index into a label array, so it
                    // must lie within that array's range.
                    sb.append( getResources().getStringArray( R.array.light_array )[triggerValue] );

                    break;

                case EairConstant.SensorType.EAIR_AIR:

                    selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.air, 0, 0, 0 );

                    sb.append( getResources().getStringArray( R.array.air_array )[triggerValue] );

                    break;

                case EairConstant.SensorType.EAIR_VOICE:

                    selectEnvironment.setCompoundDrawablesWithIntrinsicBounds( R.drawable.sound, 0, 0, 0 );

                    sb.append( getResources().getStringArray( R.array.voice_array )[triggerValue] );

                    break;

                default:
                    break;
            }

            selectEnvironmentValue.setText( sb );

        } else {
            currentEnvironmentLayout.setVisibility( View.GONE );
        }
    }

    final class EnvironmentAdapter extends BaseAdapter {

        @Override
        public final int getCount() {

            return environmentOptions.size();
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

            // Rows are recycled: only a new row is inflated, and its text view is cached in the
            // tag for reuse.
            if( convertView == null ) {

                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate( R.layout.a1_set_environment_item_layout, null );

                holder.environmentText = (TextView) convertView.findViewById( R.id.environment );

                convertView.setTag( holder );

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.environmentText.setText( sensorNames[environmentOptions.get( position )] );

            // The raw numbers 0 to 4 pick the same icons, in the same order, as the named
            // sensor-type cases of refreshCurrentEnvironment. A type outside 0 to 4 gets its name
            // but no icon call.
            switch ( environmentOptions.get( position ) ) {
                case 0:

                    if ( RmtApplaction.settingUnit.isUseFahrenheit() ) {
                        holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.temp_fahrenheit_icon, 0, 0, 0 );
                    } else {
                        holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.temperature, 0, 0, 0 );
                    }

                    break;
                case 1:

                    holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.water, 0, 0, 0 );

                    break;

                case 2:

                    holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.sun, 0, 0, 0 );

                    break;

                case 3:

                    holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.air, 0, 0, 0 );

                    break;

                case 4:

                    holder.environmentText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.sound, 0, 0, 0 );

                    break;

                default:
                    break;
            }

            return convertView;
        }

        final class ViewHolder {

            TextView environmentText;

        }
    }

    
}
