package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Studies the codes of a group button (a button that sends several codes in turn, each after its
 * delay) and stores them under the button index of the sub remote. A code picked in another
 * remote's screen comes back through onNewIntent as INTENT_CODE_DATA.
 */
public class RmGroupButtonStudyActivity extends TitleActivity {

    /** Delay choices in seconds, as DelayChangeListener parses them. */
    static final String[] DELAYS = {"0.5", "1", "1.5", "2", "3", "4", "5", "6", "8", "10"};

    List<CodeData> buttonList = new ArrayList<CodeData>();
    GroupButtonAdapter adapter;
    boolean insertMode;
    SubIRTableData subRm;
    int buttonIndex;
    int editIndex;
    RemoteSender remoteSender;
    ManageDevice device;

    /** Learns one code; the result lands at index (appended when index is past the end). */
    static void startStudy(RmGroupButtonStudyActivity activity, int index) {
        activity.remoteSender.study(new GroupButtonStudyCallback(activity, index));
    }

    static void showDelayDialog(RmGroupButtonStudyActivity activity, int index) {
        TimePickerDialogs.showValueListDialog(activity, 0, DELAYS.length - 1, DELAYS, new DelayChangeListener(activity.adapter, index));
    }

    /** Picks the code from another remote; it comes back through onNewIntent. */
    static void showEditDialog(RmGroupButtonStudyActivity activity, int index) {
        activity.editIndex = index;
        Intent intent = new Intent(activity, SelectSubRmListActivity.class);
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_EDIT_BUTTON", true);
        activity.startActivity(intent);
    }

    static void showNameDialog(RmGroupButtonStudyActivity activity, CodeData codeData) {
        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, codeData.getName(),
                new ButtonNameChangeListener(activity, codeData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_group_button_study_layout);
        setTitle(R.string.study_scence_button);
        setBackVisible();
        device = RmtApplaction.currentDevice;
        remoteSender = new RemoteSender(device, this);
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        buttonIndex = getIntent().getIntExtra("INTENT_INDEX", 0);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new GroupButtonAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnItemLongClickListener(adapter);
        findViewById(R.id.btn_add).setOnClickListener(new AddButtonClickListener(this));
        findViewById(R.id.tv_all).setOnClickListener(new StudyAllClickListener(this));
        setRightButtonOnClick(R.string.save, new DelayedClickListener() {
            @Override
            public void doOnClick(View v) {
                new SaveTask().execute();
            }
        });
        loadCodes();
        onNewIntent(getIntent());
    }

    /** A code chosen in a remote screen replaces the entry being edited, or is appended. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CodeData code = (CodeData) intent.getSerializableExtra("INTENT_CODE_DATA");
        if (code != null) {
            CodeData entry = new CodeData();
            entry.setName(code.getName());
            entry.setIrCode(code.getIrCode());
            entry.setDelay(code.getDelay());
            if (editIndex < buttonList.size()) {
                buttonList.set(editIndex, entry);
            } else {
                buttonList.add(entry);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Reads the codes already stored for this button, in their order. */
    private void loadCodes() {
        if (subRm == null) {
            return;
        }
        try {
            ButtonData button = new ButtonDataDao(getHelper()).checkButtonExist(subRm.getId(), buttonIndex);
            if (button != null) {
                List<CodeData> codes = new CodeDataDao(getHelper()).queryCodeByButtonId(button.getId());
                if (codes != null) {
                    buttonList.addAll(codes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends every code of the group in turn, each after its delay, to try the whole button. */
    final class StudyAllTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            BLNetworkDataParse parse = BLNetworkDataParse.getInstance();
            for (CodeData code : new ArrayList<CodeData>(buttonList)) {
                BLRM2Irda irda = new BLRM2Irda();
                irda.irda = code.getIrCode();
                SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                        parse.BLRM2IrdaSendBytes(irda), 2, 3, 2);
                if (result == null || result.resultCode != 0) {
                    return false;
                }
                try {
                    Thread.sleep(code.getDelay());
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (!ok) {
                AppHelper.showToastRes(RmGroupButtonStudyActivity.this, R.string.err_network);
            }
        }
    }

    /** Stores the group under the button: the button row is created on first save, old codes go. */
    final class SaveTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                ButtonDataDao buttonDao = new ButtonDataDao(getHelper());
                ButtonData button = buttonDao.checkButtonExist(subRm.getId(), buttonIndex);
                if (button == null) {
                    button = new ButtonData();
                    List<ButtonData> buttons = buttonDao.queryForAll();
                    button.setId(buttons != null && !buttons.isEmpty() ? buttons.get(buttons.size() - 1).getId() + 1L : 1L);
                    button.setIndex(buttonIndex);
                    button.setSubIRId(subRm.getId());
                    button.setBackground("icon_" + button.getId() + ".png");
                    buttonDao.createOrUpdate(button);
                }
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                codeDao.deleteCodeByButtonId(button.getId());
                for (int i = 0; i < buttonList.size(); i++) {
                    CodeData code = buttonList.get(i);
                    code.setButtonId(button.getId());
                    code.setOrder(i);
                    codeDao.create(code);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            AppHelper.showToastRes(RmGroupButtonStudyActivity.this, ok ? R.string.save_success : R.string.save_fail);
            if (ok) {
                finish();
            }
        }
    }

    /**
     * One row per code with its name and delay. A tap opens the code menu (rename, insert, study
     * again, delete); a long press the delay/pick menu.
     */
    static final class GroupButtonAdapter extends BaseAdapter
            implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        final RmGroupButtonStudyActivity activity;

        GroupButtonAdapter(RmGroupButtonStudyActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.buttonList.size();
        }

        @Override
        public CodeData getItem(int position) {
            return activity.buttonList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.rm_group_button_item_layout, parent, false);
            }
            CodeData code = getItem(position);
            ((TextView) convertView.findViewById(R.id.button_name)).setText(code.getName());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(code.getDelay() / 1000f + "s");
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TitledMenuDialog.showMenu(activity, null, activity.getResources().getStringArray(R.array.group_button_menu_array),
                    new ButtonOptionsMenuListener(this, position));
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            TitledMenuDialog.showMenu(activity, null, activity.getResources().getStringArray(R.array.group_button_option_array),
                    new ButtonOptionsListener(activity, position));
            return true;
        }
    }
}
