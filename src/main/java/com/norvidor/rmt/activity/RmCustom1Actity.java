/*
 * Shows the custom buttons of one remote as a draggable grid whose last cell is an empty
 * ButtonData that stands for the add cell. onCreate needs RmtApplaction.currentDevice and the
 * INTENT_SUB_RM extra, and builds the menu item lists and the adapter. onResume reloads the shared
 * buttons list through ButtonDataDao each time the screen returns. sendButtonCode sends a button's
 * stored codes with RemoteSender, or offers the study menu when it has none. Edit, group study and
 * timer actions pass the index and subRm to other activities, the adapter's onItemClick moves
 * entries within buttons, and SaveButtonOrderThread writes each position back as the button's
 * order.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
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
import com.norvidor.rmt.view.DragGridView;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GroupClickListener;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RmCustom1Actity extends BaseActivity {

    /**
     * Told by setLastIsAdd(true) in onCreate that its final cell is the add cell, matching the
     * placeholder that onResume appends.
     */
    private DragGridView            gridView;
    private FrameLayout             bgLayout;
    ProgressBar                     progressBar;

    /**
     * Reads the buttons list directly, so every change to that list needs notifyDataSetChanged
     * before the grid shows it.
     */
    ButtonGridAdapter               buttonAdapter;

    /**
     * Both DAOs are created lazily from getHelper() on first use, which is why each method checks
     * them for null first.
     */
    ButtonDataDao                   buttonDao;
    CodeDataDao                     codeDao;
    /**
     * Copied from RmtApplaction.currentDevice in onCreate; its MAC forms the image folder path and
     * it is the target of RemoteSender.
     */
    ManageDevice                    device;
    /**
     * Read from the INTENT_SUB_RM extra; its id keys every button, code and last-key query, so the
     * extra must be present.
     */
    SubIRTableData                  subRm;

    Dialog                          deleteDialog;
    Dialog                          dialog;

    private ImageHelper             imageLoader;

    private LastKeyDao              lastKeyDao;
    private LastKey                 lastKey;

    RemoteSender                    udpClient;

    /**
     * customMenu adds the timer item to the defaultMenu entries, and studyMenu holds only the two
     * study items.
     */
    List<GridMenuDialog.GridItem>   defaultMenu = new ArrayList<GridMenuDialog.GridItem>();
    List<GridMenuDialog.GridItem>   customMenu = new ArrayList<GridMenuDialog.GridItem>();
    List<GridMenuDialog.GridItem>   studyMenu = new ArrayList<GridMenuDialog.GridItem>();

    /**
     * Shared by the adapter, the drag callback and SaveButtonOrderThread; after a successful load
     * its last entry is the add placeholder.
     */
    ArrayList<ButtonData>           buttons = new ArrayList<ButtonData>();

    /**
     * While true, sendButtonCode ignores the request.
     */
    boolean                         busy = false;

    void showDeleteDialog(ButtonData data) {
        // The listener gets this activity and the button to delete; the dialog is kept in
        // deleteDialog.
        deleteDialog = AlertDialogs.showMessageRes(this, R.string.delete_button_hint, new DeleteButtonConfirmListener(this, data));
    }

    void editButton(int index) {
        Intent intent = new Intent(this, RmEditCoustomButtonActivity.class);
        // INTENT_INDEX is the grid position and INTENT_ACTION true goes with it; onResume reloads
        // the list when this screen returns.
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", subRm);
        intent.putExtra("INTENT_ACTION", true);
        startActivity(intent);
        // The transition is applied to the hosting parent activity, so this screen must run
        // embedded in one, since getParent() is null otherwise.
        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    void studyButton(int index) {
        // SaveCodeCallback carries the index so the learned code can be tied to that grid
        // position.
        udpClient.study(new SaveCodeCallback(this, index));
    }

    void studyGroupButton(int index) {
        Intent intent = new Intent(this, RmGroupButtonStudyActivity.class);
        intent.putExtra("INTENT_INDEX", index);
        intent.putExtra("INTENT_SUB_RM", subRm);
        startActivity(intent);
        getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_layout);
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

        gridView = (DragGridView) findViewById(R.id.custom_griadview);
        progressBar = (ProgressBar) this.findViewById(R.id.progress_dialg);
        bgLayout = (FrameLayout) this.findViewById(R.id.custom_bg_layout);
        // The decoded bitmap stays on bgLayout until onDestroy detaches it.
        bgLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeResource(this, R.drawable.gallery1_backgroud_bg)));

        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.setOnItemLongTouchListener(new DragCallback(this));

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

        buttonAdapter = new ButtonGridAdapter();
        gridView.setAdapter(buttonAdapter);
        gridView.setLastIsAdd(true);
        // Integer division drops the remainder. For example, if Settings.screenWidth is 1080 and 70dp is
        // 210px at density 3, 1080 / 210 gives 5 columns.
        int colum = Settings.screenWidth / AppHelper.dipToPx(this, 70.0F);
        gridView.setNumColumns(colum);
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
    protected void onResume() {
        super.onResume();

        // When RmtApplaction.currentDevice is null, the activity closes instead of loading buttons.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            try {
                // lastKey is read only once per activity instance; a SQLException leaves it null
                // and loading goes on.
                if (lastKeyDao == null) {
                    lastKeyDao = new LastKeyDao(getHelper());
                }
                if (lastKey == null) {
                    lastKey = lastKeyDao.queryForId(subRm.getId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Clearing first keeps repeated onResume calls from stacking duplicate entries and
            // placeholders.
            buttons.clear();

            try {
                if (buttonDao == null) {
                    buttonDao = new ButtonDataDao(getHelper());
                }
                // If this query throws, the placeholder is skipped too, so the list stays empty
                // and the grid shows no add cell.
                buttons.addAll(buttonDao.queryCoustomButtonBySubId(subRm.getId()));
                // trailing empty entry stands for the "add" cell
                buttons.add(new ButtonData());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            buttonAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasCodes(View v) {
        boolean result = false;
        try {
            if (buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // The tag is the grid position that getView stored, turned into a String and parsed
            // back, so tag 3 becomes index 3.
            int index = Integer.parseInt(String.valueOf(v.getTag()));
            // Returns true only when a stored button exists for this sub remote and index and has
            // at least one code; a SQLException or a tag that is not a number gives false.
            ButtonData btnData = buttonDao.checkButtonExist(subRm.getId(), index);
            if (btnData != null) {
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                List<CodeData> codes = codeDao.queryCodeByButtonId(btnData.getId());
                if (codes != null && !codes.isEmpty()) {
                    result = true;
                }
            }
        } catch (SQLException | NumberFormatException e) {

        }

        return result;
    }

    void sendButtonCode(int index) {
        try {
            // Type 1 buttons are never sent from here, and the index is a list position, not a
            // database id.
            if (!busy && buttons.get(index).getType() != 1) {
                if (codeDao == null) {
                    codeDao = new CodeDataDao(getHelper());
                }
                List<CodeData> codes = codeDao.queryCodeByButtonId(buttons.get(index).getId());
                if (codes != null && !codes.isEmpty()) {
                    // SendProgressCallback receives this activity to report progress while codes
                    // are sent.
                    udpClient.sendCodes(codes, new SendProgressCallback(this));
                } else {
                    // button not learned yet: offer the study options
                    GridMenuDialog.createDialog(this, null, studyMenu, new ButtonMenuListener(this, index)).show();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void addTimer(int index) {
        try {
            if (codeDao == null) {
                codeDao = new CodeDataDao(getHelper());
            }
            if (buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // The button is looked up by sub remote id and position, and a missing row shows the
            // same unstudied toast as a row with no codes.
            ButtonData btnData = buttonDao.checkButtonExist(subRm.getId(), index);
            if (btnData == null) {
                AppHelper.showToast(this, R.string.button_unstudy);
            } else {
                List<CodeData> codes = codeDao.queryCodeByButtonId(btnData.getId());
                if (codes != null && !codes.isEmpty()) {
                    // A new timer is only allowed while the device holds fewer than 15 tasks, so
                    // 14 existing opens the editor and 15 shows the limit toast.
                    if (device.getRm2TimerTaskInfoList().size() < 15) {
                        Intent intent = new Intent(this, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", btnData);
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

    /**
     * Also serves as the grid's GroupClickListener, so it receives the move and hide callbacks as
     * well as supplying cells.
     */
    final class ButtonGridAdapter extends BaseAdapter implements GroupClickListener {

        /**
         * The cell at this position is drawn invisible; -1 hides none.
         */
        private int hiddenIndex = -1;

        /**
         * Built when the adapter is created in onCreate, after device has been checked, so it
         * needs a non-null device.
         */
        String basePath = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator;

        @Override
        public final int getCount() {
            return buttons.size();
        }

        @Override
        public final Object getItem(int position) {
            return getButton(position);
        }

        private ButtonData getButton(int position) {
            return buttons.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated on every call, and convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.custom_button_item_layout, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.btn_icon);
            TextView textView = (TextView) v.findViewById(R.id.btn_name);

            // The last position always shows the add icon whatever its ButtonData holds.
            if (position == getCount() - 1) {
                imageView.setBackgroundResource(R.drawable.btn_add);
            } else {
                ButtonData button = getButton(position);
                // Only type 0 entries get an icon and a name; other types leave the cell blank.
                if (button.getType() == 0) {

                    if (!TextUtils.isEmpty(button.getGalleryDrawableName())) {
                        String name = button.getGalleryDrawableName();
                        int skinId = button.getGallerySkinId();

                        // The position is stored as the tag because hasCodes reads its index from
                        // the view tag.
                        imageView.setTag(position);
                        // Gallery icons use the normal selector when the button has codes and the
                        // inactive one otherwise.
                        if (hasCodes(imageView)) {
                            imageView.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId, name)));
                        } else {
                            imageView.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, name)));
                        }
                    } else {
                        // Without a gallery icon, the background file name is loaded from the
                        // device's data folder.
                        imageLoader.displayImageWithListener(imageView, basePath + button.getBackground(), new ButtonBackgroundLoadingListener(RmCustom1Actity.this));
                    }

                    textView.setText(button.getName());
                }
            }

            if (position == hiddenIndex) {
                v.setVisibility(View.INVISIBLE);
            }

            return v;
        }

        @Override
        public final void onItemClick(int fromIndex, int toIndex) {

            // Moves one entry from fromIndex to toIndex by adjacent swaps that shift the entries
            // between them one place; for [A,B,C,D,E] from 1 to 4 the result is [A,C,D,E,B]. Equal
            // indexes leave the list unchanged, and no refresh is triggered here.
            ButtonData item = buttons.get(fromIndex);

            if (fromIndex < toIndex) {
                for (int index = fromIndex; index < toIndex; index++) {
                    Collections.swap(buttons, index, index + 1);
                }
            } else if (fromIndex > toIndex) {
                for (int index = fromIndex; index > toIndex; index--) {
                    Collections.swap(buttons, index, index - 1);
                }
            }

            // After the swaps the moved item already sits at toIndex, so this writes the same
            // element again.
            buttons.set(toIndex, item);
        }

        @Override
        public final void onGroupClick(int index) {
            hiddenIndex = index;
            // Redraws so the newly hidden position, or none for -1, takes effect.
            notifyDataSetChanged();
        }

    }

    /**
     * Saves the current list order on a separate thread, writing each position as that button's
     * order.
     */
    final class SaveButtonOrderThread extends Thread {

        @Override
        public final void run() {
            try {
                if (buttonDao == null) {
                    buttonDao = new ButtonDataDao(getHelper());
                }
                // The bound size() - 1 skips the trailing placeholder; with three buttons plus the
                // add cell, orders 0, 1 and 2 are written.
                for (int i = 0; i < buttons.size() - 1; i++) {
                    buttons.get(i).setOrder(i);
                    buttonDao.createOrUpdate(buttons.get(i));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }
}
