/*
 * Lists the sub sensors of one S1 sensor and leaves out master entries. Names and state rules come
 * from the cloud records in cloudSubSensors, and current values come from the local record's sub
 * list. onCreate filters the local list, then asks S1SensorUnit to query the cloud with a callback
 * bound to this activity. SubSensorAdapter pairs the two lists by position, and getSubSensorState
 * turns a raw value into text.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SubSensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;

import java.util.ArrayList;
import java.util.List;

public class S1SensorMoreInfoActivity extends TitleActivity {

    private ListView              listView;
    SubSensorAdapter              adapter;
    private S1SensorInfo          sensorInfo;
    private S1SensorUnit          sensorUnit;

    /**
     * Starts empty; until it holds entries, getCount returns 0 and the list shows no rows.
     */
    List<S1CloudSubSensorInfo> cloudSubSensors = new ArrayList<S1CloudSubSensorInfo>();
    private List<S1SubSensorInfo>     subSensors         = new ArrayList<S1SubSensorInfo>();

    // Keeps only the cloud sub sensors that are not the master sensor
    static List<S1CloudSubSensorInfo> excludeMasterSensors( List<S1CloudSubSensorInfo> list ) {
        // Keeps the input order. master is a string here, so a non-numeric value throws
        // NumberFormatException out of this method.
        List<S1CloudSubSensorInfo> result = new ArrayList<S1CloudSubSensorInfo>();
        for( S1CloudSubSensorInfo info:list ) {
            if( Integer.parseInt( info.getMaster() ) != 1 ) {
                result.add( info );
            }
        }
        return result;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.s1_sensor_more_info_layout );
        setTitle( R.string.more_info, R.color.white );
        setBackVisible( R.drawable.back_white, R.color.white);

        sensorInfo = (S1SensorInfo)this.getIntent().getSerializableExtra( "INTENT_ACTION" );
        sensorUnit = new S1SensorUnit( this );
        listView = (ListView)findViewById( R.id.sub_sensor_listview );
        adapter = new SubSensorAdapter();
        listView.setAdapter( adapter );

        // Without a sensor the screen stays an empty list and no cloud query is made.
        if( sensorInfo == null ) {
            return;
        }
        List<S1SubSensorInfo> sensors = sensorInfo.getSub();
        // This local shadows the field, which is replaced by the filtered list only at the
        // assignment below.
        List<S1SubSensorInfo> subSensors = new ArrayList<S1SubSensorInfo>();
        for( S1SubSensorInfo subSensorInfo:sensors ) {
            // Leaves out entries with master 1, just as excludeMasterSensors does for cloud
            // entries.
            if( subSensorInfo.getMaster() != 1 ) {
                subSensors.add( subSensorInfo );
            }
        }

        this.subSensors = subSensors;
        sensorUnit.querySensorInfo( this.sensorInfo, new S1SensorMoreInfoCloudCallback(this) );
    }

  

    final class SubSensorAdapter extends BaseAdapter {
        /**
         * With 3 cloud entries and 2 local ones, two rows show, so no position past the end of
         * either list is read.
         */
        @Override
        public int getCount() {
            // The row count is the shorter of the cloud and local lists, since getView reads
            // subSensors at the same position; both lists are in the same order.
            return Math.min( cloudSubSensors.size(), subSensors.size() );
        }

        @Override
        public Object getItem( int position ) {
            // Items are the cloud records; the local value is read only in getView.
            return getCloudSubSensor(position);
        }
        
        private S1CloudSubSensorInfo getCloudSubSensor(int position) {
        	return cloudSubSensors.get(position);
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so every field below is set on each
            // bind, not only when the row is inflated.
            if( convertView == null ) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate( R.layout.s1_sensor_list_item_layout, null );
                holder.typeView = (TextView)convertView.findViewById( R.id.sensor_type );
                holder.stateView = (TextView)convertView.findViewById( R.id.sensor_state );
                holder.iconView = (ImageView)convertView.findViewById(R.id.sensor_icon);
                convertView.setTag( holder );
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // The icon is hidden and the drawables cleared on every bind, so a recycled row shows
            // no leftover image.
            holder.iconView.setVisibility(View.GONE);
            holder.typeView.setText( getCloudSubSensor(position).getSub_name());
            holder.stateView.setText( getSubSensorState( getCloudSubSensor(position), subSensors.get(position).getValue()));
            holder.stateView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
            holder.stateView.setTextColor( getResources().getColor( R.color.color_green ) );
            return convertView;
        }

        final class ViewHolder {
            TextView  typeView;
            TextView  stateView;
            ImageView iconView;
        }
    }

    /**
     * For type cont the value is shown with its unit, e.g. 25 with unit % gives 25%. Otherwise the
     * first data entry whose value parses to the same number gives the label, e.g. entries 0 and 1
     * with value 1 pick the second. No match, no data, or any exception, such as a null type or a
     * non-numeric entry value, returns null.
     */
    private static String getSubSensorState( S1CloudSubSensorInfo info, int value ) {
        try {
            if( info.getType().equals( "cont" ) ) {
                return value + info.getUnit();
            } else if( info.getData() != null ) {
                for( S1CloudSubSensorInfo.DataInfo dataInfo:info.getData() ) {
                    if( Integer.parseInt( dataInfo.getValue() ) == value ) {
                        return dataInfo.getName();
                    }
                }
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }
}
