/*
 * Shows the custom buttons of one remote at free positions: each stored ButtonData is inflated
 * into a view and placed in a FrameLayout, with its x and y used as left and top margins. onResume
 * and onActivityResult both reload the list from ButtonDataDao ordered by index and rebuild every
 * view, so edits made on other screens appear on return. Each view carries its ButtonData as tag
 * for ButtonClickListener and ButtonLongClickListener, and sendButtonCode sends stored codes or
 * offers the study menu. markLastKey stores the last pressed button in LastKeyDao and colours its
 * label green, and a gesture opens EditRmCustom2Activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.SharedFileUnit;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.LastKeyDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.GridMenuDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmCustom2Activity extends BaseActivity{

    /**
     * Holds one view per button, cleared and rebuilt by refreshButtons.
     */
    private FrameLayout             buttonContainer;

    ButtonDataDao                   buttonDao;
    CodeDataDao                     codeDao;
    ManageDevice                    device;
    SubIRTableData                  subRm;

    private FrameLayout             bgLayout;
    /**
     * Overlay shown on the first visit of a sub remote; DismissTipListener receives this activity
     * when it is clicked.
     */
    FrameLayout                     hintLayout;
    /**
     * Device data folder ending in a separator, so a background file name can be appended
     * directly.
     */
    private String                  basePath;
    ProgressBar                     progressBar;

    private ImageHelper             imageLoader;

    LastKeyDao                      lastKeyDao;
    LastKey                         lastKey;
    /**
     * The label currently drawn green, kept so the next markLastKey can reset it to white.
     */
    TextView                        selectedText;

    RemoteSender                    udpClient;
    SharedFileUnit                  sharedFile;

    List<GridMenuDialog.GridItem>   defaultMenu = new ArrayList<GridMenuDialog.GridItem>();
    List<GridMenuDialog.GridItem>   customMenu = new ArrayList<GridMenuDialog.GridItem>();
    List<GridMenuDialog.GridItem>   studyMenu = new ArrayList<GridMenuDialog.GridItem>();

    /**
     * Holds only stored buttons, with no add placeholder, in the order returned by the index
     * query.
     */
    List<ButtonData>                buttons = new ArrayList<ButtonData>();

    /**
     * While true, sendButtonCode ignores the request.
     */
    boolean                         busy = false;

    void studyGroupButton(int index) {
        Intent intent = new Intent(this, RmGroupButtonStudyActivity.class);
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", subRm);
        startActivity(intent);
        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    void editButton(int index) {
        Intent intent = new Intent(this, RmEditCoustomButtonActivity.class);
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", subRm);
        intent.putExtra("INTENT_ACTION", true);
        startActivity(intent);
        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    void studyButton(ButtonData data) {
        // ButtonCodeCallback carries the ButtonData itself rather than a position.
        udpClient.study(new ButtonCodeCallback(this, data));
    }

    void showDeleteDialog(ButtonData data) {
        // The dialog is not kept; the listener gets this activity and the button to delete.
        AlertDialogs.showMessageRes(this, R.string.delete_button_hint, new DeleteButtonDialogListener(this, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom2_layout);
        device = RmtApplaction.currentDevice;
        // Without a current device the activity closes before any view is set up, so bgLayout
        // stays null.
        if (device == null) {
            finish();
            return;
        }
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        udpClient = new RemoteSender(device, this);
        imageLoader = ImageHelper.getInstance(this);
        // Built once from the device MAC, which is why onCreate needs the device first.
        basePath = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator;

        sharedFile = new SharedFileUnit(this);

        bgLayout = (FrameLayout) this.findViewById(R.id.custom2_bg_layout);
        bgLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeResource(this, R.drawable.gallery1_backgroud_bg)));

        buttonContainer = (FrameLayout) findViewById(R.id.custon_layout);
        hintLayout = (FrameLayout) findViewById(R.id.fisrt_in_layout);

        progressBar = (ProgressBar) this.findViewById(R.id.progress_dialg);

        // first visit of this remote shows the hint overlay
        long id = subRm.getId();
        // The key is the sub remote id as text, for example "12", and it defaults to true, so the
        // hint shows until false is stored under that key.
        if(sharedFile.rm_Position.getBoolean(String.valueOf(id), true)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        hintLayout.setOnClickListener(new DismissTipListener(this));

        GridMenuDialog.GridItem editItem = new GridMenuDialog.GridItem();
        editItem.imageRes = R.drawable.btn_edit_selector;
        editItem.textRes = R.string.edit;
        GridMenuDialog.GridItem deleteItem = new GridMenuDialog.GridItem();
        deleteItem.imageRes = R.drawable.btn_delete_selector;
        deleteItem.textRes = R.string.delete;
        GridMenuDialog.GridItem timerItem = new GridMenuDialog.GridItem();
        timerItem.imageRes = R.drawable.btn_timer_selector;
        timerItem.textRes = R.string.timer_start;
        GridMenuDialog.GridItem studyItem = new GridMenuDialog.GridItem();
        studyItem.imageRes = R.drawable.btn_study_selector;
        studyItem.textRes = R.string.study_sing_button;
        GridMenuDialog.GridItem sceneItem = new GridMenuDialog.GridItem();
        sceneItem.imageRes = R.drawable.btn_study_selector;
        sceneItem.textRes = R.string.study_scence_button;

        defaultMenu.add(editItem);
        defaultMenu.add(studyItem);
        defaultMenu.add(sceneItem);
        defaultMenu.add(deleteItem);

        customMenu.add(editItem);
        customMenu.add(timerItem);
        customMenu.add(studyItem);
        customMenu.add(sceneItem);
        customMenu.add(deleteItem);

        studyMenu.add(studyItem);
        studyMenu.add(sceneItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the early finish in onCreate, which returns before bgLayout is
        // assigned.
        if (bgLayout != null) bgLayout.setBackgroundDrawable(null);

        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads and redraws whatever the request or result code, so any returning screen
        // refreshes the layout.
        loadButtons();
        refreshButtons();
    }

    final void refreshButtons() {
        // Removing all views first makes each call a full rebuild, with one inflated view per
        // entry.
        buttonContainer.removeAllViews();

        for (ButtonData data : buttons) {

            float x = data.getX();
            float y = data.getY();
            data.getType();

            View v = getLayoutInflater().inflate(R.layout.custom_button_item_layout, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.btn_icon);
            TextView textView = (TextView) v.findViewById(R.id.btn_name);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // Float positions are cut toward zero, so an x of 120.7 places the view at a left
            // margin of 120.
            params.leftMargin = (int) x;
            params.topMargin = (int) y;
            v.setLayoutParams(params);

            if (!TextUtils.isEmpty(data.getGalleryDrawableName())) {

                String name = data.getGalleryDrawableName();
                int skinId = data.getGallerySkinId();

                // Uses the stored button index, and the normal or inactive gallery selector is
                // chosen by whether codes exist.
                if (hasCodes(data.getIndex())) {
                    imageView.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId,name)));
                } else {
                    imageView.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, name)));
                }
            } else {
                // Without a gallery icon, the background file is loaded from basePath.
                imageLoader.displayImageWithListener(imageView, basePath + data.getBackground(), new CustomBackgroundLoadingListener(this));
            }

            // The label whose button index matches the saved last key is drawn green and becomes
            // selectedText; all others are white.
            if (lastKey != null && data.getIndex() == lastKey.getButtonIndex()) {
                selectedText = textView;
                selectedText.setTextColor(Color.GREEN);
            } else {
                textView.setTextColor(Color.WHITE);
            }
            textView.setText(data.getName());

            // The ButtonData tag is what the click and long-click listeners receive with the view.
            v.setTag(data);
            v.setOnClickListener(buttonClickListener);
            v.setOnLongClickListener(buttonLongClickListener);
            buttonContainer.addView(v);
        }
    }

    /**
     * Both listeners are created with the activity instance and shared by every button view.
     */
    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    View.OnLongClickListener buttonLongClickListener = new ButtonLongClickListener(this);

    /**
     * Returns false on any SQLException. In that case the inactive icon is chosen.
     */
    private boolean hasCodes(int index) {
        boolean result = false;
        try {
            if (buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // Looks the button up by sub remote id and index, then reads its codes through a new
            // CodeDataDao; a missing row gives false.
            ButtonData btnData = buttonDao.checkButtonExist(subRm.getId(), index);
            if (btnData != null) {
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                List<CodeData> codes = codeDao.queryCodeByButtonId(btnData.getId());
                if (codes != null && !codes.isEmpty()) {
                    result = true;
                }
            }
        } catch (SQLException e) {

        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            try {
                if (lastKeyDao == null) {
                    lastKeyDao = new LastKeyDao(getHelper());
                }
                // lastKey is read only once per instance; a SQLException leaves it null, and then
                // no label starts highlighted.
                if (lastKey == null) {
                    lastKey = lastKeyDao.queryForId(subRm.getId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            loadButtons();
            refreshButtons();
        }
    }

    private void loadButtons() {
        try {
            if (buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // The list is cleared only after the DAO exists, so a failing DAO constructor keeps
            // the old entries, while a failing query leaves the list empty.
            buttons.clear();
            buttons.addAll(buttonDao.queryCoustomButtonBySubIdOrderByIndex(subRm.getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGestureClick() {
        super.onGestureClick();
        Intent intent = new Intent();
        // getParent() serves as the intent's context and also sets the transition, so this screen
        // must run embedded in a parent activity.
        intent.setClass(getParent(), EditRmCustom2Activity.class);
        intent.putExtra("INTENT_SUB_RM", subRm);
        startActivity(intent);
        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    // remembers the pressed button and highlights its label
    void markLastKey(ButtonData data, View view) {
        TextView textView = (TextView) view.findViewById(R.id.btn_name);
        try {
            if (lastKeyDao == null) {
                lastKeyDao = new LastKeyDao(getHelper());
            }
            // On the first press, a LastKey is created for this sub remote and is then reused for
            // later presses.
            if (lastKey == null) {
                lastKey = new LastKey();
                lastKey.setSubIrId(subRm.getId());
            }
            lastKey.setButtonIndex(data.getIndex());
            // If saving throws, the colour changes below are skipped, so the old highlight stays
            // as it was.
            lastKeyDao.createOrUpdate(lastKey);
            if (selectedText != null) {
                selectedText.setTextColor(Color.WHITE);
            }
            textView.setTextColor(Color.GREEN);
            selectedText = textView;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void sendButtonCode(ButtonData data) {
        try {
            if (!busy) {
                if (codeDao == null) {
                    codeDao = new CodeDataDao(getHelper());
                }
                List<CodeData> codes = codeDao.queryCodeByButtonId(data.getId());
                if (codes != null && !codes.isEmpty()) {
                    // The codes are looked up by the button's database id, and
                    // LearnProgressCallback receives this activity while they are sent.
                    udpClient.sendCodes(codes, new LearnProgressCallback(this));
                } else {
                    // button not learned yet: offer the study options
                    GridMenuDialog.createDialog(this, null, studyMenu, new ButtonMenuClickListener(this, data)).show();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void addTimer(ButtonData data) {
        try {
            if (codeDao == null) {
                codeDao = new CodeDataDao(getHelper());
            }
            // A null ButtonData shows the same unstudied toast as a button with no codes.
            if (data == null) {
                AppHelper.showToast(this, R.string.button_unstudy);
            } else {
                List<CodeData> codes = codeDao.queryCodeByButtonId(data.getId());
                if (codes != null && !codes.isEmpty()) {
                    // A new timer is only allowed while the device holds fewer than 15 tasks, so
                    // 14 existing opens the editor and 15 shows the limit toast.
                    if (device.getRm2TimerTaskInfoList().size() < 15) {
                        Intent intent = new Intent(this, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", data);
                        intent.putExtra("INTENT_SUB_RM", subRm);
                        startActivity(intent);
                        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    } else {
                        AppHelper.showToast(this, R.string.err_timer_max_size);
                    }
                } else {
                    AppHelper.showToast(this, R.string.button_unstudy);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
