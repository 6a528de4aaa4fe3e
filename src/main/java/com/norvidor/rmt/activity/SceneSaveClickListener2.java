/*
 * Checks the color and saturation typed into the scene editor. If both pass, it asks for a scene
 * name, and SceneNameConfirmListener saves the scene once a name is entered.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class SceneSaveClickListener2 extends DelayedClickListener {
    final HonyarSlV2Activity activity;
    
    SceneSaveClickListener2(HonyarSlV2Activity activity){
    	this.activity=activity;
    }

    @Override
    public void doOnClick(View v)
    {
        int saturationValue;
        // An empty color field counts as 1, so a blank field passes the check below.
        int colorValue = TextUtils.isEmpty(activity.colorEditText.getText().toString()) ? 1 : Integer.parseInt(activity.colorEditText.getText()
                .toString());
        // Color must be nonzero and at most 252: 252 passes, while 253 or 0 shows a hint toast and
        // stops here.
        if (colorValue > 252 || 0 == colorValue)
        {
            AppHelper.showToastRes(activity.context, R.string.honyar_scene_color_hint);
            return;
        }

        saturationValue = TextUtils.isEmpty(activity.saturationEditText.getText().toString()) ? 1 : Integer.parseInt(activity.saturationEditText
                .getText().toString());
        // Saturation has only an upper bound: 17 passes, 18 is rejected, and a blank field counts
        // as 1.
        if (saturationValue > 17)
        {
            AppHelper.showToastRes(activity.context, R.string.honyar_scene_saturation_hint);
            return;
        }

        // The checked values are captured in the confirm listener now, so edits made while the
        // name dialog is open do not change the saved scene.
        AlertDialogs.showEditDialog(activity.context, R.string.err_null_name, "", new SceneNameConfirmListener(this,colorValue,saturationValue));
    }
}
