/*
 * Form for sharing one IR remote table entry. It reads the SubIRTableData passed as the serialized
 * extra INTENT_SUB_RM and titles the screen with its name. It attaches text watchers to the
 * factory, model and type fields, which have red-point markers, and puts a share button on the
 * title bar.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.SubIRTableData;

public class ShareRmTempActivity extends TitleActivity {

    EditText      factoryEdit;
    EditText      modelEdit;
    EditText      typeEdit;
    EditText      descEdit;
    TextView      vendorRedPoint;
    TextView      modelRedPoint;
    TextView      typeRedPoint;
    SubIRTableData subIrData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_temp_layout);
        setBackVisible();
        // The extra must be present, since its name is read on the next line.
        subIrData = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        setTitle(subIrData.getName());

        factoryEdit = (EditText) findViewById(R.id.factory);
        modelEdit = (EditText) findViewById(R.id.model);
        typeEdit = (EditText) findViewById(R.id.type);
        descEdit = (EditText) findViewById(R.id.desc);
        vendorRedPoint = (TextView) findViewById(R.id.vendor_red_point);
        modelRedPoint = (TextView) findViewById(R.id.model_red_point);
        typeRedPoint = (TextView) findViewById(R.id.type_red_point);

        factoryEdit.addTextChangedListener(new FactoryTextWatcher(this));
        modelEdit.addTextChangedListener(new TypeTextWatcher(this));
        typeEdit.addTextChangedListener(new ModelTextWatcher(this));

        setRightButtonOnClick(R.string.share, new ShareSubmitClick(this));
    }
}
