/*
 * Drives the home screen: a paged grid of scenes and a draggable grid of device shortcuts. Both
 * grids show lists that worker threads reload from the database and refill in place on the UI
 * thread. Each resume starts ShortcutRefreshThread, which loads both lists, signals RefreshHandler
 * to redraw and end the pull-to-refresh animation, then polls the switch state of plug-type
 * shortcut devices. A shortcut tap finds the device, picks a DeviceOperator query by device type
 * and passes an opener callback for the answer. A scene tap opens the editor, runs the scene in
 * SceneRunTask, or runs it in a SceneExecutor dialog. Other AsyncTasks copy or delete scenes,
 * toggle their go-home and away registration, delete shortcuts and poll SP mini state; all but the
 * SP mini poll run behind a progress dialog.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.AddSceneActivity;
import com.norvidor.rmt.activity.MacWhiteGuideActivity;
import com.norvidor.rmt.activity.RmMenuActivity;
import com.norvidor.rmt.activity.WidgetDefalutActivty;
import com.norvidor.rmt.adapter.SceneListAdapter;
import com.norvidor.rmt.adapter.ShortcutAdapter;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.data.LightmatesSceneContentWrapUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.GoHomeDataDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.OutHomeDataDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.udp.DeviceAuthSender;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.udp.DeviceFinder;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.ChildViewPager;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DragGridView;
import com.norvidor.rmt.view.FlowIndicator;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.CancelClickListener;
import com.norvidor.rmt.view.ExecuteDismissListener;
import com.norvidor.rmt.view.SceneExecuteAdapter;
import com.norvidor.rmt.view.SceneExecutor;
import com.example.bljnitest.BLHoneyWellDataParse;
import com.handmark.pulltorefresh.library.BLPullToRefreshView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Handed to SceneListAdapter in createContentView, so it must be changed in place and never
     * reassigned, or the pager would keep showing the old object. Its size also sets the page
     * count in refreshSceneView.
     */
    volatile List<SceneData>    scenes        = new ArrayList<SceneData>();                                                     // 用于显示的场景列表
    /**
     * Handed to ShortcutAdapter. Only the UI-thread runnable in reloadShortcuts clears and refills
     * it, and SaveOrderThread reads it from a worker thread to store the drag order.
     */
    volatile List<ShortcutData> shortcuts     = new ArrayList<ShortcutData>();                                                  // 用于显示的快捷场景列表

    SceneListAdapter            sceneAdapter;
    ShortcutAdapter             shortcutAdapter;

    ChildViewPager              sceneGrid;
    FlowIndicator               pageIndicator;
    ImageView                   homeImage;

    private FrameLayout         homeLayout;
    private LinearLayout        sceneView;
    /**
     * Public because RefreshHandler resets its header, footer and refreshing flag directly after
     * each reload.
     */
    public BLPullToRefreshView   refreshView;                                                                              // 滚动组件
    private DragGridView        shortcutGrid;

    private ImageHelper         imageLoader;
    private Bundle              savedArgs;

    /**
     * Singleton from BLNetworkDataParse.getInstance(), set in createContentView. refreshSp2State,
     * SceneRunTask and SpminiRefreshTask build their packets with it, so none of them may run
     * before the view is created.
     */
    BLNetworkDataParse           dataParser;                                                                                // 数据信息解析类
    /**
     * Set in createContentView and used only by refreshSp2State.
     */
    private DeviceDataSender    udpSender;
    /**
     * Runs every per-type status query started from onShortcutClick. It is built with the activity
     * and this fragment's database helper.
     */
    DeviceOperator              deviceController;
    /**
     * Holds the menu dialog opened by showShortcutMenu, and clearDialog sets it back to null.
     */
    Dialog                      dialog;

    /**
     * Built with Looper.myLooper() when the fragment object is constructed. The empty message that
     * ShortcutRefreshThread sends from its worker thread is handled on that looper.
     */
    private RefreshHandler      refreshHandler = new RefreshHandler(Looper.myLooper());                                           // 刷新消息发送

    /**
     * 打开红外子设备的遥控界面
     */
    static void openRmSubControl(HomeFragment fragment, ManageDevice device, SubIRTableData data) {
        // The device travels through the static RmtApplaction.currentDevice rather than the
        // intent, so it is set before startActivity. The intent carries only the sub-device and
        // type 1.
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.putExtra("INTENT_SUB_RM", data);
        intent.putExtra("INTENT_TYPE", 1);
        intent.setClass(fragment.getActivity(), RmMenuActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * 老模块设备认证
     */
    static void authDevice(HomeFragment fragment, ManageDevice device, SendResultListener listener) {
        // Logs the name and type, then starts old-module authentication. The fragment and the
        // caller's listener go to ProgressSendCallback, which receives the result.
        Log.i("login_device", "device_name:" + device.getDeviceName() + "\n" + "device_type:" + device.getDeviceType());
        new DeviceAuthSender().authenticate(device, new ProgressSendCallback(fragment, listener));
    }

    /**
     * 查询SP2设备状态
     */
    static void refreshSp2State(HomeFragment fragment, ManageDevice device, SendResultCallback listener) {
        // The refresh packet comes from the shared parser, and the reply goes to
        // ProgressSendCallbackSp2, built around the caller's callback. The shortcut status loop
        // calls this for SP2, SP_MINI and the HONYAR_SP2_10A and _16A types.
        byte[] data = fragment.dataParser.BLSP2RefreshBytes();
        fragment.udpSender.send(device, data, new ProgressSendCallbackSp2(fragment, listener));
    }

    static void openDeviceActivity(HomeFragment fragment, ManageDevice device, Class<?> activityClass) {
        // As above, the device is handed over through RmtApplaction.currentDevice and must be set
        // before the activity starts.
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), activityClass);
        fragment.startActivity(intent);
    }

    /**
     * 查询桌面上是否已有同名快捷方式
     */
    static boolean isShortcutExist(HomeFragment fragment, Context context, String title) {
        ContentResolver contentResolver = context.getContentResolver();
        // The launcher's shortcut table is found by scanning the providers of every installed
        // package for one guarded by the launcher READ_SETTINGS permission.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(8);
        String authority;
        // The labeled block ends at the first provider whose read or write permission matches.
        // break search jumps past the assignment to null, so that assignment runs only when the
        // scan finds nothing.
        search: {
            if (installedPackages != null) {
                for (PackageInfo packageInfo : installedPackages) {
                    ProviderInfo[] providers = packageInfo.providers;
                    if (providers != null) {
                        for (ProviderInfo providerInfo : providers) {
                            if ("com.android.launcher.permission.READ_SETTINGS".equals(providerInfo.readPermission)) {
                                authority = providerInfo.authority;
                                break search;
                            }
                            if ("com.android.launcher.permission.READ_SETTINGS".equals(providerInfo.writePermission)) {
                                authority = providerInfo.authority;
                                break search;
                            }
                        }
                    }
                }
            }
            authority = null;
        }
        // Queries the favorites table of the found authority for rows whose title equals the given
        // one. Two desktop shortcuts therefore count as the same when their titles match, whatever
        // they launch.
        Cursor cursor = contentResolver.query(Uri.parse("content://" + authority + "/favorites?notify=true"),
                new String[]{"title", "iconResource"}, "title=?", new String[]{title}, null);
        boolean exist;
        // Any matching row means the shortcut exists. The cursor is closed on both paths, and a
        // null cursor from the resolver counts as not existing.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            exist = true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            exist = false;
        }
        return exist;
    }

    /**
     * 显示快捷方式长按菜单
     */
    static void showShortcutMenu(HomeFragment fragment, ShortcutData data) {
        // Only the first two entries of the shortcut_long_array resource become menu items, so
        // that array needs at least two entries or the copy loop throws.
        String[] menuArray = fragment.getResources().getStringArray(R.array.shortcut_long_array);
        String[] items = new String[2];
        for (int i = 0; i < 2; i++) {
            items[i] = menuArray[i];
        }
        // The opened dialog is kept in the dialog field. ShortcutMenuClickListener gets the
        // fragment and the pressed shortcut.
        fragment.dialog = TitledMenuDialog.showTitledMenu(fragment.getActivity(),
                fragment.getString(R.string.long_click_shortcut_hint), items, null, new ShortcutMenuClickListener(fragment, data));
    }

    /**
     * Clears the shared dialog field and always returns null.
     */
    static Dialog clearDialog(HomeFragment fragment) {
        fragment.dialog = null;
        return null;
    }

    static void showDeleteShortcutDialog(HomeFragment fragment, ShortcutData data) {
        // Shows a message dialog with the delete_shortcut_hint text. HomeShortcutDialogListener
        // gets the fragment and the shortcut in question.
        AlertDialogs.showMessageRes(fragment.getActivity(), R.string.delete_shortcut_hint, new HomeShortcutDialogListener(fragment, data));
    }

    /**
     * 刷新场景列表显示
     */
    static void refreshSceneView(HomeFragment fragment) {
        // With no scenes, the pager and the dots are hidden and the adapter is not notified.
        // Otherwise the pager height is rescaled to the screen and the dot count is worked out
        // again.
        if (!fragment.scenes.isEmpty()) {
            fragment.sceneGrid.setVisibility(View.VISIBLE);
            fragment.pageIndicator.setVisibility(View.VISIBLE);

            // 设置场景列表高度，30为滚点高度
            int height = (int) (Settings.screenWidth / 612.0F * 192.0F) + AppHelper.dipToPx(fragment.getActivity(), 30.0F);
            // The height keeps a 612:192 width-to-height ratio for the grid and adds 30 dp for the
            // dots. On a 1080-pixel-wide screen that is (int)(1080 / 612 * 192) = 338 pixels, plus
            // 30 dp as converted by dipToPx.
            fragment.sceneGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            // Two scenes fit on a page and the count rounds up: 5 scenes give 5 / 2 + 5 % 2 = 2 +
            // 1 = 3 pages, and 4 scenes give 2.
            fragment.pageIndicator.setCount(fragment.scenes.size() / 2 + fragment.scenes.size() % 2);
            fragment.sceneAdapter.notifyDataSetChanged();
        }
        else {
            fragment.sceneGrid.setVisibility(View.GONE);
            fragment.pageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Creates the helpers and views that the later code depends on. Taps, refresh threads and
        // tasks all use dataParser, udpSender, deviceController and these views, so this must run
        // before any of them.
        View view = inflater.inflate(R.layout.home_layout, container, false);

        savedArgs = savedInstanceState;
        // 获取数据解析器实例
        dataParser = BLNetworkDataParse.getInstance();
        udpSender = new DeviceDataSender();
        // 设备操作接口
        deviceController = new DeviceOperator(getActivity(), getDatabaseHelper());
        imageLoader = ImageHelper.getInstance(getActivity());

        // 获取组件
        refreshView = (BLPullToRefreshView) view.findViewById(R.id.pull_refresh_scrollview);
        // Only the pull-down header refresh is used; loading more at the bottom is switched off.
        refreshView.setLoadMoreEnable(false);
        homeLayout = (FrameLayout) view.findViewById(R.id.home_layout);
        homeImage = (ImageView) view.findViewById(R.id.home_img);
        sceneView = (LinearLayout) view.findViewById(R.id.scene_view);
        sceneGrid = (ChildViewPager) view.findViewById(R.id.scene_gridview);
        shortcutGrid = (DragGridView) view.findViewById(R.id.shortcut_gridView);
        pageIndicator = (FlowIndicator) view.findViewById(R.id.icon_point_view);

        // The adapters get the fragment's list objects themselves. Every later refresh changes
        // these lists in place and then calls notifyDataSetChanged.
        sceneAdapter = new SceneListAdapter(getActivity(), scenes);
        shortcutAdapter = new ShortcutAdapter(getActivity(), shortcuts, getDatabaseHelper());

        sceneGrid.setAdapter(sceneAdapter);
        shortcutGrid.setAdapter(shortcutAdapter);
        shortcutGrid.setLastIsAdd(false);

        // 注册listener
        refreshView.setOnHeaderRefreshListener(new HomeRefreshListener(HomeFragment.this));
        // A tap on a shortcut goes to HomeShortcutItemListener and a long press goes to
        // ShortcutGridListener. Both get this fragment.
        shortcutGrid.setOnItemClickListener(new HomeShortcutItemListener(HomeFragment.this));
        shortcutGrid.setOnItemLongTouchListener(new ShortcutGridListener(HomeFragment.this));
        // Page changes and single touches on the scene pager go to separate listener objects that
        // hold this fragment.
        sceneGrid.setOnPageChangeListener(new HomePageChangeListener(HomeFragment.this));
        sceneGrid.setOnSingleTouchListener(new ScenePagerEdgeListener(HomeFragment.this));
        // Three pages on each side of the current one stay built, so swiping between nearby scene
        // pages does not rebuild them.
        sceneGrid.setOffscreenPageLimit(3);

        // The home picture is loaded once each time the view is created, after homeImage has been
        // found.
        loadHomeImage();

        return view;
    }

    /**
     * 显示场景操作菜单
     */
    public final void showSceneMenu(SceneData scene) {
        // Builds six menu cells in a fixed order: edit, timer, copy, auto home, auto away and
        // delete.
        List<GridItem> items = new ArrayList<GridItem>();
        GridItem item = new GridItem();
        item.imageRes = R.drawable.btn_edit_selector;
        item.textRes = R.string.edit;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_timer_selector;
        item.textRes = R.string.timer_start;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_copy_selector;
        item.textRes = R.string.copy;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_auto_home_selector;
        item.textRes = R.string.auto_home;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_auto_away_selector;
        item.textRes = R.string.auto_away;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_delete_selector;
        item.textRes = R.string.delete;
        items.add(item);

        // The icon change below finds cells by index. If the list above is changed, auto home must
        // stay at index 3 and auto away at index 4.
        try {
            GoHomeDataDao goHomeDao = new GoHomeDataDao(getDatabaseHelper());
            OutHomeDataDao outHomeDao = new OutHomeDataDao(getDatabaseHelper());
            // A scene already registered for the go-home or away trigger gets the set-state icon.
            // A database error leaves the default icons, and the menu still opens.
            if (goHomeDao.sceneExist(scene.getId())) {
                items.get(3).imageRes = R.drawable.btn_auto_home_set_icon_selector;
            }
            if (outHomeDao.sceneExist(scene.getId())) {
                items.get(4).imageRes = R.drawable.btn_auto_away_set_icon_selector;
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        // The scene name is the menu title, and SceneMenuClickListener gets this fragment and the
        // scene.
        GridMenuDialog.showGridMenu(getActivity(), scene.getName(), items, new SceneMenuClickListener(this, scene)).show();
    }

    static void buildShareItems() {
        List<GridItem> items = new ArrayList<GridItem>();
        GridItem item = new GridItem();
        item.imageRes = R.drawable.btn_wx_selector;
        item.textRes = R.string.share_to_weixin;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_wxpy_selector;
        item.textRes = R.string.share_to_weixin_sns;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_qq_selector;
        item.textRes = R.string.share_to_qq;
        items.add(item);

        item = new GridItem();
        item.imageRes = R.drawable.btn_sina_selector;
        item.textRes = R.string.share_to_sina;
        if (!AccountConfig.isOverseas()) {
            items.add(item);
        }

    }

    /**
     * 打开编辑场景界面
     */
    final void openEditScene(SceneData scene) {
        // Hands the scene to AddSceneActivity under INTENT_SCENE. executeScene also comes here
        // when a scene has no items yet.
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddSceneActivity.class);
        intent.putExtra("INTENT_SCENE", scene);
        startActivity(intent);
        // The transition override follows startActivity, so it applies to this launch.
        getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ShortcutRefreshThread starts on every resume. Coming back from a device or scene
        // screen therefore reloads both lists and polls plug states again.
        new ShortcutRefreshThread().start();// 刷新列表
    }

    // 重新加载快捷列表
    private synchronized List<ShortcutData> reloadShortcuts() {
        // Synchronized on the fragment so the refresh thread and DeleteShortcutTask post their
        // refills in the order of their queries. Folder 0, as with scenes, selects items outside
        // any group.
        // If the query throws, the list is emptied. Called from worker threads: the list is
        // refilled and the adapter notified on the UI thread, where the adapter reads it, and a
        // detached fragment drops the loaded list, which is also returned.
        final List<ShortcutData> loaded = new ArrayList<ShortcutData>();
        try {
            ShortcutDataDao shortcutDao = new ShortcutDataDao(this.getDatabaseHelper());
            loaded.addAll(shortcutDao.queryShortByFolderId(0));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shortcuts.clear();
                    shortcuts.addAll(loaded);
                    shortcutAdapter.notifyDataSetChanged();
                }
            });
        }
        return loaded;
    }

    // 加载首页图片
    public final void loadHomeImage() {
        // Loads E-Control.png from Settings.HOME_IMAGE_DIR into the home picture.
        // HomeImageLoadListener gets this fragment to handle the load result.
        imageLoader.displayImageWithListener(homeImage, Settings.HOME_IMAGE_DIR + File.separator + "E-Control.png", new HomeImageLoadListener(this));
    }

    /**
     * 点击快捷方式，按设备类型进入对应的控制
     */
    static void onShortcutClick(HomeFragment fragment, ShortcutData data) {
        // A missing device, a database error or an unknown type ends the tap quietly. Each known
        // type starts an asynchronous query on deviceController and passes an opener callback
        // built with this fragment.
        try {
            // A null result leads to the saved-record check below; otherwise the device type
            // chooses the control path.
            ManageDevice device = DeviceFinder.findDeviceById(data.getDeviceId());
            if (device == null) {
                try {
                    ManageDevice savedDevice = new ManageDeviceDao(fragment.getDatabaseHelper()).queryForId(data.getDeviceId());
                    // A device stored in the database but not on the white list opens
                    // MacWhiteGuideActivity with its MAC and name. A stored device that is already
                    // on the list, or a missing record, does nothing.
                    if (savedDevice != null && !RmtApplaction.isInWhiteList(savedDevice)) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("INTENT_DEVICE", savedDevice.getDeviceMac());
                        intent.putExtra("INTENT_NAME", savedDevice.getDeviceName());
                        intent.setClass(fragment.getActivity(), MacWhiteGuideActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            else if (device.getDeviceType() != DeviceType.RM1 && !DeviceType.isRm2Serials(device.getDeviceType())) {
                // The nested negated tests send types to their else branches. The SP mini family
                // goes to refreshSpmini, the dehumidifiers to queryDehumidifier, the new switches
                // and TW2 types to sendFixedCommand, and the Honyar switches to refreshHoneyWell.
                // RM1 and RM2 types skip this whole tree and reach the IR branch at the end.
                if (device != null && device.getDeviceType() == DeviceType.SP1) {
                    fragment.deviceController.refreshDeviceWithShortcut(device, new HomeSp1ControlOpener(fragment));
                }
                else if (device != null && (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI
                        || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A)) {
                    // SP2, SP_MINI, HONYAR_SP2_10A and HONYAR_SP2_16A share the SP2 status query.
                    fragment.deviceController.refreshSp2(device, new HomeSpOpener(fragment));
                }
                else if (device.getDeviceType() != DeviceType.SP_MINI_V2 && device.getDeviceType() != DeviceType.SP_MINI_HYC
                        && device.getDeviceType() != DeviceType.SP3S_EU && device.getDeviceType() != DeviceType.SP3S_US
                        && device.getDeviceType() != DeviceType.SP_MINI_PLUS2 && device.getDeviceType() != DeviceType.HONYAR_SP2_10A_2
                        && device.getDeviceType() != DeviceType.HONYAR_SP2_16A_2 && device.getDeviceType() != DeviceType.SP_MINI_CC
                        && device.getDeviceType() != DeviceType.SP_MINI_NEO && device.getDeviceType() != DeviceType.SP_MINI_HAIBEI
                        && device.getDeviceType() != DeviceType.SP_MINI_KPL && device.getDeviceType() != DeviceType.SP_MINI_PHICOMM
                        && device.getDeviceType() != DeviceType.SP_MINI_PLUS
                        && (device.getDeviceType() <= DeviceType.SP_MINI2_OEM_MIN || device.getDeviceType() >= DeviceType.SP_MINI2_OEM_MAX)) {
                    // Each branch pairs a status query with an opener object that gets its result;
                    // every opener class takes only this fragment.
                    if (device != null && device.getDeviceType() == DeviceType.A1) {
                        fragment.deviceController.refreshBLeAir(device, new HomeA1Opener(fragment));
                    }
                    else if (device != null && device.getDeviceType() == DeviceType.SMART_LIGHT) {
                        fragment.deviceController.queryLightState(device, new HomeSmartLightOpener(fragment));
                    }
                    else if (device != null && (device.getDeviceType() == DeviceType.DOOYA_CURTAIN || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2
                            || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
                        // All three Dooya curtain types share sendDooyaControl.
                        fragment.deviceController.sendDooyaControl(device, new HomeDooyaCurtainOpener(fragment));
                    }
                    else if (device.getDeviceType() != DeviceType.DEYE_HUMIDIFIER && device.getDeviceType() != DeviceType.DEYE_HUMIDIFIER_V2) {
                        if (device != null && device.getDeviceType() == DeviceType.M1) {
                            // M1 and CAMERA devices only get a not-supported toast, shown through
                            // the application context.
                            AppHelper.showToast(RmtApplaction.appContext, R.string.str_not_support);
                        }
                        else if (device != null && device.getDeviceType() == DeviceType.CAMERA) {
                            AppHelper.showToast(RmtApplaction.appContext, R.string.str_not_support);
                        }
                        else if (device != null && DeviceType.isSecureSerials(device.getDeviceType())) {
                            // Any type that DeviceType.isSecureSerials accepts goes to the S1
                            // sensor query.
                            fragment.deviceController.refreshS1Sensors(device, new HomeS1HomeOpener(fragment));
                        }
                        else if (device != null
                                && (device.getDeviceType() == DeviceType.PLC || device.getDeviceType() == DeviceType.PLCV2)) {
                            // PLC and PLCV2 share the PLC refresh.
                            fragment.deviceController.refreshPlc(device, new HomePlcHomeOpener(fragment));
                        }
                        else if (device != null && device.getDeviceType() == DeviceType.HONYAR_MS3) {
                            fragment.deviceController.refreshHonyarMs3(device, new HomeHonyarMs3Opener(fragment));
                        }
                        else if (device != null
                                && (device.getDeviceType() == DeviceType.HONYAR_MS4 || device.getDeviceType() == DeviceType.HONYAR_NEW_MS4)) {
                            // Both MS4 types use the MS4 status query.
                            fragment.deviceController.queryHonyarMs4Status(device, new HomeHonyarMs4Opener(fragment));
                        }
                        else if (device.getDeviceType() != DeviceType.NEW_SWITCH1 && device.getDeviceType() != DeviceType.NEW_SWITCH2
                                && device.getDeviceType() != DeviceType.NEW_SWITCH3 && device.getDeviceType() != DeviceType.TW2_1
                                && device.getDeviceType() != DeviceType.TW2_2 && device.getDeviceType() != DeviceType.TW2_3) {
                            if (device != null && (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480
                                    || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B)) {
                                // The two SL main panels and the two SL scene panels share one
                                // refresh.
                                fragment.deviceController.refreshHonyarSl(device, new HomeHonyarSlOpener(fragment));
                            }
                            else if (device.getDeviceType() != DeviceType.HONYAR_SWITCH1 && device.getDeviceType() != DeviceType.HONYAR_SWITCH2) {
                                if (device != null && device.getDeviceType() == DeviceType.LIGHTMATES_A) {
                                    fragment.deviceController.refreshLightmates(device, new HomeLightmatesOpener(fragment));
                                }
                                else if (device != null && (device.getDeviceType() < 10000
                                        || device.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE && device.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE)) {
                                    // Types below 10000, or strictly between the OEM V2 bounds,
                                    // are told apart by the data2 string of their DeviceRelateData
                                    // row, looked up by device id.
                                    DeviceRelateData relateData = new DeviceRelateDao(fragment.getDatabaseHelper())
                                            .queryForId(device.getId());
                                    // data2 equal to 0 selects the super AC path and 1 selects the
                                    // super air path. A missing row, a null data2 or any other
                                    // value leaves the tap with no action.
                                    if (relateData != null && relateData.getData2() != null && relateData.getData2().equals("0")) {
                                        fragment.deviceController.refreshSuperAc(device, new HomeSuperAcOpener(fragment));
                                    }
                                    else if (relateData != null && relateData.getData2() != null && relateData.getData2().equals("1")) {
                                        fragment.deviceController.refreshSuperAir(device, new HomeSuperAppAirOpener(fragment));
                                    }
                                }
                            }
                            else {
                                fragment.deviceController.refreshHoneyWell(device, new HomeHonyarSwitchOpener(fragment));
                            }
                        }
                        else {
                            fragment.deviceController.sendFixedCommand(device, new HomeNewSwitchOpener(fragment));
                        }
                    }
                    else {
                        fragment.deviceController.queryDehumidifier(device, new HomeDeyeDehumidifierOpener(fragment));
                    }
                }
                else {
                    fragment.deviceController.refreshSpmini(device, new HomeSpMiniOpener(fragment));
                }
            }
            else {
                // For IR shortcuts the action field holds the id of a SubIRTableData row, which is
                // the IR sub-device to open.
                SubIRTableData subData = new SubIRTableDataDao(fragment.getDatabaseHelper()).queryForId(data.getAction());
                if (subData != null && device != null) {
                    // RM1 refreshes the device info and RM2-series devices refresh their RM2
                    // status. Both listeners carry the sub-device, and nothing happens when that
                    // row is missing.
                    if (device.getDeviceType() == DeviceType.RM1) {
                        fragment.deviceController.refreshDeviceInfo(device, new DeviceSelectShortcutListener(fragment, subData));
                    }
                    else if (DeviceType.isRm2Serials(device.getDeviceType())) {
                        fragment.deviceController.refreshRm2(device, new DeviceSelectShortcutListenerAlt(fragment, subData));
                    }
                }
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行场景：无内容时进入编辑，单条直接执行，多条显示执行进度对话框
     */
    static void executeScene(HomeFragment fragment, SceneData scene) {
        // The items are read in the order the DAO returns them, and their count chooses the path.
        try {
            List<SceneContentData> contents = new SceneContentDataDao(fragment.getDatabaseHelper()).querySceneContentBySceneId(scene.getId());
            // An empty scene opens the editor instead of running.
            if (contents.isEmpty()) {
                fragment.openEditScene(scene);
            }
            else if (contents.size() == 1) {
                // A single item runs under a plain progress dialog. Several items use
                // SceneExecutor, which lists each one.
                fragment.new SceneRunTask(contents).execute();
            }
            else {
                // SceneExecutor is set up field by field: context, database helper, parser,
                // dialog, the inflated views, an adapter over the items and a wake lock. All of
                // these are set before SceneTask starts at the end.
                SceneExecutor executeDialog = new SceneExecutor();
                Context activity = fragment.getActivity();
                String name = scene.getName();
                DatabaseHelper helper = fragment.getDatabaseHelper();
                executeDialog.context = activity;
                executeDialog.dbHelper = helper;
                executeDialog.dataParser = BLNetworkDataParse.getInstance();
                executeDialog.dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
                LinearLayout layout = (LinearLayout) ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.alert_dialog_scene_execut_layout, null);
                // A minimum width of 10000 pixels is wider than the screen, so the layout is as
                // wide as the dialog window allows.
                layout.setMinimumWidth(10000);
                TextView sceneText = (TextView) layout.findViewById(R.id.scene_text);
                executeDialog.statusText = (TextView) layout.findViewById(R.id.scene_execute_state);
                executeDialog.listView = (ListView) layout.findViewById(R.id.content_list);
                executeDialog.button = (Button) layout.findViewById(R.id.alert_cancle_button);
                executeDialog.statusText.setText(R.string.scene_executing);
                // SceneExecuteAdapter gets the same contents list that SceneTask is given below.
                executeDialog.adapter = new SceneExecuteAdapter(activity, contents);
                executeDialog.listView.setAdapter(executeDialog.adapter);
                sceneText.setText(name);
                executeDialog.button.setOnClickListener(new CancelClickListener(executeDialog));
                // The lock is kept on the executor in wakeLock and is acquired before the dialog
                // shows.
                executeDialog.wakeLock = ((PowerManager) activity.getSystemService("power")).newWakeLock(1, "My Lock");
                executeDialog.wakeLock.acquire();
                WindowManager.LayoutParams attributes = executeDialog.dialog.getWindow().getAttributes();
                attributes.x = 0;
                attributes.y = -1000;
                attributes.gravity = 80;
                executeDialog.dialog.onWindowAttributesChanged(attributes);
                // Neither an outside touch nor the back key closes this dialog. The cancel button,
                // with its CancelClickListener, is the way out that this layout offers.
                executeDialog.dialog.setCanceledOnTouchOutside(false);
                executeDialog.dialog.setCancelable(false);
                executeDialog.dialog.setContentView(layout);
                executeDialog.dialog.setOnDismissListener(new ExecuteDismissListener(executeDialog));
                executeDialog.dialog.show();
                // SceneTask is an inner class of SceneExecutor, so it is created through the
                // executor instance and runs with the fields set above.
                executeDialog.new SceneTask(contents).execute(new Void[0]);
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将快捷方式添加到桌面
     */
    static void addDesktopShortcut(HomeFragment fragment, ShortcutData data) {
        // Installs a device shortcut or an IR sub-device shortcut on the launcher by broadcast. A
        // missing device does nothing, and any exception thrown on the way is caught and printed.
        try {
            ManageDevice device = new ManageDeviceDao(fragment.getDatabaseHelper()).queryForId(data.getDeviceId());
            if (device != null) {
                // A nonzero action means the shortcut targets an IR sub-device. Its name and icon
                // come from the SubIRTableData row, and its id is sent as INTENT_SUB_RM.
                if (data.getAction() != 0L) {
                    SubIRTableData subData = new SubIRTableDataDao(fragment.getDatabaseHelper()).queryForId(data.getAction());
                    // The sub-device icon file is read from DEVICE_DATA_PATH, inside a folder
                    // named after the device MAC.
                    Bitmap bitmap = BitmapUtils.decodeFile(new File(Settings.DEVICE_DATA_PATH + File.separator
                            + device.getDeviceMac() + File.separator + subData.getIcon()), 0, 0);
                    DisplayMetrics metrics = new DisplayMetrics();
                    fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Screens that report density 120 or 160 get a 48x48 icon and all other
                    // densities get 96x96, so a 320 dpi screen gets 96x96.
                    Bitmap icon = metrics.densityDpi != 120 && metrics.densityDpi != 160
                            ? Bitmap.createScaledBitmap(bitmap, 96, 96, true)
                            : Bitmap.createScaledBitmap(bitmap, 48, 48, true);
                    // Tapping the desktop icon starts WidgetDefalutActivty with the VIEW action,
                    // the shortcut id in the UID extra and the device id in INTENT_DEVICE.
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), WidgetDefalutActivty.class);
                    intent.setAction("android.intent.action.VIEW");
                    intent.putExtra("android.intent.extra.UID", data.getId());
                    intent.putExtra("INTENT_DEVICE", device.getId());
                    intent.putExtra("INTENT_SUB_RM", data.getAction());
                    Intent shortcutIntent = new Intent();
                    shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
                    shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", subData.getName());
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
                    shortcutIntent.putExtra("duplicate", false);
                    shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    fragment.getActivity().sendBroadcast(shortcutIntent);
                    // One second after the broadcast, ShortcutPermissionCheck is posted through
                    // homeImage, so it runs on the UI thread with the fragment and the sub-device.
                    fragment.homeImage.postDelayed(new ShortcutPermissionCheck(fragment, subData), 1000L);
                }
                else {
                    // The plain device branch takes its icon from DEVICE_ICON_PATH/<mac>.png and
                    // its label from the device name, and its launch intent has no INTENT_SUB_RM
                    // extra.
                    Bitmap bitmap = BitmapUtils.decodeFile(new File(Settings.DEVICE_ICON_PATH + File.separator
                            + device.getDeviceMac() + ".png"), 0, 0);
                    DisplayMetrics metrics = new DisplayMetrics();
                    fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    Bitmap icon = metrics.densityDpi != 120 && metrics.densityDpi != 160
                            ? Bitmap.createScaledBitmap(bitmap, 96, 96, true)
                            : Bitmap.createScaledBitmap(bitmap, 48, 48, true);
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), WidgetDefalutActivty.class);
                    intent.setAction("android.intent.action.VIEW");
                    intent.putExtra("android.intent.extra.UID", data.getId());
                    intent.putExtra("INTENT_DEVICE", device.getId());
                    Intent shortcutIntent = new Intent();
                    shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
                    shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", device.getDeviceName());
                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
                    shortcutIntent.putExtra("duplicate", false);
                    shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    fragment.getActivity().sendBroadcast(shortcutIntent);
                    // DevicePermissionCheck gets the device, while the IR branch passes the
                    // sub-device to its own check.
                    fragment.homeImage.postDelayed(new DevicePermissionCheck(fragment, device), 1000L);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void shareShortcut(HomeFragment fragment, ShortcutData data) {
        ManageDevice device = DeviceFinder.findDeviceById(data.getDeviceId());
        if (device == null) {
            return;
        }
        if (device.getDeviceType() != DeviceType.RM1 && !DeviceType.isRm2Serials(device.getDeviceType())) {
            new StringBuilder().append(Settings.DEVICE_ICON_PATH).append(File.separator).append(device.getDeviceMac()).append(".png");
            device.getDeviceName();
            buildShareItems();
        }
        else {
            try {
                SubIRTableData subData = new SubIRTableDataDao(fragment.getDatabaseHelper()).queryForId(data.getAction());
                if (subData != null) {
                    new StringBuilder().append(Settings.DEVICE_DATA_PATH).append(File.separator).append(device.getDeviceMac())
                            .append(File.separator).append(subData.getIcon());
                    subData.getName();
                    buildShareItems();
                }
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取场景列表并在UI线程刷新
     */
    static void loadScenes(HomeFragment fragment) {
        // Runs the query on the calling thread, which is a worker thread for every caller in this
        // class, and posts the result to the UI thread.
        try {
            SceneDataDao sceneDao = new SceneDataDao(fragment.getDatabaseHelper());
            List<SceneData> sceneDatas = sceneDao.querySceneByFolderId(0);// 只显示非组
            // When the fragment has no activity, the loaded list is dropped and the shown scenes
            // stay as they were.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new RefreshListTask(fragment, sceneDatas));// 刷新列表
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将拖到之后的数据顺序保存进数据库
     */
    final class SaveOrderThread extends Thread {
        /**
         * Each shortcut's order becomes its current index in shortcuts, so after a drag the first
         * cell is saved with order 0. createOrUpdate writes every row, moved or not.
         */
        @Override
        public void run() {
            try {
                ShortcutDataDao dao = new ShortcutDataDao(getDatabaseHelper());
                for (int i = 0; i < shortcuts.size(); i++) {
                    ShortcutData shortcut = shortcuts.get(i);
                    shortcut.setShortCutOrder(i);
                    dao.createOrUpdate(shortcuts.get(i));
                }
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }

    /**
     * Gets the SendDataResultInfo of a send; authDevice takes this type.
     */
    public interface SendResultListener {
        void onSendResult(SendDataResultInfo resultInfo);
    }

    /**
     * Has the same single method as SendResultListener but is a separate type; refreshSp2State
     * takes this one.
     */
    public interface SendResultCallback {
        void onSendResult(SendDataResultInfo resultInfo);
    }

    /**
     * 刷新场景和快捷列表显示
     */
    final class RefreshHandler extends Handler {
        /**
         * handleMessage runs on the looper given here, which is the one captured when the fragment
         * was constructed.
         */
        public RefreshHandler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every message, whatever it holds, first redraws the scene pager.
            refreshSceneView(HomeFragment.this);

            // 停止刷新动画
            BLPullToRefreshView pullView = refreshView;
            // A negative top margin equal to the full header height hides the pull header again,
            // and the header state goes back to 0.
            pullView.setHeaderTopMargin(-pullView.headerHeight);
            pullView.header.setState(0);
            // The footer state is 4 when the attached adapter has no items. It is 1 otherwise,
            // including when no adapter is set.
            if (pullView.adapter != null) {
                pullView.itemCount = pullView.adapter.getCount();
                if (pullView.itemCount <= 0) {
                    pullView.footer.setState(4);
                }
                else {
                    pullView.footer.setState(1);
                }
            }
            else {
                pullView.footer.setState(1);
            }
            pullView.refreshing = false;

            //刷新快捷列表数据
            shortcutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新场景管理界面，同时刷新快捷设备状态
     */
    public final class ShortcutRefreshThread extends Thread {
        final HomeFragment homeFragment = HomeFragment.this;

        @Override
        public void run() {
            super.run();

            // Scenes load first and shortcuts second. Both post their UI refills before the
            // message below is sent.
            loadScenes(HomeFragment.this);

            List<ShortcutData> loaded = reloadShortcuts();//重新加载快捷列表
            // The message is only a signal. RefreshHandler ignores its content, redraws the
            // scenes, ends the pull animation and notifies the shortcut adapter.
            refreshHandler.sendMessage(new Message());//刷新快捷列表

            // The status loop reads the loaded list, whose items the UI thread puts in shortcuts.
            for (int i = 0; i < loaded.size(); i++) {
                ShortcutData shortcut = loaded.get(i);
                // A null entry ends the status loop and skips any shortcuts after it.
                if (shortcut == null) {
                    break;
                }

                // Only shortcuts with action 0 get a status poll, because a nonzero action marks
                // an IR sub-device shortcut.
                if (shortcut.getAction() == 0) {
                    final ShortcutData shortcutCopy = loaded.get(i);
                    // A device that DeviceFinder does not return, or a type not listed below, gets
                    // no poll.
                    ManageDevice device = DeviceFinder.findDeviceById(shortcutCopy.getDeviceId());

                    if (device != null && device.getDeviceType() == DeviceType.SP1) {
                        // SP1 state comes through old-module authentication.
                        // Sp1ShortcutResultHandler gets this thread, the device and the shortcut
                        // to update.
                        authDevice(HomeFragment.this, device, new Sp1ShortcutResultHandler(this, device, shortcutCopy));
                    }
                    else if (device != null && (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A)) {
                        refreshSp2State(HomeFragment.this, device, new Sp2ShortcutResultHandler(this, device, shortcutCopy));
                    }
                    else if (device != null
                            && (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType() == DeviceType.SP3S_US
                            || device.getDeviceType() == DeviceType.SP_MINI_PLUS2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || device.getDeviceType() == DeviceType.SP_MINI_PHICOMM
                            || device.getDeviceType() == DeviceType.SP_MINI_CC || device.getDeviceType() == DeviceType.SP_MINI_PLUS || device.getDeviceType() == DeviceType.SP_MINI_HAIBEI
                            || (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX))) {
                        // SpminiRefreshTask polls the SP mini family, writes the switch state into
                        // the shortcut object itself, then calls DeviceUpdateRefreshListener.
                        new SpminiRefreshTask(device, shortcutCopy, new DeviceUpdateRefreshListener(this)).execute();
                    }
                }
            }
        }

    }

    // 场景执行
    final class SceneRunTask extends AsyncTask<Void, Void, Void> {

        /**
         * commandSender is created on first use by the curtain, MS4 and default branches and
         * reused for the rest of the run. The Lightmates branch builds its own sender for each
         * item.
         */
        private MyProgressDialog progressDialog;
        private List<SceneContentData> contents;
        private DeviceDataSender2 commandSender;

        /**
         * Keeps the caller's list. Execution states set during the run are written into these same
         * item objects.
         */
        SceneRunTask(List<SceneContentData> contents) {
            this.contents = contents;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // All items run one after another on one background thread, and each item's delay
                // is slept before it is sent. A 500 ms delay on the second item therefore starts
                // its send at least 500 ms after the first item finished.
                CodeDataDao codedao = new CodeDataDao(getDatabaseHelper());
                ManageDeviceDao dao = new ManageDeviceDao(getDatabaseHelper());
                // 执行场景
                for (SceneContentData content : contents) {
                    try {
                        Thread.sleep(content.getDelay());
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A device id with no stored row ends the whole run. The items after it are
                    // not sent, and onPostExecute still closes the dialog.
                    ManageDevice manageDevice = dao.queryForId(content.getDeviceId());
                    if (manageDevice == null) {
                        return null;
                    }
                    // SP2 and SP mini family switches, including the OEM range strictly between
                    // SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX, send the action as the switch value.
                    // This branch records no execution state.
                    if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.SP2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI || manageDevice.getDeviceType() == DeviceType.SP_MINI_V2 || manageDevice.getDeviceType() == DeviceType.SP_MINI_HYC
                            || manageDevice.getDeviceType() == DeviceType.SP3S_EU || manageDevice.getDeviceType() == DeviceType.SP3S_US || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS || manageDevice.getDeviceType() == DeviceType.SP_MINI_NEO || manageDevice.getDeviceType() == DeviceType.SP_MINI_PHICOMM
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI_HAIBEI || manageDevice.getDeviceType() == DeviceType.SP_MINI_KPL || (manageDevice.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && manageDevice.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX))) {
                        byte[] data = dataParser.BLSP2SwitchControlBytes((int) content.getAction());
                        if (RmtApplaction.networkUnit != null) {
                            // Nothing is sent when networkUnit is null.
                            RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);// 发送数据
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A_2)) {
                        // For these two Honyar types, action 0 builds
                        // BLSPminiSwitchControlBytes(0, 0) and action 1 builds (3, 0).
                        byte[] data = null;
                        switch ((int) content.getAction()) {
                            case 0:
                                data = dataParser.BLSPminiSwitchControlBytes(0, 0);
                                break;
                            case 1:
                                data = dataParser.BLSPminiSwitchControlBytes(3, 0);
                                break;
                        }
                        if (RmtApplaction.networkUnit != null) {
                            RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);// 发送数据
                        }
                    }
                    else if (manageDevice != null && manageDevice.getDeviceType() == DeviceType.SP_MINI_CC) {
                        // SP_MINI_CC maps the action to a different first argument: action 0 sends
                        // 3, actions 1 and 2 send their own value, and action 3 sends 0.
                        byte[] data = null;
                        switch ((int) content.getAction()) {
                            case 0:
                                data = dataParser.BLSPminiSwitchControlBytes(3, 0);
                                break;
                            case 1:
                                data = dataParser.BLSPminiSwitchControlBytes(1, 0);
                                break;
                            case 2:
                                data = dataParser.BLSPminiSwitchControlBytes(2, 0);
                                break;
                            case 3:
                                data = dataParser.BLSPminiSwitchControlBytes(0, 0);
                                break;
                        }
                        if (RmtApplaction.networkUnit != null) {
                            RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);// 发送数据
                        }
                    }
                    else if (manageDevice != null && DeviceType.isRm2Serials(manageDevice.getDeviceType())) {
                        // 获取红外数据
                        List<CodeData> codes = codedao.queryCodeByButtonId(content.getAction());
                        // Here the action is a button id. Each stored code of the button is sent
                        // in turn after its own delay, and the first code with no IR bytes stops
                        // the rest. Codes with delays 0, 300 and 300 ms go out at about 0, 300 and
                        // 600 ms plus send time.
                        for (int i = 0; i < codes.size(); i++) {
                            try {
                                Thread.sleep((long) (codes.get(i).getDelay()));
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            byte[] bys = codes.get(i).getIrCode();
                            if (bys == null) {
                                break;
                            }
                            // RM2 devices get each code wrapped in BLRM2Irda and turned into a
                            // send packet by the parser. RM1, below, sends the raw bytes through
                            // oldSendData.
                            BLRM2Irda irda = new BLRM2Irda();
                            irda.irda = bys;
                            if (RmtApplaction.networkUnit != null) {
                                RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), dataParser.BLRM2IrdaSendBytes(irda), 1, 3, 2);// 发送数据
                            }

                        }
                    }
                    else if (manageDevice != null && manageDevice.getDeviceType() == DeviceType.SP1) {
                        // SP1 needs old-module authentication with the stored password before each
                        // command. The switch packet goes out only when authentication returns
                        // result code 0.
                        SendDataResultInfo result = RmtApplaction.networkUnit.oldModuleAuth(manageDevice.getDeviceMac(), manageDevice.getDevicePassword(), 1, 3, 2);

                        if (result != null && result.resultCode == 0) {
                            byte[] data = dataParser.BLSP1SwitchControlBytes((int) content.getAction());
                            // The short argument is 102 for SP1 switching and 101 for the RM1 IR
                            // codes below.
                            RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), data, (short) 102, 1, 3, 2);
                        }
                    }
                    else if (manageDevice != null && manageDevice.getDeviceType() == DeviceType.RM1) {
                        // RM1 authenticates the same way once per item, then sends every code of
                        // the button.
                        SendDataResultInfo result = RmtApplaction.networkUnit.oldModuleAuth(manageDevice.getDeviceMac(), manageDevice.getDevicePassword(), 1, 3, 2);
                        if (result != null && result.resultCode == 0) {
                            // 获取红外数据
                            List<CodeData> codes = codedao.queryCodeByButtonId(content.getAction());
                            for (int i = 0; i < codes.size(); i++) {
                                try {
                                    Thread.sleep((long) (codes.get(i).getDelay()));
                                }
                                catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                byte[] bys = codes.get(i).getIrCode();
                                if (bys == null) {
                                    break;
                                }
                                if (RmtApplaction.networkUnit != null) {
                                    RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), bys, (short) 101, 1, 3, 2);
                                }
                            }
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN || manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
                        byte[] data;
                        // Curtain actions index SmartLightConstant.BRIGHTS. The value one past the
                        // last index sends dooyaControl(2, 0), the last index sends (1, 0), and
                        // any lower index sends (0, BRIGHTS[action]). With 11 entries, action 11
                        // gives (2, 0), 10 gives (1, 0) and 4 gives (0, BRIGHTS[4]).
                        if (content.getAction() == SmartLightConstant.BRIGHTS.length) {
                            data = dataParser.dooyaControl(2, 0);
                        }
                        else if (content.getAction() == SmartLightConstant.BRIGHTS.length - 1) {
                            data = dataParser.dooyaControl(1, 0);
                        }
                        else {
                            data = dataParser.dooyaControl(0, SmartLightConstant.BRIGHTS[(int) content.getAction()]);
                        }
                        if (RmtApplaction.networkUnit != null) {
                            // One DeviceDataSender2 is made on first use and shared by all later
                            // items of this run.
                            if (commandSender == null) {
                                commandSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                            }
                            SendDataResultInfo info = commandSender.sendData(manageDevice, manageDevice.getDeviceType(), data);
                            // Result code 0 marks the item 3, and any other code or a null result
                            // marks it 2. Every branch that records a state uses this same pair.
                            if (info != null && info.resultCode == 0) {
                                content.setExecution(3);
                            }
                            else {
                                content.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH1 || manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH2)) {
                        BLHoneyWellDataParse slDataParser = new BLHoneyWellDataParse();
                        byte[] data = null;
                        // For actions 0 to 4 the first argument is action / 2 and the second is
                        // action % 2, so action 3 gives (1, 1). Any other action gives (2, 1).
                        if (content.getAction() == 0) {
                            data = slDataParser.honyWellSwitchControl(0, 0);
                        }
                        else if (content.getAction() == 1) {
                            data = slDataParser.honyWellSwitchControl(0, 1);
                        }
                        else if (content.getAction() == 2) {
                            data = slDataParser.honyWellSwitchControl(1, 0);
                        }
                        else if (content.getAction() == 3) {
                            data = slDataParser.honyWellSwitchControl(1, 1);
                        }
                        else if (content.getAction() == 4) {
                            data = slDataParser.honyWellSwitchControl(2, 0);
                        }
                        else {
                            data = slDataParser.honyWellSwitchControl(2, 1);
                        }
                        // The send result sets the state directly, with no DeviceDataSender2.
                        SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);
                        if (result != null && result.resultCode == 0) {
                            content.setExecution(3);
                        }
                        else {
                            content.setExecution(2);
                        }

                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.HONYAR_MS3)) {
                        BLHonyarDataParse slDataParser = new BLHonyarDataParse();
                        byte[] data = null;
                        // MS3 pairs actions the same way, but the first argument is 3, 0, 1, 2 and
                        // 4 for the pairs 0-1, 2-3, 4-5, 6-7 and 8-9, and the second is action %
                        // 2. Action 5 gives (1, 1), and any action outside 0 to 8 gives (4, 1).
                        if (content.getAction() == 0) {
                            data = slDataParser.honyarMs3SwitchControl(3, 0);
                        }
                        else if (content.getAction() == 1) {
                            data = slDataParser.honyarMs3SwitchControl(3, 1);
                        }
                        else if (content.getAction() == 2) {
                            data = slDataParser.honyarMs3SwitchControl(0, 0);
                        }
                        else if (content.getAction() == 3) {
                            data = slDataParser.honyarMs3SwitchControl(0, 1);
                        }
                        else if (content.getAction() == 4) {
                            data = slDataParser.honyarMs3SwitchControl(1, 0);
                        }
                        else if (content.getAction() == 5) {
                            data = slDataParser.honyarMs3SwitchControl(1, 1);
                        }
                        else if (content.getAction() == 6) {
                            data = slDataParser.honyarMs3SwitchControl(2, 0);
                        }
                        else if (content.getAction() == 7) {
                            data = slDataParser.honyarMs3SwitchControl(2, 1);
                        }
                        else if (content.getAction() == 8) {
                            data = slDataParser.honyarMs3SwitchControl(4, 0);
                        }
                        else {
                            data = slDataParser.honyarMs3SwitchControl(4, 1);
                        }
                        SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);
                        if (result != null && result.resultCode == 0) {
                            content.setExecution(3);
                        }
                        else {
                            content.setExecution(2);
                        }

                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480
                            || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B)) {
                        if (RmtApplaction.networkUnit != null) {
                            // HonyarSlSceneContentWrapUnit.get turns the stored action value into
                            // a full HonyarSlconfig, and the parser builds the packet from it.
                            HonyarSlconfig slconfig = HonyarSlSceneContentWrapUnit.get(content.getAction());
                            BLHonyarDataParse slDataParser = new BLHonyarDataParse();
                            byte[] data = slDataParser.honyarSlControl(slconfig);
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);
                            if (result != null && result.resultCode == 0) {
                                content.setExecution(3);
                            }
                            else {
                                content.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.M1)) {
                        byte[] data = null;
                        // An action of 0 or more selects that play source, and a negative action
                        // sends the pause key instead. JSONScoketAccessor.toBytes turns either one
                        // into bytes.
                        if (content.getAction() >= 0) {
                            {
                                M1PlaySourceParam param = new M1PlaySourceParam();
                                param.setValue((int) content.getAction());
                                data = JSONScoketAccessor.toBytes(param);
                            }
                        }
                        else {
                            M1KeyParam param = new M1KeyParam();
                            param.setValue(M1Constat.KEY.PAUSE);
                            data = JSONScoketAccessor.toBytes(param);
                        }

                        if (RmtApplaction.networkUnit != null) {
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), data, 1, 3, 2);
                            if (result != null && result.resultCode == 0) {
                                content.setExecution(3);
                            }
                            else {
                                content.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.LIGHTMATES_A)) {
                        // 查询lightmates当前状态
                        boolean hasError = true;
                        // hasError starts as true, so a null networkUnit, a failed state query or
                        // an unreadable reply all end with state 2 at the bottom of this branch.
                        if (RmtApplaction.networkUnit != null) {
                            // The current state is queried first with command 64, and an action
                            // whose target state already holds is skipped. The item's action packs
                            // a type and values that LightmatesSceneContentWrapUnit unpacks.
                            byte[] data = BLLightmatesDataParser.sendCmd(64);
                            DeviceDataSender2 sender = new DeviceDataSender2(RmtApplaction.networkUnit);
                            SendDataResultInfo info = sender.sendData(manageDevice, manageDevice.getDeviceType(), data);
                            if (info != null && info.resultCode == 0) {
                                LightStateInfo lightInfo = BLLightmatesDataParser.queryState(info.data);
                                if (lightInfo != null) {
                                    data = null;
                                    // Types 0 to 3 compare the queried state with a target. When
                                    // it already holds, the item is marked 3 and nothing is sent.
                                    // Otherwise types 0 and 1 send command 32 and types 2 and 3
                                    // send command 34.
                                    switch ((int) LightmatesSceneContentWrapUnit.getActionType(content.getAction())) {
                                        case 0:
                                            if (lightInfo.mainState == 1) {
                                                data = null;
                                                hasError = false;
                                                content.setExecution(3);
                                            }
                                            else {
                                                data = BLLightmatesDataParser.sendCmd(32);
                                            }
                                            break;
                                        case 1:
                                            if (lightInfo.mainState == 0 && lightInfo.tinyState == 0) {
                                                hasError = false;
                                                data = null;
                                                content.setExecution(3);
                                            }
                                            else {
                                                data = BLLightmatesDataParser.sendCmd(32);
                                            }
                                            break;
                                        case 2:
                                            if (lightInfo.tinyState == 1) {
                                                hasError = false;
                                                data = null;
                                                content.setExecution(3);
                                            }
                                            else {
                                                data = BLLightmatesDataParser.sendCmd(34);
                                            }
                                            break;
                                        case 3:
                                            if (lightInfo.tinyState == 0) {
                                                hasError = false;
                                                data = null;
                                                content.setExecution(3);
                                            }
                                            else {
                                                data = BLLightmatesDataParser.sendCmd(34);
                                            }
                                            break;
                                        case 4:
                                            if (lightInfo.mainState == 0) {
                                                // When the main state is 0, types 4 and 5 first send
                                                // command 32 through the same sender, then set the
                                                // main light or the temperature from the packed
                                                // value.
                                                sender.sendData(manageDevice, manageDevice.getDeviceType(),
                                                        BLLightmatesDataParser.sendCmd(32));
                                            }
                                            data = BLLightmatesDataParser.setMainLight(LightmatesSceneContentWrapUnit.getLight(content.getAction()));
                                            break;
                                        case 5:
                                            if (lightInfo.mainState == 0) {
                                                sender.sendData(manageDevice, manageDevice.getDeviceType(),
                                                        BLLightmatesDataParser.sendCmd(32));
                                            }
                                            data = BLLightmatesDataParser.setMainTem(LightmatesSceneContentWrapUnit.getTem(content.getAction()));
                                            break;
                                        case 6:
                                            data = BLLightmatesDataParser.sendCmd(36);
                                            break;
                                        case 7:
                                            data = BLLightmatesDataParser.sendCmd(37);
                                            break;
                                        case 8:
                                            data = BLLightmatesDataParser.sendCmd(35);
                                            break;
                                        case 9:
                                            data = BLLightmatesDataParser.sendCmd(40);
                                            break;
                                        case 10:
                                            data = BLLightmatesDataParser.setHelpsleepMode(LightmatesSceneContentWrapUnit.getHelpSleep(content.getAction()));
                                            break;
                                        case 11:
                                            data = BLLightmatesDataParser.setSecurityMode(LightmatesSceneContentWrapUnit.getSecurity(content.getAction()));
                                            break;
                                        case 12:
                                            data = BLLightmatesDataParser.setDelayMode(LightmatesSceneContentWrapUnit.getDelay(content.getAction()));
                                            break;
                                        case 13:
                                            data = BLLightmatesDataParser.setPulseMode(LightmatesSceneContentWrapUnit.getPulse(content.getAction()));
                                            break;
                                    }
                                    // 已处于目标状态时不再发送
                                    if (hasError) {
                                        // hasError is still true here only when no skip case
                                        // matched. The computed packet is then sent, and its
                                        // result sets the state.
                                        SendDataResultInfo result = sender.sendData(manageDevice, manageDevice.getDeviceType(), data);
                                        if (result != null && result.resultCode == 0) {
                                            content.setExecution(3);
                                        }
                                        else {
                                            content.setExecution(2);
                                        }
                                    }
                                    // Reset so that the check below does not overwrite the state
                                    // just recorded.
                                    hasError = false;
                                }
                            }
                        }
                        // Still true here only when the query path failed before the switch.
                        if (hasError) {
                            content.setExecution(2);
                        }
                    }
                    else if (manageDevice != null && (manageDevice.getDeviceType() == DeviceType.HONYAR_MS4 || manageDevice.getDeviceType() == DeviceType.HONYAR_NEW_MS4 || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH1
                            || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH2 || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH3 || manageDevice.getDeviceType() == DeviceType.TW2_1
                            || manageDevice.getDeviceType() == DeviceType.TW2_2 || manageDevice.getDeviceType() == DeviceType.TW2_3)) {
                        BLHonyarDataParse dataparse = new BLHonyarDataParse();
                        byte[] data = null;
                        if (RmtApplaction.networkUnit != null) {
                            // MS4, the new switches and the TW2 types share one encoding. For
                            // actions 0 to 8 the first argument is action / 2 + 1 and the second
                            // is action % 2, so action 5 gives (3, 1). Any other action gives (5,
                            // 1).
                            if (content.getAction() == 0) {
                                data = dataparse.honyarMs4SwitchControlState(1, 0);
                            }
                            else if (content.getAction() == 1) {
                                data = dataparse.honyarMs4SwitchControlState(1, 1);
                            }
                            else if (content.getAction() == 2) {
                                data = dataparse.honyarMs4SwitchControlState(2, 0);
                            }
                            else if (content.getAction() == 3) {
                                data = dataparse.honyarMs4SwitchControlState(2, 1);
                            }
                            else if (content.getAction() == 4) {
                                data = dataparse.honyarMs4SwitchControlState(3, 0);
                            }
                            else if (content.getAction() == 5) {
                                data = dataparse.honyarMs4SwitchControlState(3, 1);
                            }
                            else if (content.getAction() == 6) {
                                data = dataparse.honyarMs4SwitchControlState(4, 0);
                            }
                            else if (content.getAction() == 7) {
                                data = dataparse.honyarMs4SwitchControlState(4, 1);
                            }
                            else if (content.getAction() == 8) {
                                data = dataparse.honyarMs4SwitchControlState(5, 0);
                            }
                            else {
                                data = dataparse.honyarMs4SwitchControlState(5, 1);
                            }
                            if (RmtApplaction.networkUnit != null) {
                                if (commandSender == null) {
                                    commandSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                                }
                                SendDataResultInfo info = commandSender.sendData(manageDevice, manageDevice.getDeviceType(), data);

                                if (info != null && info.resultCode == 0) {
                                    content.setExecution(3);
                                }
                                else {
                                    content.setExecution(2);
                                }
                            }
                        }
                    }
                    else {
                        // Every other type is handled through the key-value file dnaControlInfo.
                        // The file sits under Settings.SCRIPT_PATH in a folder named after the
                        // device type and maps keys to hex strings.
                        HashMap<String, String> dnaControlInfo = FileUtils.readKeyValueMap((Settings.SCRIPT_PATH + File.separator + manageDevice.getDeviceType() + File.separator + "dnaControlInfo"));
                        DeviceRelateDao deviceRelateDao = new DeviceRelateDao(getDatabaseHelper());
                        DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(manageDevice.getId());
                        if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                            String conid = null;
                            // data2 chooses how the action becomes a lookup key: 0 uses
                            // getSuperAirAction and 1 uses getSuperEairAction. A missing row or a
                            // null data2 records no state. Any other data2 value, or a key with no
                            // entry, records 2.
                            if (deviceRelateData.getData2().equals("0")) {
                                conid = dnaControlInfo.get(HonyarSlSceneContentWrapUnit.getSuperAirAction(content.getAction()));
                            }
                            else if (deviceRelateData.getData2().equals("1")) {
                                conid = dnaControlInfo.get(HonyarSlSceneContentWrapUnit.getSuperEairAction(content.getAction()));
                            }
                            if (conid != null && RmtApplaction.networkUnit != null) {
                                if (commandSender == null) {
                                    commandSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                                }
                                // AppHelper.hexToBytes turns the found hex string into the bytes
                                // that are sent.
                                SendDataResultInfo info = commandSender.sendData(manageDevice, manageDevice.getDeviceType(), AppHelper.hexToBytes(conid));
                                if (info != null && info.resultCode == 0) {
                                    content.setExecution(3);
                                }
                                else {
                                    content.setExecution(2);
                                }
                            }
                            else {
                                content.setExecution(2);
                            }
                        }

                    }
                }
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after all items are done, or after the run ended early. It
            // only closes the dialog; the per-item states stay on the item objects.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opens on the UI thread before doInBackground starts.
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(R.string.scene_executing);
            progressDialog.show();
        }
    }

    /**
     * Polls one SP mini family device for the status loop. On success it updates the device
     * object, the shortcut's switch state and the stored records. In every case it ends by calling
     * the listener on the UI thread.
     */
    final class SpminiRefreshTask extends AsyncTask<Void, Void, SendDataResultInfo> {

        private DeviceOperator.DeviceUpdateListener callback;
        private ManageDevice          device;
        private ShortcutData          shortcut;

        public SpminiRefreshTask(ManageDevice device, ShortcutData shortcut, DeviceOperator.DeviceUpdateListener callback) {
            this.callback = callback;
            this.device = device;
            this.shortcut = shortcut;
        }

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            SendDataResultInfo result = null;
            // With no network unit the task returns null at once, and onPostExecute still calls
            // the listener with the unchanged device.
            if (RmtApplaction.networkUnit == null) {
                return null;
            }

            byte[] data = dataParser.BLSP2RefreshBytes();
            result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 2, 3, 2);// 发送数据
            // Only result code 0 is parsed; any other reply leaves the device and the shortcut
            // unchanged.
            if (result != null && result.resultCode == 0) {
                SpminiInfo info = dataParser.spminiRefreshInfo(result.data);
                // The switch state goes to the device and to the shortcut object. The UI refill
                // adds that same object to shortcuts, so a later adapter notify shows the new
                // state.
                device.setSpminiInfo(info);
                device.setSwitchState(info.switchState);
                shortcut.switchState = info.switchState;
                try {
                    // The name bytes are read as UTF-8. A decoding or database error is printed,
                    // and the rest of this block, including the charge record update, is skipped.
                    String deviceName = new String(info.deviceName, "utf-8");
                    // The device row is written only when the reported name differs from the
                    // actual name, the lock flag changed, or the device is still flagged as new.
                    if (!deviceName.equals(device.getActualDeviceName()) || info.deviceLock != device.getDeviceLock() || device.isNews()) {
                        device.setNews(false);
                        device.setDeviceName(deviceName);
                        device.setDeviceLock(info.deviceLock);
                        new ManageDeviceDao(getDatabaseHelper()).createOrUpdate(device);
                    }
                    SpminiPhoneChargeDataDao spminiPhoneChargeDataDao = new SpminiPhoneChargeDataDao(getDatabaseHelper());
                    SpminiPhoneChargeData chargeData = spminiPhoneChargeDataDao.querySpminiPhoneChargeByMac(device.getDeviceMac());
                    // eleProtect equal to 1 creates or updates the charge record for this MAC with
                    // the protect time. Any other value only clears the flag on an existing record
                    // and never creates one.
                    if (info.eleProtect == 1) {
                        if (chargeData == null) {
                            chargeData = new SpminiPhoneChargeData();
                        }
                        chargeData.setMac(device.getDeviceMac());
                        chargeData.setSetEleProtect(true);
                        chargeData.setEleProtectTime(info.eleProtectTime);
                        spminiPhoneChargeDataDao.createOrUpdate(chargeData);
                    }
                    else {
                        if (chargeData != null) {
                            chargeData.setSetEleProtect(false);
                            spminiPhoneChargeDataDao.createOrUpdate(chargeData);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Passed on only to onPostExecute, which does not read it and reports the device.
            return result;
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            // Called whatever the result, including null, so the listener hears back from every
            // poll.
            callback.onDeviceUpdated(device);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Copies the first scene passed to execute under a new id, with its items and its background
     * image, then reloads the scene list behind a progress dialog.
     */
    final class CopySceneTask extends AsyncTask<SceneData, Void, Void> {
        MyProgressDialog progressDialog;

        @Override
        protected Void doInBackground(SceneData... scenes) {
            SceneData scene = scenes[0];
            try {
                SceneDataDao sceneDao = new SceneDataDao(getDatabaseHelper());
                SceneContentDataDao sceneContentDao = new SceneContentDataDao(getDatabaseHelper());

                // The copy keeps the source's folder, name and order; only the id and the
                // background differ.
                SceneData newScene = new SceneData();

                newScene.setFolderId(scene.getFolderId());
                newScene.setName(scene.getName());
                newScene.setOrder(scene.getOrder());

                List<SceneData> sceneList = new ArrayList<SceneData>();
                sceneList.addAll(sceneDao.queryForAll());
                // The new id is one more than the id of the last scene that queryForAll returns.
                // With ids 3, 8 and 12 in that order, the copy gets 13 and the background
                // scene_13.png.
                newScene.setId(sceneList.get(sceneList.size() - 1).getId() + 1);
                newScene.setBackground("scene_" + newScene.getId() + ".png");

                sceneDao.createOrUpdate(newScene);
                // The background file is copied inside SCENE_IMAGE_PATH under the new file name.
                FileUtils.copyFile(new File(Settings.SCENE_IMAGE_PATH + File.separator + scene.getBackground()),
                        new File(Settings.SCENE_IMAGE_PATH + File.separator + newScene.getBackground()));

                List<SceneContentData> contents = sceneContentDao.querySceneContentBySceneId(scene.getId());
                for (SceneContentData content : contents) {
                    // Each item is rebuilt field by field as a new object and tied to the copy
                    // through setSceneId. The execution state is not carried over.
                    SceneContentData newContent = new SceneContentData();
                    newContent.setAction(content.getAction());
                    newContent.setDelay(content.getDelay());
                    newContent.setDeviceId(content.getDeviceId());
                    newContent.setName(content.getName());
                    newContent.setOrder(content.getOrder());

                    newContent.setSceneId(newScene.getId());
                    sceneContentDao.createOrUpdate(newContent);
                }
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            // The reload runs even after a database error, so the list shows whatever was saved.
            loadScenes(HomeFragment.this);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The pager is redrawn after the dialog closes, using the scene list as it is at that
            // moment.
            refreshSceneView(HomeFragment.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.copying));
            progressDialog.show();
        }

    }

    /**
     * 设置离家执行
     */
    final class OutHomeTask extends AsyncTask<SceneData, Void, Integer> {
        /**
         * Toggles a scene's away-from-home registration. An existing entry is removed; otherwise
         * an entry is added once every item's device has been checked. The returned code chooses
         * the toast.
         */
        private MyProgressDialog progressDialog;
        private ManageDevice     device;

        /**
         * These final int fields are set from literals, so Java treats them as constants and they
         * can serve as case labels in onPostExecute.
         */
        private final int        successCode  = 3;
        private final int        cancelCode   = 4;
        private final int        noDeviceCode = 5;

        @Override
        protected Integer doInBackground(SceneData... scenes) {
            SceneData scene = scenes[0];
            try {
                OutHomeDataDao outHomeDao = new OutHomeDataDao(getDatabaseHelper());
                // A second call on the same scene undoes the first, so the menu item works as a
                // toggle.
                if (outHomeDao.sceneExist(scene.getId())) {
                    outHomeDao.deleteBySceneId(scene.getId());
                    return cancelCode;
                }

                SceneContentDataDao sceneContentDao = new SceneContentDataDao(getDatabaseHelper());
                List<SceneContentData> contents = new ArrayList<SceneContentData>();
                contents.addAll(sceneContentDao.querySceneContentBySceneId(scene.getId()));

                ManageDeviceDao deviceDao = new ManageDeviceDao(getDatabaseHelper());
                if (!contents.isEmpty()) {
                    for (SceneContentData content : contents) {
                        // One item whose device row is gone aborts with code 5 and saves nothing.
                        // An empty scene passes the check and is registered.
                        device = deviceDao.queryForId(content.getDeviceId());
                        if (device == null) {
                            return noDeviceCode;
                        }
                    }
                }

                OutHomeData outhome = new OutHomeData();
                outhome.setSceneId(scene.getId());
                outHomeDao.createOrUpdate(outhome);

            }
            catch (SQLException e) {
                e.printStackTrace();
                // A database error returns 0, which matches no case below, so the dialog only
                // closes.
                return 0;
            }

            return successCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            switch (result) {
                case successCode:
                    Toast.makeText(getActivity(), R.string.set_success, Toast.LENGTH_SHORT).show();
                    break;
                case cancelCode:
                    Toast.makeText(getActivity(), R.string.cancel_success, Toast.LENGTH_SHORT).show();
                    break;
                case noDeviceCode:
                    Toast.makeText(getActivity(), getString(R.string.scene_content_no_device), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.saving));
            progressDialog.show();
        }

    }

    /**
     * 设置回家执行
     */
    final class GoHomeTask extends AsyncTask<SceneData, Void, Integer> {
        /**
         * Does the same toggle as OutHomeTask, but against the go-home table through
         * GoHomeDataDao, with the same codes and toasts.
         */
        private MyProgressDialog progressDialog;
        private ManageDevice     device;

        private final int        successCode  = 3;
        private final int        cancelCode   = 4;
        private final int        noDeviceCode = 5;

        @Override
        protected Integer doInBackground(SceneData... scenes) {
            SceneData scene = scenes[0];

            try {
                GoHomeDataDao goHomeDao = new GoHomeDataDao(getDatabaseHelper());
                if (goHomeDao.sceneExist(scene.getId())) {
                    goHomeDao.deleteBySceneId(scene.getId());
                    return cancelCode;
                }

                SceneContentDataDao sceneContentDao = new SceneContentDataDao(getDatabaseHelper());
                List<SceneContentData> contents = new ArrayList<SceneContentData>();
                contents.addAll(sceneContentDao.querySceneContentBySceneId(scene.getId()));

                ManageDeviceDao deviceDao = new ManageDeviceDao(getDatabaseHelper());
                if (!contents.isEmpty()) {
                    for (SceneContentData content : contents) {
                        // As in OutHomeTask, a missing device for any item returns code 5 before
                        // anything is saved.
                        device = deviceDao.queryForId(content.getDeviceId());
                        if (device == null) {
                            return noDeviceCode;
                        }
                    }
                }

                GoHomeData goHome = new GoHomeData();
                goHome.setSceneId(scene.getId());
                goHomeDao.createOrUpdate(goHome);
            }
            catch (SQLException e) {
                e.printStackTrace();
                // Code 0 matches no case in onPostExecute, so no toast follows a database error.
                return 0;
            }
            return successCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            switch (result) {
                case successCode:
                    Toast.makeText(getActivity(), R.string.set_success, Toast.LENGTH_SHORT).show();
                    break;
                case cancelCode:
                    Toast.makeText(getActivity(), R.string.cancel_success, Toast.LENGTH_SHORT).show();
                    break;
                case noDeviceCode:
                    Toast.makeText(getActivity(), getString(R.string.scene_content_no_device), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.saving));
            progressDialog.show();
        }

    }

    /**
     * 删除快捷场景
     */
    final class DeleteShortcutTask extends AsyncTask<ShortcutData, Void, Void> {

        /**
         * Deletes the first shortcut passed to execute, clears the image cache and reloads the
         * list. The progress dialog opens in onPreExecute and closes in onPostExecute.
         */
        MyProgressDialog progressDialog;

        @Override
        protected Void doInBackground(ShortcutData... shortcuts) {
            try {
                ShortcutDataDao dao = new ShortcutDataDao(getDatabaseHelper());
                dao.delete(shortcuts[0]);
                // The whole ImageHelper cache is cleared, not just the deleted shortcut's icon.
                ImageHelper.getInstance(getActivity()).clearCache();
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
            // The parameter shortcuts hides the field of the same name. reloadShortcuts refills
            // the field on the UI thread, and it runs even if the delete threw.
            reloadShortcuts();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // reloadShortcuts has already posted a notify with its refill, and this second notify
            // runs once the dialog has closed.
            shortcutAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.deleting));
            progressDialog.show();
        }

    }

    /**
     * Deletes one scene through the DAO's deleteSceneBySceneId and reloads the scenes. A database
     * error still leads to the reload and the redraw.
     */
    final class DeleteSceneTask extends AsyncTask<SceneData, Void, Void> {

        MyProgressDialog progressDialog;

        @Override
        protected Void doInBackground(SceneData... params) {
            try {
                SceneDataDao dao = new SceneDataDao(getDatabaseHelper());
                dao.deleteSceneBySceneId(params[0]);

            }
            catch (SQLException e) {
                e.printStackTrace();
            }
            // The refill is posted to the UI thread from here, before doInBackground returns and
            // the task posts its result.
            loadScenes(HomeFragment.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The refill from loadScenes was queued first, so the pager is redrawn from the
            // reloaded list.
            refreshSceneView(HomeFragment.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.deleting));
            progressDialog.show();
        }

    }

}
