/*
 * Builds a two-page demo screen: an air-conditioner panel and a switch-control panel are inflated
 * from separate layouts, kept in a list, and shown by a ViewPager through an adapter that adds and
 * removes those same view instances. onCreate looks up every widget from the inflated page roots
 * before the pager gets its adapter. It then wires click listeners for the title bar buttons and
 * the page changes. One shared touch listener swaps background images on the temperature and fan
 * layouts while a plus or minus button is held, and it changes only visuals.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity
{
    /**
     * Pages in pager order: index 0 is the air-conditioner view and index 1 the switch view. The
     * adapter reads this same list, so its order decides which page each position shows.
     */
    private List<View>      pageViews = new ArrayList<View>();

    private View            acView;

    private View            switchView;

    /**
     * A single instance serves all four temperature and fan buttons and tells them apart by view
     * id.
     */
    private AcButtonTouchListener acTouchListener;

    Button                  btnReturn;

    TextView                titleView;

    Button                  btnLeft;

    Button                  btnRight;

    ViewPager               contentPager;
    
    private TextView        tempView;
    
    private TextView        roomTempView;
    
    private ImageView       modeImage;

    private ImageView       fanImage;
    
    private LinearLayout    tempLayout;

    private LinearLayout    fanLayout;    
    
    private Button          tempAddButton;
    
    private Button          tempReduceButton;

    private Button          fanAddButton;    
    
    private Button          fanReduceButton; 
    
    private Button          btnAcPower;
    
    private Button          btnSwitchControl;    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);
        // Inflated with a null parent so the adapter can attach it to the pager later. Widgets
        // inside it must be found through this root, not through the activity, because it is not
        // yet part of the content hierarchy.
        acView = getLayoutInflater().inflate(R.layout.rm_ac_layout, null);

        switchView = getLayoutInflater().inflate(R.layout.switch_control_layout, null);

        pageViews.add(acView);
        pageViews.add(switchView);

        acTouchListener = new AcButtonTouchListener();
        
        btnReturn = (Button) findViewById(R.id.btn_return);
        btnLeft = (Button) findViewById(R.id.left_button);
        btnRight = (Button) findViewById(R.id.right_button);
        btnAcPower = (Button)acView.findViewById(R.id.btn_ac_power);
        btnSwitchControl = (Button)switchView.findViewById(R.id.switch_control);

        tempView = (TextView)acView.findViewById(R.id.tem_view);
        roomTempView = (TextView)acView.findViewById(R.id.room_tem);
        modeImage = (ImageView)acView.findViewById(R.id.iv_rm_ac_mode);
        fanImage = (ImageView)acView.findViewById(R.id.iv_rm_ac_fan);
        tempLayout = (LinearLayout)acView.findViewById(R.id.ll_ac_tem);
        fanLayout = (LinearLayout)acView.findViewById(R.id.ll_ac_fan);
        tempAddButton = (Button)acView.findViewById(R.id.btn_ac_tem_add);
        tempReduceButton = (Button)acView.findViewById(R.id.btn_ac_tem_reduce);
        fanAddButton = (Button)acView.findViewById(R.id.btn_ac_fan_add);
        fanReduceButton = (Button)acView.findViewById(R.id.btn_ac_fan_reduce);

        titleView = (TextView) findViewById(R.id.title);
        contentPager = (ViewPager) findViewById(R.id.content);

        // Hides the delay time label on the switch page, so only the control button is visible
        // there in this demo.
        View text = switchView.findViewById(R.id.delay_time_text);
        text.setVisibility(View.INVISIBLE);

        tempAddButton.setOnTouchListener(acTouchListener);
        tempReduceButton.setOnTouchListener(acTouchListener);
        fanAddButton.setOnTouchListener(acTouchListener);
        fanReduceButton.setOnTouchListener(acTouchListener);
        
        btnReturn.setOnClickListener(new DemoCloseClickListener(this));
        btnLeft.setOnClickListener(new DemoFirstTabClickListener(this));
        btnRight.setOnClickListener(new DemoSecondTabClickListener(this));
        btnAcPower.setOnClickListener(new DemoPlaceholderClickListener(this));
        btnSwitchControl.setOnClickListener(new DemoPlaceholderOnClickListener(this));

        contentPager.setOnPageChangeListener(new DemoPageChangeListener(this));
        // The adapter is attached last, after every lookup and listener above, so the pages are
        // fully wired when the pager first instantiates them.
        contentPager.setAdapter(new MyPagerAdapter(pageViews));
    }

    /**
     * Adapter over a fixed list of prebuilt views: each position maps to the view at the same
     * index, and that view also serves as the page key.
     */
    public class MyPagerAdapter extends PagerAdapter
    {
        public List<View> pages;

        public MyPagerAdapter(List<View> pages)
        {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ViewPager pViewPager = ((ViewPager) container);
            // Removes the exact instance that instantiateItem added; the list still holds it, so
            // the same view can be added again when the page comes back.
            pViewPager.removeView(pages.get(position));
        }

        @Override
        public void finishUpdate(View container)
        {

        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ViewPager pViewPager = ((ViewPager) container);
            // Inserts the page at child index 0 and returns the view itself as the key, which
            // isViewFromObject then matches by identity.
            pViewPager.addView(pages.get(position), 0);

            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        @Override
        public Parcelable saveState()
        {
            // No pager state is saved, and restoreState is empty, so pages always come from the
            // list as built in onCreate.
            return null;
        }

        @Override
        public void startUpdate(View container)
        {

        }
    }
    
    /**
     * Gives press feedback for the four adjust buttons by changing the background of their
     * enclosing layout rather than of the button itself.
     */
    private final class AcButtonTouchListener implements View.OnTouchListener
    { 

        @Override
        public final boolean onTouch(View view, MotionEvent event) {

            // Touches on any other view fall to the default branch and change nothing.
            switch (view.getId()) {
                case R.id.btn_ac_tem_add:
                    //修改加号背景
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) { 
                        tempLayout.setBackgroundResource(R.drawable.rm_ac_temperatureplu_pre);
                    }else if(event.getAction() ==MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
                        tempLayout.setBackgroundResource(R.drawable.rm_ac_temperature);
                    }
                    
                    break;
    
                case R.id.btn_ac_tem_reduce:
                    //修改减号背景
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                        tempLayout.setBackgroundResource(R.drawable.rm_ac_temperaturemin_pre);
                    }else if(event.getAction() ==MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
                        tempLayout.setBackgroundResource(R.drawable.rm_ac_temperature);
                    }
                    
                    break;
    
                case R.id.btn_ac_fan_add:
                    //修改加号背景
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                        fanLayout.setBackgroundResource(R.drawable.rm_ac_windup_pre);
                    }else if(event.getAction() ==MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
                        fanLayout.setBackgroundResource(R.drawable.rm_ac_wind_velocity);
                    }
                    
                    break;
    
                case R.id.btn_ac_fan_reduce:
                    //修改减号背景
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                        fanLayout.setBackgroundResource(R.drawable.rm_ac_winddown_pre);
                    }else if(event.getAction() ==MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL){
                        fanLayout.setBackgroundResource(R.drawable.rm_ac_wind_velocity);
                    }
                    
                    break;
                    
                default:
                    break;
            }

            // Returning false leaves the event unconsumed, so each button's own press and click
            // handling still runs after the background swap.
            return false;
        }
    }     
}
