/*
 * Shows the periodic timers of one switch channel on the current device and keeps that list in
 * step with the device. On each resume, loadTimerList starts a QueryTimerListTask, which builds a
 * query with ModuleTimerParse and sends it through DeviceDataSender2 off the UI thread. When the
 * query succeeds, the task refills periodList in place, stores it on the device record and
 * refreshes PeriodAdapter. PeriodAdapter holds that same list object, so every change must mutate
 * periodList rather than replace it. DeleteTimerTask sends a delete command and, on success, drops
 * the row at a stored position.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.AllTimerListResult;
import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.datapassthroughtimerparse.TimerInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.BorderScrollView;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

public class HonyarMs4TimerListActivity extends TitleActivity
{

	private ListView								periodListView;
	BorderScrollView								scrollView;
	private TextView								addTimerButton;
	private TextView								addDelayButton;
	private TextView								periodTaskText;

	PeriodAdapter									adapter;
	HonyarMs4SwitchDelayState						switchDelayState;
	/**
	 * Used by DeleteTimerTask to anchor its progress dialog to this activity.
	 */
	Context											context					= this;

	private ArrayList<BLSP2PeriodicTaskInfo>		periodicTasks			= new ArrayList<BLSP2PeriodicTaskInfo>();
	private ArrayList<BLSP2PeriodicTaskInfo>		newPeriodicTasks		= new ArrayList<BLSP2PeriodicTaskInfo>();
	private ArrayList<BLSP2PeriodicTaskInfo>		editedPeriodicTasks		= new ArrayList<BLSP2PeriodicTaskInfo>();
	private ArrayList<BLSP2PeriodicTaskInfo>		deletedPeriodicTasks	= new ArrayList<BLSP2PeriodicTaskInfo>();
	ArrayList<PeriodInfo>							periodList				= new ArrayList<PeriodInfo>();
	private ArrayList<TimerInfo>					timerList				= new ArrayList<TimerInfo>();

	BLHonyarDataParse								dataParse;

	ModuleTimerParse								timerParse;

	DeviceDataSender2								sender;

	ManageDevice									device;

	/**
	 * Set in onCreate and passed to parseAllTimerList by both tasks; being static, it is shared by
	 * every instance, and the last onCreate sets it.
	 */
	static int										subDevice				= 0;

	boolean											isBusy					= false;
	private TimerSettingSender						udpHelper;

	/**
	 * Opens the timer editor for the given position.
	 */
	static void startTimerEditActivity( HonyarMs4TimerListActivity activity, int position, boolean isNewTimer, boolean isWeeksPeriod )
	{
		Intent intent = new Intent();
		intent.setClass( activity, HonyarMs4TimerEditActivity.class );
		// Extras travel by string key, so these names must match the keys the editor activity
		// reads.
		intent.putExtra( "INTENT_POSITION", position );
		intent.putExtra( "INTENT_EDIT_TYPE", 1 );
		intent.putExtra( "INTENT_ADD_TIME_NEW", isNewTimer );
		intent.putExtra( "isweeksperiod", isWeeksPeriod );
		activity.startActivity( intent );
		// Replaces the default transition for the activity just started; it has to follow
		// startActivity directly.
		activity.overridePendingTransition( R.anim.roll_up, R.anim.roll );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.honyar_ms4_timer_list_layout );
		// currentDevice must be set before this screen opens, because the next line dereferences
		// it outside the try below.
		device = RmtApplaction.currentDevice;
		subDevice = device.getSubDevice();
		dataParse = new BLHonyarDataParse();
		timerParse = ModuleTimerParse.getInstance();
		sender = new DeviceDataSender2( RmtApplaction.networkUnit );
		setBackVisible();
		// Any NullPointerException while building the channel label falls back to the generic
		// timer title.
		try
		{

			// Stays empty when the device type is neither model or the index is outside 0 to 5, so
			// the format string then gets an empty label.
			String title = "";
			if( device.getDeviceType() == DeviceType.HONYAR_MS4 )
			{
				switch( device.getSubDevice() )
				{
					// Example: HONYAR_MS4 with sub-device 2 gives "S3"; indexes 4 and 5 both give
					// the shared "all" label.
					case 0:
						title = "S1";
						break;
					case 1:
						title = "S2";
						break;
					case 2:
						title = "S3";
						break;
					case 3:
						title = "S4";
						break;
					case 4:
						title = getString( R.string.honyar_ms4_all );
						break;
					case 5:
						title = getString( R.string.honyar_ms4_all );
						break;
					default:
						break;
				}
			}
			else if( device.getDeviceType() == DeviceType.HONYAR_NEW_MS4 )
			{
				switch( device.getSubDevice() )
				{
					// The newer model labels its channels K1 to K3, and index 3 is the USB
					// channel.
					case 0:
						title = "K1";
						break;
					case 1:
						title = "K2";
						break;
					case 2:
						title = "K3";
						break;
					case 3:
						title = "USB";
						break;
					case 4:
						title = getString( R.string.honyar_ms4_all );
						break;
					case 5:
						title = getString( R.string.honyar_ms4_all );
						break;
					default:
						break;
				}
			}

			setTitle( getString( R.string.honyar_ms4_timerlist_title, title ) );
		}
		catch( NullPointerException e )
		{
			setTitle( getString( R.string.time_task ) );
		}
		setTitleColor( getResources().getColor( R.color.white ) );
		udpHelper = new TimerSettingSender();
		periodListView = (ListView)findViewById( R.id.period_listview );
		scrollView = (BorderScrollView)findViewById( R.id.time_scrollview );
		addTimerButton = (TextView)findViewById( R.id.btn_add_timer );
		periodTaskText = (TextView)findViewById( R.id.period_task_text );
		addDelayButton = (TextView)findViewById( R.id.btn_add_delay );
		addDelayButton.setOnClickListener( new AddTimerClickListener2( HonyarMs4TimerListActivity.this ) );
		scrollView.setOnBorderListener( new ScrollListener( HonyarMs4TimerListActivity.this ) );
		setRightImageButtonClick( R.drawable.add_btn, new ListAddClickListener( HonyarMs4TimerListActivity.this ) );
		addTimerButton.setOnClickListener( new ListRefreshClickListener( HonyarMs4TimerListActivity.this ) );
		periodListView.setOnItemClickListener( new ItemClickListener( HonyarMs4TimerListActivity.this ) );
		periodListView.setOnItemLongClickListener( new ItemLongClickListener( HonyarMs4TimerListActivity.this ) );
		// The adapter keeps a reference to periodList, so in-place edits by the tasks show after
		// notifyDataSetChanged.
		adapter = new PeriodAdapter( periodList );
		periodListView.setAdapter( adapter );
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-queries on every resume, so returning from the editor shows what the device now
		// holds; false means the editor is not opened afterwards.
		loadTimerList( false );
		// Posting defers the scroll until the view has been laid out and measured.
		scrollView.post( new ScrollToTopRunnable( this ) );
	}

	/**
	 * Builds the text of the selected week days, or the "run once" text when none is set. The
	 * switch's days start at Sunday and week_array's at Monday.
	 */
	static String getWeeksText( HonyarMs4TimerListActivity activity, int[] weekArry )
	{
		String[] weeks = activity.getResources().getStringArray( R.array.week_array );
		String weeksText = "";
		for( int i = 0; i < weekArry.length; i++ )
		{
			if( weekArry[i] == 1 )
			{
				// Shifts the index by six places: Sunday at i = 0 maps to weeks[(0 + 6) % 7] =
				// weeks[6], and Monday at i = 1 maps to weeks[0].
				weeksText = weeksText + "  " + weeks[( i + 6 ) % 7];
			}
		}
		// No day set, or an empty array, gives the run-once text. With entries 1 and 3 set, the
		// text is "  " + weeks[0] + "  " + weeks[2] (Mon, Wed), leading spaces included. The mask
		// must not be longer than week_array.
		return weeksText.equals( "" ) ? activity.getString( R.string.run_one_time ) : weeksText;
	}

	final class PeriodAdapter extends BaseAdapter
	{
		final HonyarMs4TimerListActivity activity = HonyarMs4TimerListActivity.this;

		private ArrayList<PeriodInfo>	periods;

		public PeriodAdapter( ArrayList<PeriodInfo> periodList )
		{
			super();
			periods = periodList;
		}

		@Override
		public int getCount()
		{
			return periods.size();
		}

		@Override
		public Object getItem( int position )
		{
			// Returns the position itself as an Integer, not the PeriodInfo at that row.
			return position;
		}

		@Override
		public long getItemId( int position )
		{
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			final ViewHolder holder;
			// Inflates and caches view lookups only for new rows; recycled rows reuse the holder
			// stored in their tag.
			if( convertView == null )
			{
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate( R.layout.honyar_ms4_time_task_item_layout, null );
				holder.itemBackground = (RelativeLayout)convertView.findViewById( R.id.item_bg );
				holder.enableButton = (ImageView)convertView.findViewById( R.id.time_enable_button );
				holder.onTimeText = (TextView)convertView.findViewById( R.id.on_time );
				holder.offTimeText = (TextView)convertView.findViewById( R.id.off_time );
				holder.switchOnText = (TextView)convertView.findViewById( R.id.switch_on );
				holder.switchOffText = (TextView)convertView.findViewById( R.id.switch_off );
				holder.weeksText = (TextView)convertView.findViewById( R.id.weeks );
				convertView.setTag( holder );
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}

			final PeriodInfo timerInfo = periods.get( position );
			int subDevice = device.getSubDevice();
			// Only the value 0x01 counts as enabled; any other value shows the row as disabled.
			if( timerInfo.getEnable() == 0x01 )
			{
				holder.switchOnText.setTextColor( getResources().getColor( R.color.timer_enable_color ) );
				holder.enableButton.setImageResource( R.drawable.switch_on );
			}
			else
			{
				holder.switchOnText.setTextColor( getResources().getColor( R.color.timer_unenable_color ) );
				holder.enableButton.setImageResource( R.drawable.switch_off );
			}
			// The time is shown only for hour 0 to 23 and minute 0 to 59; anything else shows the
			// error text.
			if( timerInfo.getHour() >= 0 && timerInfo.getHour() < 24 && timerInfo.getMinute() >= 0 && timerInfo.getMinute() < 60 )
			{
				// The stored hour and minute are turned into today's time in milliseconds and
				// offset by RmtApplaction.lastScanTime before being formatted, so the text depends
				// on that value as well.
				long timeMillis = AppHelper.getTodayTimeMillis( timerInfo.getHour(), timerInfo.getMinute() )
						- RmtApplaction.lastScanTime;
				String startTime = AppHelper.formatTime( AppHelper.getHour( timeMillis ), AppHelper.getMinute( timeMillis ) );
				holder.onTimeText.setText( startTime );
			}
			else
			{
				holder.onTimeText.setText( R.string.err_time );
			}
			// Even values get the "on" label and odd ones the "off" label, so 0 shows on, 1 off
			// and 2 on.
			if( timerInfo.getOnOrOff() % 2 == 0 )
			{
				holder.switchOnText.setText( R.string.switch_on );
			}
			else
			{
				holder.switchOnText.setText( R.string.switch_off );
			}

			holder.weeksText.setText( getWeeksText( HonyarMs4TimerListActivity.this, timerInfo.getWeek() ) );
			// A new listener on every bind keeps a recycled button tied to the current row's timer
			// and position.
			holder.enableButton.setOnClickListener( new TogglePeriodEnableListener( this, timerInfo, position ) );
			return convertView;
		}

		final class ViewHolder
		{
			ImageView		enableButton;
			RelativeLayout	itemBackground;
			TextView		onTimeText;
			TextView		offTimeText;
			TextView		switchOnText;
			TextView		switchOffText;
			TextView		weeksText;
		}
	}

	final class DeleteTimerTask extends AsyncTask<Object, Integer, Object>
	{

		MyProgressDialog	progressDialog;

		/**
		 * taskType is fixed at 2 and passed first to deleteTimerTask; periodId identifies the
		 * entry on the device, and position is its row in periodList.
		 */
		private int			taskType	= 2;
		private int			periodId;
		private int			position;

		public DeleteTimerTask( int periodId, int position )
		{
			super();
			this.periodId = periodId;
			this.position = position;
		}

		@Override
		public void onPreExecute()
		{
			// The dialog stays up during the blocking send and is dismissed first in
			// onPostExecute, whatever the result.
			progressDialog = MyProgressDialog.show( context );
			MyProgressDialog.setMessage( R.string.deleting );
			progressDialog.show();
		}

		protected final Object doInBackground( Object... arg0 )
		{
			byte[] data = timerParse.deleteTimerTask( taskType, periodId, 1 );
			device.getDeviceType();
			// Runs on the worker thread; a null result is treated as no response from the network.
			return sender.sendData( device, data );
		}

		public final void onPostExecute( Object result )
		{

			SendDataResultInfo resultInfo = (SendDataResultInfo)result;
			progressDialog.dismiss();
			// On a null result or a nonzero code the list is left unchanged and only a toast is
			// shown.
			if( resultInfo == null )
			{
				AppHelper.showToastRes( HonyarMs4TimerListActivity.this, R.string.err_network );
				return;
			}
			if( resultInfo.resultCode != 0 )
			{
				String err = ErrorCodeMessages.getErrorMessage( HonyarMs4TimerListActivity.this, resultInfo.resultCode );
				AppHelper.showToast( HonyarMs4TimerListActivity.this, err );
				return;
			}
			else
			{
				AllTimerListResult data = timerParse.parseAllTimerList( resultInfo.data, subDevice );
				// On success the row at the position captured when the task was created is
				// removed, then the list is stored on the device and redrawn.
				periodList.remove( position );
				device.setHonyarMs4PeriodList( periodList );
				adapter.notifyDataSetChanged();
			}
		}
	}

	private final class QueryTimerListTask extends AsyncTask<Object, Integer, Object>
	{
		private boolean	openEditor;

		@Override
		public final void onPreExecute()
		{
		}

		protected final Object doInBackground( Object... arg0 )
		{
			// loadTimerList passes a one-element Boolean array; the value is kept in a field
			// because onPostExecute reads it later on the UI thread.
			openEditor = ( (Boolean[])arg0 )[0];
			device.getDeviceType();
			byte[] data = timerParse.queryAllTimerList();
			return sender.sendData( device, data );
		}

		public final void onPostExecute( Object result )
		{

			SendDataResultInfo resultInfo = (SendDataResultInfo)result;
			if( resultInfo == null )
			{
				AppHelper.showToastRes( HonyarMs4TimerListActivity.this, R.string.err_network );
				return;
			}
			if( resultInfo.resultCode != 0 )
			{
				String err = ErrorCodeMessages.getErrorMessage( HonyarMs4TimerListActivity.this, resultInfo.resultCode );
				AppHelper.showToast( HonyarMs4TimerListActivity.this, err );
				return;
			}
			else
			{
				AllTimerListResult data = timerParse.parseAllTimerList( resultInfo.data, subDevice );
				// A null parse result leaves the old list on screen, but a requested editor still
				// opens.
				if( data != null )
				{
					// Cleared and refilled in place so the adapter, which shares this list, sees
					// the new entries.
					periodList.clear();
					periodList.addAll( data.getPeriodList() );
					device.setHonyarMs4PeriodList( periodList );
					adapter.notifyDataSetChanged();
				}
				if( openEditor )
				{
					// Opens the editor at position 0 as a new timer that is not weekly.
					startTimerEditActivity( HonyarMs4TimerListActivity.this, 0, true, false );
				}
			}
		}

	}

	public final void loadTimerList( boolean openEditor )
	{
		// AsyncTask.execute must be called from the UI thread, and each call starts a separate
		// query.
		new QueryTimerListTask().execute( new Boolean[] { openEditor } );
	}

}
