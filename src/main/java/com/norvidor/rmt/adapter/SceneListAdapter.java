/*
 * Pages scenes two at a time in a ViewPager: page p shows scene 2p on the left and, when it
 * exists, scene 2p+1 on the right. Each page is inflated fresh in instantiateItem, added to the
 * container and used itself as the page key. That is why isViewFromObject is an identity check and
 * destroyItem only removes the view. notifyDataSetChanged and getItemPosition share refreshCount
 * so the pager rebuilds every page after a change. Image sizes are computed once from the screen
 * width.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.util.List;

public class SceneListAdapter extends PagerAdapter {

    private List<SceneData> sceneList;

    private LayoutInflater  inflater;
    
    private ImageHelper     imageHelper;
    
    /**
     * The number of POSITION_NONE answers still owed since the last notifyDataSetChanged; zero
     * when none are owed.
     */
    private int             refreshCount = 0;
    
    private int        itemWidth;
    
    private int        itemHeight;
    
    public SceneListAdapter(Context context, List<SceneData> sceneList) {
        this.sceneList = sceneList;
        this.inflater = LayoutInflater.from(context);
        this.imageHelper = ImageHelper.getInstance(context);
        // Each image is half the screen width minus three 8dp gaps. Example: with screenWidth 1080
        // and 8dp equal to 16 px, the width is 540 - 48 = 492. The height is 492 * 0.6611111,
        // truncated to 325.
        this.itemWidth = Settings.screenWidth / 2 - AppHelper.dipToPx(context, 8f) * 3;
        this.itemHeight = (int) (itemWidth * 0.6611111f);
    }

    @Override
    public int getCount() {
        // Rounds up: 5 scenes give 2 + 1 = 3 pages, 4 scenes give 2, and an empty list gives none.
        return sceneList.size() / 2 + sceneList.size() % 2;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The counter is set before the base call, in which the pager asks getItemPosition for
        // each current page, and holds one POSITION_NONE answer for each page.
        this.refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    // After a data change every page is reported as gone once, so the pager rebuilds them all
    @Override
    public int getItemPosition(Object object) {
        if (refreshCount > 0) {
            refreshCount--;
            return PagerAdapter.POSITION_NONE;
        }
        // Once the owed answers are used up, the base class answer, POSITION_UNCHANGED, keeps
        // pages in place.
        return super.getItemPosition(object);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SceneViewHolder viewHolder = new SceneViewHolder();

        // Nothing is recycled here; every call inflates a new page.
        View convertView = inflater.inflate(R.layout.scene_list_item_layout, null);
        
        viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.scene_image);
        viewHolder.leftName = (TextView) convertView.findViewById(R.id.scene_name);
        viewHolder.rightImage = (ImageView) convertView.findViewById(R.id.scene2_image);
        viewHolder.rightName = (TextView) convertView.findViewById(R.id.scene2_name);
        viewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.scene_layout);
        viewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.scene2_layout);
        viewHolder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.scene_body_layout);
        
        convertView.setTag(viewHolder);
        
        container.addView(convertView);
        
        // The left image's params object is set on both images, so both share one size.
        ViewGroup.LayoutParams params = viewHolder.leftImage.getLayoutParams();
        
        params.width = itemWidth;
        params.height = itemHeight;
        
        viewHolder.leftImage.setLayoutParams(params);
        viewHolder.rightImage.setLayoutParams(params);
        
        imageHelper.displayImageWithListener(viewHolder.leftImage, Settings.SCENE_IMAGE_PATH + File.separator
                + sceneList.get(position* 2).getBackground(), new SceneIconLoadingListener(this, viewHolder));
        
        viewHolder.leftName.setText(sceneList.get(position * 2).getName());
        
        // On the last page of an odd count, the right slot has no scene. INVISIBLE keeps its
        // space, so the left scene stays in the left half.
        if (position * 2 + 1 < sceneList.size()) {
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            imageHelper.displayImageWithListener(viewHolder.rightImage, Settings.SCENE_IMAGE_PATH + File.separator
                    + sceneList.get(position * 2 + 1).getBackground(), new SceneLineLoadingListener(this, viewHolder));
            viewHolder.rightName.setText(sceneList.get(position * 2 + 1).getName());
        } else {
            viewHolder.rightLayout.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
    final class SceneViewHolder {
        ImageView       leftImage;

        TextView        leftName;

        ImageView       rightImage;

        TextView        rightName;
        
        LinearLayout    leftLayout;
        
        LinearLayout    rightLayout;
        
        LinearLayout    bodyLayout;
    }

}
