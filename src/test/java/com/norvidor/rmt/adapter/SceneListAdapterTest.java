package com.norvidor.rmt.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.SceneData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's scene pager shows the scenes as they are now. */
@RunWith(RobolectricTestRunner.class)
public class SceneListAdapterTest {

    private static SceneData scene(String name) {
        SceneData scene = new SceneData();
        scene.setName(name);
        return scene;
    }

    /** A scene renamed in the list shows its new name on its page once the change is told. */
    @Test
    public void aChangedSceneShowsOnItsPageAtTheChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SceneData> scenes = new ArrayList<SceneData>();
        scenes.add(scene("Home"));
        scenes.add(scene("Away"));
        ViewPager pager = new ViewPager(activity);
        SceneListAdapter adapter = new SceneListAdapter(activity, scenes);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", ((TextView) pager.findViewById(R.id.scene_name)).getText().toString());

        scenes.set(0, scene("Sleep"));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sleep", ((TextView) pager.findViewById(R.id.scene_name)).getText().toString());
    }
}
