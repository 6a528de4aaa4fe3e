/*
 * Shares one sub-IR remote by exporting it from the local database to a temporary folder, zipping
 * the folder and uploading the archive. The caller sets manageDevice and uploadParam, then runs
 * ShareSubIrTask with a sub-IR id. onPreExecute shows a progress dialog. The background step
 * writes the remote, its buttons, their codes and images into Settings.shareTempPath, compresses
 * them to temp.zip under Settings.TEMP_PATH and posts the file to uploadParam's URL. onPostExecute
 * dismisses the dialog and toasts the server message or a failure text.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.datashare.DataKeys;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.UploadTemFileParam;
import com.norvidor.rmt.net.data.UploadTemParam;
import com.norvidor.rmt.view.MyProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hu.p7zip.ZipUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceShareUnit {
    
    /**
     * Used for toasts, the progress dialog and the upload accessor.
     */
    Context             context;
    DatabaseHelper      databaseHelper;

    /**
     * Supplies the MAC that names the folder holding icon and background images. It must be set
     * before the task runs; otherwise the background work throws, the exception is caught and
     * share_fail is shown.
     */
    public ManageDevice manageDevice;
    /**
     * Its toUrlString gives the upload address; like manageDevice, it must be set before the task
     * runs.
     */
    public UploadTemParam uploadParam;

    public DeviceShareUnit(Context context , DatabaseHelper databaseHelper) {
        super();
        this.context = context;
        this.databaseHelper = databaseHelper;
    }

    public final class ShareSubIrTask extends AsyncTask<Long, Void, HttpBaseResult> {
        
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        MyProgressDialog progressDialog;

        @Override
        protected HttpBaseResult doInBackground(Long... sIRId) {
            // Only the first id is read. Extra ids are ignored, and a call with no id fails inside
            // the try, which gives a null result.
            return uploadSubIr(sIRId);
        }
        
        @Override
        protected void onPostExecute(HttpBaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result covers a missing sub-IR, any caught exception and an upload that
            // returned nothing.
            if (result != null) {
                AppHelper.showToast(context, result.getMsg());
            } else {
                AppHelper.showToastRes(context, R.string.share_fail);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.data_compressing);
            progressDialog.show();
        }
        
        private HttpBaseResult uploadSubIr(Long... sIRId) {
            HttpBaseResult result = null;
            JSONAccessor accessor;
            // The temp folder is wiped first so that files left from an earlier share do not enter
            // this archive.
            FileUtils.deleteFile(new File(Settings.shareTempPath));
            String imgBg = Settings.shareTempPath + File.separator + "images";
            new File(imgBg).mkdirs();
            try {
                ButtonDataDao bDataDao = new ButtonDataDao(databaseHelper);
                CodeDataDao cDataDao = new CodeDataDao(databaseHelper);
                SubIRTableDataDao sDataDao = new SubIRTableDataDao(databaseHelper);
                
                SubIRTableData sTableData = sDataDao.queryForId(sIRId[0]);
                if (sTableData == null) {
                    // Returning null here skips the upload and leads to the share_fail toast.
                    return null;
                }
                // 遥控器图标
                FileUtils.copyFile(new File(Settings.DEVICE_DATA_PATH + File.separator + manageDevice.getDeviceMac() + File.separator
                        + sTableData.getIcon()), new File(imgBg + File.separator + sTableData.getIcon()));
                // 创建遥控器JSON文件
                JSONObject jsonSubIr = new JSONObject();
                jsonSubIr.put(DataKeys.idKey, sTableData.getId());
                jsonSubIr.put(DataKeys.deviceIdKey, sTableData.getDeviceId());
                jsonSubIr.put(DataKeys.nameKey, sTableData.getName());
                jsonSubIr.put(DataKeys.typeKey, sTableData.getType());
                jsonSubIr.put(DataKeys.iconKey, sTableData.getIcon());
                jsonSubIr.put(DataKeys.orderKey, sTableData.getOrder());
                FileUtils.writeText(jsonSubIr.toString(), Settings.shareTempPath + File.separator + "jsonSubIr");

                List<ButtonData> bDatas = bDataDao.queryButtonBySubId(sIRId[0]);
                if (bDatas != null) {
                    // 创建遥控界面JSON文件
                    JSONArray jsBtns = new JSONArray();
                    for (ButtonData bData : bDatas) {
                        JSONObject jsBtn = new JSONObject();
                        jsBtn.put(DataKeys.idKey, bData.getId());
                        jsBtn.put(DataKeys.subIrIdKey, bData.getSubIRId());
                        // Null names and backgrounds are stored as empty strings; other fields go
                        // in as returned.
                        jsBtn.put(DataKeys.nameKey, null != bData.getName() ? bData.getName() : "");
                        jsBtn.put(DataKeys.indexKey, bData.getIndex());
                        jsBtn.put(DataKeys.xKey, bData.getX());
                        jsBtn.put(DataKeys.yKey, bData.getY());
                        jsBtn.put(DataKeys.typeKey, bData.getType());
                        jsBtn.put(DataKeys.orderKey, bData.getOrder());
                        jsBtn.put("galleryDrawableName", bData.getGalleryDrawableName());
                        jsBtn.put("gallerySkinId", bData.getGallerySkinId());
                        jsBtn.put(DataKeys.backgroundKey, null != bData.getBackground() ? bData.getBackground() : "");

                        jsBtns.put(jsBtn);
                        // 创建按钮详情JSON文件
                        JSONArray jsCodes = new JSONArray();
                        // Codes are written per button to jsonIrCode followed by the button id,
                        // for example jsonIrCode12 for button 12, and only when the query returns
                        // a list.
                        List<CodeData> cDatas = cDataDao.queryCodeByButtonId(bData.getId());
                        if (cDatas != null) {
                         
                            for (CodeData cData : cDatas) {
                                JSONObject jsCode = new JSONObject();
                                jsCode.put(DataKeys.idKey, cData.getId());
                                jsCode.put(DataKeys.buttonIdKey, cData.getButtonId());
                                jsCode.put(DataKeys.nameKey, null != cData.getName() ? cData.getName() : "");
                                jsCode.put(DataKeys.orderKey, cData.getOrder());
                                jsCode.put(DataKeys.delayKey, cData.getDelay());
                                // 加入代码
                                JSONArray jsRMKeyCode = new JSONArray();
                                byte[] codes = cData.getIrCode();
                                // Each byte goes in as a signed Java value, so 0xFE is written as
                                // -2.
                                for (byte c : codes) {
                                    jsRMKeyCode.put(c);
                                }
                                jsCode.put(DataKeys.codeKey, jsRMKeyCode);
                                jsCodes.put(jsCode);
                            }
                            FileUtils.writeText(jsCodes.toString(), Settings.shareTempPath + File.separator + "jsonIrCode"
                                    + bData.getId());
                        }
                        // 背景图片
                        FileUtils.copyFile(new File(Settings.DEVICE_DATA_PATH + File.separator + manageDevice.getDeviceMac()
                                + File.separator + bData.getBackground()), new File(imgBg + File.separator
                                + bData.getBackground()));
                    }
                    FileUtils.writeText(jsBtns.toString(), Settings.shareTempPath + File.separator + "jsonButton");
                    
                    // Screen size is written with Gson objects, unlike the org.json files above.
                    // It is written only when the button query returned a list.
                    JsonArray jsOthers = new JsonArray();
                    JsonObject jsScreen = new JsonObject();
                    jsScreen.addProperty("window_h", Settings.screenHeight);
                    jsScreen.addProperty("window_w", Settings.screenWidth);
                    jsOthers.add(jsScreen);
                    FileUtils.writeText(jsOthers.toString(), Settings.shareTempPath + File.separator + "phone_dpi");
                }
                
                // Assumes zipCompress names its output temp.zip in TEMP_PATH; that is the file
                // sent below.
                String zipString = Settings.TEMP_PATH + File.separator + "temp.zip";
                ZipUtils.zipCompress(Settings.shareTempPath, Settings.TEMP_PATH , "temp");
                
                UploadTemFileParam param = new UploadTemFileParam();
                param.setmTemlFile(new File(zipString));
                accessor = new JSONAccessor(context, 3);
                accessor.enableJsonLog(true);
                result = accessor.execute(
                        uploadParam.toUrlString(),
                        param,
                        HttpBaseResult.class);

            } catch (Exception e) {
                // Any failure in export, zip or upload is printed and leaves result null.
                e.printStackTrace();
            }
            return result;
        }
    }
}
