/*
 * Builds and drives a home screen for a connected music player, mapping the shown device's
 * playback sources onto a cover-flow carousel, a two-page pager (source details and a paged track
 * list), a volume bar, battery and play-mode icons. createContentView wires the views, seeds state
 * from the device's cached info and starts a version check; onResume starts a timer that
 * repeatedly polls device and playback state, and onPause stops it. queryInfo replaces the shared
 * deviceInfo, playInfo, currentSource, currentSourceIndex and isPlaying fields, then posts UI
 * work. refreshPlayState redraws from those fields, while the isBusy flag makes it leave the
 * volume bar and CD animation alone during a pending command. User actions go out through
 * socketAccessor.sendAsync with callback objects that receive this fragment.
 */
package com.norvidor.rmt.fragment;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.MusicListAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.data.M1Constat.PBType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1BindSourceResult;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PalyInfoResult;
import com.norvidor.rmt.net.data.M1PlayCurrentSourceParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.net.data.M1QueryDeviceInfoResult;
import com.norvidor.rmt.net.data.M1QueryInfoParam;
import com.norvidor.rmt.net.data.M1QueryMusicListParam;
import com.norvidor.rmt.net.data.M1QueryMusicListResult;
import com.norvidor.rmt.net.data.M1QueryMusicListResult.MusicInfo;
import com.norvidor.rmt.net.data.M1RemoteVersionResult;
import com.norvidor.rmt.net.data.M1SetVoiceParam;
import com.norvidor.rmt.net.data.M1VersionInfoResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.FancyCoverFlow;
import com.norvidor.rmt.view.FancyCoverFlowAdapter;
import com.norvidor.rmt.view.FlowIndicatorImageView;
import com.norvidor.rmt.view.MultiDirectionSlidingDrawer;
import com.norvidor.rmt.view.MusicPlayView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Fragment for one device (RmtApplaction.currentDevice at creation). Cover-flow positions double
 * as indices into M1Constat.SOURCE_ARRAY, so selected position, currentSourceIndex and the cover
 * arrays must all line up with that array.
 */
public class M1HomeFragment extends BaseFragment {

    ManageDevice        device;
    ImageView           drawerHandle;
    TextView            loadingView;
    private ImageHelper imageHelper;
    JSONScoketAccessor   socketAccessor;
    FancyCoverFlow      coverFlow;
    private Animation   rotateAnim;
    private ViewPager   sourcePager;
    private MultiDirectionSlidingDrawer           drawer;

    private Button      powerButton;
    private Button      pbTypeButton;
    private Button      prevButton;
    private Button      nextButton;
    private ImageView   batteryValue;
    private ImageView   batteryChargeIcon;
    private ImageView   muteButton;
    private ImageView   highButton;
    private ImageView   shortcutButton;
    ImageView           sleepModeButton;
    private ListView    listView;

    private TextView    sourceName;
    private TextView    playMusicName;
    private TextView    currentPlayMusicName;
    private MusicPlayView  currentPlayState;
    ImageView           cdIcon;
    private ImageView   sourceIcon;
    private RelativeLayout      currentPlayLayout;
    private View        sourceInfoView;
    private View        musicListLayout;
    LinearLayout        handle;
    /**
     * Six covers by default; createContentView swaps in allResIds when the stored local version is
     * at least 71. Indexed by cover-flow position and by currentSourceIndex in updateCdView.
     */
    private int[]       coverResIds = {R.drawable.m1_d1,R.drawable.m1_d2,R.drawable.m1_d3,R.drawable.m1_d4,R.drawable.m1_d5,
                                       R.drawable.m1_d6};
    private int[]       allResIds   = {R.drawable.m1_d1,R.drawable.m1_d2,R.drawable.m1_d3,R.drawable.m1_d4,R.drawable.m1_d5,R.drawable.m1_d6,
                                       R.drawable.m1_d7,R.drawable.m1_d8,R.drawable.m1_d9,R.drawable.m1_d10,R.drawable.m1_d11,R.drawable.m1_d12};
    FlowIndicatorImageView    pointView;
    ImageView           backgroundView;
    ImageView             playButton;
    private List<View>  pageViews      = new ArrayList<View>();
    private DirectoryAdapter        coverAdapter;
    MusicListAdapter    musicAdapter;
    List<MusicInfo>     musicList      = new ArrayList<M1QueryMusicListResult.MusicInfo>();

