/*
 * Shows a device's current firmware version and the list of firmware versions it can move to,
 * taken either from intent extras or from a version server. onCreate themes the title bar by
 * device type, wires the list to VersionListAdapter, and then either fills versions and
 * currentVersion from the extras or starts VersionQueryTask. The task reads the device's local
 * version in the background, fetches the version list as JSON and keeps only entries at or above
 * the current version. On the UI thread it appends them to the shared versions list and refreshes
 * the adapter. Failures end in a toast chosen by the statusCode field, which a status code
 * listener sets during the request.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceVersionUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.FirmwareVersionResult.VersionInfo;
import com.norvidor.rmt.view.MyProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateActivity extends TitleActivity {
    private ListView                               versionListView;
    private VersionListAdapter                     adapter;
    /**
     * Backing list shared by the adapter and the query task; it is only appended to, and
     * notifyDataSetChanged must follow each addAll.
     */
    List<VersionInfo>                              versions = new ArrayList<VersionInfo>();
    private TextView                               versionText;
    private ManageDevice                           device;
    private DeviceVersionUnit                      versionUnit;
    /**
     * Packed as type * 10000 + version, as queryVersions splits it; -1 means the local version
     * could not be read.
     */
    private int                                    currentVersion;
    /**
     * HTTP status reported during the version request; 404 selects the hint toast instead of the
     * network error toast when no list came back.
     */
    int                                            statusCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.firmware_update_layout);
        device = RmtApplaction.currentDevice;
        versionUnit =new DeviceVersionUnit(this);
        versionText = (TextView) findViewById(R.id.firmware_version);
        versionListView = (ListView) findViewById(R.id.version_listview);

        setRightButtonOnClick(R.string.high_config, new FirmwareUpdateHighClick(this));
        versionListView.setOnItemClickListener(new FirmwareVersionItemClick(this));

        // These device types, plus any type strictly between the OEM min and max bounds (the
        // bounds themselves excluded), get white title-bar text and their own body background.
        if (device.getDeviceType() == DeviceType.SP_MINI
            || device.getDeviceType() == DeviceType.SP_MINI_V2
            || device.getDeviceType() == DeviceType.SP_MINI_HYC
            || device.getDeviceType() == DeviceType.SP3S_EU
            || device.getDeviceType() == DeviceType.SP3S_US
            || device.getDeviceType() == DeviceType.SP_MINI_PLUS2
            || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2
            || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
            || (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)
            || device.getDeviceType() == DeviceType.SP_MINI_CC
            || device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
            setTitle(R.string.firmware_update, R.color.white);
            setBackVisible(R.drawable.back_white, R.color.white, R.string.back);
            setRightButtonTextColor(Color.WHITE);
            setBodyBackGround(R.color.sp_mini_bg);
        } else {
            setTitle(R.string.firmware_update);
            setBackVisible();
        }

        adapter = new VersionListAdapter();
        versionListView.setAdapter(adapter);

        // Both extras must be present to skip the network query; a missing version (-1) or a
        // missing list sends the screen through VersionQueryTask instead.
        int currentVersion = getIntent().getIntExtra("INTENT_ACTION", -1);
        @SuppressWarnings("unchecked")
        ArrayList<VersionInfo> versions = (ArrayList<VersionInfo>) getIntent().getSerializableExtra("INTENT_UPDATE");

        if (currentVersion == -1 || versions == null) {
            new VersionQueryTask().execute();
        } else {
            // The local currentVersion shadows the field, so the explicit this is needed here.
            this.currentVersion = currentVersion;
            this.versions.addAll(versions);

            updateVersionText();
            adapter.notifyDataSetChanged();
        }
    }

    private void updateVersionText() {
        versionText.setText(getString(R.string.format_version, this.currentVersion));
    }

    final class VersionViewHolder {
        TextView dateText;
        TextView versionText;
        View     bottomLine;
    }

    final class VersionListAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return versions.size();
        }

        private VersionInfo getVersionInfo(int position) {
            return versions.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getVersionInfo(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            VersionViewHolder holder = null;

            if (view == null) {
                holder = new VersionViewHolder();

                view = getLayoutInflater().inflate(R.layout.firmware_version_list_item_layout, null);
                holder.dateText = (TextView) view.findViewById(R.id.update_time);
                holder.versionText = (TextView) view.findViewById(R.id.version);
                holder.bottomLine = view.findViewById(R.id.bottom_line);

                view.setTag(holder);
            } else {
                holder = (VersionViewHolder) view.getTag();
            }

            holder.dateText.setText(getVersionInfo(position).getDate());
            holder.versionText.setText(getString(R.string.format_version, getVersionInfo(position).getVersion()));
            // Hides the divider under the last row only; rows are recycled, so the else branch
            // must restore it on reused views.
            if (position == versions.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
            return view;
        }

    }

    /**
     * Shows a progress dialog, queries on a background thread, and hands a filtered list, or null
     * on any failure, to onPostExecute.
     */
    final class VersionQueryTask extends AsyncTask<Void, Integer, List<VersionInfo>> {
        MyProgressDialog progressDialog;
        // The screen of this task; FirmwareStatusCodeListener stores the status code on it.
        final FirmwareUpdateActivity activity = FirmwareUpdateActivity.this;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(FirmwareUpdateActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected final List<VersionInfo> doInBackground(Void... params) {
            return queryVersions();
        }

        private List<VersionInfo> queryVersions() {
            List<VersionInfo> versions = null;

            // Type codes below 10000 use the V1 local version read and the rest use the V2 one; -1
            // from either skips the network request and yields null.
            if (device.getDeviceType() < 10000) {
                currentVersion = DeviceVersionUnit.getV1LocalVersion(device);
            } else {
                currentVersion = DeviceVersionUnit.getV2LocalVersion(device);
            }

            if (currentVersion != -1) {
                String ret = null;
                JSONAccessor accessor = new JSONAccessor(FirmwareUpdateActivity.this, 2);
                accessor.setStatusCodeListener(new FirmwareStatusCodeListener(this));

                ret = accessor.execute(String.format("https://fwversions.example/getfwversion?devicetype=%1$s", device.getDeviceType()), null,
                        String.class);

                if (ret != null) {
                    try {
                        versions = new ArrayList<VersionInfo>();

                        // Splits the packed value: 20025 gives type 2 and version 25, and the JSON
                        // object under key "2" supplies the versions array.
                        int type = currentVersion / 10000;
                        int version = currentVersion % 10000;
                        JsonArray res = RmtApplaction.jsonParser.parse(ret).getAsJsonObject().get(String.valueOf(type)).getAsJsonObject().get("versions")
                                .getAsJsonArray();
                        versions = new Gson().fromJson(res, new FirmwareVersionListType(this).getType());
                        // Copies the parsed list so the original can be cleared and refilled with
                        // only the kept entries.
                        List<VersionInfo> tempVersions = new ArrayList<VersionInfo>();
                        tempVersions.addAll(versions);
                        versions.clear();

                        for (VersionInfo versionInfo : tempVersions) {
                            // Keeps entries whose number mod 10000 is at least the current
                            // version. With version 25, a server entry 20024 is dropped while
                            // 20025 and 20031 are kept; the type part of the server number is
                            // ignored.
                            if (Integer.parseInt(versionInfo.getVersion()) % 10000 >= version) {

                                versions.add(versionInfo);
                            }
                        }

                    } catch (Exception e) {
                        // Any parse failure, such as a missing type key or a non-numeric version
                        // string, discards the partial list so that onPostExecute reports an
                        // error.
                        versions = null;
                    }
                }
            }

            return versions;
        }

        @Override
        protected final void onPostExecute(List<VersionInfo> result) {
            super.onPostExecute(result);

            // Skips all UI work once the activity is finishing, including dismissing the dialog.
            if (!isFinishing()) {
                progressDialog.dismiss();

                if (currentVersion != -1) {
                    updateVersionText();
                }

                // A null result covers both an unreadable local version and a failed or unparsable
                // request; a status of 404 gets its own hint toast and anything else gets the
                // network error toast.
                if (result != null) {
                    versions.addAll(result);
                    adapter.notifyDataSetChanged();
                } else if (statusCode == 404) {
                    AppHelper.showToastRes(FirmwareUpdateActivity.this, R.string.update_firware_hint);
                } else {
                    AppHelper.showToastRes(FirmwareUpdateActivity.this, R.string.err_network);
                }
            }
        }
    }
}
