/*
 * Shows the selectable versions of a remote-controlled device for one brand, then turns a tapped
 * version into a saved sub-device and opens its config screen. A load task posts the device type
 * id and brand id, fills curtainTypes and refreshes the list. Each tap runs a chain of tasks, each
 * started from the previous one's onPostExecute on the UI thread: fetch the script URL for that
 * version, download and decrypt the script into the temp folder, then copy it, write an icon and
 * database rows, and open the next screen. Each task shows its own progress dialog from
 * onPreExecute to onPostExecute.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.norvidor.rmt.net.data.RmCurtainBaseHeadParam;
import com.norvidor.rmt.net.data.RmCurtainBrandInfo;
import com.norvidor.rmt.net.data.RmCurtainTypeInfo;
import com.norvidor.rmt.net.data.RmCurtainTypeParam;
import com.norvidor.rmt.net.data.RmCurtainTypeResult;
import com.norvidor.rmt.net.data.RmCurtainUrlParam;
import com.norvidor.rmt.net.data.RmCurtainUrlResult;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmCurtainTypeListActivity extends TitleActivity {

    private ListView                      listView;
    private CurtainTypeAdapter            adapter;
    private ManageDevice                  device;

    /**
     * intentName becomes the new sub-device's name, type picks both the icon and the next screen,
     * and devTypeId goes into both network requests; each falls back to 0 (intentName to null)
     * when the extra is absent.
     */
    private String                        intentName;
    private int                           type;
    private int                           devTypeId;

    /**
     * The brand id from this object is sent with both the version request and the URL request, so
     * it must be present before any task runs.
     */
    private RmCurtainBrandInfo            brandInfo;

    /**
     * Filled only by the version task's success branch; the adapter and click listener read it
     * directly, so each change must be followed by notifyDataSetChanged on the UI thread.
     */
    List<RmCurtainTypeInfo>               curtainTypes = new ArrayList<RmCurtainTypeInfo>();
    /**
     * Set on each tap and copied by the URL task when it is made; the download and save tasks
     * are handed that copy, so every step of one chain uses the entry that started it.
     */
    RmCurtainTypeInfo                     selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_curtain_list_layout);
        intentName = this.getIntent().getStringExtra("INTENT_NAME");
        type = this.getIntent().getIntExtra("INTENT_TYPE", 0);
        devTypeId = this.getIntent().getIntExtra("INTENT_ID", 0);
        setTitle(R.string.rm_curtain_type);
        setBackVisible();

        // The device is read once here; the save task later uses its id for the database rows and
        // its MAC for the icon folder.
        device = RmtApplaction.currentDevice;

        brandInfo = (RmCurtainBrandInfo) this.getIntent().getSerializableExtra("INTENT_ACTION");

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new CurtainTypeItemClickListener());
        adapter = new CurtainTypeAdapter();
        listView.setAdapter(adapter);

        // The list stays empty until this request returns; there is no retry besides reopening the
        // screen.
        new CurtainVersionLoadTask().execute();
    }

    private final class CurtainVersionLoadTask extends AsyncTask<Void, Void, HttpBaseResponse> {
        private MyProgressDialog progressDialog;

        @Override
        protected HttpBaseResponse doInBackground(Void... params) {
            HttpPostStringParamAccessor httpAccessor = new HttpPostStringParamAccessor(RmCurtainTypeListActivity.this);

            RmCurtainBaseHeadParam head = new RmCurtainBaseHeadParam();

            // Only the device type id and brand id are sent; the response carries the version list
            // shown in the rows.
            RmCurtainTypeParam param = new RmCurtainTypeParam();
            param.setDevtypeid(devTypeId);
            param.setBrandid(brandInfo.getBrandid());

            return httpAccessor.executeGeneral("https://ircode.service.example/publicircode/v1/ec3/app/getversion",
                    head, param, RmCurtainTypeResult.class);
        }

        @Override
        protected void onPostExecute(HttpBaseResponse result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Three outcomes: a null response means a network failure; error 0 is success; any
            // other code is turned into a message by ErrorCodeMessages.
            if (result == null) {
                AppHelper.showToastRes(RmCurtainTypeListActivity.this, R.string.err_network);
            }
            else if (result.getError() == 0) {
                // A success with no body or no version list leaves the current rows untouched and
                // shows no message.
                if (result.getRespbody() != null
                        && ((RmCurtainTypeResult) result.getRespbody()).getVersion() != null) {
                    curtainTypes.clear();
                    curtainTypes.addAll(((RmCurtainTypeResult) result.getRespbody()).getVersion());
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                AppHelper.showToast(RmCurtainTypeListActivity.this,
                        ErrorCodeMessages.getErrorMessage(RmCurtainTypeListActivity.this, result.getError()));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCurtainTypeListActivity.this);
            progressDialog.show();
        }
    }

    final class CurtainTypeLoadTask extends AsyncTask<Void, Void, HttpBaseResponse> {
        private MyProgressDialog progressDialog;
        /**
         * This initializer runs when the task is constructed, which happens in onItemClick just
         * after selectedType is set, so it captures the tapped entry.
         */
        private final RmCurtainTypeInfo typeInfo = selectedType;

        @Override
        protected HttpBaseResponse doInBackground(Void... params) {
            HttpPostStringParamAccessor httpAccessor = new HttpPostStringParamAccessor(RmCurtainTypeListActivity.this);

            RmCurtainBaseHeadParam head = new RmCurtainBaseHeadParam();
            RmCurtainUrlParam param = new RmCurtainUrlParam();
            param.setDevtypeid(devTypeId);
            param.setBrandid(brandInfo.getBrandid());
            // Version and versionid of the tapped entry, together with type and brand, select
            // which script's download info comes back.
            param.setVersion(typeInfo.getVersion());
            param.setVersionid(typeInfo.getVersionid());

            return httpAccessor.executeGeneral(
                    "https://ircode.service.example/publicircode/v1/ec3/app/geturlbybrandversion", head, param,
                    RmCurtainUrlResult.class);
        }

        @Override
        protected void onPostExecute(HttpBaseResponse result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result == null) {
                AppHelper.showToastRes(RmCurtainTypeListActivity.this, R.string.err_network);
            }
            else if (result.getError() == 0) {
                // The chain goes on only for a success with a body; the URL result is passed to
                // the download task, and typeInfo is handed along so that task uses the same
                // entry.
                if (result.getRespbody() != null) {
                    CurtainDownloadTask downloadTask = new CurtainDownloadTask((RmCurtainUrlResult) result.getRespbody());
                    downloadTask.typeInfo = typeInfo;
                    downloadTask.execute();
                }
            }
            else {
                AppHelper.showToast(RmCurtainTypeListActivity.this,
                        ErrorCodeMessages.getErrorMessage(RmCurtainTypeListActivity.this, result.getError()));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCurtainTypeListActivity.this);
            progressDialog.show();
        }
    }

    /**
     * Downloads the script, decrypts it and writes it to the temp folder as <pid>.script.
     */
    final class CurtainDownloadTask extends AsyncTask<Void, Void, Boolean> {

        private MyProgressDialog          progressDialog;
        private RmCurtainUrlResult        urlResult;
        private RmCurtainTypeInfo         typeInfo;

        @Override
        protected Boolean doInBackground(Void... params) {
            BLHttpGetAccessor accessor = new BLHttpGetAccessor(RmCurtainTypeListActivity.this);

            // Only the first download entry is used, both for the URL here and for the random key
            // in the decrypt step, so the two always match.
            byte[] fileContent = accessor.execute(urlResult.getDownloadinfo().get(0).getDownloadurl(), null, null,
                    byte[].class);
            boolean flag = false;

            if (fileContent == null) {
                flag = false;
            }
            else {
                // The key is built from a fixed prefix joined with the entry's random key, and the
                // IV comes from AccountConfig; a null result from decrypt counts as failure.
                byte[] decryptContent = CryptoUtils
                        .decrypt(CryptoUtils.buildKey("SCRIPT_KEY_SALT" + urlResult.getDownloadinfo().get(0).getRandkey()),
                                AccountConfig.DECRYPT_IV, fileContent);
                if (decryptContent == null) {
                    flag = false;
                }
                else {
                    // The file name is the entry's pid plus ".script", so two versions with the
                    // same pid share one temp file.
                    FileUtils.saveBytesToFile(decryptContent,
                            new File(Settings.TEMP_PATH + File.separator + typeInfo.getPid() + ".script"));
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On failure the dialog is closed and nothing else happens; no message is shown and
            // the list stays open for another tap.
            if (result) {
                SaveCurtainTypeTask saveTask = new SaveCurtainTypeTask();
                saveTask.typeInfo = typeInfo;
                // The path is built the same way as in doInBackground, so the save task reads
                // exactly the file just written.
                saveTask.execute(Settings.TEMP_PATH + File.separator + typeInfo.getPid() + ".script");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCurtainTypeListActivity.this);
            MyProgressDialog.setMessage(R.string.downing);
            progressDialog.show();
        }

        public CurtainDownloadTask(RmCurtainUrlResult urlResult) {
            this.urlResult = urlResult;
        }

    }

    final class SaveCurtainTypeTask extends AsyncTask<String, Void, Void> {

        private MyProgressDialog progressDialog;
        /**
         * Set in the background step and read in onPostExecute; it also acts as the success flag,
         * because a database error sets it back to null.
         */
        private SubIRTableData   subIrData;
        private RmCurtainTypeInfo typeInfo;

        @Override
        protected Void doInBackground(String... params) {
            return saveCurtainType(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null subIrData means the save failed, so the screen stays open with no message.
            if (subIrData == null) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("INTENT_SUB_RM", subIrData);
            intent.putExtra("INTENT_PID", typeInfo.getPid());
            // The next screen gets the new sub-device, the script pid and the type, which is
            // enough to find the saved script under the script folder.
            intent.putExtra("INTENT_TYPE", type);

            // 18: curtain, 21: door, 19: switch, 20: lamp, 25: door lock
            if (type == DeviceType.TEMP_CURTAIN || type == DeviceType.TEMP_DOOR) {
                // Any type outside these two groups gets no target class set here before
                // startActivity is called.
                intent.setClass(RmCurtainTypeListActivity.this, RmCurtainConfigActivity.class);
            }
            else if (type == DeviceType.TEMP_SWITCH || type == DeviceType.TEMP_LAMP || type == DeviceType.TEMP_DOOR_LOCK) {
                intent.setClass(RmCurtainTypeListActivity.this, RmCustomComDevConfigActivity.class);
            }

            startActivity(intent);
            // Closing this screen means Back from the config screen does not return to the version
            // list.
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCurtainTypeListActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            MyProgressDialog.setMessage(getString(R.string.saving));
            progressDialog.show();
        }

        private Void saveCurtainType(String... params) {
            // Icons are kept in one folder per device, named by the device MAC.
            String path = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
            File file = new File(path);
            // The ".nomedia" entry is created only when the folder is made here; an existing
            // folder is left as it is.
            if (!file.exists()) {
                file.mkdirs();
                File noMedia = new File(path, ".nomedia");
                noMedia.mkdirs();
            }

            try {
                SubIRTableDataDao sIrDao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> datas = new ArrayList<SubIRTableData>();
                datas.addAll(sIrDao.queryAllorderById());
                subIrData = new SubIRTableData();
                subIrData.setDeviceId(device.getId());
                subIrData.setName(intentName);
                subIrData.setType(type);
                // The new id is one past the last row's id, or 1 for an empty table: if the last
                // row has id 7 the new sub-device gets 8, else 1.
                if (datas.isEmpty()) {
                    subIrData.setId(1L);
                }
                else {
                    subIrData.setId(datas.get(datas.size() - 1).getId() + 1L);
                }
                // The icon name follows the id, so id 8 gives "device_8.png" inside the device's
                // icon folder.
                subIrData.setIcon("device_" + subIrData.getId() + ".png");

                File downFile = new File(params[0]);

                // The script is copied from the temp folder into the permanent script folder under
                // the same pid name; the temp copy is not removed here.
                File saveFile = new File(Settings.SCRIPT_PATH + File.separator + typeInfo.getPid() + ".script");
                FileUtils.copyFile(downFile, saveFile);

                // The bundled icon is chosen by type and saved under the new icon name; for any
                // other type no icon file is written.
                if (type == DeviceType.TEMP_CURTAIN) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_curtain),
                            path + File.separator + subIrData.getIcon());
                }
                else if (type == DeviceType.TEMP_SWITCH) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_custom_switch),
                            path + File.separator + subIrData.getIcon());
                }
                else if (type == DeviceType.TEMP_LAMP) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_lamp), path
                            + File.separator + subIrData.getIcon());
                }
                else if (type == DeviceType.TEMP_DOOR) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_door), path
                            + File.separator + subIrData.getIcon());
                }
                else if (type == DeviceType.TEMP_DOOR_LOCK) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_door_lock), path
                            + File.separator + subIrData.getIcon());
                }

                // A failed shortcut insert is only logged, so the save goes on and the sub-device
                // is still created.
                try {
                    new ShortcutDataDao(getHelper()).createShortcut(device.getId(), subIrData.getId());
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }

                // This row links the script pid to the new sub-device id so the script can be
                // found from the sub-device later.
                RmCurtainDataDao dao = new RmCurtainDataDao(getHelper());
                RmCurtainData data = new RmCurtainData();
                data.setCurtainPid(typeInfo.getPid());
                data.setSubIRId(subIrData.getId());
                dao.createOrUpdate(data);

                // The sub-device row is stored last; an SQLException anywhere in the outer block
                // clears subIrData, but files already written stay on disk.
                sIrDao.createOrUpdate(subIrData);
            }
            catch (SQLException e) {
                e.printStackTrace();
                subIrData = null;
            }
            return null;
        }
    }

    private final class CurtainTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return curtainTypes.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entry; code that needs the entry reads
            // curtainTypes.get(position).
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row view is inflated only when none is recycled; its TextView is cached in the
            // tag so reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.rm_curtain_list_item_layout, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The row label is the version string, the same value later sent as the version in the
            // URL request.
            viewHolder.nameView.setText(curtainTypes.get(position).getVersion());

            return convertView;
        }

        final class ViewHolder {
            TextView nameView;
        }
    }

    private final class CurtainTypeItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes curtainTypes directly, which matches getCount returning its
            // size.
            selectedType = curtainTypes.get(position);
            // Each tap starts a new chain; a second tap before the first chain ends does not
            // change the entry the first chain uses.
            new CurtainTypeLoadTask().execute();
        }

    }
}
