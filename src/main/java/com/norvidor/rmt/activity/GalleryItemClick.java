package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.view.GalleryIconHelper;

/**
 * Item-click handler for the icon gallery. It returns the picked icon to the caller and closes the
 * gallery.
 */
final class GalleryItemClick implements AdapterView.OnItemClickListener {
    final GalleryActivity activity;

    GalleryItemClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The same position indexes both ICON_NAMES and getIconName, so both must match the grid
        // order.
        intent.putExtra("INTENT_GALLERY_ICON_NAME", GalleryIconHelper.ICON_NAMES[position]);
        intent.putExtra("INTENT_NAME", GalleryIconHelper.getIconName(position));
        // The skin mode picked with the tag buttons goes back with the icon.
        intent.putExtra("INTENT_GALLERY_SKIN_ID", this.activity.mode);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
