package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.fragment.XiaMiRadioFragment;
import com.norvidor.rmt.net.data.XiaMiRadioResult;
import com.norvidor.rmt.net.data.XiaMiRadioTypeInfo;

import java.util.List;

/**
 * Radio of the music service: one tab per radio category, each showing its radios in a
 * XiaMiRadioFragment. A tapped radio is bound to the device's source (INTENT_ACTION).
 */
public class XiaMiRadioActivity extends BaseFrameActivity {

    public String xiamiSource;
    public M1BoundUnit xiamiBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_tab_layout);
        xiamiSource = getIntent().getStringExtra("INTENT_ACTION");
        xiamiBinder = new M1BoundUnit(this);
        new RadioLoadTask().execute();
    }

    final class RadioLoadTask extends AsyncTask<Void, Void, XiaMiRadioResult> {
        @Override
        protected XiaMiRadioResult doInBackground(Void... params) {
            return new TaobaoApiClient().execute(null, "alibaba.xiami.api.radio.categories.get", XiaMiRadioResult.class);
        }

        @Override
        protected void onPostExecute(XiaMiRadioResult result) {
            if (result == null || result.getUser_get_response() == null || isFinishing()) {
                return;
            }
            final List<XiaMiRadioTypeInfo> types = result.getUser_get_response().getData();
            LinearLayout tabs = (LinearLayout) findViewById(R.id.tabs);
            for (int i = 0; i < types.size(); i++) {
                final int index = i;
                TextView tab = new TextView(XiaMiRadioActivity.this);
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

    void showType(XiaMiRadioTypeInfo type, int index) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.body_layout, XiaMiRadioFragment.newInstance(type.getRadios(), index)).commitAllowingStateLoss();
    }
}
