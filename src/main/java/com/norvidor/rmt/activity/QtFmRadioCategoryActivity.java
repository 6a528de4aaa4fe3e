/*
 * Shows a list of radio categories fetched from a web API, under a header naming the bound music
 * source. onCreate wires the views, picks the source label from the INTENT_ACTION extra, attaches
 * CategoryAdapter to the shared categories list and then starts CategoryLoadTask. The task builds
 * a query string containing the telephony device ID off the main thread and parses the reply into
 * QtFmRadioCategroyResult. Back on the main thread it replaces the list contents and notifies the
 * adapter. Taps on rows and on the search view go to separate listener classes that are
 * constructed with this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.QtFmRadioCategroyResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class QtFmRadioCategoryActivity extends TitleActivity {
	String	intentAction;
	
	private ListView radioListView;
	
	private CategoryAdapter 	categoryAdapter;
	private TextView			sourceNameView;
	private FrameLayout 		searchLayout;
	private View 				searchView;
	
	/**
	 * The adapter and the load task share this list by reference. It is filled in place, so
	 * reassigning the field would leave the adapter showing the old list.
	 */
	List<QtFmRadioCategroyResult.QtFmRadioCategroyInfo> categories = new ArrayList<QtFmRadioCategroyResult.QtFmRadioCategroyInfo>();

	/**
	 * 读取设备ID
	 */
	static String getDeviceId(QtFmRadioCategoryActivity activity) {
		// It is static and package-visible so other code holding the activity can call it. Its
		// result is formatted into the deviceid parameter of the category query.
		return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ximalaya_radio_list_layout);
		setBackVisible(R.drawable.m1_back,R.color.m1_orange);
		
		// This extra must be present, because it is compared with equals in the loop below and a
		// null would throw there.
		intentAction = getIntent().getStringExtra("INTENT_ACTION");
		
		searchLayout = (FrameLayout) findViewById(R.id.search_layout);
		searchView = findViewById(R.id.search_view);
		sourceNameView = (TextView) findViewById(R.id.select_bound_source_name);
		radioListView = (ListView)findViewById(R.id.radio_listview);
		// The search layout holding this view is set GONE further down in onCreate, so on this
		// screen the view starts hidden.
		searchView.setOnClickListener(new QtFmRadioCategoryNoopClickListener(this));
		radioListView.setOnItemClickListener(new QtFmRadioCategoryItemClickListener(this));
		setTitle(R.string.source_net);
		searchLayout.setVisibility(View.GONE);
		String musicName = getString(R.string.music);
		// A device whose stored local version is 71 or higher gets the v71 label array. Both
		// arrays are indexed by the position found in M1Constat.SOURCE_ARRAY, so each must line up
		// with that array by position.
		String[] sourceNames = RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac()) >= 71 
				? getResources().getStringArray(R.array.m1_source_v71_array)
				: getResources().getStringArray(R.array.m1_source_array);
		// 找不到对应音源时使用第一个
		int sourceIndex = 0;
		// This is a linear search. For example, if intentAction equals SOURCE_ARRAY[2],
		// sourceIndex becomes 2 and the third label of the chosen array is shown.
		for (int index = 0; index < M1Constat.SOURCE_ARRAY.length; index++) {
			if (intentAction.equals(M1Constat.SOURCE_ARRAY[index])) {
				sourceIndex = index;
				break;
			}
		}
		// The format string takes two arguments, the localized music word and the source label.
		sourceNameView.setText(getString(R.string.format_m1_bound_source, musicName, sourceNames[sourceIndex]));
		
		categoryAdapter = new CategoryAdapter(this, categories);
		radioListView.setAdapter(categoryAdapter);
		
		// The adapter is attached before loading, so the list starts empty and fills only when the
		// task posts a successful result.
		new CategoryLoadTask().execute();
	}
	
	
	/**
	 * 电台类型列表
	 */
	private final class CategoryAdapter extends ArrayAdapter<QtFmRadioCategroyResult.QtFmRadioCategroyInfo> {

		public CategoryAdapter(Context context, List<QtFmRadioCategroyResult.QtFmRadioCategroyInfo> objects) {
			// Resource id 0 is passed because getView inflates its own row layout. The adapter
			// works directly on the categories list it is given.
			super(context, 0, 0, objects);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder holder = null;
			// A row is inflated and its child views cached in a holder tag only when no view is
			// offered for reuse. A recycled row takes its holder back from the tag.
			if (convertView == null) {
				holder = new CategoryViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.xima_category_list_item_layout, null); 
				
				holder.icon = (ImageView) convertView.findViewById(R.id.category_icon);
				holder.name = (TextView) convertView.findViewById(R.id.category_name);

				convertView.setTag(holder);
			} 
			else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			
			holder.name.setText(getItem(position).getName());
			// The icon is chosen by category id, and ids 0 through 17 each map to a fixed
			// drawable. For example, id 3 shows xima_novel. Any other id, including a negative
			// one, falls to xima_other, the same icon as id 11.
			switch (getItem(position).getId()) {
			case 0:
				holder.icon.setImageResource(R.drawable.xima_hot);
				break;
			case 1:
				holder.icon.setImageResource(R.drawable.xima_news);
				break;
			case 2:
				holder.icon.setImageResource(R.drawable.xima_music);
				break;
			case 3:
				holder.icon.setImageResource(R.drawable.xima_novel);
				break;
			case 4:
				holder.icon.setImageResource(R.drawable.xima_variety);
				break;
			case 5:
				holder.icon.setImageResource(R.drawable.xima_english);
				break;
			case 6:
				holder.icon.setImageResource(R.drawable.xima_child);
				break;
			case 7:
				holder.icon.setImageResource(R.drawable.xima_health);
				break;
			case 8:
				holder.icon.setImageResource(R.drawable.xima_economy);
				break;
			case 9:
				holder.icon.setImageResource(R.drawable.xima_history);
				break;
			case 10:
				holder.icon.setImageResource(R.drawable.xima_love);
				break;
			case 11:
				holder.icon.setImageResource(R.drawable.xima_other);
				break;
			case 12:
				holder.icon.setImageResource(R.drawable.xima_crosstalk);
				break;
			case 13:
				holder.icon.setImageResource(R.drawable.xima_student);
				break;
			case 14:
				holder.icon.setImageResource(R.drawable.xima_technology);
				break;
			case 15:
				holder.icon.setImageResource(R.drawable.xima_broadcast);
				break;
			case 16:
				holder.icon.setImageResource(R.drawable.xima_teacher);
				break;
			case 17:
				holder.icon.setImageResource(R.drawable.xima_radio);
				break;
			default:
				holder.icon.setImageResource(R.drawable.xima_other);
				break;
			}
			
			return convertView;
		}
		
		final class CategoryViewHolder {
			ImageView 	icon;
			TextView 	name;
		}
		
	}
	
	
	/**
	 * 查询电台类型加载任务
	 */
	final class CategoryLoadTask extends AsyncTask<Void, Void, Object>{
		
		/**
		 * The dialog is created in onPreExecute. AsyncTask runs that before onPostExecute, so the
		 * unchecked dismiss later always has a dialog.
		 */
		MyProgressDialog 	progressDialog;

		@Override
		protected final Object doInBackground(Void... params) {
			JSONAccessor accessor = new JSONAccessor(QtFmRadioCategoryActivity.this, 2);
			String url = String.format("https://api.qingting.fm/api/tongli/qtradiov2/categories?id=100002&deviceid=%1$s",
					QtFmRadioCategoryActivity.getDeviceId(QtFmRadioCategoryActivity.this));
			// The parsed reply is returned as an Object and cast back to QtFmRadioCategroyResult
			// in onPostExecute.
			return accessor.execute(url, null, QtFmRadioCategroyResult.class);
		}
		
		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the result is checked, so it closes on failure too.
			progressDialog.dismiss();
			// A null result or a nonzero error number leaves the list untouched. A failed first
			// load therefore leaves the screen empty with no message.
			if (result != null && ((QtFmRadioCategroyResult)result).getErrorno() == 0) {
				// The list is cleared before adding, so a repeated load replaces the categories
				// instead of duplicating them.
				categories.clear();
				categories.addAll(((QtFmRadioCategroyResult)result).getData());
				categoryAdapter.notifyDataSetChanged();
			}			
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(QtFmRadioCategoryActivity.this);
			// The message is set after the dialog is created and before it is shown.
			MyProgressDialog.setMessage(R.string.querying);
			progressDialog.show();
		}
		
	}
}
