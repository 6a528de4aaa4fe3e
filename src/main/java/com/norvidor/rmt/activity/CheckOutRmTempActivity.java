/*
 * Lets the user search cloud remote-control templates by keyword and turn a chosen one into a
 * local template for the current device. SearchTempTask sends the shared searchParam through
 * jsonAccessor and replaces tempInfos, which CloudTempAdapter renders in the list.
 * DownloadTempTask, started with a chosen CloudRmTempInfo, saves either temp.gz or temp.zip under
 * Settings.DOWNLOAD_PATH. It then chains to CreateDefaultTempTask for the .gz case or
 * ImportShareTempTask for the .zip case. Both write SubIRTableData and related rows plus image
 * files for the device captured in onCreate, then open RmMenuActivity with the new template and
 * finish this screen.
 */
package com.norvidor.rmt.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.datashare.DataKeys;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.DownLoadTempParam;
import com.norvidor.rmt.net.data.SearchRmTemResult;
import com.norvidor.rmt.net.data.SearchRmTemResult.CloudRmTempInfo;
import com.norvidor.rmt.net.data.SearchRmTempParam;
import com.norvidor.rmt.view.MyProgressDialog;
import com.hu.p7zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckOutRmTempActivity extends BaseActivity {

    /**
     * Backing list for CloudTempAdapter; only SearchTempTask.onPostExecute changes it, on the UI
     * thread, by clearing it and refilling it from a successful result.
     */
    List<CloudRmTempInfo> tempInfos = new ArrayList<CloudRmTempInfo>();

    /**
     * One parameter object is reused for every search: its timestamp is set once in onCreate and
     * only the keyword is overwritten per query.
     */
    private SearchRmTempParam   searchParam;

    private JSONAccessor        jsonAccessor;

    private Button              cancelButton;

    EditText                    searchView;

    private ListView            tempList;

    private CloudTempAdapter    adapter;

    private ManageDevice        device;

    Handler                     handler = new Handler();

    Runnable                    searchRunnable = new SearchTextRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.check_out_temp_layout);

        // Captured once; the import tasks use its id for database rows and its MAC as the name of
        // the folder that receives icon and background images.
        device = RmtApplaction.currentDevice;
        jsonAccessor = new JSONAccessor(this, 2);
        jsonAccessor.enableJsonLog(true);

        searchParam = new SearchRmTempParam();
        searchParam.setTimestamp(System.currentTimeMillis());

        searchView = (EditText) this.findViewById(R.id.search_view);

        cancelButton = (Button) this.findViewById(R.id.btn_cancel);

        tempList = (ListView) this.findViewById(R.id.temp_list);

        cancelButton.setOnClickListener(new CheckOutBackClickListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher(this));

        tempList.setOnItemClickListener(new CloudRmTempItemClickListener(this));

        // The adapter reads tempInfos directly, so the list stays empty until the first accepted
        // search result arrives.
        adapter = new CloudTempAdapter();
        tempList.setAdapter(adapter);
    }

    /**
     *
     *@Description 解压并导入分享的模板数据
     */
    final class ImportShareTempTask extends AsyncTask<String, Void, Void> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        MyProgressDialog progressDialog;

        /**
         * Set to null by doInBackground on any failure; onPostExecute uses that null as its error
         * signal.
         */
        SubIRTableData   template;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(CheckOutRmTempActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);

            MyProgressDialog.setMessage(getString(R.string.parse_data));

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... files) {

            try {
                // The archive is expected to unpack into a shareTemp folder holding jsonSubIr,
                // phone_dpi, jsonButton, one jsonIrCode file per button, and an images folder.
                ZipUtils.zipDeCompress(files[0], Settings.TEMP_PATH);
                String tempPath = Settings.TEMP_PATH + File.separator + "shareTemp";

                // The first line of jsonSubIr is one JSON object supplying the template's name,
                // type and icon file name.
                String subIrJson = FileUtils.readFirstLine(tempPath + File.separator + "jsonSubIr");

                JSONObject object = new JSONObject(subIrJson);

                template = new SubIRTableData();

                SubIRTableDataDao dao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> subIrs = new ArrayList<SubIRTableData>();
                // The new id is the id of the last row returned plus one, or 1 when the table is
                // empty; if the last row has id 5, the template gets id 6 and icon name
                // device_6.png.
                subIrs.addAll(dao.queryAllorderById());

                template = new SubIRTableData();
                template.setDeviceId(RmtApplaction.currentDevice.getId());
                template.setName(object.getString(DataKeys.nameKey));
                template.setType(object.getInt(DataKeys.typeKey));

                if (subIrs.isEmpty()) {
                    template.setId(1);
                } else {
                    template.setId(subIrs.get(subIrs.size() - 1).getId() + 1);
                }
                template.setIcon("device_" + template.getId() + ".png");

                // The template row is written first so that the button rows created by loadButtons
                // can point at its id.
                dao.createOrUpdate(template);

                File imagesDir = new File(tempPath + File.separator + "images");
                // The icon name comes from the archive. The copy happens only when the resolved
                // file lies under the unpacked images folder; otherwise it is skipped without
                // error.
                File iconSource = new File(imagesDir, object.getString(DataKeys.iconKey));
                if (isInsideDir(imagesDir, iconSource)) {
                    FileUtils.copyFile(
                            iconSource,
                            new File(Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator
                                    + template.getIcon()));
                }

                // Any failure inside loadButtons comes back as a RuntimeException, which the outer
                // catch turns into template = null.
                loadButtons(tempPath, template);

                // 创建默认快捷方式
                try {
                    // A shortcut failure is only logged and does not count as a failed import.
                    ShortcutDataDao scdao = new ShortcutDataDao(CheckOutRmTempActivity.this.getHelper());

                    scdao.createShortcut(device.getId(), template.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                template = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On failure the user sees a toast and stays on this screen.
            if (template == null) {
                AppHelper.showToastRes(CheckOutRmTempActivity.this, R.string.err_get_data_fial);
                return;
            }

            Intent intent = new Intent();
            // RmMenuActivity receives the imported template under INTENT_SUB_RM; finish() removes
            // this screen so Back does not return to the search.
            intent.putExtra("INTENT_SUB_RM", template);
            intent.setClass(CheckOutRmTempActivity.this, RmMenuActivity.class);
            startActivity(intent);

            finish();
        }
    }

    /**
     *
     *@Description 加载模板按钮信息
     * path : 解压出来到数据文件的目录
     */
    public final void loadButtons(String path, SubIRTableData subIRTableData) {

        try {

            // phone_dpi holds a JSON array of window_h and window_w pairs; the loop keeps only the
            // last pair.
            String phoneDpiJson = FileUtils.readFirstLine(path + File.separator + "phone_dpi");

            JSONArray phoneDpiArray = new JSONArray(phoneDpiJson);

            int window_h = 0;
            int window_w = 0;

            for (int i = 0; i < phoneDpiArray.length(); i++) {
                JSONObject object = phoneDpiArray.getJSONObject(i);
                window_h = object.getInt("window_h");
                window_w = object.getInt("window_w");
            }
            // ph scales x by width and pw scales y by height. With a source width of 720 and a
            // screenWidth of 1080, ph is 1.5 and an x of 100 becomes 150. An empty array leaves
            // the divisors at 0, and float division then yields Infinity instead of throwing.
            float ph = (float) Settings.screenWidth / (float) window_w;
            float pw = (float) Settings.screenHeight / (float) window_h;

            String path_buttonJson = path + File.separator + 
                "jsonButton";

            String buttonJson = FileUtils.readFirstLine(path_buttonJson);

            // When the button file yields no line, nothing is inserted and no error is raised.
            if (buttonJson != null) {

                ButtonDataDao buttonDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDao = new CodeDataDao(getHelper());

                JSONArray jsonArray = new JSONArray(buttonJson);

                List<ButtonData> buttons = new ArrayList<ButtonData>();
                List<CodeData> codes = new ArrayList<CodeData>();

                // New button ids continue from the last row returned by queryForAll. If that row
                // has id 40, archive buttons 0, 1, 2 get ids 41, 42, 43; if the table is empty,
                // they start at 1.
                List<ButtonData> btns = buttonDao.queryForAll();

                long lastId = 1;
                if (!btns.isEmpty()) {
                    lastId = btns.get(btns.size() - 1).getId() + 1;
                }

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);

                    ButtonData buttonData = new ButtonData();

                    buttonData.setSubIRId(subIRTableData.getId());
                    buttonData.setIndex(object.getInt(DataKeys.indexKey));
                    buttonData.setName(object.getString(DataKeys.nameKey));
                    // Coordinates are stored as strings in the archive, so they are parsed before
                    // scaling.
                    buttonData.setX(Float.parseFloat(object.getString(DataKeys.xKey)) * ph);
                    buttonData.setY(Float.parseFloat(object.getString(DataKeys.yKey)) * pw);
                    buttonData.setType(object.getInt(DataKeys.typeKey));
                    buttonData.setOrder(object.getInt(DataKeys.orderKey));
                    buttonData.setBackground(object.getString(DataKeys.backgroundKey));

                    // Both gallery keys are optional; a missing key throws, the error is ignored
                    // and defaults remain. Because the name is set first, it is kept even when
                    // only gallerySkinId is missing.
                    try {
                        buttonData.setGalleryDrawableName(object.getString("galleryDrawableName"));
                        buttonData.setGallerySkinId(object.getInt("gallerySkinId"));
                    } catch (Exception e) {

                    }

                    // The id is set before insertion so the CodeData rows built below can
                    // reference it.
                    buttonData.setId(i + lastId);

                    buttons.add(buttonData);

                    File imagesDir = new File(path + File.separator + "images");
                    File deviceDir = new File(Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac());
                    File backgroundSource = new File(imagesDir, buttonData.getBackground());
                    File backgroundTarget = new File(deviceDir, buttonData.getBackground());
                    // The background is copied only when the source resolves inside the images
                    // folder and the target resolves inside the device folder; otherwise it is
                    // skipped.
                    if (isInsideDir(imagesDir, backgroundSource) && isInsideDir(deviceDir, backgroundTarget)) {
                        FileUtils.copyFile(backgroundSource, backgroundTarget);
                    }

                    // IR files are keyed by the button's id in the archive, not its new local id;
                    // a button stored with id 7 reads jsonIrCode7.
                    String path_irJson = path + File.separator + 
                        "jsonIrCode" + object.getLong(DataKeys.idKey);

                    String irJson = FileUtils.readFirstLine(path_irJson);

                    JSONArray irArray = new JSONArray(irJson);

                    for (int j = 0; j < irArray.length(); j++) {

                        JSONObject irObject = irArray.getJSONObject(j);

                        CodeData codeData = new CodeData();

                        codeData.setName(irObject.getString(DataKeys.nameKey));
                        codeData.setOrder(irObject.getInt(DataKeys.orderKey));
                        codeData.setDelay(irObject.getInt(DataKeys.delayKey));
                        codeData.setButtonId(buttonData.getId());

                        JSONArray irCodes = irObject.getJSONArray(DataKeys.codeKey);

                        byte[] ir = new byte[irCodes.length()];

                        for (int k = 0; k < irCodes.length(); k++) {
                            // Each element is parsed as an int and narrowed to a byte, so 200 is
                            // stored as -56.
                            ir[k] = (byte) Integer.parseInt(irCodes.get(k).toString());
                        }

                        codeData.setIrCode(ir);

                        codes.add(codeData);
                    }


                }
                // Both lists are inserted only after every button parses. An exception anywhere
                // earlier means this method inserts nothing.
                codeDao.insertData(codes);
                buttonDao.insertData(buttons);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown unchecked so ImportShareTempTask's catch(Exception) can
            // mark the import as failed.
            throw new RuntimeException(e);
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added trailing
     * separator stops a sibling such as images2/a from matching images, and it makes the base
     * folder itself count as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     *
     *@Description 创建默认空调模板
     */
    final class CreateDefaultTempTask extends AsyncTask<String, Void, Void> {

        private MyProgressDialog progressDialog;

        private SubIRTableData   template;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(CheckOutRmTempActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);

            MyProgressDialog.setMessage(getString(R.string.parse_data));

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... files) {
            // 拷贝数据文件

            String path = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac();
            // The device folder and its .nomedia entry are created only when the folder does not
            // exist yet; mkdirs makes .nomedia a directory.
            File savePath = new File(path);
            if (!savePath.exists()) {
                savePath.mkdirs();
                File noMedia = new File(path, ".nomedia");
                noMedia.mkdirs();
            }

            try {

                SubIRTableDataDao dao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> subIrs = new ArrayList<SubIRTableData>();
                subIrs.addAll(dao.queryAllorderById());

                template = new SubIRTableData();
                template.setDeviceId(device.getId());
                template.setName(getResources().getString(R.string.rm_type_ac));
                template.setType(0);
                // Uses the same next-id rule as ImportShareTempTask; type 0 and the
                // air-conditioner name are fixed here.
                if (subIrs.isEmpty()) {
                    template.setId(1);
                } else {
                    template.setId(subIrs.get(subIrs.size() - 1).getId() + 1);
                }
                template.setIcon("device_" + template.getId() + ".png");

                CloudCodeDataDao codeDao = new CloudCodeDataDao(getHelper());

                CloudCodeData codeData = new CloudCodeData();
                // The code row links template id N to the file N.gz, which is copied into
                // Settings.CLOUD_CODE_PATH below; id 6 gives 6.gz.
                codeData.setCodeName(template.getId() + ".gz");
                codeData.setSubIRId(template.getId());

                codeDao.createOrUpdate(codeData);

                dao.createOrUpdate(template);

                FileUtils.copyFile(new File(files[0]),
                        new File(Settings.CLOUD_CODE_PATH + File.separator + template.getId() + ".gz"));

                // The icon is drawn from a bundled drawable, not downloaded, and saved under the
                // template's icon name in the device folder.
                FileUtils.saveBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_ac),
                        path + File.separator + template.getIcon());

                 try {
                     ShortcutDataDao shortcutDao = new ShortcutDataDao(getHelper());
                     shortcutDao.createShortcut(device.getId(), template.getId());
                 }
                 catch (SQLException e) {
                     e.printStackTrace();
                 }

            } catch (SQLException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            Intent intent = new Intent();
            // Only this path sets INTENT_JUST_CREATED; the shared-template import does not send
            // it.
            intent.putExtra("INTENT_JUST_CREATED", true);
            intent.putExtra("INTENT_SUB_RM", template);
            intent.setClass(CheckOutRmTempActivity.this, RmMenuActivity.class);
            startActivity(intent);

            finish();
        }
    }

    /**
     *
     *@Description 下载分享的模板数据
     */
    final class DownloadTempTask extends AsyncTask<CloudRmTempInfo, Integer, Boolean> {

        private CloudRmTempInfo  tempInfo;

        private ProgressDialog   progressDialog;

        private DownLoadAccessser downloader;

        @Override
        protected Boolean doInBackground(CloudRmTempInfo... params) {

            // Kept so onPostExecute can choose the follow-up task using the same template field.
            tempInfo = params[0];

            DownloadParameter downloadParam = new DownloadParameter();

            // A template value of "0" selects the .gz download used for default templates; any
            // other number selects .zip, and a non-numeric value throws here.
            if (Integer.parseInt(params[0].getTemplate()) == 0) {// 默认模板
                downloadParam.setSaveFilePath(Settings.DOWNLOAD_PATH + File.separator + 
                    "temp.gz");
                downloadParam.setTempFilePath(Settings.TEMP_PATH + File.separator + 
                    "temp.gz");

            } else {
                downloadParam.setSaveFilePath(Settings.DOWNLOAD_PATH + File.separator + "temp.zip");
                downloadParam.setTempFilePath(Settings.TEMP_PATH + File.separator + "temp.zip");
            }

            downloader.setOnProgressListener(new DownloadProgressListener(this), 300);

            DownLoadTempParam downLoadTempParam = new DownLoadTempParam();

            downLoadTempParam.setPath(params[0].getPath());

            downLoadTempParam.setTimestamp(System.currentTimeMillis());
            // The download runs synchronously on this background thread; a null result is treated
            // as failure.
            Boolean isSuccess = downloader.execute(downLoadTempParam.getUrlString(),downloadParam);

            // The bar is filled to 100 whether or not the download succeeded.
            publishProgress(100);

            if (isSuccess == null) {
                return false;
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // The path passed on must match the save path chosen in doInBackground for the same
            // template value.
            if (result) {
                if (Integer.parseInt(tempInfo.getTemplate()) == 0) {
                    new CreateDefaultTempTask().execute(Settings.DOWNLOAD_PATH + File.separator + 
                        "temp.gz");
                } else {
                    new ImportShareTempTask().execute(Settings.DOWNLOAD_PATH + File.separator + 
                        "temp.zip");
                }

            } else {
                AppHelper.showToastRes(CheckOutRmTempActivity.this, R.string.err_get_data_fial);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            progressDialog.setProgress(values[0]);

            super.onProgressUpdate(values);
        }

        /** Lets the download listener report progress (publishProgress is protected). */
        void publishPercent(int percent) {
            publishProgress(percent);
        }

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the UI thread before doInBackground, so the downloader and
            // dialog exist before doInBackground and onPostExecute use them.
            downloader = new DownLoadAccessser(CheckOutRmTempActivity.this);

            progressDialog = new ProgressDialog(CheckOutRmTempActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.down_data));
            progressDialog.setMax(100);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     *
     *@Description 按关键字搜索云端模板
     */
    final class SearchTempTask extends AsyncTask<String, Void, SearchRmTemResult> {

        private String keyword;

        @Override
        protected SearchRmTemResult doInBackground(String... params) {

            // Remembered so onPostExecute can tell whether the box still shows the text this query
            // was for.
            keyword = params[0];

            // The shared searchParam is changed from the background thread; its timestamp stays at
            // the value set in onCreate.
            searchParam.setKeyword(params[0]);
            jsonAccessor.enableJsonLog(true);

            return jsonAccessor.execute(searchParam.getUrlString(),  null, SearchRmTemResult.class);
        }

        @Override
        protected void onPostExecute(SearchRmTemResult result) {
            super.onPostExecute(result);

            if (!isFinishing()) {
                // Stale responses are dropped. If "tv" and then "tvs" are searched and the "tv"
                // reply arrives last, it no longer matches the box and is ignored. A null or
                // non-200 reply keeps the current list.
                if (keyword.equals(searchView.getText().toString())) {

                    if (result!= null&& result.getCode() == 200)
                    {
                        tempInfos.clear();
                        tempInfos.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }

    }

    /**
     *
     *@Description 模板列表适配器
     */
    final class CloudTempAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getTempInfo(position);
        }

        @Override
        public int getCount() {
            return tempInfos.size();
        }

        private CloudRmTempInfo getTempInfo(int position) {
            return tempInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so they change whenever tempInfos is refilled.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {

            ViewHolder viewHolder;
            // Row views are reused: only a fresh view is inflated and gets its ViewHolder stored
            // as a tag.
            if (view == null) {

                viewHolder = new ViewHolder();

                view = getLayoutInflater().inflate(R.layout.check_out_temp_item_layout, null);

                viewHolder.factoryView = (TextView) view.findViewById(R.id.factory);
                viewHolder.typeView = (TextView) view.findViewById(R.id.type);

                viewHolder.userView = (TextView) view.findViewById(R.id.user);
                viewHolder.downCountView = (TextView) view.findViewById(R.id.down_count);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.downCountView.setText(getTempInfo(position).getNum_download());
            viewHolder.userView.setText(getTempInfo(position).getUser());
            // Factory and type are joined with no separator into the factory view, while the type
            // view shows the model.
            viewHolder.factoryView.setText(getTempInfo(position).getFactory() + getTempInfo(position).getType());
            viewHolder.typeView.setText(getTempInfo(position).getModel());

            return view;
        }

        final class ViewHolder {
            TextView factoryView;

            TextView typeView;

            TextView userView;

            TextView downCountView;
        }
    }

}