    // -1 means no page of the music list has been loaded yet
    int                 musicPage = -1;
    /**
     * Compared against page indices in loadMusicList, so it acts as a page count: with musicPage 2
     * and musicTotal 3, 2 < 2 fails and no further page is requested.
     */
    int                 musicTotal = 0;

    public SeekBar          volumeSeekBar;
    private Timer           queryTimer;
    /**
     * Source string reported by the player, not the cover the user is looking at; play-mode icon
     * follows this one.
     */
    String                  currentSource;
    /**
     * Position of currentSource in M1Constat.SOURCE_ARRAY; keeps its previous value (0 initially)
     * when the source matches no entry.
     */
    int                     currentSourceIndex;
    /**
     * True for status "play" and also "loading", so a loading track already shows the spinning CD.
     */
    boolean                 isPlaying;
    private M1Info          m1Info;
    M1QueryDeviceInfoResult    deviceInfo;
    /**
     * Null until refreshPlayState first sees a bound source, so the first pass records the URL
     * without reloading the list.
     */
    private String          lastSourceUrl;
    M1PalyInfoResult              playInfo;
    /**
     * Set before key and sleep-mode commands; while true, refreshPlayState skips the volume bar,
     * updateCdView does nothing, and the play button/spinner are not reset.
     */
    public boolean          isBusy = false;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m1_home_layout, container, false);

        device              = RmtApplaction.currentDevice;
        m1Info              = device.getM1Info();
        deviceInfo          = m1Info.getM1QueryDeviceInfoResult();
        playInfo            = m1Info.getM1PalyInfoResult();
        imageHelper         = ImageHelper.getInstance(getActivity());
        socketAccessor      = new JSONScoketAccessor(super.getActivity());

        int currentVersion = RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac());
        // The twelve-cover set replaces the default only when the stored local version reaches
        // this threshold; otherwise coverResIds keeps six entries.
        if(currentVersion >= 71){
            coverResIds = allResIds;
        }
        // These two pages are inflated separately and handed to ViewPagerAdapter; page 0 is
        // sourceInfoView and page 1 is musicListLayout, which refreshPlayState relies on via
        // getCurrentItem() == 1.
        sourceInfoView = getActivity().getLayoutInflater().inflate(R.layout.m1_play_soure_inf_layout, null);
        musicListLayout = getActivity().getLayoutInflater().inflate(R.layout.m1_soure_music_list_layout, null);
        pageViews.add(sourceInfoView);
        pageViews.add(musicListLayout);
        rotateAnim          = AnimationUtils.loadAnimation(getActivity(), R.anim.cd_anim);
        sourcePager         = (ViewPager)view.findViewById(R.id.source_info_pager);
        drawer              = (MultiDirectionSlidingDrawer) view.findViewById(R.id.drawer);
        powerButton         = (Button) view.findViewById(R.id.btn_power);
        pbTypeButton        = (Button) view.findViewById(R.id.pb_type);
        prevButton          = (Button) view.findViewById(R.id.btn_prev_music);
        nextButton          = (Button) view.findViewById(R.id.btn_next_music);
        batteryValue        = (ImageView) view.findViewById(R.id.battery_value);
        batteryChargeIcon   = (ImageView) view.findViewById(R.id.battery_charge_icon);
        cdIcon              = (ImageView) view.findViewById(R.id.iv_cur_cd);
        backgroundView      = (ImageView) view.findViewById(R.id.m1_background);
        drawerHandle        = (ImageView) view.findViewById(R.id.drawer_handle_view);
        playButton          = (ImageView) view.findViewById(R.id.btn_surce_play);
        loadingView         = (TextView) view.findViewById(R.id.in_loading_view);

        muteButton          = (ImageView) view.findViewById(R.id.btn_mute);
        highButton          = (ImageView) view.findViewById(R.id.btn_high);
        sleepModeButton     = (ImageView) sourceInfoView.findViewById(R.id.btn_sleep_mode);
        shortcutButton      = (ImageView) sourceInfoView.findViewById(R.id.btn_bound_shortcut);

        sourceIcon          = (ImageView) sourceInfoView.findViewById(R.id.icon_soucre);
        sourceName          = (TextView) sourceInfoView.findViewById(R.id.source_name);
        playMusicName       = (TextView) sourceInfoView.findViewById(R.id.play_music_name);
        currentPlayLayout   = (RelativeLayout) sourceInfoView.findViewById(R.id.current_play_layout);
        currentPlayMusicName = (TextView) sourceInfoView.findViewById(R.id.current_play_music_name);
        currentPlayState    = (MusicPlayView) sourceInfoView.findViewById(R.id.current_play_play_state);
        coverFlow           = (FancyCoverFlow)view.findViewById(R.id.directory_gallery);
        pointView           = (FlowIndicatorImageView)view.findViewById(R.id.icon_point_view);
        volumeSeekBar       = (SeekBar)view.findViewById(R.id.sb_vol);
        handle              = (LinearLayout)view.findViewById(R.id.handle);

        listView            = (ListView)musicListLayout.findViewById(R.id.music_listview);
        pullRefresh         = (PullToRefreshScrollView)musicListLayout.findViewById(R.id.pull_music_list);
        
        // Pull only from the bottom, used as "load next page" through M1PullRefreshListener.
        pullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Every listener receives this fragment and calls back into its package-visible methods
        // and fields.
        shortcutButton.setOnClickListener(new M1BindSourceClickListener(this));
        drawer.setOnDrawerCloseListener(new DrawerClosedListener(this));
        drawer.setOnDrawerOpenListener(new DrawerOpenedListener(this));
        sourcePager.setOnPageChangeListener(new PageChangeListener(this));
        powerButton.setOnClickListener(new CloseClickHandler(this));
        coverFlow.setOnItemClickListener(new SourceItemClickListener(this));
        coverFlow.setOnItemSelectedListener(new SourceItemSelectedListener(this));
        coverFlow.setOnTouchListener(new ControlTouchListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VoiceSeekBarListener(this));
        pullRefresh.setOnRefreshListener(new M1PullRefreshListener(this));
        listView.setOnItemClickListener(new MusicItemClickListener(this));
        pbTypeButton.setOnClickListener(new PlayModeClickListener(this));
        prevButton.setOnClickListener(new PrevKeyClickListener(this));
        nextButton.setOnClickListener(new NextKeyClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        highButton.setOnClickListener(new VolumeMaxClickListener(this));
        sleepModeButton.setOnClickListener(new SleepModeClickListener(this));


        coverAdapter = new DirectoryAdapter();
        coverFlow.setAdapter(coverAdapter);
        coverFlow.setUnselectedAlpha(1.0f);
        coverFlow.setUnselectedSaturation(0.0f);
        coverFlow.setUnselectedScale(0.5f);
        coverFlow.setMaxRotation(0);
        coverFlow.setScaleDownGravity(0.5f);
        coverFlow.setActionDistance(300);
        // Spacing leaves room for one and a half covers plus gaps: with a 1080 px screen and a 450
        // px item, (1080 - 675) / 4 gives 101 px in integer arithmetic.
        coverFlow.setSpacing((Settings.screenWidth - AppHelper.dipToPx(getActivity(), 150.0f) * 3/2) / 4);

        musicAdapter = new MusicListAdapter(getActivity(), musicList);
        listView.setAdapter(musicAdapter);

        sourcePager.setAdapter(new ViewPagerAdapter(pageViews));
        // Initial volume is the raw stored value; refreshPlayState later shows 0 instead when the
        // device is muted.
        volumeSeekBar.setProgress(deviceInfo.getVol());
        currentSource = playInfo.getSource();
        // Selects the cover of the currently playing source; if currentSource is null or unknown,
        // nothing is selected and currentSourceIndex stays 0.
        for(int index = 0; index < M1Constat.SOURCE_ARRAY.length; index ++){
            if(currentSource != null && currentSource.equals(M1Constat.SOURCE_ARRAY[index])){
                currentSourceIndex = index;
                coverFlow.setSelection(index);
            }
        }
        // getStatus() must be non-null here, since equals is called on it.
        isPlaying = (playInfo.getStatus().equals("play") || playInfo.getStatus().equals("loading"));

        updateCdView();
        // Play-mode icon reflects the playing source, not necessarily the selected cover.
        updatePbTypeIcon(findBindSource(currentSource));
        updateBatteryView();
        refreshSourceView();
        refreshPlayState();
        // Runs the version check in the background once per view creation.
        new VersionItem().execute();

        return view;
    }

    /**
     * Cover-flow adapter serving a square image per entry of coverResIds; position maps straight
     * to the array index.
     */
    final class DirectoryAdapter extends FancyCoverFlowAdapter {

        /**
         * 150 dp converted to pixels once per adapter; the same size is used in the spacing
         * calculation.
         */
        private int itemSize = AppHelper.dipToPx(getActivity(), 150.0f);

        private Integer getResId(int position){
            return coverResIds[position];
        }

        @Override
        public int getCount(){
            return coverResIds.length;
        }

        @Override
        public Object getItem(int position){
            return getResId(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getCoverFlowItem(int position, View reuseableView, ViewGroup viewGroup){
            ImageView imageView = null;

            // A recycled view is reused as is and only its image is replaced; new views get the
            // fixed square layout.
            if (reuseableView != null)
            {
                imageView = (ImageView) reuseableView;
            }
            else
            {
                imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(itemSize, itemSize));
            }

            imageView.setImageResource(getResId(position));
            return imageView;
        }
    }

    /**
     * Resets paging (musicPage -1, musicTotal 0) and empties the list before anything else, so a
     * stale list never shows under a new cover. Only loads the first page when the selected cover
     * has a binding; otherwise shows the unbound hint.
     */
    final void refreshSourceView(){
        musicPage = -1;
        musicTotal = 0;
        musicList.clear();
        musicAdapter.notifyDataSetChanged();
        BindSoureInfo bindSoureInfo= findBindSource(M1Constat.SOURCE_ARRAY[coverFlow.getSelectedItemPosition()]);
        if(bindSoureInfo != null){
            sourceName.setText(bindSoureInfo.getName());
            loadMusicList();
        }else{
            sourceName.setText(R.string.unbind_source_hint);
        }
    }

    /**
     * Linear search of the bound-source list, returning the first entry whose source matches, or
     * null when none does; a null argument never matches because equals is called on the entry's
     * source.
     */
    BindSoureInfo findBindSource(String source){
        for(BindSoureInfo bindSoureInfo : m1Info.getM1BindSourceResult().getMap()){
            if(bindSoureInfo.getSource().equals(source)){
                return bindSoureInfo;
            }
        }
        return null;
    }

    /**
     * Requests the next page when nothing is loaded yet (musicPage -1) or more pages remain;
     * otherwise just ends the pull-refresh so its spinner stops. Nothing is sent if the selected
     * cover has no binding.
     */
    final void loadMusicList(){
        if(musicPage == -1 || musicPage < musicTotal - 1){
            BindSoureInfo bindSoureInfo = findBindSource(M1Constat.SOURCE_ARRAY[coverFlow.getSelectedItemPosition()]);
            if(bindSoureInfo != null){
                new MusicListTask().execute(bindSoureInfo.getSource());
            }
        }else{
            pullRefresh.onRefreshComplete();
        }
    }

    /**
     * Fetches one page of tracks for a source. The requested page is musicPage + 1, read on the
     * worker thread, so -1 becomes page 0.
     */
    final class MusicListTask extends AsyncTask<String, Void, M1QueryMusicListResult> {

        String source;

        protected M1QueryMusicListResult doInBackground(String... params) {
            // Remembered so onPostExecute can discard the answer if the user moved to another
            // cover meanwhile.
            source = params[0];

            M1QueryMusicListParam musicListParam = new M1QueryMusicListParam();
            musicListParam.setCommand("sourcemusic-query");
            musicListParam.setPage(musicPage + 1);
            musicListParam.setValue(params[0]);
            return socketAccessor.sendAndParse(device, musicListParam, M1QueryMusicListResult.class);
        }

        protected void onPostExecute(M1QueryMusicListResult result) {
            super.onPostExecute(result);
            // Stops the refresh spinner on every outcome, including a null result.
            pullRefresh.onRefreshComplete();
            // A page is applied only if it parsed, has a track list, and still belongs to the
            // selected cover.
            if(result != null && result.getMap() != null
                    && source.equals(M1Constat.SOURCE_ARRAY[coverFlow.getSelectedItemPosition()])){
                // The first page replaces whatever is in the list; later pages append, with
                // musicPage and musicTotal taken from the reply.
                if(musicPage == -1){
                    musicList.clear();
                }
                musicTotal = result.getTotal();
                musicPage = result.getPage();
                musicList.addAll(result.getMap());
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the device's cached info, which queryInfo keeps up to date.
        m1Info = device.getM1Info();
        M1QueryInfoParam dirRequstParam = new M1QueryInfoParam();
        // Polling starts 2000 ms after resume and repeats every 3000 ms. The null check prevents a
        // second timer; onPause cancels and nulls it so the next resume starts a fresh one.
        if (queryTimer == null) {
            queryTimer = new Timer();
            queryTimer.schedule(new QueryInfoTask(this, dirRequstParam), 2000, 3000);
        }
        // The background image file is named by the device MAC plus ".png" under
        // Settings.DEVICE_ICON_PATH.
        imageHelper.displayImageWithListener(backgroundView, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png", new ImageLoadListener(this));
    }

    @Override
    public void onPause() {
        // Stopping the timer here means no device queries or UI posts run while paused.
        super.onPause();
        if(queryTimer != null){
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    /**
     * Asks the device for its firmware version, then fetches the latest published version over
     * HTTP, and offers an update dialog when the published one is newer.
     */
    final class VersionItem extends AsyncTask<Void, Void, Void> {
        final M1HomeFragment fragment = M1HomeFragment.this;

        M1VersionInfoResult localVersionInfo;
        M1RemoteVersionResult remoteVersion;

        @Override
        protected Void doInBackground(Void... params) {
            M1BaseCommandParam param = new M1BaseCommandParam();
            param.setCommand("request-version");
            // Flag on the shared accessor reset just before this request.
            socketAccessor.hasMessage = false;
            localVersionInfo = socketAccessor.sendAndParse(device, param, M1VersionInfoResult.class);
            // The remote lookup is skipped when the device gave no answer, and then onPostExecute
            // does nothing.
            if(localVersionInfo != null){
                JSONAccessor accessor = new JSONAccessor(getActivity(), 2);
                remoteVersion = accessor.execute("https://upgrade.vendor.example/sw/musicbox/stable/version.html", null, M1RemoteVersionResult.class);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if(!getActivity().isFinishing() && localVersionInfo != null && remoteVersion != null){
                    String[] localV = localVersionInfo.getValue().split("-")[0].split("\\.");
                    String[] remoteV = remoteVersion.getVersion().split("-")[0].split("\\.");

                    // a version "a.b.c.d" is compared as a*1000 + b*100 + c*10 + d
                    int lVersion = Integer.parseInt(localV[0]) * 1000 + Integer.parseInt(localV[1]) * 100 + Integer.parseInt(localV[2]) * 10 + Integer.parseInt(localV[3]);
                    int rVersion = Integer.parseInt(remoteV[0]) * 1000 + Integer.parseInt(remoteV[1]) * 100 + Integer.parseInt(remoteV[2]) * 10 + Integer.parseInt(remoteV[3]);
                    // The computed local value is saved under the MAC plus "localVersion" every
                    // time the check succeeds.
                    SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
                    editor.putInt(device.getDeviceMac() + "localVersion", lVersion);
                    editor.commit();
                    // The dialog needs all three conditions: remote newer than local, remote above
                    // the value stored under the plain MAC key (default -1, so any version passes
                    // when nothing is stored), and a network state of 1 for this device.
                    if (rVersion > lVersion) {
                        if (rVersion > RmtApplaction.settingUnit.prefs.getInt(device.getDeviceMac(), -1)) {
                            if (RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac()) == 1) {
                                AlertDialogs.showButtons(getActivity(), getString(R.string.found_new_version), remoteVersion.getUpdate(),
                                        getString(R.string.update), getString(R.string.cancel), new VersionDialogListener(this, rVersion));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catches parse failures, too few version parts, or a detached activity, so a bad
                // version string only logs.
                Log.e("Vendor M1 Home Page", e.getMessage(), e);
            }
        }
    }

    /**
     * Pager adapter over a fixed list of views that it never creates or copies; instantiateItem
     * returns the view itself, which is why isViewFromObject compares identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter (List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Redraws everything from deviceInfo, playInfo and the selection state; called after each poll
     * and at creation.
     */
    final void refreshPlayState(){
        // The volume bar is left alone while it has focus or a command is pending, so a drag is
        // not overwritten by a poll.
        if(!volumeSeekBar.isFocused() && !isBusy){
            if(deviceInfo.getMute() == 1){
                volumeSeekBar.setProgress(0);
            }else{
                volumeSeekBar.setProgress(deviceInfo.getVol());
            }
        }
        updateBatteryView();
        playMusicName.setText(playInfo.getName());
        currentPlayMusicName.setText(playInfo.getName());
        // The CD spins only while the selected cover is the playing source; browsing another cover
        // shows the play button instead, unless a command is pending.
        if(coverFlow.getSelectedItemPosition() == currentSourceIndex){
            updateCdView();
        }else{
            if(!isBusy){
                playButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                cdIcon.clearAnimation();
            }
        }

        BindSoureInfo bindSoureInfo = findBindSource(M1Constat.SOURCE_ARRAY[coverFlow.getSelectedItemPosition()]);
        if(bindSoureInfo != null){
            // A changed URL on the selected source means its binding changed, so paging is reset
            // and page 0 reloaded.
            if(lastSourceUrl != null && !lastSourceUrl.equals(bindSoureInfo.getUrl())){
                musicPage = -1;
                musicTotal = 0;
                musicList.clear();
                musicAdapter.notifyDataSetChanged();
                loadMusicList();
            }
            lastSourceUrl = bindSoureInfo.getUrl();
            sourceName.setText(bindSoureInfo.getName());
            // Picks the source icon by substring of the bound URL, first match wins; a URL
            // matching none keeps the previous icon.
            if(bindSoureInfo.getUrl().contains("SD:")){
                sourceIcon.setImageResource(R.drawable.m1_sd);
            }else if(bindSoureInfo.getUrl().contains("CLOUD:BAIDU")){
                sourceIcon.setImageResource(R.drawable.m1_baidu);
            }else if(bindSoureInfo.getUrl().contains("IR:")){
                sourceIcon.setImageResource(R.drawable.m1_video);
            }else if(bindSoureInfo.getUrl().contains("XIAMI:")){
                sourceIcon.setImageResource(R.drawable.m1_xiami);
            }else if(bindSoureInfo.getUrl().contains("XIMALAYA:")){
                sourceIcon.setImageResource(R.drawable.m1_ximi);
            }else if(bindSoureInfo.getUrl().contains("QINGTING:")){
                sourceIcon.setImageResource(R.drawable.qt_fm_big);
            }
        }else{
            sourceIcon.setImageResource(R.drawable.m1_deful);
            sourceName.setText(R.string.unbind_source_hint);
        }

        // On the track-list page, -1 is passed instead of the playing id when the selected cover
        // is not the playing source.
        if(sourcePager.getCurrentItem() == 1){
            if(currentSourceIndex != coverFlow.getSelectedItemPosition()){
                musicAdapter.updatePlayState(-1, isPlaying);
            }else{
                currentPlayLayout.setVisibility(View.VISIBLE);
                musicAdapter.updatePlayState(playInfo.getId(), isPlaying);
            }
        }else{
            updatePlayViews();
        }
        if(deviceInfo.getSleepMode() == 1){
            sleepModeButton.setImageResource(R.drawable.m1_sleep_mode_pre);
        }else{
            sleepModeButton.setImageResource(R.drawable.m1_sleep_mode);
        }
        updatePbTypeIcon(findBindSource(currentSource));
    }

    /**
     * When browsing a cover other than the playing one, shows the "now playing" strip with its
     * animation running or stopped to match isPlaying; otherwise hides the strip and shows the
     * track name on the source page.
     */
    final void updatePlayViews(){
        if(currentSourceIndex != coverFlow.getSelectedItemPosition()){
            currentPlayLayout.setVisibility(View.VISIBLE);
            playMusicName.setVisibility(View.GONE);
            if(isPlaying){
                currentPlayState.start();
            }else{
                currentPlayState.stop();
            }
        }else{
            currentPlayLayout.setVisibility(View.GONE);
            playMusicName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Four battery steps by percentage: for example 60 falls in the 51–75 step and shows the third
     * icon. A value above 100 leaves the previous icon in place. The charge icon shows only when
     * the adapter flag is 1.
     */
    private void updateBatteryView() {
        if(deviceInfo.getBattery() <=25){
            batteryValue.setImageResource(R.drawable.m1_battery_1);
        }else if(deviceInfo.getBattery() <= 50){
            batteryValue.setImageResource(R.drawable.m1_battery_2);
        }else if(deviceInfo.getBattery() <= 75){
            batteryValue.setImageResource(R.drawable.m1_battery_3);
        }else if(deviceInfo.getBattery() <= 100){
            batteryValue.setImageResource(R.drawable.m1_battery_4);
        }

        if(deviceInfo.getAdapter() == 1){
            batteryChargeIcon.setVisibility(View.VISIBLE);
        }else{
            batteryChargeIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null binding leaves the current background unchanged; any play type other than list,
     * random or order falls through to the single-track icon.
     */
    void updatePbTypeIcon(BindSoureInfo bindSoureInfo) {
        if(bindSoureInfo != null){
            if(bindSoureInfo.getPbType() == PBType.PLAY_LIST){
                pbTypeButton.setBackgroundResource(R.drawable.m1_music_cycle_selector);
            }else if(bindSoureInfo.getPbType() == PBType.PLAY_RANDOM){
                pbTypeButton.setBackgroundResource(R.drawable.m1_music_random_selector);
            }else if(bindSoureInfo.getPbType() == PBType.PLAY_ORDER){
                pbTypeButton.setBackgroundResource(R.drawable.m1_music_order_selector);
            }else{
                pbTypeButton.setBackgroundResource(R.drawable.m1_music_single_selector);
            }
        }
    }

    /**
     * Does nothing while isBusy. The rotation starts only when none is attached, so repeated polls
     * do not restart it; currentSourceIndex must be within coverResIds.
     */
    final void updateCdView(){
        if(!isBusy){
            cdIcon.setImageResource(coverResIds[currentSourceIndex]);
            playButton.setVisibility(View.GONE);
            if(playInfo.getStatus().equals("loading")){
                loadingView.setVisibility(View.VISIBLE);
            }else{
                loadingView.setVisibility(View.GONE);
            }
            if(isPlaying){
                if(cdIcon.getAnimation() == null){
                    cdIcon.startAnimation(rotateAnim);
                    playButton.setVisibility(View.GONE);
                }
            }else{
                cdIcon.clearAnimation();
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the player to a source index; SelectSourceCallback receives the same index.
     */
    void playSource(int sourceIndex){
        M1PlaySourceParam playSourceParam = new M1PlaySourceParam();
        playSourceParam.setValue(sourceIndex);
        socketAccessor.sendAsync(device, playSourceParam, HttpBaseResult.class, new SelectSourceCallback(this, sourceIndex));
    }

    void showSourceDialog(int sourceIndex, int messageId){
        AlertDialogs.showMessageRes(getActivity(), messageId, new SleepModeClickListener2(this, sourceIndex));
    }

    /**
     * Sends a one-entry bound-source list with the "source-setting" command; BindSourceCallback
     * gets the entry that was sent.
     */
    void bindSource(BindSoureInfo bindSoureInfo){
        M1BindSourceResult bindSourceResult = new M1BindSourceResult();
        bindSourceResult.setCommand("source-setting");
        List<BindSoureInfo> bindList = new ArrayList<BindSoureInfo>();
        bindList.add(bindSoureInfo);
        bindSourceResult.setMap(bindList);
        socketAccessor.sendAsync(device, bindSourceResult, HttpBaseResult.class, new BindSourceCallback(this, bindSoureInfo));
    }

    /**
     * The source part of the request is the selected cover position, not currentSource, so this
     * plays from whatever cover is shown.
     */
    void playMusic(int musicIndex){
        M1PlaySourceParam playSourceParam = new M1PlaySourceParam();
        playSourceParam.setMusic(coverFlow.getSelectedItemPosition(), musicIndex);
        socketAccessor.sendAsync(device, playSourceParam, HttpBaseResult.class, new SourceSelectCallback(this));
    }

    /**
     * isBusy is raised before sending so polls during the round trip skip volume and CD updates.
     */
    void sendKey(int key){
        M1KeyParam keyParam = new M1KeyParam();
        keyParam.setValue(key);
        isBusy = true;
        socketAccessor.sendAsync(device, keyParam, HttpBaseResult.class, new ResetBusyCallback(this));
    }

    /**
     * Raises isBusy like sendKey, then sends the mode value under the "sleepMode" command.
     */
    void setSleepMode(int mode){
        isBusy = true;
        M1SetVoiceParam voiceParam = new M1SetVoiceParam();
        voiceParam.setCommand("sleepMode");
        voiceParam.setValue(mode);
        socketAccessor.sendAsync(device, voiceParam, HttpBaseResult.class, new ClearBusyCallback(this));
    }

    void powerOff(){
        M1KeyParam keyParam = new M1KeyParam();
        keyParam.setValue(M1Constat.KEY.POWER_OFF);
        socketAccessor.sendAsync(device, keyParam, HttpBaseResult.class, new CloseActivityCallback(this));
    }

    void pause(){
        M1KeyParam keyParam = new M1KeyParam();
        keyParam.setValue(M1Constat.KEY.PAUSE);
        socketAccessor.sendAsync(device, keyParam, HttpBaseResult.class, new DisableSourceCallback(this));
    }

    /**
     * Sends a play key together with the selected cover as the source to play.
     */
    void playCurrentSource(){
        M1PlayCurrentSourceParam playParam = new M1PlayCurrentSourceParam();
        playParam.setValue(M1Constat.KEY.PLAY);
        playParam.setSrc(coverFlow.getSelectedItemPosition());
        socketAccessor.sendAsync(device, playParam, HttpBaseResult.class, new EnableSourceCallback(this));
    }

    /**
     * Debounces: each call cancels the pending run, so showControlsRunnable fires once, 700 ms
     * after the last call.
     */
    void postShowControls(){
        handler.removeCallbacks(showControlsRunnable);
        handler.postDelayed(showControlsRunnable, 700);
    }

    // polled from the query timer: refreshes device and playback state
    void queryInfo(M1QueryInfoParam queryParam){
        // Blocking socket requests, so this must run off the main thread; view work is posted with
        // runOnUiThread.
        try {
            queryParam.setCommand("request-dev");
            M1QueryDeviceInfoResult deviceResult = socketAccessor.sendAndParse(device, queryParam, M1QueryDeviceInfoResult.class);
            if(deviceResult != null){
                // Because && binds tighter than ||, this fires on any SD change, or when
                // list_change changes to exactly 1.
                if(deviceResult.getSd() != deviceInfo.getSd()
                        || deviceResult.getList_change() != deviceInfo.getList_change() && deviceResult.getList_change() == 1){
                    // The list data is cleared and the adapter is notified on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            musicPage = -1;
                            musicTotal = 0;
                            musicList.clear();
                        }
                    });
                    // Posted after the clearing runnable, so the main thread empties the list
                    // before RefreshRunnable runs.
                    getActivity().runOnUiThread(new RefreshRunnable(this));
                }
                // Assigned only after the comparison above, which needs the old value; written
                // back to the device's cached info so onResume sees it.
                deviceInfo = deviceResult;
                device.getM1Info().setM1QueryDeviceInfoResult(deviceInfo);
            }
            queryParam.setCommand("request-pb");
            M1PalyInfoResult playResult = socketAccessor.sendAndParse(device, queryParam, M1PalyInfoResult.class);
            if(playResult != null){
                playInfo = playResult;
                // The index is recomputed only when the source string changes; an unknown source
                // keeps the previous index.
                if(!playInfo.getSource().equals(currentSource)){
                    currentSource = playInfo.getSource();
                    for(int index = 0; index < M1Constat.SOURCE_ARRAY.length; index ++){
                        if(currentSource.equals(M1Constat.SOURCE_ARRAY[index])){
                            currentSourceIndex = index;
                        }
                    }
                }
                isPlaying = (playInfo.getStatus().equals("play") || playInfo.getStatus().equals("loading"));
            }
            // Posted on every poll, even when both requests failed and the fields are unchanged.
            getActivity().runOnUiThread(new UpdateRunnable(this));
        } catch (Exception e) {
            // Any failure in a poll, including a detached activity, is logged and the next tick
            // tries again.
            Log.i("query m1 info err", e.getMessage(), e);
        }
    }

    PullToRefreshScrollView pullRefresh;

    /**
     * Both handlers are created with the fragment, so they post to the thread that constructed it.
     */
    Handler             handler             = new Handler();
    Runnable            showControlsRunnable= new ShowControlsRunnable(this);
    public Handler      voiceHandler        = new Handler();
    public Runnable     setVoiceRunnable    = new SetVoiceRunnable(this);

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (backgroundView != null) {
            // Drops the background bitmap from the view before the fragment goes away.
            backgroundView.setImageBitmap(null);
        }

        System.gc();
    }

}
