/*
 * Toggles a full-size preview of a local picture. A tap while the large layout is gone shows it
 * and loads the tapped file into largePic. Any tap while the layout is shown hides it again.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.image.ImageHelper;

final class LocalPicItemClickListener
implements AdapterView.OnItemClickListener {
  final IPCLocalPicActivity activity;

  LocalPicItemClickListener(IPCLocalPicActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.activity.largePicLayout.getVisibility() == View.GONE) {
      this.activity.largePicLayout.setVisibility(View.VISIBLE);
      // picFiles must line up row for row with the list, and PicLoadingListener puts in the bitmap
      // once loading completes.
      ImageHelper.getInstance(this.activity).displayImageWithListener(this.activity.largePic, this.activity.picFiles.get(position).getAbsolutePath(), new PicLoadingListener(this));
    } else {
      this.activity.largePicLayout.setVisibility(View.GONE);
    }
  }
}
