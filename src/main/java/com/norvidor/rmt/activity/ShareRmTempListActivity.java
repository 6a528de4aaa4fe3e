/*
 * Lists the IR tables that the DAO returns as shareable templates, and hands item taps to a
 * listener that receives this activity. The list is filled once in onCreate, before the adapter is
 * built. On SQLException the error is printed and the list stays empty.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.IrTableAdapter;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShareRmTempListActivity extends TitleActivity {
    private ListView         listView;
    private IrTableAdapter   tempAdapter;
    List<SubIRTableData> tempList = new ArrayList<SubIRTableData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.cloud_share);
        setBackVisible();
        setContentView(R.layout.share_rm_temp_layout);

        try {
            SubIRTableDataDao dao = new SubIRTableDataDao(getHelper());
            tempList.addAll(dao.queryShareTemp());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        listView = (ListView) findViewById(R.id.rm_temp_lsit);
        listView.setOnItemClickListener(new ShareRmTempItemClickListener(this));
        // The adapter is given the same list instance that was filled above, together with the
        // database helper.
        tempAdapter = new IrTableAdapter(this, tempList, getHelper());
        listView.setAdapter(tempAdapter);
    }
}
