package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public final class AlertDialogs {
	
	/**
	 * Builds and shows a centred alert. The caller keeps the returned dialog to dismiss it later.
	 */
	public static Dialog showAlertDialog(Context context,final String txt,String hint,final OnClickListener yesListener, final OnClickListener noListener,boolean isShowNo)  {	
		Dialog edialog = new Dialog(context, R.style.BLTheme_Dialog);
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout layout = (LinearLayout) factory.inflate(R.layout.alert_study_alert_layout, null);
		
		// The oversized minimum makes the content stretch to the full width the dialog window
		// allows.
		layout.setMinimumWidth(10000);
				
		TextView text  			= (TextView) layout.findViewById(R.id.message);
        Button button_yes		= (Button)  layout.findViewById(R.id.cancel);
        Button button_no		= (Button)  layout.findViewById(R.id.dialog_no);
        TextView txt_tip		= (TextView) layout.findViewById(R.id.study_hint_text);
        
        
        // A null text keeps whatever the layout already holds.
        if(txt != null)	text.setText(txt);
        if(hint != null) txt_tip.setText(hint);
        button_yes.setOnClickListener(yesListener);
        
        if(isShowNo)
        {
        	button_no.setVisibility(Button.VISIBLE);
        	button_no.setOnClickListener(noListener);
        }else {
			button_no.setVisibility(Button.GONE);
		}

		android.view.WindowManager.LayoutParams attributes = edialog.getWindow().getAttributes();
		attributes.x = 0;
		attributes.gravity = Gravity.CENTER;
		edialog.onWindowAttributesChanged(attributes);
		edialog.setCanceledOnTouchOutside(false);
		edialog.setContentView(layout);
		edialog.show();
		return  edialog;
	}
}
