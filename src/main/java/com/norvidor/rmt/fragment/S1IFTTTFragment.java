package com.norvidor.rmt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.S1GetIftttInfoUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1GetIftttInfoResult;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The S1 kit's rule list in the side menu: the rules are read from the device, and each rule's
 * content (name, enable flag) from the cloud by its task id, through infoUnit. actionList holds
 * that content at the same position as the rule in iftttList (null where it is not read yet); the
 * adapter rebuilds it from infoUnit's results whenever iftttList changes.
 */
public class S1IFTTTFragment extends BaseFragment {

    ManageDevice               device;

    BLNetworkDataParse         dataParse;

    List<S1IFTTT>              iftttList  = new ArrayList<S1IFTTT>();

    List<S1CloudIftttInfo>     actionList = new ArrayList<S1CloudIftttInfo>();

    S1GetIftttInfoUnit         infoUnit;

    /** A rule's content arrived: the rows are drawn again with it. */
    final S1GetIftttInfoUnit.IftttInfoCallback infoCallback = new S1GetIftttInfoUnit.IftttInfoCallback() {
        @Override
        public void onIftttInfoResult(IftttAdapter.ItemHolder fragmentItem, S1GetIftttInfoResult result) {
            iftttAdapter.notifyDataSetChanged();
        }
    };

    IftttAdapter               iftttAdapter;

    PullToRefreshScrollView    refreshScrollView;

    boolean                    loading;

    /**
     * Sends a delete for the rule's index; IftttDeleteCallback shows the list the device answers.
     */
    static void deleteIftttItem(S1IFTTTFragment fragment, S1IFTTT ifttt) {
        byte[] data = fragment.dataParse.s1DeleteIfttt(ifttt.getIndex());
        new DeviceDataSender().send(fragment.device, data, new IftttDeleteCallback(fragment));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a1_ifttt_list_layout, container, false);
        device = RmtApplaction.currentDevice;
        dataParse = BLNetworkDataParse.getInstance();
        infoUnit = new S1GetIftttInfoUnit(getActivity());

        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new IftttPullRefreshListener(this));
        view.findViewById(R.id.btn_add).setOnClickListener(new IftttAddClickListener(this));

        ListView listView = (ListView) view.findViewById(R.id.ifttt_list);
        iftttAdapter = new IftttAdapter();
        listView.setAdapter(iftttAdapter);
        listView.setOnItemClickListener(new IftttItemClickListener(this));
        listView.setOnItemLongClickListener(new IftttItemLongClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return, so a rule added or edited in S1AddIFTTTActivity shows up.
        if (!loading && RmtApplaction.currentDevice != null) {
            device = RmtApplaction.currentDevice;
            new LoadIftttTask().execute();
        }
    }

    /**
     * Reads the rule list from the device. Every rule is listed; its content is read again from the
     * cloud as its row shows, and a rule whose content can't be read shows without it.
     */
    final class LoadIftttTask extends AsyncTask<Void, Void, Boolean> {
        private final List<S1IFTTT>          rules   = new ArrayList<S1IFTTT>();

        @Override
        protected void onPreExecute() {
            loading = true;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParse.s1GetIfttt(), 1, 3, 2);
            if (result == null || result.resultCode != 0) {
                return false;
            }
            ArrayList<S1IFTTT> list = dataParse.s1ParseIftttList(result.data);
            if (list == null) {
                return false;
            }
            rules.addAll(list);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            loading = false;
            refreshScrollView.onRefreshComplete();
            if (ok) {
                iftttList.clear();
                iftttList.addAll(rules);
                infoUnit.results.clear();
                iftttAdapter.notifyDataSetChanged();
            }
        }
    }

    public final class IftttAdapter extends BaseAdapter {

        @Override
        public void notifyDataSetChanged() {
            actionList.clear();
            for (S1IFTTT ifttt : iftttList) {
                S1GetIftttInfoResult result = infoUnit.results.get(ifttt.getId());
                actionList.add(result != null && result.getCode() == 200 ? result.getData() : null);
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return iftttList.size();
        }

        @Override
        public Object getItem(int position) {
            return iftttList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ifttt_list_item_layout, null);
                holder = new ItemHolder();
                holder.contentText = (TextView) convertView.findViewById(R.id.iftt_all);
                holder.enableButton = (Button) convertView.findViewById(R.id.btn_enable);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            String taskId = iftttList.get(position).getId();
            if (!infoUnit.results.containsKey(taskId)) {
                infoUnit.getIftttInfo(taskId, holder, infoCallback);
            }
            S1CloudIftttInfo action = actionList.get(position);
            holder.contentText.setText(action == null ? null : action.getIftttName());
            holder.enableButton.setText(action != null && action.getIftttEnable() == 1 ? R.string.open : R.string.close);
            return convertView;
        }

        public final class ItemHolder {
            TextView contentText;
            Button   enableButton;
        }
    }
}
