/*
 * Polls the current device's upgrade status in the background while a horizontal progress dialog
 * shows the rate the device reports. startUpdate picks one of two AsyncTasks by the version stored
 * for the device's MAC address. Both tasks send the same status command through the shared socket
 * accessor every 1.5 seconds until success, a failure status or three misses in a row. UpdateTask
 * ends with a toast. DownloadTask also accepts a finished download as success and ends with a
 * message dialog handled by BurnClickListener.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat.UpdateState;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1UpdataProgressResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * 启动download updates 的asyncTask
 *
 */
public final class FirmwareUpdater
{
	/**
	 * Used by both tasks for dialogs, strings, toasts and runOnUiThread.
	 */
	Activity activity;
	/**
	 * One accessor is built per updater and used by whichever task runs.
	 */
	JSONScoketAccessor accessor;

	public FirmwareUpdater(final Activity activity)
	{
		super();
		this.activity = activity;
		this.accessor = new JSONScoketAccessor( activity );
	}

	/**
	 * 启动下载更新任务
	 */
	public final void startUpdate()
	{
		final String deviceMac = RmtApplaction.currentDevice.getDeviceMac();
		// A version of 48 or more takes DownloadTask and anything lower takes UpdateTask; for
		// example, 47 runs UpdateTask.
		if ( RmtApplaction.settingUnit.getLocalVersion( deviceMac ) >= 48 )
		{
			DownloadTask downloadTask = new FirmwareUpdater.DownloadTask();
			downloadTask.execute();
		}
		else
		{
			UpdateTask updateTask = new FirmwareUpdater.UpdateTask();
			updateTask.execute();

		}

	}

