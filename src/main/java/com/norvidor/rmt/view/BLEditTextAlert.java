/*
 * A dialog that inflates one layout holding a title, a text field and yes/no buttons in its
 * constructor and installs it as its content. Callers attach button handlers through the two
 * setters and read the public nameEdit field directly.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class BLEditTextAlert extends Dialog {

    private TextView titleView;
    private Button yesButton;
    private Button noButton;
    public  EditText nameEdit;

    public BLEditTextAlert(Context context) {
        super(context, R.style.BLTheme_Dialog);

        View customAlertView = LayoutInflater.from(getContext()).inflate(R.layout.alert_ms_edit_name_layout, null);
        titleView = (TextView) customAlertView.findViewById(R.id.title);
        nameEdit = (EditText)customAlertView.findViewById(R.id.name_edit);

        yesButton = (Button) customAlertView.findViewById(R.id.dialog_yes);
        noButton = (Button) customAlertView.findViewById(R.id.dialog_no);
        // Goes through super because each setContentView override below is empty, so later
        // setContentView calls from outside leave this inflated layout in place.
        super.setContentView(customAlertView);
    }

    public final void setYesClickListener(View.OnClickListener yesClickListener) {
        this.yesButton.setOnClickListener(yesClickListener);
    }

    public final void setNoClickListener(View.OnClickListener noClickListener) {
        this.noButton.setOnClickListener(noClickListener);
    }

    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {
    }

}
