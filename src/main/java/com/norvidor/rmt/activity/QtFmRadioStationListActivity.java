/*
 * Pages through the radio stations of one category and shows each with a picture, name and
 * description in a pull-to-refresh list. onCreate reads the category from the serializable
 * INTENT_CONFIG extra, titles the screen with its name and starts StationLoadTask for page 1 with
 * a progress dialog. Each task posts a parameter object with the category id, device ID, page size
 * 20 and page number off the main thread. On success it appends the page to the shared stations
 * list, records the page in currentPage and keeps the reply in stationListResult. Pulling at the
 * end goes to a refresh listener class constructed with this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.QtFmChannelListParam;
import com.norvidor.rmt.net.data.QtFmRadioCategroyResult;
import com.norvidor.rmt.net.data.QtFmStationListResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class QtFmRadioStationListActivity extends TitleActivity {
	
	String												intentAction;
	QtFmRadioCategroyResult.QtFmRadioCategroyInfo 		category;
	QtFmStationListResult								stationListResult;
	M1BoundUnit											boundUnit;
	/**
	 * This is the last page loaded successfully, starting at 1. Only a successful onPostExecute
	 * changes it, so a failed request keeps the previous value.
	 */
	int													currentPage = 1;
	
	PullToRefreshScrollView				pullRefreshScrollView;
	private ListView 					albumsListView;
	
	private StationAdapter 				stationAdapter;
	
	/**
	 * The adapter and the load tasks share this list by reference. Pages are appended to it and it
	 * is never cleared.
	 */
	List<QtFmStationListResult.QtFmStationInfo> stations = new ArrayList<QtFmStationListResult.QtFmStationInfo>();

	/**
	 * 读取设备ID
	 */
	static String getDeviceId(QtFmRadioStationListActivity activity) {
		// Its result is put into the deviceid field of every page request.
		return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xima_album_layout);
		setBackVisible(R.drawable.m1_back,R.color.m1_orange);
		
		boundUnit = new M1BoundUnit(this);
		intentAction = getIntent().getStringExtra("INTENT_ACTION");
		// This extra must be present, since the category's name and id are read below without a
		// check.
		category = (QtFmRadioCategroyResult.QtFmRadioCategroyInfo)getIntent().getSerializableExtra("INTENT_CONFIG");
		
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		albumsListView = (ListView) findViewById(R.id.albumslist);
		albumsListView.setOnItemClickListener(new QtFmRadioStationListItemClickListener(this));
		// With PULL_FROM_END, only pulling up from the bottom triggers the refresh listener.
		pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullRefreshScrollView.setOnRefreshListener(new QtFmRadioStationListRefreshListener(this));
		stationAdapter = new StationAdapter(this, stations);
		albumsListView.setAdapter(stationAdapter);
		
		setTitle(category.getName());
		// Passing true shows the blocking progress dialog for this first load. A task created with
		// false skips the dialog.
		new StationLoadTask(true).execute(currentPage);
	}
	
	/**
	 * 电台列表item
	 */
	private final class StationAdapter extends ArrayAdapter<QtFmStationListResult.QtFmStationInfo> {

		private ImageHelper	imageLoader;
		private LayoutInflater	inflater;

		public StationAdapter(Context context, List<QtFmStationListResult.QtFmStationInfo> stations) {
			super(context, 0, 0, stations);
			// Every getView passes the station's pic value to this shared ImageHelper instance.
			imageLoader = ImageHelper.getInstance(context);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			StationViewHolder holder = null;
			
			// A row is inflated and its three child views cached in a holder tag only when no view
			// is offered for reuse.
			if (convertView == null) {
				holder = new StationViewHolder();
				convertView = inflater.inflate(R.layout.xima_album_item_layout, null); 
				
				holder.icon = (ImageView) convertView.findViewById(R.id.album_icon);
				holder.name = (TextView) convertView.findViewById(R.id.album_name);
				holder.desc = (TextView) convertView.findViewById(R.id.album_tags);

				convertView.setTag(holder);
			} 
			else {
				holder = (StationViewHolder) convertView.getTag();
			}
			
			// Every field is set on each call because a recycled row still holds the previous
			// station's values.
			imageLoader.displayImage(holder.icon, getItem(position).getPic());
			holder.name.setText(getItem(position).getName());
			holder.desc.setText(getItem(position).getDesc());
			
			return convertView;
		}
		
		final class StationViewHolder {
			ImageView 	icon;
			TextView 	name;
			TextView 	desc;
		}
		
	}
	
	/**
	 * 查询电台列表加载任务
	 */
	final class StationLoadTask extends AsyncTask<Integer, Void, Object>{
		
		private MyProgressDialog 	progressDialog;
		private boolean				showProgress; 
		/**
		 * This is the page that was requested. It is kept so onPostExecute can record it on
		 * success.
		 */
		private int					page;
		
		public StationLoadTask(boolean showProgress){
			this.showProgress = showProgress;
		}

		@Override
		protected final Object doInBackground(Integer... params) {
			
			// The page number is the single argument given to execute.
			page = params[0];
			
			JSONAccessor accessor = new JSONAccessor(QtFmRadioStationListActivity.this, 2);
			String url = "https://api.qingting.fm/api/tongli/qtradiov2/items";
			QtFmChannelListParam param = new QtFmChannelListParam();
			param.setId(category.getId());
			param.setDeviceid(QtFmRadioStationListActivity.getDeviceId(QtFmRadioStationListActivity.this));
			// With a page size of 20, curpage 3 asks for the third block of 20 stations.
			param.setPagesize(20);
			param.setCurpage(page);
			return accessor.execute(url, param, QtFmStationListResult.class);
		}
		
		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The dialog is null when the task was created with showProgress false.
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			// The pull indicator is reset on every outcome, so it does not stay spinning after a
			// failed request.
			pullRefreshScrollView.onRefreshComplete();
			
			if (result != null && ((QtFmStationListResult)result).getErrorno() == 0) {
				// For example, with currentPage 1, a page-2 task that succeeds sets currentPage to
				// 2 and adds up to 20 more stations. If it fails, currentPage stays 1.
				currentPage = page;
				stationListResult = (QtFmStationListResult)result;
				stations.addAll(((QtFmStationListResult)result).getData());
				stationAdapter.notifyDataSetChanged();
			}					
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			if(showProgress){
				progressDialog = MyProgressDialog.show(QtFmRadioStationListActivity.this);
				MyProgressDialog.setMessage(R.string.querying);
				progressDialog.show();
			}
			
		}
		
	}
	
}
