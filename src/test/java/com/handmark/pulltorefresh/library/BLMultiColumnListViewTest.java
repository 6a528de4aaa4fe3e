package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three-column list sizes its items to the width of a column. */
@RunWith(RobolectricTestRunner.class)
public class BLMultiColumnListViewTest {

    /** Items given before the list is laid out take the column width once it is known. */
    @Test
    public void itemsGivenBeforeTheLayoutFitTheColumns() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ColumnItem[] items = new ColumnItem[3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ColumnItem();
            items[i].view = new View(activity);
            items[i].width = 200;
            items[i].height = 100;
        }
        BLMultiColumnListView list = new BLMultiColumnListView(activity);
        list.setAdapter(new ColumnAdapter() {
            private int next;

            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public ColumnItem getItem() {
                return items[next++ % items.length];
            }
        });

        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        // 300 px make three columns of 100, so a 200 x 100 picture is drawn 100 x 50
        for (ColumnItem item : items) {
            ViewGroup.LayoutParams params = item.view.getLayoutParams();
            assertEquals(100, params.width);
            assertEquals(50, params.height);
        }
    }
}
