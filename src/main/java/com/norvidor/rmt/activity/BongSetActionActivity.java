/*
 * Lists the trigger actions, each showing the icon and name that share its index, and passes row
 * clicks to `BongSetActionItemClickListener`. The row count comes from `actionNames`, while the
 * icons come from a fixed four-entry array.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class BongSetActionActivity extends TitleActivity {

	private ListView           listView;

	private String[]           actionNames;

	/**
	 * Matched to `actionNames` by index, so the string array must not hold more than four entries
	 * or `getView` will run past this array.
	 */
	private int[]              actionIcons = new int[] { R.drawable.bong_action_up,
	        R.drawable.bong_action_down, R.drawable.bong_action_left, R.drawable.bong_action_right };
	private ActionListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bong_set_action_layout);

		actionNames = getResources().getStringArray(R.array.bong_action_array);

		setBackVisible();
		setTitle(R.string.bong_action);

		listView = (ListView) findViewById(R.id.listview);
		// The click listener receives the row's position, which is the same index used for the
		// icon and the name.
		listView.setOnItemClickListener(new BongSetActionItemClickListener(this));

		adapter = new ActionListAdapter();
		this.listView.setAdapter(adapter);

	}

	private final class ActionListAdapter extends BaseAdapter {

		public final Object getItem(int position) {
			return getActionName(position);
		}

		public final int getCount() {
			return actionNames.length;
		}

		private String getActionName(int position) {
			return actionNames[position];
		}

		public final long getItemId(int position) {
			// The id is the position itself, which is also the index into both arrays.
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup parent) {
			ActionViewHolder holder;

			if (convertView == null) {
				holder = new ActionViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.bong_set_action_item_layout, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.action_icon);
				holder.nameText = (TextView) convertView.findViewById(R.id.action_name);

				convertView.setTag(holder);

			} else {
				holder = (ActionViewHolder) convertView.getTag();
			}

			// The row shows the icon and the name at the same index, so the two arrays must stay
			// in the same order.
			holder.icon.setImageResource(actionIcons[position]);
			holder.nameText.setText(getActionName(position));

			return convertView;
		}

		final class ActionViewHolder {
			ImageView  icon;
			TextView  nameText;
		}

	}

}
