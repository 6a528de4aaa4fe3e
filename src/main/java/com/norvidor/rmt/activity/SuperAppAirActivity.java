/*
 * Shows the state of the application's current device and sends control codes to it. onCreate
 * reads JSON files for the device type and a key/value control-code table, and from them builds
 * display labels for wind and mode and the list of optional functions. refreshUi draws power,
 * mode, wind, air grade, temperature and humidity from currentInfo. sendControlCommand turns
 * currentInfo into a lookup key and sends the matching code over UDP. The listeners wired in
 * onCreate are each given the activity itself. airInfo, realData and the label arrays must be
 * loaded before refreshUi or sendControlCommand runs, because both index into them directly.
 */
package com.norvidor.rmt.activity;

import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.blsuperappparse.BLSuperAppParse;
import com.norvidor.blsuperappparse.data.SuperAirCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAirInfo;
import com.norvidor.blsuperappparse.data.SuperAirOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAirRealData;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuperAppAirActivity extends BaseActivity {
	private FrameLayout closeLayout;
	private RelativeLayout airStateLayout;

	private View circleView;

	private Animation rotateAnimation;

	private Button returnButton;

	private Button powerButton;

	private Button windButton;

	private Button modeButton;

	private TextView titleView;

	private TextView eairValueView;

	private GridView moreGridView;

	private TextView temView;

	private TextView humView;

	private ImageView settingButton;

	private Button powerOnButton;

	private SettingUnit settingUnit;

	Vibrator vibrator;

	private MoreAdapter moreAdapter;

	/**
	 * When true, sendControlCommand still vibrates but builds and sends nothing.
	 */
	boolean busy = false;

	BLSuperAppParse parser;
	ManageDevice device;
	SuperAirCurrentInfo currentInfo;

	private SuperAirRealData realData;

	SuperAirInfo airInfo;

	/**
	 * Labels parallel to airInfo's wind and mode arrays: entry i names the code at slot i, and
	 * currentInfo's wind and mode values are indexes into them.
	 */
	String[] windNames , modeNames;

	/**
	 * Maps a key string built by sendControlCommand to the hex text of the bytes to send; loaded
	 * from the dnaControlInfo file.
	 */
	HashMap<String, String> airControlCodes;
	/**
	 * Holds only the optional functions whose flag in airInfo.getMore() is 1, in flag order; the
	 * grid adapter reads it.
	 */
	List<MoreItem> moreItems = new ArrayList<MoreItem>();

	DeviceDataSender2 udpClient;

	// Builds the control key from the current state and sends the matching code to the device
	void sendControlCommand()
	{
		// The vibration comes before the busy check, so a tap gives feedback even when nothing is
		// sent.
		if( vibrator != null )
		{
			vibrator.vibrate( 50L );
		}

		if( !busy )
		{
			HashMap<String, String> controlCodes = airControlCodes;
			StringBuffer key = new StringBuffer();
			// The key joins values as decimal text: power switch, mode code, wind code, then one
			// value for each of six optional functions, with 0 for any function the device lacks.
			// For example, with single-digit values, switch 1, mode code 2, wind code 3, pan on
			// and the other five absent, the key is "123100000".
			key.append( currentInfo.getAirSwitch() );

			if( airInfo.getMode() != null )
			{
				// currentInfo.getMode() is an index into the mode array; the code stored at that
				// index is what goes into the key.
				key.append( airInfo.getMode()[ currentInfo.getMode() ] );
			}
			else
			{
				key.append( 0 );
			}

			key.append( airInfo.getWind()[ currentInfo.getWind() ] );

			if( airInfo.getMore()[0] == 1 )
			{
				key.append( currentInfo.getPan() );
			}
			else
			{
				key.append( 0 );
			}

			if( airInfo.getMore()[1] == 1 )
			{
				key.append( currentInfo.getAnoion() );
			}
			else
			{
				key.append( 0 );
			}

			if( airInfo.getMore()[2] == 1 )
			{
				key.append( currentInfo.getHumodify() );
			}
			else
			{
				key.append( 0 );
			}

			if( airInfo.getMore()[3] == 1 )
			{
				key.append( currentInfo.getUv() );
			}
			else
			{
				key.append( 0 );
			}

			if( airInfo.getMore()[4] == 1 )
			{
				key.append( currentInfo.getChidLock() );
			}
			else
			{
				key.append( 0 );
			}

			if( airInfo.getMore()[5] == 1 )
			{
				key.append( currentInfo.getSleep() );
			}
			else
			{
				key.append( 0 );
			}

			// A key that is not in the table sends nothing, so any state combination the control
			// file does not list produces no command.
			String code = controlCodes.get( key.toString() );
			if( code != null )
			{
				// The table stores hex text. It is turned into raw bytes, logged again as hex, and
				// sent to the current device along with a callback for the result.
				byte[] data = AppHelper.hexToBytes( code );
				Log.i( ">>>>>>>>>send data", "" + AppHelper.bytesToHexString( data, data.length ) );
				udpClient.sendData( device, data, new SuperAppAirSendResultCallback( this ) );
			}
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.super_app_air_layout );
		parser = BLSuperAppParse.getInstance();
		udpClient = new DeviceDataSender2( RmtApplaction.networkUnit );
		settingUnit = new SettingUnit( this );
		// All state used for display and for the control key comes from the application's current
		// device.
		device = RmtApplaction.currentDevice ;
		currentInfo = device.getSuperAirCurrentInfo();
		airStateLayout = ( RelativeLayout ) findViewById( R.id.air_state_layout );
		closeLayout = ( FrameLayout ) findViewById( R.id.close_layout );
		circleView = findViewById( R.id.circle_view );

		returnButton = ( Button ) findViewById( R.id.btn_return );
		powerButton = ( Button ) findViewById( R.id.btn_power );
		windButton = ( Button ) findViewById( R.id.btn_wind );
		modeButton = ( Button ) findViewById( R.id.btn_mode );
		powerOnButton = ( Button ) findViewById( R.id.btn_power_on );

		titleView = ( TextView ) findViewById( R.id.title );
		eairValueView = ( TextView ) findViewById( R.id.eair_value );
		temView = ( TextView ) findViewById( R.id.air_tem );
		humView = ( TextView ) findViewById( R.id.air_hum );

		moreGridView = ( GridView ) findViewById( R.id.more_gridview );

		settingButton = ( ImageView ) findViewById( R.id.btn_setting );

		settingButton.setOnClickListener( new SuperAppAirSettingsClickListener( this ) );
		returnButton.setOnClickListener( new SuperAppAirFinishClickListener( this ) );
		windButton.setOnClickListener( new SuperAppAirSpeedClickListener( this ) );
		modeButton.setOnClickListener( new SuperAppAirModeClickListener( this ) );
		powerButton.setOnClickListener( new SuperAppAirPowerOffClickListener( this ) );
		powerOnButton.setOnClickListener( new SuperAppAirPowerOnClickListener( this ) );
		moreGridView.setOnItemClickListener( new SuperAppAirFunctionItemClickListener( this ) );

		moreAdapter = new MoreAdapter();
		moreGridView.setAdapter( moreAdapter );
		rotateAnimation = AnimationUtils.loadAnimation( this, R.anim.air_speed_rotate );

		// The list is emptied before it is rebuilt, so the grid lists only the flags read below.
		moreItems.clear();

		Gson gson = new Gson();
		// All four files sit in a folder named after the device type under DNA_INFO_PATH. Only the
		// first line of each JSON file is read.
		String dnaInfoStr = FileUtils.readFirstLine( Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaInfo" );
		String dnaRealInfoStr = FileUtils.readFirstLine( Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaRealInfo" );
		String dnaPositionInfoStr = FileUtils.readFirstLine( Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaPositionInfo" );

		// If any of the three lines is null, nothing in this block runs, and airInfo, realData,
		// the label arrays and the control codes stay null.
		if( dnaInfoStr != null && dnaRealInfoStr != null && dnaPositionInfoStr != null )
		{
			SuperAirOffsetInfo superAirOffsetInfo = gson.fromJson( dnaPositionInfoStr, SuperAirOffsetInfo.class );
			realData = gson.fromJson( dnaRealInfoStr, SuperAirRealData.class );
			// The offset and real-data descriptions are handed to the shared parser instance.
			parser.initAicInfo( superAirOffsetInfo, realData );
			airInfo = gson.fromJson( dnaInfoStr, SuperAirInfo.class );
			airControlCodes = FileUtils.readKeyValueMap( Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaControlInfo" );

			String[] more_array = getResources().getStringArray( R.array.air_more_array );
			// Slot i of getMore() flags optional function i, and label i of air_more_array names
			// it. index keeps i so the adapter can still find the matching state field after slots
			// are skipped. For flags {1,0,1,0,0,0}, two items result, with indexes 0 and 2.
			for( int i = 0; i < airInfo.getMore().length; i++ )
			{
				if( airInfo.getMore()[i] == 1 )
				{
					MoreItem moreItem = new MoreItem();
					moreItem.label = more_array[i];
					moreItem.index = i;
					moreItems.add( moreItem );
				}
			}

			windNames = new String[ airInfo.getWind().length ];

			// Each wind code from 0 to 4 gets a label; a code outside that range leaves its slot
			// null.
			for( int i = 0; i < airInfo.getWind().length; i++ )
			{
				switch( airInfo.getWind()[i] )
				{
					case 0:
						windNames[i] = getString( R.string.auto );
						break;
					case 1:
						windNames[i] = getString( R.string.wind_1 );
						break;
					case 2:
						windNames[i] = getString( R.string.wind_2 );
						break;
					case 3:
						windNames[i] = getString( R.string.wind_3 );
						break;
					case 4:
						windNames[i] = getString( R.string.wind_4 );
						break;
				}
			}

			// Mode support is optional; without it, modeNames stays null.
			if( airInfo.getMode() != null )
			{
				modeNames = new String[ airInfo.getMode().length ];
				modeNames = new String[ airInfo.getMode().length ];

				for( int i = 0; i < airInfo.getMode().length; i++ )
				{
					switch( airInfo.getMode()[i] )
					{
						case 0:
							modeNames[i] = getString( R.string.auto );
							break;
						case 1:
							modeNames[i] = getString( R.string.mode_dust );
							break;
						case 2:
							modeNames[i] = getString( R.string.mode_remove_sapor );
							break;
						case 3:
							modeNames[i] = getString( R.string.mode_sleep );
							break;
						case 4:
							modeNames[i] = getString( R.string.mode_silence );
							break;
					}
				}
			}
		}

		refreshUi();

		titleView.setText( device.getDeviceName() );

		// vibrator is set only when the vibrate setting is on; when it is null, sendControlCommand
		// skips the vibration.
		if( settingUnit.isVibrate() )
		{
			vibrator = ( Vibrator )getSystemService( Service.VIBRATOR_SERVICE );
		}
	}

	/**
	 * Can be called after each state change, since it only sets views from the current values and
	 * starts the rotation only when no animation is attached.
	 */
	final void refreshUi()
	{
		// When the real-data description has no mode entry, the mode button is hidden rather than
		// labelled.
		if( realData.getMode() == null )
		{
			modeButton.setVisibility( View.GONE );
		}
		else
		{
			modeButton.setText( modeNames[ currentInfo.getMode() ] );
		}

		if( moreItems.isEmpty() )
		{
			moreGridView.setVisibility( View.GONE );
		}
		else
		{
			moreGridView.setVisibility( View.VISIBLE );
		}

		moreAdapter.notifyDataSetChanged();

		// A switch value of 1 means on: white header, hidden off overlay and a spinning circle.
		// Any other value gives the blue off look and stops the rotation.
		if( currentInfo.getAirSwitch() == 1 )
		{
			returnButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.white_back, 0, 0, 0 );
			settingButton.setImageResource( R.drawable.more_white );
			returnButton.setTextColor( Color.WHITE );
			titleView.setTextColor( Color.WHITE );
			closeLayout.setVisibility( View.GONE );

			// Because the animation starts only when none is attached, repeated refreshes do not
			// restart the rotation.
			if( circleView.getAnimation() == null )
			{
				circleView.startAnimation( rotateAnimation );
			}
		}
		else
		{
			returnButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.btn_return, 0, 0, 0 );
			settingButton.setImageResource( R.drawable.more_blue );
			returnButton.setTextColor( getResources().getColor( R.color.eair_title_blue_press ) );
			titleView.setTextColor( getResources().getColor( R.color.eair_title_blue_press ) );
			closeLayout.setVisibility( View.VISIBLE );
			circleView.clearAnimation();
		}

		if( airInfo.getAir() == null )
		{
			eairValueView.setText( R.string.oem_eair );
		}
		else
		{
			// currentInfo.getAir() is an index into airInfo.getAir(). The grade stored there, from
			// 0 (best) to 3 (bad), picks the text and the background, and grades 0 and 1 share one
			// background. Any other grade leaves the previous text in place.
			switch( airInfo.getAir()[ currentInfo.getAir() ] )
			{
				case 0:
					eairValueView.setText( R.string.air_best );
					airStateLayout.setBackgroundResource( R.drawable.air_good_bg );
					break;
				case 1:
					eairValueView.setText( R.string.air_good );
					airStateLayout.setBackgroundResource( R.drawable.air_good_bg );
					break;
				case 2:
					eairValueView.setText( R.string.air_normal );
					airStateLayout.setBackgroundResource( R.drawable.air_normal_bg );
					break;
				case 3:
					eairValueView.setText( R.string.air_bad );
					airStateLayout.setBackgroundResource( R.drawable.air_bad_bg );
					break;
			}
		}

		// A value of -1 marks a missing reading and hides its view; temperature below follows the
		// same rule.
		if( currentInfo.getHum() == -1 )
		{
			humView.setVisibility( View.GONE  );
		}
		else
		{
			humView.setText( getString( R.string.format_tem_percent_int, currentInfo.getHum() ) );
			humView.setVisibility( View.VISIBLE  );
		}

		if( currentInfo.getTem() == -1 )
		{
			temView.setVisibility( View.GONE  );
		}
		else
		{
			temView.setText( getString( R.string.format_tem_unit, currentInfo.getTem() ) );
			temView.setVisibility( View.VISIBLE  );
		}

		if( airInfo.getWind() != null )
		{
			windButton.setText( windNames[ currentInfo.getWind() ] );
		}
	}

	/**
	 * Shows each entry of moreItems as a toggle label whose background shows whether that function
	 * is on.
	 */
	final class MoreAdapter extends BaseAdapter
	{

		@Override
		final public int getCount()
		{
			return moreItems.size();
		}

		@Override
		final public Object getItem( int position )
		{
			// Returns the position itself rather than the MoreItem; callers must look the item up
			// in moreItems.
			return position;
		}

		@Override
		final public long getItemId( int position )
		{
			return position;
		}

		@Override
		final public View getView( int position, View convertView, ViewGroup parent )
		{
			ViewHolder holder;
			// Recycled rows keep their holder in the tag, so the text view is looked up only when
			// a row is first inflated.
			if( convertView == null )
			{
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate( R.layout.air_more_item_layout, null );
				holder.moreText = ( TextView ) convertView.findViewById( R.id.more_item );

				convertView.setTag( holder );
			}
			else
			{
				holder = ( ViewHolder ) convertView.getTag();
			}

			holder.moreText.setText( moreItems.get( position ).label );

			// index is the original getMore() slot, so each case reads the matching state field; a
			// value of 1 shows the on background and anything else shows off.
			switch( moreItems.get( position ).index )
			{
				case 0 :
					if( currentInfo.getPan() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
				case 1 :
					if( currentInfo.getAnoion() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
				case 2 :
					if( currentInfo.getHumodify() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
				case 3 :
					if( currentInfo.getUv() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
				case 4 :
					if( currentInfo.getChidLock() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
				case 5 :
					if( currentInfo.getSleep() == 1 )
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_on_press );
					}
					else
					{
						holder.moreText.setBackgroundResource( R.drawable.air_more_btn_off_press );
					}
					break;
			}

			return convertView;
		}

		final class ViewHolder
		{
			TextView moreText;
		}
	}

	/**
	 * A visible label paired with its getMore() slot.
	 */
	final class MoreItem
	{
		String label;
		int index;
	}
}
