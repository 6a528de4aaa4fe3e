/*
 * Lists every stored scene from the local database and defines a background task that turns one
 * scene into an addscene command packet for the current device. onCreate loads all SceneData rows
 * into sceneList and shows them with a plain ArrayAdapter, which displays the toString text of
 * each item; item clicks go to a TwRouterItemClick built with this activity. SendSceneTask reads
 * the scene's content rows, looks up each row's device, encodes that row's action as bytes
 * according to the device type, and collects one code entry and one status entry per row under
 * matching sub-indices before sending the whole packet through the application's network unit.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.net.data.AddSceneCodeInfo;
import com.norvidor.rmt.net.data.AddSceneParam;
import com.norvidor.rmt.net.data.AddSceneStatusInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TwRouterActivity extends TitleActivity{
    
    private ListView listView;
    
    /**
     * Backing list for the adapter; it is filled once in onCreate before the adapter is created.
     */
    ArrayList<SceneData> sceneList = new ArrayList<SceneData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_router_layout);
        setBackVisible();
        
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new TwRouterItemClick(this));
        
        // If the query throws, the exception is only printed and the list stays empty, so the
        // screen shows no rows.
        try {
            SceneDataDao dao = new SceneDataDao(getHelper());
            List<SceneData> scenes = dao.queryForAll();
            sceneList.addAll(scenes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
        ArrayAdapter scenesAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, sceneList);
        listView.setAdapter(scenesAdapter);
        
    }
    
    final class SendSceneTask extends AsyncTask{

        @Override
        protected final Object doInBackground(Object[] datas) {
            // The varargs array must be a SceneData[], and only its first element is used.
            return sendScene((SceneData[]) datas);
        }
        
        private Void sendScene(SceneData ...params) {
            BLNetworkDataParse parse = BLNetworkDataParse.getInstance();
            AddSceneParam addSceneParam = new AddSceneParam();
            addSceneParam.setCommand("addscene");
            // Every code entry copies this same index, so all commands in the packet belong to
            // scene slot 0.
            addSceneParam.setIndex(0);
            addSceneParam.setName(params[0].getName());
            ArrayList<AddSceneStatusInfo> list = new ArrayList<AddSceneStatusInfo>();
            try {
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                ManageDeviceDao deviceDao = new ManageDeviceDao(getHelper());
                SceneContentDataDao dao = new SceneContentDataDao(getHelper());
                List<SceneContentData> sceneContents = dao.querySceneContentBySceneId(params[0].getId());
                List<AddSceneCodeInfo> codeList = new ArrayList<AddSceneCodeInfo>();

                // a scene holds at most 10 commands
                if (sceneContents.size()>10) {
                    // The task returns before sending anything when there are more than 10 rows;
                    // exactly 10 still goes ahead.
                    return null;
                }

                for (int i = 0; i < sceneContents.size(); i++) {
                    
                    ManageDevice device = deviceDao.queryForId(sceneContents.get(i).getDeviceId());
                    
                    AddSceneCodeInfo codeInfo = new AddSceneCodeInfo();
                    codeInfo.setIndex(addSceneParam.getIndex());
                    // The loop position is the sub-index of both the code entry and the status
                    // entry, so the third row gets sub-index 2 in each and the two lists line up.
                    codeInfo.setSubindex(i);
                    codeInfo.setDataType(1);
                    
                    AddSceneStatusInfo sceneStatusInfo = new AddSceneStatusInfo();
                    sceneStatusInfo.setSubindex(i);
                    sceneStatusInfo.setDelaytime(sceneContents.get(i).getDelay());
                    sceneStatusInfo.setMac(device.getDeviceMac());
                    sceneStatusInfo.setCmd(sceneContents.get(i).getName());
                    
                    sceneStatusInfo.setDev_type(device.getDeviceType());
                    // The bytes depend on device type: SP1 and SP2 take the action as a switch
                    // value, while RM1 and RM2 serials take it as a button id for a stored IR
                    // code.
                    if(device.getDeviceType() == DeviceType.SP1){
                        // For SP1 the stored action is cast to int and turned into switch-control
                        // bytes by the parser, and the status entry is marked with message type
                        // 102.
                        codeInfo.setData(parse.BLSP1SwitchControlBytes((int)sceneContents.get(i).getAction()));
                        sceneStatusInfo.setMsg_type(102);
                    }else if(device.getDeviceType() == DeviceType.RM1){
                        sceneStatusInfo.setMsg_type(101);
                        // Uses the first stored code for the button id; the query must return at
                        // least one code, or get(0) throws.
                        CodeData codeData = codeDao.queryCodeByButtonId(sceneContents.get(i).getAction()).get(0);
                        byte[] codeBytes = codeData.getIrCode();
                        codeInfo.setData(codeBytes);
                    }else if(device.getDeviceType() == DeviceType.SP2){
                        // SP2 rows get switch bytes but no message type, since setMsg_type is
                        // called only in the SP1 and RM1 branches.
                        codeInfo.setData(parse.BLSP2SwitchControlBytes((int)sceneContents.get(i).getAction()));
                    }else if(DeviceType.isRm2Serials(device.getDeviceType())){
                        BLRM2Irda irda = new BLRM2Irda();
                        CodeData codeData = codeDao.queryCodeByButtonId(sceneContents.get(i).getAction()).get(0);
                        // RM1 sends the stored IR bytes unchanged, while RM2-series devices wrap
                        // them in a BLRM2Irda and let the parser build the bytes to send.
                        irda.irda = codeData.getIrCode();
                        byte[] codeBytes = parse.BLRM2IrdaSendBytes(irda);
                        codeInfo.setData(codeBytes);
                    }
                    // A row whose device type matches none of the branches is still added, with
                    // its code data left unset.
                    codeList.add(codeInfo);
                    list.add(sceneStatusInfo);
                }
                addSceneParam.setCode(codeList);
                
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The status list is set outside the try, so it is sent with whatever entries were
            // collected before any database exception.
            addSceneParam.setStatus(list);
     
            // The packet goes to the MAC of RmtApplaction.currentDevice, not to the devices named
            // in the individual rows.
            RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), addSceneParam.getByte(addSceneParam), 1, 3, 3);
            
            return null;
        }
    }
}
