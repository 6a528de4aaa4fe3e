package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.fragment.XiaMiRankFragment;
import com.norvidor.rmt.net.data.XiaMiRankResult;
import com.norvidor.rmt.net.data.XiaMiRankTypeInfo;

import java.util.List;

/**
 * Ranks of the music service: one tab per rank list, each showing its entries in a
 * XiaMiRankFragment. A tapped entry is bound to the device's source (INTENT_ACTION).
 */
public class XiaMiRankActivity extends BaseFrameActivity {

    public String xiamiSource;
    public M1BoundUnit xiamiBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_tab_layout);
        xiamiSource = getIntent().getStringExtra("INTENT_ACTION");
        xiamiBinder = new M1BoundUnit(this);
        new RankLoadTask().execute();
    }

    final class RankLoadTask extends AsyncTask<Void, Void, XiaMiRankResult> {
        @Override
        protected XiaMiRankResult doInBackground(Void... params) {
            return new TaobaoApiClient().execute(null, "alibaba.xiami.api.rank.index.get", XiaMiRankResult.class);
        }

        @Override
        protected void onPostExecute(XiaMiRankResult result) {
            if (result == null || result.getUser_get_response() == null || isFinishing()) {
                return;
            }
            final List<XiaMiRankTypeInfo> types = result.getUser_get_response().getData();
            LinearLayout tabs = (LinearLayout) findViewById(R.id.tabs);
            for (int i = 0; i < types.size(); i++) {
                final int index = i;
                TextView tab = new TextView(XiaMiRankActivity.this);
                tab.setText(types.get(i).getName());
                tab.setPadding(20, 10, 20, 10);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showType(types.get(index), index);
                    }
                });
                tabs.addView(tab);
            }
            if (!types.isEmpty()) {
                showType(types.get(0), 0);
            }
        }
    }

    void showType(XiaMiRankTypeInfo type, int index) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.body_layout, XiaMiRankFragment.newInstance(type.getRanks())).commitAllowingStateLoss();
    }
}
