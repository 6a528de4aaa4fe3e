package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TimePickerDialogs;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a scene: a named, pictured list of device commands stored through the scene DAOs. Opened
 * with "INTENT_SCENE" it edits that scene; each command comes back either as the result of
 * SelectDeviceActivity or as a new intent from a command picker, with "INTENT_DEVICE_ID",
 * "INTENT_ACTION" and "INTENT_NAME". Declared singleTask so the pickers return to this instance.
 */
public class AddSceneActivity extends TitleActivity {

    static final int REQUEST_COMMAND = 1;
    static final int REQUEST_CAMERA  = 2;
    static final int REQUEST_GALLERY = 3;

    ImageView              sceneImageView;
    EditText               nameEdit;
    ScrollView             scrollView;
    final List<SceneContentData> sceneItems = new ArrayList<SceneContentData>();
    SceneItemAdapter       itemAdapter;
    // where the next command goes: an item position, or Integer.MAX_VALUE for the end
    int                    editPosition = Integer.MAX_VALUE;
    boolean                insertBefore;
    SceneData              scene;
    Bitmap                 sceneBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_scene_layout);
        setBackVisible();
        setTitle(R.string.add_scene);
        sceneImageView = (ImageView) findViewById(R.id.scene_icon);
        nameEdit = (EditText) findViewById(R.id.scene_name);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        ListView listView = (ListView) findViewById(R.id.list_view);
        itemAdapter = new SceneItemAdapter(this);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(itemAdapter);
        listView.setOnItemLongClickListener(itemAdapter);
        ((Button) findViewById(R.id.btn_add)).setOnClickListener(new SceneAddClickListener(this));
        sceneImageView.setOnClickListener(new SceneSaveClickListener(this));
        setRightButtonOnClick(R.string.save, new SceneNameCheckListener(this));

        scene = (SceneData) getIntent().getSerializableExtra("INTENT_SCENE");
        if (scene != null) {
            nameEdit.setText(scene.getName());
            ImageHelper.getInstance(this).displayImageWithListener(sceneImageView,
                    Settings.SCENE_IMAGE_PATH + File.separator + scene.getBackground(), new SceneImageLoadingListener(this));
            try {
                sceneItems.addAll(new SceneContentDataDao(getHelper()).querySceneContentBySceneId(scene.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addCommand(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addCommand(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_COMMAND) {
            addCommand(data);
        } else {
            try {
                sceneBitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                sceneImageView.setBackgroundDrawable(new BitmapDrawable(getResources(), sceneBitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Adds the command an intent carries at the chosen place; intents without a device add nothing. */
    final void addCommand(Intent intent) {
        if (intent == null || !intent.hasExtra("INTENT_DEVICE_ID")) {
            return;
        }
        SceneContentData content = new SceneContentData();
        content.setDeviceId(intent.getLongExtra("INTENT_DEVICE_ID", 0));
        content.setAction(intent.getLongExtra("INTENT_ACTION", 0));
        content.setName(intent.getStringExtra("INTENT_NAME"));
        if (editPosition >= sceneItems.size()) {
            sceneItems.add(content);
        } else {
            sceneItems.add(insertBefore ? editPosition : editPosition + 1, content);
        }
        editPosition = Integer.MAX_VALUE;
        itemAdapter.notifyDataSetChanged();
        scrollView.post(new ScrollToBottomRunnable(this));
    }

    /** Picks a command to go at the given item position (Integer.MAX_VALUE appends). */
    static void editSceneStep(AddSceneActivity activity, int position) {
        activity.editPosition = position;
        activity.startActivityForResult(new Intent(activity, SelectDeviceActivity.class), REQUEST_COMMAND);
    }

    /** The picture menu: take a photo or pick one from the gallery. */
    static void onMainButtonClick(AddSceneActivity activity) {
        TitledMenuDialog.showMenu(activity, null, activity.getResources().getStringArray(R.array.chose_picture_array),
                new SceneOptionListener(activity));
    }

    static void onFirstMenuOption(AddSceneActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    static void onSecondMenuOption(AddSceneActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The scene's commands, in order, each with the delay before it; a tap opens the insert-before /
     * insert-after / delete menu, a long press the delay picker.
     */
    static final class SceneItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {
        final AddSceneActivity sceneActivity;

        SceneItemAdapter(AddSceneActivity activity) {
            sceneActivity = activity;
        }

        @Override
        public int getCount() {
            return sceneActivity.sceneItems.size();
        }

        @Override
        public SceneContentData getItem(int position) {
            return sceneActivity.sceneItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) View.inflate(sceneActivity, R.layout.scene_item_layout, null);
            int delay = getItem(position).getDelay();
            view.setText(delay > 0 ? delay / 1000f + " s  " + getItem(position).getName() : getItem(position).getName());
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TitledMenuDialog.showMenu(sceneActivity, null,
                    sceneActivity.getResources().getStringArray(R.array.scene_edit_array),
                    new SceneItemOptionListener(this, position));
        }

        /** Delays to pick: 0 to 60 s by half seconds (indexes up to 120), then 2 to 60 min. */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            String[] delays = new String[180];
            for (int i = 0; i < delays.length; i++) {
                delays[i] = i <= 120 ? String.valueOf(i / 2f) : String.valueOf(i - 119);
            }
            int delay = getItem(position).getDelay();
            TimePickerDialogs.showValueIndexDialog(sceneActivity, delay <= 60000 ? delay / 500 : delay / 60000 + 119,
                    delays, new SceneDelayInputListener(this, position));
            return true;
        }
    }

    /** Stores the scene, its picture and its commands (replacing the old ones), then closes. */
    final class SaveSceneTask extends AsyncTask<Void, Void, Void> {
        MyProgressDialog progressDialog;
        boolean saved;

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(AddSceneActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SceneDataDao sceneDao = new SceneDataDao(getHelper());
                SceneContentDataDao contentDao = new SceneContentDataDao(getHelper());
                if (scene == null) {
                    scene = new SceneData();
                    List<SceneData> scenes = sceneDao.queryForAll();
                    // new ids follow the last stored one, as HomeFragment's copy does
                    scene.setId(scenes.isEmpty() ? 1 : scenes.get(scenes.size() - 1).getId() + 1);
                    scene.setBackground("scene_" + scene.getId() + ".png");
                }
                scene.setName(nameEdit.getText().toString());
                if (sceneBitmap != null) {
                    new File(Settings.SCENE_IMAGE_PATH).mkdirs();
                    FileOutputStream out = new FileOutputStream(new File(Settings.SCENE_IMAGE_PATH, scene.getBackground()));
                    sceneBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                }
                sceneDao.createOrUpdate(scene);
                contentDao.deleteSceneContentBySceneId(scene.getId());
                for (int i = 0; i < sceneItems.size(); i++) {
                    SceneContentData content = sceneItems.get(i);
                    SceneContentData row = new SceneContentData();
                    row.setSceneId(scene.getId());
                    row.setDeviceId(content.getDeviceId());
                    row.setAction(content.getAction());
                    row.setName(content.getName());
                    row.setDelay(content.getDelay());
                    row.setOrder(i);
                    contentDao.createOrUpdate(row);
                }
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            if (!saved) {
                Toast.makeText(AddSceneActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            finish();
        }
    }
}
