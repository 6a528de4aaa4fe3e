package com.norvidor.rmt.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The colour pickers made in code show their colour range. */
@RunWith(RobolectricTestRunner.class)
public class LightmatesColorPickerViewTest {

    /** A picker made with only a context is put on a screen that then gets focus. */
    @Test
    public void pickerMadeInCodeTakesWindowFocus() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        LightmatesColorPickerView lightmates = new LightmatesColorPickerView(controller.get());
        HonyarColorPickerView honyar = new HonyarColorPickerView(controller.get());
        LinearLayout root = new LinearLayout(controller.get());
        root.addView(lightmates);
        root.addView(honyar);
        controller.get().setContentView(root);
        controller.windowFocusChanged(true);
        assertTrue(lightmates.getChildCount() > 0 && honyar.getChildCount() > 0);
    }
}
