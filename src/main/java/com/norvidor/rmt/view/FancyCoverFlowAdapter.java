package com.norvidor.rmt.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that wraps the cover flow items.
 * 
 * @see FancyCoverFlowAdapter#getCoverFlowItem(int, View, ViewGroup)
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {
	
	/**
	 * This method should return the view that will be used in the cover flow.
	 * It is a thin layer over the {@link #getView(int, View, ViewGroup)} method.
	 * 
	 * @param position
	 *            the position of the item
	 * @param view
	 *            the old view to reuse, if possible.
	 * @param parent
	 *            the parent.
	 * @return the {@link View} that will be used in the coverflow.
	 */
	public abstract View getCoverFlowItem(int position, View view, ViewGroup parent);

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// parent must be a FancyCoverFlow, and any recycled view must be a
		// FancyCoverFlowItemWrapper. Otherwise these casts throw ClassCastException.
		FancyCoverFlow fancyCoverFlow = (FancyCoverFlow)parent;
		FancyCoverFlowItemWrapper itemWrapper;
		View child = null;
		if (view != null) {
			itemWrapper = (FancyCoverFlowItemWrapper)view;
			child = itemWrapper.getChildAt(0);
			// The old child is detached and passed to getCoverFlowItem for reuse. The wrapper
			// then holds only the item added below.
			itemWrapper.removeAllViews();
		}
		else {
			itemWrapper = new FancyCoverFlowItemWrapper(parent.getContext());
		}
		View coverFlowItem = getCoverFlowItem(position, child, parent);
		if (coverFlowItem != null) {
			// a reflection?
			boolean reflect = fancyCoverFlow.reflectionEnabled;
			// The layer type and child measure change only when the reflection setting differs
			// from the wrapper's. Recycled wrappers skip repeated work.
			if (reflect != itemWrapper.reflectionEnabled) {
				itemWrapper.reflectionEnabled = reflect;
				// software layer with reflection, hardware layer without.
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					itemWrapper.setLayerType(
				            (reflect ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE), null);
				}
				itemWrapper.updateChildMeasure();
			}
			if (reflect) {
				int reflectionGap = fancyCoverFlow.getReflectionGap();
				if (reflectionGap != itemWrapper.reflectionGap) {
			    	itemWrapper.reflectionGap = reflectionGap;
			    	itemWrapper.updateChildMeasure();
				}
				float reflectionRatio = fancyCoverFlow.getReflectionRatio();
				if (reflectionRatio != itemWrapper.reflectionRatio) {
			    	itemWrapper.reflectionRatio = reflectionRatio;
			    	itemWrapper.updateChildMeasure();
				}
			}
			itemWrapper.addView(coverFlowItem);
			// The wrapper takes the item's own layout params, so the cover flow sizes it like the
			// item.
			itemWrapper.setLayoutParams(coverFlowItem.getLayoutParams());
	        return itemWrapper;
		} else {
			// getCoverFlowItem must never return null.
			throw new NullPointerException("getCoverFlowItem() was expected to return a view, but null was returned.");
		}
	}
}
