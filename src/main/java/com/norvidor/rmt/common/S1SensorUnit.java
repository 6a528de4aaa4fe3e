/*
 * Resolves cloud descriptions and display names for S1 sensors. querySensorInfo first reads a
 * per-sensor cache file, the one saveSensorCache writes under the same vendor, product and device
 * name. Otherwise it serializes the ids into a query string and runs a SensorFetchTask against the
 * sensor getinfo endpoint. runningTasks is keyed by that string, so an identical query joins the
 * fetch already in flight by chaining its callback. The static helpers turn QR code strings into
 * id params and map sensor and sub-sensor values to names.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.DataParseUtils;
import com.norvidor.rmt.net.data.S1BaseHeader;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;
import com.norvidor.rmt.net.data.S1GetSensorInfoResult;
import com.norvidor.rmt.net.data.S1GetSensorParam;
import com.norvidor.rmt.udp.HexUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class S1SensorUnit
{
    public static interface SensorResultCallback
    {
        public void onSensorResult(S1GetSensorInfoResult result);
    }

    public static interface SensorInfoCallback
    {
        public void onSensorInfo(S1CloudSensorInfo sensorInfo);
    }

    final class SensorFetchTask extends AsyncTask<Void, Void, S1GetSensorInfoResult>
    {
        /**
         * The serialized query string, passed to the accessor with the header param and also used
         * as the runningTasks key.
         */
        private String queryParams;
        /**
         * Not final: querySensorInfo may replace it with a chained callback while the fetch runs,
         * and onPostExecute calls whichever callback is set at that point.
         */
        private S1SensorUnit.SensorResultCallback callback;

        public SensorFetchTask(String queryParams, S1SensorUnit.SensorResultCallback callback)
        {
            this.queryParams = queryParams;
            this.callback = callback;
        }

        @Override
        protected final S1GetSensorInfoResult doInBackground(Void... params)
        {
            S1SensorUnit unit = S1SensorUnit.this;
            String query = this.queryParams;
            S1BaseHeader param = new S1BaseHeader(unit.context);
            return unit.httpAccessor.execute("https://s1data.vendor.example/sensor/getinfo", param, query,
                    S1GetSensorInfoResult.class);
        }

        @Override
        protected final void onPostExecute(S1GetSensorInfoResult result)
        {
            super.onPostExecute(result);
            S1SensorUnit.this.runningTasks.remove(this.queryParams);
            this.callback.onSensorResult(result);
        }

        @Override
        protected final void onPreExecute()
        {
            // Registered in onPreExecute on the calling thread, so the runningTasks lookup in
            // querySensorInfo sees it at once.
            S1SensorUnit.this.runningTasks.put(this.queryParams, this);
        }
    }

    public S1SensorUnit(Context context)
    {
        this.httpAccessor = new BLAesHttpAccessor(context);
        this.gson = new Gson();
        this.context = context;
    }

    public BLAesHttpAccessor httpAccessor;
    private Gson gson;
    /**
     * A plain HashMap with no locking. querySensorInfo, onPreExecute and onPostExecute all touch
     * it, and they share one thread when querySensorInfo is called on the main thread.
     */
    private Map<String, S1SensorUnit.SensorFetchTask> runningTasks = new HashMap<String, S1SensorUnit.SensorFetchTask>();
    public Context context;

    public static String serializeParams(List<S1GetSensorParam> sensors)
    {
        // name1=value1&name2=value2#name3=value3&name4=value4
        String result = new String();
        try
        {
            // Each param's non-null fields become name=value pairs joined by &, and the params are
            // joined by #. With fields a=1,b=2 and then c=3, the string grows to a=1&b=2&, is
            // trimmed and given #, and then reaches a=1&b=2#c=3#.
            for(S1GetSensorParam info: sensors) {
                for (Field field : DataParseUtils.getFields(info.getClass(), Object.class)) {
                    field.setAccessible(true);
                    if (field.get(info) != null) {
                        result = result + field.getName();
                        result = result + "=";
                        result = result + field.get(info);
                        result = result + "&";
                    }
                }

                result = result.substring(0, result.length() - 1);
                result = result + "#";
            }
       }catch(Exception e){}
        // Drops the final #. This trim is outside the try, so the list must hold at least one
        // param with some non-null field.
        return result.substring(0, result.length() - 1).toString();
    }

    private static S1GetSensorParam parseQrCode(String qrCode)
    {
        // Uppercased first, so lowercase codes and lowercase hex digits are accepted.
        qrCode = qrCode.toUpperCase();

        try
        {
            if((qrCode.contains("BL")) && (qrCode.length() == 16))
            {
                S1GetSensorParam info = new S1GetSensorParam();
                // Characters 4 to 5 are the hex vendor id, 6 to 7 the product id and 8 to 15 the
                // device id. For BL000A1B0000001F that gives vendor 10 and product 27, with
                // 0000001F handed to HexUtils.hexToLong. Any parse error is logged and yields
                // null.
                int id = Integer.parseInt(qrCode.substring(4, 6), 16);
                info.setVendorID(id);
                id = Integer.parseInt(qrCode.substring(6, 8), 16);
                info.setProductID(id);
                info.setDeviceID(HexUtils.hexToLong(qrCode.substring(8, 16)));

                return info;
            }
        }
        catch(Exception e)
        {
            Log.e("SensorsplitQrError", e.getMessage(), e);
        }

        return null;
    }

    public static List<S1GetSensorParam> parseQrCodes(String strQrCode)
    {
        // Codes are separated by '-'. Entries that fail parsing are dropped, so the result can be
        // shorter than the input or empty.
        String[] qrCodes = strQrCode.split("-");
        List<S1GetSensorParam> result = new ArrayList<S1GetSensorParam>();
        for(int i = 0; i < qrCodes.length; i++) {
            S1GetSensorParam info = S1SensorUnit.parseQrCode(qrCodes[i]);
            if(info != null) {
                result.add(info);
            }
        }

        return result;
    }

    public static void saveSensorCache(S1CloudSensorInfo sensorInfo)
    {
        // The ids are appended as text with no separator, so vendor 10, product 27 and device 31
        // give the file name 102731; querySensorInfo builds the same name to read it back.
        FileUtils.writeText(JSON.toJSONString(sensorInfo),
                Settings.S1_SENSOR_CACHE_PATH + File.separator + sensorInfo.getVendor_id() + sensorInfo.getProduct_id() + sensorInfo.getDevice_id());
    }

    public final void querySensorInfo(S1SensorInfo info, final S1SensorUnit.SensorInfoCallback callback)
    {
        // fastjson writes compact JSON on one line, so the first line holds the whole cached
        // record, which Gson then parses.
        String cache = FileUtils.readFirstLine(Settings.S1_SENSOR_CACHE_PATH + File.separator + info.getVendor_id() +
                info.getProduct_id() + info.getDevice_id());
        if(!(TextUtils.isEmpty(cache))) {
            // A cache hit calls back synchronously, before this method returns, and makes no
            // network request.
            callback.onSensorInfo(this.gson.fromJson(cache, S1CloudSensorInfo.class));
            return;
        }

        List<S1GetSensorParam> sensors = new ArrayList<S1GetSensorParam>();
        S1GetSensorParam sensor = new S1GetSensorParam();
        sensor.setDeviceID(info.getDevice_id());
        sensor.setProductID(info.getProduct_id());
        sensor.setVendorID(info.getVendor_id());
        sensors.add(sensor);

        S1SensorUnit.SensorResultCallback stub = new SensorInfoForwarder(this, callback);
        String params = S1SensorUnit.serializeParams(sensors);
        // If the same query is already running, this callback is added to that task's callbacks.
        S1SensorUnit.SensorFetchTask running = this.runningTasks.get(params);
        if (running == null)
            new S1SensorUnit.SensorFetchTask(params, stub).execute();
        else
            running.callback = S1SensorUnit.chainCallbacks(running.callback, stub);
    }

    private static S1SensorUnit.SensorResultCallback chainCallbacks(final S1SensorUnit.SensorResultCallback first,
            final S1SensorUnit.SensorResultCallback second)
    {
        return new S1SensorUnit.SensorResultCallback()
        {
            @Override
            public void onSensorResult(S1GetSensorInfoResult result)
            {
                // first runs before second, and an exception thrown by first means second is not
                // called.
                first.onSensorResult(result);
                second.onSensorResult(result);
            }
        };
    }

    public static String getSubSensorName(List<S1CloudSubSensorInfo> subSensors,
            int subValue)
    {
        try
        {
            for(S1CloudSubSensorInfo subSensorInfo: subSensors) {
                // Only entries whose master parses to 1 are considered. A cont entry returns the
                // value plus its unit, so 25 with unit % gives 25%. Otherwise the data entry whose
                // value equals subValue gives the name, and with no match the search moves on to
                // the next master entry.
                int subSensor = Integer.parseInt(subSensorInfo.getMaster());
                if(subSensor == 1) {
                    if(subSensorInfo.getType().equals("cont")) {
                        return subValue + subSensorInfo.getUnit();
                    }else if(subSensorInfo.getData() != null) {
                        for(S1CloudSubSensorInfo.DataInfo dataInfo: subSensorInfo.getData()) {
                            int value = Integer.parseInt(dataInfo.getValue());
                            if(value == subValue) {
                                return dataInfo.getName();
                            }
                        }
                    }
                }
            }

            return null;
        }catch (Exception e){
            // A non-numeric master or value, or a null type, ends up here and yields null.
            e.printStackTrace();
        }

        return null;
    }

    public static String getSubSensorNameByIndex(List<S1CloudSubSensorInfo> subSensors,
            int subValue, int subIndex, long index)
    {
        // Each sensor index covers four sub-sensor slots. With index 2 and subIndex 5, midis is 5
        // - 4 = 1, so subSensors.get(1) is used; a position outside the list throws, is caught and
        // returns null.
        int midis = ((int)(subIndex - (index - 1) * 4));

        try {
            S1CloudSubSensorInfo subSensorInfo = subSensors.get(midis);
            if (subSensorInfo.getType().equals("cont")) {
                return subValue + subSensorInfo.getUnit();
            } else if (subSensorInfo.getData() != null) {
                for (S1CloudSubSensorInfo.DataInfo dataInfo: subSensorInfo.getData()) {
                    if (Integer.parseInt(dataInfo.getValue()) == subValue) {
                        return dataInfo.getName();
                    }
                }
            }

            return null;

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSensorName(S1SensorInfo info, ArrayList<S1SensorInfo> sensorInfos)
    {
        String name = "";
        for(S1SensorInfo sensorInfo: sensorInfos) {
            // Sensors are matched by device id alone, and the first match wins.
            if((sensorInfo.getDevice_id() == info.getDevice_id())) {
                try {
                    // The name bytes are decoded as UTF-8. trim also strips NUL padding, because
                    // it removes every leading and trailing char up to U+0020. With no match the
                    // result is the empty string.
                    return new String(sensorInfo.getName(), "utf-8").trim();
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                    return name;
                }
            }
        }

        return name;
    }

    public static long getSensorIndex(S1SensorInfo info, ArrayList<S1SensorInfo> sensorInfos)
    {
        // Returned when no sensor in the list has the same device id.
        long index = 0L;
        for(S1SensorInfo sensorInfo: sensorInfos) {
            if((sensorInfo.getDevice_id() == info.getDevice_id())) {
                return sensorInfo.getIndex();
            }
        }

        return index;
    }
}
