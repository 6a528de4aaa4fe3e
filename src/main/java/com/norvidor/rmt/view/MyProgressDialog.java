/*
 * A progress dialog held in one static field. Each createDialog or show call builds a new dialog
 * in the custom style and replaces that field. The static setMessage overloads always act on the
 * most recent dialog, so one of those factories must run before them. show() sets
 * my_progress_layout as the content, while createDialog leaves the content to the caller. The
 * public constructor uses the default dialog theme and does not touch the shared field.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class MyProgressDialog extends Dialog {

	private static MyProgressDialog instance = null;

	// Always uses the custom progress dialog style
	private MyProgressDialog(Context context, byte styled) {
		// The byte argument only picks this constructor; its value is ignored.
		super(context, R.style.CustomProgressDialog);
	}

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog createDialog(Context context) {
		MyProgressDialog customProgressDialog = new MyProgressDialog(context,
				(byte) 0);
		instance = customProgressDialog;
		// Both factories centre the window and make touches outside it leave the dialog open.
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		instance.setCanceledOnTouchOutside(false);

		return instance;
	}
	
	public static MyProgressDialog show(Context context){
		instance = new MyProgressDialog(context, (byte) 0);
		instance.setContentView(R.layout.my_progress_layout);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (instance == null) {
			return;
		}
	}

	/**
	 *
	 * [Summary] setMessage 提示内容
	 *
	 * @param strMessage
	 *
	 */
	public static MyProgressDialog setMessage(String strMessage) {
		// The null check covers a dialog whose content has no view with id message, such as one
		// from createDialog with no layout set.
		TextView tvMsg = (TextView) instance.findViewById(R.id.message);

		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return instance;
	}

	/**
	 *
	 * [Summary] setMessage 提示内容
	 *
	 * @param resourceId
	 *
	 */
	public static MyProgressDialog setMessage(int resourceId) {
		TextView tvMsg = (TextView) instance.findViewById(R.id.message);

		if (tvMsg != null) {
			tvMsg.setText(resourceId);
		}

		return instance;
	}
}
