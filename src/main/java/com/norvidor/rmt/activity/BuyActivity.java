/*
 * Shows a product list read from the bundled asset "BLProductInfo," parsed as JSON by Gson into
 * BLProductInfo. Each row shows a product name with its icon on the left and an arrow on the
 * right. Taps go to BuyItemClickListener, which holds this activity; openUrl hands a URL to
 * whichever app handles ACTION_VIEW.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.net.data.BLProductInfo;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.List;

public class BuyActivity extends TitleActivity {

	private ListView	productListView;

	/**
	 * Uses a VIEW intent with the parsed URI and no target class, so the system picks the app that
	 * handles it.
	 */
	static void openUrl(BuyActivity activity, String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_layout);
		setTitle(R.string.more_buy);
		setBackVisible();
		productListView = (ListView) findViewById(R.id.product_listview);
		productListView.setOnItemClickListener(new BuyItemClickListener(this));
		try {
			// Reads the whole asset with one read call into a buffer sized by available(), then
			// decodes it as UTF-8. If the asset is missing or the JSON is bad, the error is
			// printed and the list gets no adapter.
			InputStream inputStream = getAssets().open("BLProductInfo");
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			inputStream.close();
			String str = new String(buffer, "utf-8");
			Gson gson = new Gson();
			BLProductInfo platformInfo = gson.fromJson(str, BLProductInfo.class);
			if (platformInfo != null) {
				ProductAdapter adapter = new ProductAdapter(this, platformInfo.getProductList());
				productListView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final class ProductAdapter extends ArrayAdapter<BLProductInfo.ProductInfo> {

		public ProductAdapter(Context context, List<BLProductInfo.ProductInfo> productInfos) {
			// The resource ids are 0 because getView inflates its own row layout and never uses
			// ArrayAdapter's default view.
			super(context, 0, 0, productInfos);
		}

		private final class ProductViewHolder {
			TextView nameView;
			View dividerView;
		}

		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			ProductViewHolder holder;
			if (view == null) {
				holder = new ProductViewHolder();
				view = getLayoutInflater().inflate(R.layout.product_list_item_layout, null);
				holder.dividerView = view.findViewById(R.id.divider_line);
				holder.nameView = (TextView) view.findViewById(R.id.name);
				view.setTag(holder);
			} else {
				holder = (ProductViewHolder) view.getTag();
			}
			// Only the last row hides its divider: with five products, row 4 has none. Both
			// branches set it because recycled views keep the visibility they had last.
			if (position == getCount() - 1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			holder.nameView.setText(getItem(position).getName());
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.loadIcon(getItem(position).getIcon()), 0, R.drawable.arrow_small_right, 0);
			return view;
		}
	}
}