	/**
	 * 为下载更新启动的asyncTask<br>
	 * AsyncTask<Void, Integer, Boolean> 三个泛型的意义依次代表<br>
	 * 在调用{@link UpdateTask#execute(Object...)}传入的参数： {@link Void}<br>
	 * 在任务进行中调用publishProgress时传递的参数: {@link Integer}<br>
	 * 任务执行完成之后的返回值：{@link Boolean}
	 */
	final class UpdateTask extends AsyncTask<Void, Integer, Boolean>
	{
		/**
		 * Created and shown in onPreExecute on the UI thread and dismissed in onPostExecute; it is
		 * not cancelable, so the user waits for the poll to end.
		 */
		ProgressDialog progressDialog;
		/** The updater this task belongs to; its listeners reach the accessor and activity through it. */
		final FirmwareUpdater updater = FirmwareUpdater.this;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.query_update_state));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.setMax(100);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			final Boolean upgrade = pollUpgradeStatus();
			return upgrade;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// result is unboxed here; the poll never returns null because updateResult starts as
			// false.
			if (result)
			{
				AppHelper.showToastRes(activity, R.string.update_success);
			}
			else
			{
				AppHelper.showToastRes(activity, R.string.update_fail);
			}
		}

		/**
		 * 通过socket服务器轮询方式获取升级状态
		 */
		private Boolean pollUpgradeStatus()
		{
			int failCount = 0;
			Boolean updateResult = false;
			final M1BaseCommandParam m1BaseCommandParam = new M1BaseCommandParam();
			m1BaseCommandParam.setCommand( "request-upgstatus" );
			// Clears the accessor's hasMessage flag before the first request of this poll.
			accessor.hasMessage = false;
			while ( true )
			{
				M1UpdataProgressResult m1UpdataProgressResult = accessor.sendAndParse( RmtApplaction.currentDevice, m1BaseCommandParam,
						M1UpdataProgressResult.class );
				// SUCCESS ends the poll at once with true, before any progress is published.
				if ( ( m1UpdataProgressResult != null ) && ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.SUCCESS ) )
				{
					updateResult = true;
					break;
				}

				if ( ( m1UpdataProgressResult != null ) &&
						( ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOADING ) ||
						( m1UpdataProgressResult.getUpgrade_status() == UpdateState.ERASE_WRITE ) ) )
				{
					// An in-progress status resets the miss count, so only three misses in a row
					// end the poll. The status message goes through runOnUiThread because this
					// method runs on the background thread, while publishProgress delivers the
					// rate to onProgressUpdate.
					failCount = 0;
					if ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOADING )
					{
						activity.runOnUiThread( new DownloadingMessageTask2( this ) );
					}
					else if ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.ERASE_WRITE )
					{
						activity.runOnUiThread( new WritingMessageTask2( this ) );
					}
					publishProgress( m1UpdataProgressResult.getUpgrade_rate() );
				} else if ( ( m1UpdataProgressResult != null ) &&
						( ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOAD_FAIL ) ||
								( m1UpdataProgressResult.getUpgrade_status() == UpdateState.FAIL_CAUSE_BATTERY ) ||
								( m1UpdataProgressResult.getUpgrade_status() == UpdateState.FAIL_CAUSE_CHECKSUM ) ) ) {
					break;
				}
				else
				{
					// A null reply or a status not listed above counts as a miss.
					failCount++;
				}

				// A reply that reaches this check with a rate of 90 or more counts as success,
				// even with an unlisted status. After a 7-second wait the bar is set to 100 and
				// the poll returns true.
				if ( ( m1UpdataProgressResult != null ) && ( m1UpdataProgressResult.getUpgrade_rate() >= 90 ) )
				{
					try
					{
						Thread.sleep( 7000 );
					}
					catch ( final InterruptedException e )
					{
						e.printStackTrace();
					}
					publishProgress( 100 );
					updateResult = true;
					break;
				}

				// Example: three null replies give failCount 1, 2 and 3, with a 1.5-second sleep
				// after the first two, so the poll returns false after about 3 seconds plus
				// request time.
				if ( failCount == 3 )
				{
					break;
				}
				else
				{
					try
					{

						Thread.sleep( 1500 );

					}
					catch ( final InterruptedException e )
					{
						e.printStackTrace();
					}
				}
			}

			return updateResult;
		}

	}

	/**
	 * 为下载更新启动的asyncTask<br>
	 * AsyncTask<Void, Integer, Boolean> 三个泛型的意义依次代表<br>
	 * 在调用{@link DownloadTask#execute(Object...)}传入的参数： {@link Void}<br>
	 * 在任务进行中调用publishProgress时传递的参数: {@link Integer}<br>
	 * 任务执行完成之后的返回值：{@link Boolean}
	 */
	final class DownloadTask extends AsyncTask<Void, Integer, Boolean>
	{
		ProgressDialog progressDialog;
		/** The updater this task belongs to; its listeners reach the accessor and activity through it. */
		final FirmwareUpdater updater = FirmwareUpdater.this;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog( activity );
			progressDialog.setMessage( activity.getString( R.string.query_update_state ) );
			progressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
			progressDialog.setCancelable( false );
			progressDialog.setMax( 100 );
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			final Boolean upgrade = pollDownloadStatus();
			return upgrade;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate( values );
			progressDialog.setProgress( values[0] );
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute( result );
			progressDialog.dismiss();
			if ( result )
			{
				// On success the user gets a message dialog whose listener is BurnClickListener,
				// not a toast.
				AlertDialogs.showMessage( activity, activity.getString( R.string.download_success_update ), new BurnClickListener( this ) );
			}
			else
			{
				AppHelper.showToastRes( activity, R.string.update_fail );
			}
		}

		/**
		 * 通过socket服务器轮询方式获取升级状态
		 */
		private Boolean pollDownloadStatus()
		{
			int failCount = 0;
			Boolean updateResult = false;
			final M1BaseCommandParam m1BaseCommandParam = new M1BaseCommandParam();
			m1BaseCommandParam.setCommand( "request-upgstatus" );
			accessor.hasMessage = false;
			while ( true )
			{
				M1UpdataProgressResult m1UpdataProgressResult = accessor.sendAndParse( RmtApplaction.currentDevice, m1BaseCommandParam,
						M1UpdataProgressResult.class );
				// Unlike UpdateTask, a download_done value of DOWNLOADING_SUCCESS also ends the
				// poll with true, whatever the upgrade status.
				if ( ( m1UpdataProgressResult != null ) &&
						( ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.SUCCESS ) ||
						( m1UpdataProgressResult.getDownload_done() == UpdateState.DOWNLOADING_SUCCESS ) ) )
				{
					updateResult = true;
					break;
				}

				if ( ( m1UpdataProgressResult != null ) &&
						( ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOADING ) ||
						( m1UpdataProgressResult.getUpgrade_status() == UpdateState.ERASE_WRITE ) ) )
				{
					// The remaining steps match UpdateTask's poll, except that status messages are
					// posted through DownloadingMessageTask and WritingMessageTask.
					failCount = 0;
					if ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOADING )
					{
						activity.runOnUiThread( new DownloadingMessageTask( this ) );
					}
					else if ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.ERASE_WRITE )
					{
						activity.runOnUiThread( new WritingMessageTask( this ) );
					}
					publishProgress( m1UpdataProgressResult.getUpgrade_rate() );
				} else if ( ( m1UpdataProgressResult != null ) &&
						( ( m1UpdataProgressResult.getUpgrade_status() == UpdateState.DOWNLOAD_FAIL ) ||
								( m1UpdataProgressResult.getUpgrade_status() == UpdateState.FAIL_CAUSE_BATTERY ) ||
								( m1UpdataProgressResult.getUpgrade_status() == UpdateState.FAIL_CAUSE_CHECKSUM ) ) ) {
					break;
				}
				else
				{
					failCount++;
				}

				if ( ( m1UpdataProgressResult != null ) && ( m1UpdataProgressResult.getUpgrade_rate() >= 90 ) )
				{
					try
					{
						Thread.sleep( 7000 );
					}
					catch ( final InterruptedException e )
					{
						e.printStackTrace();
					}
					publishProgress( 100 );
					updateResult = true;
					break;
				}

				if ( failCount == 3 )
				{
					break;
				}
				else
				{
					try
					{

						Thread.sleep( 1500 );

					}
					catch ( final InterruptedException e )
					{
						e.printStackTrace();
					}
				}
			}

			return updateResult;
		}

	}
}
