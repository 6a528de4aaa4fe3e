/*
 * List adapter for timer type labels, with one row per array entry. Each row has an icon chosen by
 * its position and an info button. Rows reuse their views through ViewHolder tags, and each bind
 * gives the info button a fresh ItemClickListener holding the adapter and the position. The static
 * helper builds a help body for a type number and shows it through
 * AlertDialogs.showCustomViewWindow with only the second button visible.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;
import java.util.List;

final class TimerTypeAdapter extends BaseAdapter{
	
	private List<String> items;
	Context context;
	
	/**
	 * Shows the explanation dialog for the given timer type.
	 * Types 3 and 6 share the night light content.
	 */
	static void showTypeHelpDialog(TimerTypeAdapter adapter, Context context, int type){
		// Types 3 and 6 keep this default as the dialog title because they set no other text;
		// every other branch replaces it.
		int textRes = R.string.what_is_night_light;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		switch(type){
			case 0:
				view = inflater.inflate(R.layout.bl_spmini_delay_alert_content_layout, null);
				textRes = R.string.what_is_delay;
				break;
			case 1:
				view = inflater.inflate(R.layout.bl_spmini_timer_alert_content_layout, null);
				textRes = R.string.what_is_timer;
				break;
			case 2:
				view = inflater.inflate(R.layout.bl_spmini_circle_alert_content_layout, null);
				textRes = R.string.what_is_circle;
				break;
			case 3:
				view = inflater.inflate(R.layout.bl_spmini_light_alert_content_layout, null);
				break;
			case 4:
				view = inflater.inflate(R.layout.bl_spmini_random_alert_content_layout, null);
				textRes = R.string.what_is_random;
				break;
			case 5:
				view = inflater.inflate(R.layout.bl_spmini_phone_charge_alert_content_layout, null);
				textRes = R.string.what_is_phone_charge;
				break;
			case 6:
				view = inflater.inflate(R.layout.bl_spmini_light_alert_content_layout, null);
				break;
			// Any type outside 0 to 6, negative ones included, lands here and gets the period
			// content and title.
			default:
				view = inflater.inflate(R.layout.bl_spmini_peroid_alert_content_layout, null);
				textRes = R.string.what_is_period;
				break;
		}
		// textRes becomes the dialog title. With showYesBtn false only the got_it button shows,
		// and systemWindow false keeps an ordinary app window.
		AlertDialogs.showCustomViewWindow(context, textRes, view, new ItemClickDelegate(adapter), false, true,
				context.getString(R.string.got_it), context.getString(R.string.got_it), false);
	}
	
	public TimerTypeAdapter(Context context,String[] array){
		// A null or empty array yields an empty list, so getCount returns 0 instead of failing.
		if(array != null && array.length != 0)
		items = AppHelper.arrayToList(array);
		else items = new ArrayList<String>();
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int id) {
		return items.get(id);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(final int postion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its child views are cached in a ViewHolder tag; a recycled
		// row gets them back from the tag without another lookup.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.add_timer_type_list_item_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.timer_img);
			holder.typeText = (TextView) convertView.findViewById(R.id.timer_type);
			holder.infoButton = (ImageButton) convertView.findViewById(R.id.timer_info);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.typeText.setText(items.get(postion));
		
		switch(postion){
			case 0:holder.image.setImageResource(R.drawable.add_timer_delay);break;
			case 1:holder.image.setImageResource(R.drawable.add_timer_timer);break;
			case 2:holder.image.setImageResource(R.drawable.add_timer_circel);break;
			case 3:holder.image.setImageResource(R.drawable.add_timer_light);break;
			case 4:holder.image.setImageResource(R.drawable.add_timer_random);break;
			case 5:holder.image.setImageResource(R.drawable.add_timer_phone);break;
			case 6:holder.image.setImageResource(R.drawable.add_timer_light);break;
		}
		
		// The listener is set on every bind, not only at inflation, so a recycled row's button
		// carries its current position.
		holder.infoButton.setOnClickListener(new ItemClickListener(this,postion));
		return convertView;
	}
	
	final static class ViewHolder{
		ImageView image ;
		TextView typeText ;
		ImageButton infoButton ;
	}

}
