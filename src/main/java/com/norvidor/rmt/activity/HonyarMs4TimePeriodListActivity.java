package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DataCallback;
import com.norvidor.rmt.udp.DeviceDataSender2;

/**
 * The countdown tab of HonyarMs4TimeTaskTabActivity: the two delay tasks of the current outlet,
 * read from the device on every resume. A tap opens HonyarMs4DelayTimeEditActivity filled with
 * the outlet's values.
 */
public class HonyarMs4TimePeriodListActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    ManageDevice device;
    // 1-based outlet number, as the delay state is indexed
    int stripIndex;
    HonyarMs4SwitchDelayState delayState;
    private BLHonyarDataParse dataParser;
    private DeviceDataSender2 udpClient;
    private DelayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_ms4_timer_list_layout);
        setTitle(R.string.honyar_ms4_title_delay_task);
        setTitleColor(getResources().getColor(R.color.white));
        device = RmtApplaction.currentDevice;
        stripIndex = device.getSubDevice() + 1;
        dataParser = new BLHonyarDataParse();
        udpClient = new DeviceDataSender2(RmtApplaction.networkUnit);
        ListView listView = (ListView) findViewById(R.id.period_listview);
        adapter = new DelayAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        udpClient.sendData(device, dataParser.getHonyarMsSwitchDelayStatusBytes(), new DataCallback() {
            @Override
            public void onDataCallback(int error, byte[] data) {
                if (error == 0) {
                    final HonyarMs4SwitchDelayState state = dataParser.getHonyarMsSwitchDelayStatus(data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            delayState = state;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HonyarMs4DelayTimeEditActivity.class);
        intent.putExtra("time1", delayState.getDelaySecond1(stripIndex));
        intent.putExtra("time2", delayState.getDelaySecond2(stripIndex));
        intent.putExtra("enable", delayState.getSEnabel(stripIndex));
        intent.putExtra("time1status", delayState.getDelayControl1(stripIndex));
        intent.putExtra("INTENT_ADD_TIME_NEW", false);
        startActivity(intent);
    }

    /** Seconds as hh:mm:ss. */
    final String formatDelay(int seconds) {
        return getString(R.string.format_delay_time2, String.format("%02d", seconds / 3600),
                String.format("%02d", (seconds / 60) % 60), String.format("%02d", seconds % 60));
    }

    /** Two rows, one per delay task, once the state is read; enable bit 1 or 2 marks each on. */
    final class DelayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return delayState == null ? 0 : 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.honyar_ms4_time_task_item_layout, null);
            }
            int control = position == 0 ? delayState.getDelayControl1(stripIndex) : delayState.getDelayControl2(stripIndex);
            int seconds = position == 0 ? delayState.getDelaySecond1(stripIndex) : delayState.getDelaySecond2(stripIndex);
            boolean enabled = (delayState.getSEnabel(stripIndex) & (position + 1)) != 0;
            ((TextView) convertView.findViewById(R.id.on_time)).setText(getString(control == 1
                    ? R.string.honyar_ms4_title_time_on_task : R.string.honyar_ms4_title_delay_off_task, formatDelay(seconds)));
            ((TextView) convertView.findViewById(R.id.switch_on)).setText(control == 1 ? R.string.switch_on : R.string.switch_off);
            ((ImageView) convertView.findViewById(R.id.time_enable_button)).setImageResource(enabled ? R.drawable.switch_on : R.drawable.switch_off);
            return convertView;
        }
    }
}
