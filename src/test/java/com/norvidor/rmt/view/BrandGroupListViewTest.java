package com.norvidor.rmt.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.rmt.net.data.RmCurtainBrandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The curtain brand list pins the name of the group at its top. */
@RunWith(RobolectricTestRunner.class)
public class BrandGroupListViewTest {

    /** A brand list opened again after a jump to a group pins its first group's name, not the one jumped to. */
    @Test
    public void reopenedListPinsItsFirstGroupName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedHashMap<String, ArrayList<RmCurtainBrandInfo>> groups = new LinkedHashMap<String, ArrayList<RmCurtainBrandInfo>>();
        for (String name : new String[] {"A", "B", "C"}) {
            RmCurtainBrandInfo brand = new RmCurtainBrandInfo();
            brand.setBrand(name + "1");
            groups.put(name, new ArrayList<RmCurtainBrandInfo>(Collections.singletonList(brand)));
        }
        show(activity, groups).setSelection(2);
        BrandGroupListView again = show(activity, groups);
        assertEquals("A", ((TextView) ((LinearLayout) again.headerView).getChildAt(0)).getText().toString());
    }

    private static BrandGroupListView show(Activity activity, LinkedHashMap<String, ArrayList<RmCurtainBrandInfo>> groups) {
        BrandGroupListView view = new BrandGroupListView(activity);
        view.setAdapter(new BrandGroupListAdapter(groups, view));
        return view;
    }
}
