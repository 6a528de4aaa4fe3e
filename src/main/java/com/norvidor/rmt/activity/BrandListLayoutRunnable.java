/*
 * Builds the brand list screen on the UI thread once BrandSortRunnable has filled the activity's
 * brandGroups. It dismisses the loading dialog and switches to the brand list layout. Inside
 * BrandListView it then builds three children: a grouped list bound to those groups, a centred
 * hint overlay and an index strip on the right edge. Finally it populates the view and wires the
 * activity's listeners. brandGroups must already be filled, because the adapter is built from it
 * here.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.BrandGroupListAdapter;
import com.norvidor.rmt.view.BrandGroupListView;
import com.norvidor.rmt.view.BrandListView;

import java.util.LinkedHashMap;

final class BrandListLayoutRunnable implements Runnable {
    final BrandSortRunnable sortTask;

    BrandListLayoutRunnable(BrandSortRunnable sortTask) {
        this.sortTask = sortTask;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first so it is gone before the content view is replaced.
        this.sortTask.task.progressDialog.dismiss();
        this.sortTask.task.activity.setContentView(R.layout.brand_list_page);
        // These lookups only work after setContentView, because the ids belong to brand_list_page.
        this.sortTask.task.activity.brandListView = (BrandListView) this.sortTask.task.activity.findViewById(R.id.brandlistview);
        this.sortTask.task.activity.searchEdit = (EditText) this.sortTask.task.activity.findViewById(R.id.et_put_identify);
        this.sortTask.task.activity.clearButton = (ImageView) this.sortTask.task.activity.findViewById(R.id.iv_clear);
        BrandListView brandListView = this.sortTask.task.activity.brandListView;
        Context context = this.sortTask.task.activity;
        LinkedHashMap groups = this.sortTask.task.activity.brandGroups;
        brandListView.groupList = new BrandGroupListView(context);
        brandListView.groupList.setDividerHeight(1);
        brandListView.groupList.setDivider(context.getResources().getDrawable(R.drawable.cl_divider));
        brandListView.adapter = new BrandGroupListAdapter(groups, brandListView.groupList);
        brandListView.groupList.setAdapter(brandListView.adapter);
        // -1 is MATCH_PARENT, so the grouped list fills the whole BrandListView.
        RelativeLayout.LayoutParams groupsParams = new RelativeLayout.LayoutParams(-1, -1);
        brandListView.addView(brandListView.groupList, groupsParams);
        // The hint overlay is white text 48 dp tall (unit 1 is dip), created hidden (8 is GONE)
        // and centred (gravity 17 is CENTER).
        brandListView.hintView = new TextView(context);
        brandListView.hintView.setTextColor(-1);
        brandListView.hintView.setBackgroundResource(R.drawable.country_group_scroll_down);
        brandListView.hintView.setTextSize(1, 48.0f);
        brandListView.hintView.setTypeface(Typeface.DEFAULT);
        brandListView.hintView.setVisibility(8);
        brandListView.hintView.setGravity(17);
        // A minimum of 80 dp on both sides keeps the hint box square for a single short label.
        int hintSize = BrandListView.dpToPx(context, 80);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(-2, -2);
        brandListView.hintView.setMinHeight(hintSize);
        brandListView.hintView.setMinWidth(hintSize);
        // Rule 13 is CENTER_IN_PARENT, so the hint sits in the middle over the list.
        hintParams.addRule(13);
        brandListView.addView(brandListView.hintView, hintParams);
        brandListView.container = new LinearLayout(context);
        brandListView.container.setBackgroundResource(R.drawable.country_group_scroll_up);
        // Orientation 1 is vertical, so index entries stack top to bottom. BrandListView gets this
        // strip's touches as its listener.
        brandListView.container.setOrientation(1);
        brandListView.container.setOnTouchListener(brandListView);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL, which place the strip
        // mid-height at the right edge, 5 dp in.
        listParams.addRule(11);
        listParams.addRule(15);
        listParams.rightMargin = BrandListView.dpToPx(context, 5);
        brandListView.addView(brandListView.container, listParams);
        // populate runs only after the list, hint and strip exist, since it works on these
        // children.
        brandListView.populate(context);
        this.sortTask.task.activity.initListeners();
    }
}
