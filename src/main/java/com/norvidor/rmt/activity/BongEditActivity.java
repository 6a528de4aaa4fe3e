/*
 * Creates or edits a bong, which pairs a trigger direction with an ordered list of content
 * entries, each holding an action, a device id and a name. The starting intent may carry an
 * existing `BongData` and an edit flag; when the bong is present, its trigger is shown and its
 * contents are loaded from the database. A trigger chosen under request code 1 sets `trigger`, and
 * a command returned under request code 2 replaces or adds a content entry according to
 * `editIndex`. `refreshCommandText` joins the content names into `commandText`, which becomes the
 * bong's name. `SaveBongTask` writes the bong and then rewrites all its contents on a background
 * thread, and goes back only if no `SQLException` occurred.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.BongConstant;
import com.norvidor.rmt.db.dao.BongContentDataDao;
import com.norvidor.rmt.db.dao.BongDataDao;
import com.norvidor.rmt.db.data.BongContentData;
import com.norvidor.rmt.db.data.BongData;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BongEditActivity extends TitleActivity {

    /**
     * The activity itself as a `Context`, used by the static helpers and by the progress dialog.
     */
    Context            context = this;

    /**
     * Taken from the intent; when it is true, saving keeps the bong's current id instead of
     * assigning a new one.
     */
    private boolean    editMode;
    private BongData   bongData;

    private BongDataDao bongDao;
    private BongContentDataDao bongContentDao;

    /**
     * Content entries in screen order; on save, each one's list index becomes its stored order.
     */
    List<BongContentData>              contents      = new ArrayList<BongContentData>();
    BongEditActivity.ContentListAdapter contentAdapter;
    private int[]                      actionIcons   = new int[] { R.drawable.bong_action_up,
            R.drawable.bong_action_down,
            R.drawable.bong_action_left,
            R.drawable.bong_action_right };

    private ImageView                  ifIcon;
    private ImageView                  thenIcon;

    private TextView                   ifValue1;
    private TextView                   ifValue2;
    private TextView                   thenCommandValue;
    private TextView                   thenCommandValue2;

    private String[]                   actionNames;
    private ListView                   listView;

    /**
     * `Integer.MAX_VALUE` means no entry is selected; any other value makes the next command
     * result overwrite the entry at that index.
     */
    int editIndex    = Integer.MAX_VALUE;
    boolean appendMode = false;

    private Button                     addContentButton;

    /**
     * Comma-joined content names, rebuilt by `refreshCommandText` and stored as the bong's name on
     * save.
     */
    private String commandText = "";
    /**
     * Stays `Integer.MAX_VALUE` until an existing bong or a trigger result sets it.
     */
    int            trigger    = Integer.MAX_VALUE;

    // Shows the edit menu for the content at the given index
    static void showContentMenu(BongEditActivity activity, int index) {
        TitledMenuDialog.showTitledMenu(activity.context, activity.getString(R.string.scene_edit_hint),
                activity.getResources().getStringArray(R.array.scene_edit_array), null,
                new BongEditOptionListener(activity, index));
    }

    // Opens the command picker; the result replaces the content at the given index
    static void startSetCommand(BongEditActivity activity, int index) {
        // Stored before the picker opens, because `onActivityResult` needs it to know which entry
        // to overwrite.
        activity.editIndex = index;
        Intent intent = new Intent();
        intent.setClass(activity.context, BongSetCommandActivity.class);
        // Request code 2 is the one `onActivityResult` treats as a command result.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bong_data_edit_layout);
        setBackVisible();

        actionNames = getResources().getStringArray(R.array.bong_action_array);
        // A null extra means a new bong is being added; it is replaced by an empty `BongData`
        // below.
        this.bongData = (BongData) getIntent().getSerializableExtra("INTENT_ACTION");
        editMode = getIntent().getBooleanExtra("INTENT_EDIT_TYPE", false);
        ifIcon = (ImageView) findViewById(R.id.if_icon);
        thenIcon = (ImageView) findViewById(R.id.then_icon);
        ifValue1 = (TextView) findViewById(R.id.if_action_value1);
        thenCommandValue = (TextView) findViewById(R.id.then_command_value);
        ifValue2 = (TextView) findViewById(R.id.if_action_value2);
        thenCommandValue2 = (TextView) findViewById(R.id.then_command_value2);
        listView = (ListView) findViewById(R.id.listview);
        addContentButton = (Button) findViewById(R.id.btn_add_bong_content);
        ifIcon.setOnClickListener(new BongEditSetActionClickListener(this));
        thenIcon.setOnClickListener(new BongEditEmptyClickListener(this));
        addContentButton.setOnClickListener(new BongEditSetCommandClickListener(this));
        setRightButtonOnClick(R.string.save, new BongEditSaveClickListener(this));
        
        // If a DAO constructor throws, that DAO stays null and later database calls on it will
        // fail.
        try {
            if (this.bongDao == null) {
                this.bongDao = new BongDataDao(getHelper());
            }
            if (this.bongContentDao == null) {
                this.bongContentDao = new BongContentDataDao(getHelper());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
        if (bongData != null) {
            trigger = bongData.getTrigger();
            setTitle(R.string.bong_edit);
            try {
                // Contents are fetched by the bong's id, which is why an existing bong must
                // already have one.
                contents.addAll(this.bongContentDao.queryBongContentByBongId(bongData.getId()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
            showTrigger(bongData.getTrigger());
            refreshCommandText();
        } else {
            setTitle(R.string.bong_add);
            // The new bong gets its id only when it is saved.
            bongData = new BongData();
        }

        contentAdapter = new ContentListAdapter();
        listView.setAdapter(contentAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // A missing extra gives `Integer.MAX_VALUE`, which `showTrigger` ignores, but the
            // value is still written to the bong.
            this.trigger = data.getIntExtra("INTENT_INDEX", Integer.MAX_VALUE);
            showTrigger(trigger);
            this.bongData.setTrigger(trigger);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Missing action or device extras fall back to 0.
            long action = data.getLongExtra("INTENT_ACTION", 0L);
            long deviceId = data.getLongExtra("INTENT_DEVICE_ID", 0L);
            String name = data.getStringExtra("INTENT_NAME");
            if (this.editIndex != Integer.MAX_VALUE) {
                // Editing in place keeps the entry's position, so its stored order stays the same
                // after the next save.
                BongContentData content = contents.get(editIndex);
                content.setAction(action);
                content.setName(name);
                content.setDeviceId(deviceId);
            } else {
                if (appendMode) {
                    BongContentData content = new BongContentData();
                    content.setAction(action);
                    content.setDeviceId(deviceId);
                    content.setName(name);
                    contents.add(editIndex, content);
                } else {
                    BongContentData content = new BongContentData();
                    content.setAction(action);
                    content.setDeviceId(deviceId);
                    content.setName(name);
                    // With no selected index and append mode off, the new entry goes at the end of
                    // the list.
                    contents.add(content);
                }
            }
            contentAdapter.notifyDataSetChanged();
            refreshCommandText();
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a trigger constant to its icon and label index (up 0, down 1, left 2, right 3) and
     * writes the same label into both if-texts; any other value leaves the views unchanged.
     */
    private void showTrigger(int trigger) {
        switch (trigger) {
            case BongConstant.TRIGGER_UP:
                ifIcon.setImageResource(actionIcons[0]);
                ifValue1.setText(actionNames[0]);
                ifValue2.setText(actionNames[0]);
                break;
            case BongConstant.TRIGGER_DOWN:
                ifIcon.setImageResource(actionIcons[1]);
                ifValue1.setText(actionNames[1]);
                ifValue2.setText(actionNames[1]);
                break;
            case BongConstant.TRIGGER_LEFT:
                ifIcon.setImageResource(actionIcons[2]);
                ifValue1.setText(actionNames[2]);
                ifValue2.setText(actionNames[2]);
                break;
            case BongConstant.TRIGGER_RIGHT:
                ifIcon.setImageResource(actionIcons[3]);
                ifValue1.setText(actionNames[3]);
                ifValue2.setText(actionNames[3]);
                break;
            default:
                break;
        }
    }

    /**
     * Example: entries named "TV" and "Fan" build "TV,Fan,", and the trailing comma is then cut to
     * give "TV,Fan"; an empty list clears the text, shows the placeholder and reveals the second
     * hint view.
     */
    final void refreshCommandText() {
        if (contents.isEmpty()) {
            commandText = "";
            thenCommandValue.setText(R.string.bong_then_command);
            thenCommandValue2.setVisibility(View.VISIBLE);
        } else {
            commandText = "";
            for (BongContentData content : contents) {
                commandText += content.getName() + ",";
            }
            if (!TextUtils.isEmpty(commandText)) {
                commandText = commandText.substring(0, commandText.length() - 1);
            }
            thenCommandValue.setText(commandText);
            thenCommandValue2.setVisibility(View.GONE);
        }
    }

    /**
     * `onPreExecute` and `onPostExecute` run on the UI thread around the background save;
     * `saveFailed` is set during the save and read after it finishes to decide whether to leave
     * the screen.
     */
    final class SaveBongTask extends AsyncTask<Object, Object, Void> {

        MyProgressDialog progressDialog;
        boolean saveFailed;

        @Override
        protected final Void doInBackground(Object[] params) {
            return saveBong();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (!saveFailed) {
                back();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            progressDialog.setCanceledOnTouchOutside(false);
            MyProgressDialog.setMessage(getString(R.string.saving));
            progressDialog.show();
        }

        private Void saveBong() {
            try {
                if (editMode) {
                    bongData.setName(commandText);
                    // The sort order is set equal to the id.
                    bongData.setOrder(bongData.getId());
                    bongDao.createOrUpdate(bongData);
                } else {
                    bongData.setName(commandText);
                    List<BongData> list = new ArrayList<BongData>();
                    // The new id is one more than the id of the last row `queryForAll` returns, or
                    // 1 if there are none; for example, rows returned with ids 1, 2 and 5 in that
                    // order give 6.
                    list.addAll(bongDao.queryForAll());
                    if (list.isEmpty()) {
                        bongData.setId(1L);
                    } else {
                        bongData.setId(list.get(list.size() - 1).getId() + 1L);
                    }
                    bongData.setOrder(bongData.getId());
                    bongDao.createOrUpdate(bongData);
                }

                // Old contents are deleted first so that entries removed on screen disappear; each
                // entry is then written with its list index as its order and this bong's id. An
                // exception partway through stops the loop and leaves only the rows already
                // written.
                bongContentDao.deleteBongContentByBongId(bongData.getId());
                for (int i = 0; i < contents.size(); i++) {
                    BongContentData content = contents.get(i);
                    content.setOrder(i);
                    content.setBongId(bongData.getId());
                    bongContentDao.createOrUpdate(content);
                }
                bongDao.createOrUpdate(bongData);
            } catch (SQLException e) {
                e.printStackTrace();
                saveFailed = true;
            }
            return null;
        }
    }

    final class ContentListAdapter extends BaseAdapter {

        // The screen of this list; BongEditItemClickListener opens its edit menu.
        final BongEditActivity outer = BongEditActivity.this;

        public final Object getItem(int position) {
            return getContent(position);
        }

        public final int getCount() {
            return contents.size();
        }

        private BongContentData getContent(int position) {
            return contents.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            ContentViewHolder holder;

            if (convertView == null) {
                holder = new ContentViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bong_content_item_layout, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.bong_item_name);
                convertView.setTag(holder);

            } else {
                holder = (ContentViewHolder) convertView.getTag();
            }

            BongContentData content = getContent(position);
            holder.nameText.setText(content.getName());
            // A new listener is set on every bind so that a recycled row reports its current
            // position, not the one it had before.
            holder.nameText.setOnClickListener(new BongEditItemClickListener(this, position));

            return convertView;
        }

        final class ContentViewHolder {
            TextView nameText;
        }

    }

}
