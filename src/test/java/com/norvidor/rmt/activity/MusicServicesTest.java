package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.M1BindSourceResult;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.net.data.M1SourceNumResult;
import com.norvidor.rmt.net.data.XimaVoiceResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The M1 box's music sources on the cloud: net radio, QingTing, Ximalaya, Xiami and Baidu. */
@RunWith(RobolectricTestRunner.class)
public class MusicServicesTest {
    /** The box's source each screen binds to. */
    private static Intent source() {
        return new Intent().putExtra("INTENT_ACTION", "SOURCE1");
    }

    private DeviceSim devices;
    private CloudSim cloud;
    private ManageDevice box;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        cloud = CloudSim.start("stubs/cloud.json");
        box = new ManageDevice();
        box.setDeviceMac("b4:43:0d:00:00:08");
        box.setDeviceType(10015);
        box.setDeviceName("M1 music box");
        M1Info info = new M1Info();
        info.setM1BindSourceResult(source(0));
        box.setM1Info(info);
        RmtApplaction.currentDevice = box;
    }

    @After
    public void tearDown() {
        cloud.stop();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    /** A source bound on the box (by its index), as the box reports it; null past the last. */
    private M1BindSourceResult source(int index) {
        M1SourceNumResult query = new M1SourceNumResult();
        query.setCommand(M1Constat.QUERY_SOURCE_INFO);
        query.setValue(index);
        return new JSONScoketAccessor(RuntimeEnvironment.getApplication()).sendAndParse(box, query, M1BindSourceResult.class);
    }

    @Test
    public void aNetRadioChannelPickedIsBoundOnTheBox() throws Exception {
        M1NetRadioClassifyActivity classes = Robolectric.buildActivity(M1NetRadioClassifyActivity.class, source()).setup().get();
        waitFor(() -> RmtApplaction.settingUnit.prefs.getString("spk_net_radio_update_time", null) != null);
        new NetRadioClassifyItemClickListener(classes).onItemClick(null, null, 2, 0); // music stations
        M1NetRadioActivity channels = next(classes, M1NetRadioActivity.class);
        assertEquals(2, channels.radioList.size());
        new NetRadioSelectListener(channels).onItemClick(null, null, 0, 0);
        // bound on the box, and the app says so (its send has ended)
        waitFor(() -> source(1) != null && ShadowDialog.getLatestDialog().findViewById(R.id.bound_name) != null);
        assertEquals("IR:mms://radio.example/bjmusic:-:-", source(1).getMap().get(0).getUrl());
    }

    @Test
    public void qingTingCategoriesListChannelsWithCoversAndPrograms() throws Exception {
        QtFmCategoryActivity categories = Robolectric.buildActivity(QtFmCategoryActivity.class, source()).setup().get();
        waitFor(() -> categories.categories.size() == 2);
        new QtFmCategoryItemClickListener(categories).onItemClick(null, null, 0, 0);
        QtFmChannelListActivity channels = next(categories, QtFmChannelListActivity.class);
        waitFor(() -> channels.channels.size() == 2);
        ListView list = channels.findViewById(R.id.albumslist);
        waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.album_icon)).getDrawable() != null);
        Intent programs = new Intent().putExtra("INTENT_CONFIG", channels.channels.get(0));
        QtFmProgramListActivity program = Robolectric.buildActivity(QtFmProgramListActivity.class, programs).setup().get();
        waitFor(() -> program.programs.size() == 3);

        QtFmRadioCategoryActivity radio = Robolectric.buildActivity(QtFmRadioCategoryActivity.class, source()).setup().get();
        waitFor(() -> radio.categories.size() == 2);
        new QtFmRadioCategoryItemClickListener(radio).onItemClick(null, null, 0, 0);
        QtFmRadioStationListActivity stations = next(radio, QtFmRadioStationListActivity.class);
        waitFor(() -> stations.stations.size() == 2);
    }

    @Test
    public void ximalayaBrowsesByTagAndSearchesAlbumsAndTracks() throws Exception {
        XiMaLaYaRadioListActivity home = Robolectric.buildActivity(XiMaLaYaRadioListActivity.class, source()).setup().get();
        waitFor(() -> home.categories.size() == 2);
        new RadioListItemClickListener(home).onItemClick(null, null, 0, 0);
        XimaCategoryTagActivity tags = next(home, XimaCategoryTagActivity.class);
        waitFor(() -> tags.tags.size() == 2);
        new XimaCategoryTagSelectListener(tags).onItemClick(null, null, 1, 0); // Classical
        XimaAlbumsActivity albums = next(tags, XimaAlbumsActivity.class);
        waitFor(() -> albums.albums.size() == 1);
        assertEquals("Piano Classics", albums.albums.get(0).getTitle());

        XimaSearchActivity search = Robolectric.buildActivity(XimaSearchActivity.class, source()).setup().get();
        search.searchView.setText("folk");
        new XimaSearchEditorActionListener(search).onEditorAction(search.searchView, 3, null);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shown(search, R.id.albumslist) == 1);
        search.findViewById(R.id.btn_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shown(search, R.id.albumslist) == 1);
        assertEquals("Hill Folk Dance", ((XimaVoiceResult.TrackInfo) list(search, R.id.albumslist).getItemAtPosition(0)).getTitle());
    }

    /** A tag and search words with a space in them reach Ximalaya as they are. */
    @Test
    public void ximalayaTagAndSearchWordsWithASpace() throws Exception {
        XiMaLaYaRadioListActivity home = Robolectric.buildActivity(XiMaLaYaRadioListActivity.class, source()).setup().get();
        waitFor(() -> home.categories.size() == 2);
        new RadioListItemClickListener(home).onItemClick(null, null, 1, 0); // Stories
        XimaCategoryTagActivity tags = next(home, XimaCategoryTagActivity.class);
        waitFor(() -> tags.tags.size() == 1);
        new XimaCategoryTagSelectListener(tags).onItemClick(null, null, 0, 0); // Fairy tales
        XimaAlbumsActivity albums = next(tags, XimaAlbumsActivity.class);
        waitFor(() -> albums.albums.size() == 1);
        assertEquals("Bedtime Fairy Tales", albums.albums.get(0).getTitle());

        XimaSearchActivity search = Robolectric.buildActivity(XimaSearchActivity.class, source()).setup().get();
        search.searchView.setText("piano classics");
        new XimaSearchEditorActionListener(search).onEditorAction(search.searchView, 3, null);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shown(search, R.id.albumslist) == 1);
    }

    @Test
    public void xiamiBrowsesAndSearchesSongsAndAlbums() throws Exception {
        XiaMiCollectActivity collects = Robolectric.buildActivity(XiaMiCollectActivity.class).setup().get();
        waitFor(() -> collects.collects.size() == 2);
        XiaMiRadioActivity radio = Robolectric.buildActivity(XiaMiRadioActivity.class).setup().get();
        waitFor(() -> radio.getSupportFragmentManager().findFragmentById(R.id.body_layout) != null);

        Intent start = new Intent().putExtra("INTENT_NAME", "harbour");
        XiamiSearchActivity search = Robolectric.buildActivity(XiamiSearchActivity.class, start).setup().get();
        waitFor(() -> shown(search, R.id.listview) == 1);
        search.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shown(search, R.id.xiam1_collect_layout) == 1);
    }

    @Test
    public void baiduSignInCodeIsExchangedForAToken() throws Exception {
        BaiduAuthActivity auth = Robolectric.buildActivity(BaiduAuthActivity.class).setup().get();
        android.webkit.WebView web = auth.findViewById(R.id.wv);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://openapi.baidu.com/oauth/2.0/login_success?code=abc123");
        waitFor(auth::isFinishing);
        assertEquals(32, shadowOf(auth).getResultIntent().getStringExtra("INTENT_TOKEN").length());
    }

    /** The ten net radio classes are named as they open: traffic its stations, custom its own list to add to. */
    @Test
    public void theTenNetRadioClassesOpenTheirOwnLists() throws Exception {
        M1NetRadioClassifyActivity classes = Robolectric.buildActivity(M1NetRadioClassifyActivity.class, source()).setup().get();
        waitFor(() -> RmtApplaction.settingUnit.prefs.getString("spk_net_radio_update_time", null) != null);
        assertEquals(10, classes.classifies.size());
        new NetRadioClassifyItemClickListener(classes).onItemClick(null, null, 8, 0);
        M1NetRadioActivity traffic = next(classes, M1NetRadioActivity.class);
        assertEquals("Traffic", traffic.getIntent().getStringExtra("INTENT_NAME"));
        assertEquals("Beijing Traffic Radio", traffic.radioList.get(0).getChannelEnName());
        new NetRadioClassifyItemClickListener(classes).onItemClick(null, null, 9, 0);
        M1NetRadioActivity custom = next(classes, M1NetRadioActivity.class);
        assertEquals("Custom", custom.getIntent().getStringExtra("INTENT_NAME"));
        assertEquals(View.VISIBLE, custom.findViewById(R.id.add_radio_view).getVisibility());
    }

    /** The list of the search tab shown. */
    private static AdapterView<?> list(FragmentActivity search, int id) {
        return search.getSupportFragmentManager().findFragmentById(R.id.body_layout).getView().findViewById(id);
    }

    /** How many results the search tab shows (-1 while the tab is not up). */
    private static int shown(FragmentActivity search, int id) {
        AdapterView<?> list = search.getSupportFragmentManager().findFragmentById(R.id.body_layout).getView() == null ? null : list(search, id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The screen the given one started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
