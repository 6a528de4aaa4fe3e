/*
 * Builds and shows themed dialogs from inflated layouts, and returns each one already shown. Every
 * builder follows the same order: create the dialog with the shared style, inflate a layout, fill
 * its text views and buttons, attach click listeners, centre the window, set the content view,
 * then call show(). The message, title and yes/no helpers only resolve string resources and
 * delegate to showButtons. showCustomView delegates to showCustomViewWindow with the system window
 * type turned on. Button presses reach callers through ButtonListener or InputListener, by way of
 * listener classes that also receive the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public final class AlertDialogs {
	
	/**
	 * Shows a message dialog from the study alert layout, and a null txt or hint leaves the
	 * layout's own text in place. The confirm button is looked up under the cancel id and always
	 * gets yesListener. The second button appears only when isShowNo is true; otherwise it is set
	 * to GONE and noListener goes unused.
	 */
	public static Dialog showAlertDialog(Context context,final String txt,String hint,final OnClickListener yesListener, final OnClickListener noListener,boolean isShowNo)  {	
		Dialog edialog = new Dialog(context, R.style.BLTheme_Dialog);
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout layout = (LinearLayout) factory.inflate(R.layout.alert_study_alert_layout, null);
		
		// Asks for a width larger than the screen, so the layout stretches to the widest size the
		// dialog window allows; every builder here makes the same call.
		layout.setMinimumWidth(10000);
				
		TextView text  			= (TextView) layout.findViewById(R.id.message);
        Button button_yes		= (Button)  layout.findViewById(R.id.cancel);
        Button button_no		= (Button)  layout.findViewById(R.id.dialog_no);
        TextView txt_tip		= (TextView) layout.findViewById(R.id.study_hint_text);
        
        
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

		// The attributes come from the dialog's own window, so zero horizontal offset and centre
		// gravity decide where the window sits once shown.
		android.view.WindowManager.LayoutParams attributes = edialog.getWindow().getAttributes();
		attributes.x = 0;
		attributes.gravity = Gravity.CENTER;
		edialog.onWindowAttributesChanged(attributes);
		// Touches outside do not close this dialog, and the back key is not disabled here.
		edialog.setCanceledOnTouchOutside(false);
		edialog.setContentView(layout);
		edialog.show();
		return  edialog;
	}


    /**
     * Receives an int for the pressed button, with the value chosen by the listener classes the
     * builders attach.
     */
    public interface ButtonListener {
        void onClick(int button);
    }

    /**
     * Receives a string; showEditDialog hands it to InputConfirmListener together with the input
     * field.
     */
    public interface InputListener {
        void onClick(String value);
    }


    /**
     * Shows a two-button message dialog in which both buttons are always visible. Null button
     * texts and a null message keep the layout's defaults. The title is set only when it is
     * non-empty, so a null or empty title also keeps the layout's text. Each button gets its own
     * listener object wrapping the same ButtonListener and this dialog.
     */
    public static Dialog showButtons(Context context, String title, String msg,
                                     final String postBtnText, final String negBtnText, final ButtonListener listener) {

        final Dialog alertDialog = new Dialog(context, R.style.BLTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bl_alert_layout, null);

        layout.setMinimumWidth(10000);

        TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);

        TextView msgView = (TextView) layout.findViewById(R.id.dialog_msg);
        
        msgView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);

        Button yesView = (Button) layout.findViewById(R.id.dialog_yes);

        Button noView = (Button) layout.findViewById(R.id.dialog_no);

        if (postBtnText != null) yesView.setText(postBtnText);

        if (negBtnText != null) noView.setText(negBtnText);

        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        if (msg != null) msgView.setText(msg);

        yesView.setOnClickListener(new YesClickListener(listener, alertDialog));

        noView.setOnClickListener(new NoClickListener(listener, alertDialog));

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.gravity = Gravity.CENTER;

        alertDialog.onWindowAttributesChanged(lp);

        alertDialog.setCanceledOnTouchOutside(true);
        
        alertDialog.setCancelable(false);

        alertDialog.setContentView(layout);

        alertDialog.show();


        return alertDialog;


    }

    /**
     * Resolves resid before delegating, so it must be a valid string resource; the title and both
     * button labels stay at the layout defaults.
     */
    public static Dialog showMessageRes(Context context, int resid,
                                        ButtonListener listener) {
        return showButtons(context, null, context.getString(resid), null, null,
                listener);
    }

    public static Dialog showMessage(Context context, String msg,
                                     ButtonListener listener) {
        return showButtons(context, null, msg, null, null, listener);
    }

    public static Dialog showTitleMessageRes(Context context, int titleId,
                                             int msgId, ButtonListener listener) {
        return showButtons(context, context.getString(titleId),
                context.getString(msgId), null, null, listener);
    }

    /**
     * A zero id is treated as absent. For example, titleId 0 gives a null title, which showButtons
     * skips, so the layout's title text remains. The buttons are labelled with the dialog_yes and
     * dialog_no strings.
     */
    public static Dialog showYesNo(Context context, int titleId, int msgId,
                                   ButtonListener listener) {
        return showButtons(
                context,
                titleId == 0 ? null : context.getString(titleId),
                msgId == 0 ? null : context.getString(msgId),
                context.getString(R.string.dialog_yes),
                context.getString(R.string.dialog_no), listener);
    }

    /**
     * Shows a hint label and an input field prefilled with defValue. Confirming involves the
     * listener, the field and the dialog. The cancel button's listener receives only the dialog,
     * so the InputListener is not part of the cancel path.
     */
    public static Dialog showEditDialog(Context context, int hintTextId,
                                        String defValue, final InputListener listener) {

        final Dialog alertDialog = new Dialog(context, R.style.BLTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bl_alert_edit_layout, null);

        layout.setMinimumWidth(10000);

        TextView hintView = (TextView) layout.findViewById(R.id.hint);

        EditText inputView = (EditText) layout.findViewById(R.id.dialog_value);

        Button yesView = (Button) layout.findViewById(R.id.dialog_yes);

        Button noView = (Button) layout.findViewById(R.id.dialog_no);

        // The int overload reads hintTextId as a string resource id, so unlike showYesNo there is
        // no zero check and the id must exist.
        hintView.setText(hintTextId);

        inputView.setText(defValue);

        yesView.setOnClickListener(new InputConfirmListener(listener, inputView, alertDialog));

        noView.setOnClickListener(new InputCancelListener(alertDialog));

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.gravity = Gravity.CENTER;

        alertDialog.onWindowAttributesChanged(lp);

        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setCancelable(false);


        alertDialog.setContentView(layout);

        alertDialog.show();


        return alertDialog;

    }

    public static Dialog showCustomView(Context context, int titleResId,
                                        View bodyView, ButtonListener listener, boolean showYesBtn,
                                        boolean showNoBtn, String yesText, String noText) {
        return showCustomViewWindow(context, titleResId, bodyView, listener,
                showYesBtn, showNoBtn, yesText, noText, true);
    }

    /**
     * Shows a dialog whose body is the caller's view placed under a title resource. Each button is
     * shown or removed according to its flag, and its label is replaced only by non-empty text.
     * bodyView is added as a child, so it must not already have a parent, or addView throws.
     */
    public static Dialog showCustomViewWindow(Context context, int titleResId,
                                              View bodyView, ButtonListener listener, final boolean showYesBtn,
                                              final boolean showNoBtn, String yesText, String noText,
                                              boolean systemWindow) {

        final Dialog alertDialog = new Dialog(context, R.style.BLTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bl_alert_no_content_layout, null);

        layout.setMinimumWidth(10000);

        Button yesView = (Button) layout.findViewById(R.id.dialog_yes);

        Button noView = (Button) layout.findViewById(R.id.dialog_no);

        TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);

        LinearLayout bodyLayout = (LinearLayout) layout.findViewById(R.id.body_layout);

        View hLine = layout.findViewById(R.id.h_line);

        titleView.setText(titleResId);

        bodyLayout.addView(bodyView);

        if (showYesBtn) {
            yesView.setVisibility(View.VISIBLE);
        } else {
            yesView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(yesText))
            yesView.setText(yesText);
        if (!TextUtils.isEmpty(noText))
            noView.setText(noText);
        if (showNoBtn) {
            noView.setVisibility(View.VISIBLE);
        } else {
            noView.setVisibility(View.GONE);
        }
        // With both buttons gone the divider is removed too, leaving just the title and body. With
        // only one button shown, as the timer help dialog uses, the line stays above that button.
        if (!showYesBtn && !showNoBtn)
            hLine.setVisibility(View.GONE);

        yesView.setOnClickListener(new CustomYesListener(listener, alertDialog));

        noView.setOnClickListener(new CustomNoListener(listener, alertDialog));

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.gravity = Gravity.CENTER;

        alertDialog.onWindowAttributesChanged(lp);

        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setContentView(layout);

        alertDialog.setCancelable(false);

        // The window type is changed before show() because it is read when the window is added.
        // TYPE_SYSTEM_ALERT needs the system alert window permission.
        if (systemWindow)
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);


        alertDialog.show();


        return alertDialog;

    }


    /**
     * Shows a message with one confirm button wired to SingleButtonListener. The second button is
     * removed and the title view ends up GONE, so only the message and that button remain.
     */
    public static Dialog showSingleButton(Context context, String msg, String postBtnText, final ButtonListener listener) {

        final Dialog alertDialog = new Dialog(context, R.style.BLTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bl_alert_layout, null);

        layout.setMinimumWidth(10000);

        TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);

        TextView msgView = (TextView) layout.findViewById(R.id.dialog_msg);
        
        msgView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);

        Button yesView = (Button) layout.findViewById(R.id.dialog_yes);

        Button noView = (Button) layout.findViewById(R.id.dialog_no);
        noView.setVisibility(View.GONE);

        if (postBtnText != null) yesView.setText(postBtnText);


        if (!TextUtils.isEmpty(null)) {
            titleView.setText(null);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (msg != null) msgView.setText(msg);

        yesView.setOnClickListener(new SingleButtonListener(listener, alertDialog));

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.gravity = Gravity.CENTER;

        alertDialog.onWindowAttributesChanged(lp);

        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setCancelable(false);

        alertDialog.setContentView(layout);

        alertDialog.show();


        return alertDialog;

    }
}
