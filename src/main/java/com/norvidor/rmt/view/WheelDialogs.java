/*
 * Builds and shows bottom-docked picker dialogs from one shared layout: a numeric range wheel and
 * a string-array wheel. Each method inflates the layout and fills the wheel. It wires the yes
 * button to a confirm listener that reports the choice and closes the dialog, and wires the close
 * button to plain dismissal. It then docks the window at the bottom, shows it and returns it. The
 * numeric dialog reports minValue plus the selected index, while the string dialog reports the
 * bare index.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.ValueRangeAxis;

/**
 * 滚轮组件对话框创建类
 */

public final class WheelDialogs {
    /**
     * 值选择对话框-OnValueConfirmedListener
     * @param context           上下文
     * @param titleId           标题资源id
     * @param currentValue      当前值
     * @param minValue          最小值
     * @param maxValue          最大值
     * @param isTemperature     为true时显示华氏温度单位，否则显示摄氏温度单位
     * @param onClickListener   值确认监听器
     * @return 返回对话框
     */
    public static final Dialog showValueWheelDialog(Context context, int titleId, int currentValue,
                                                    int minValue, int maxValue, boolean isTemperature,
                                                    final OnValueConfirmedListener onClickListener) {

        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater layoutFt = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutFt.inflate(R.layout.bl_time_alert_layout, null);
        // A minimum width far beyond any screen makes the content take all the width the window
        // gives it.
        layout.setMinimumWidth(10000);

        final WheelView valueList = (WheelView) layout.findViewById(R.id.value_list);
        final TextView yesButton = (TextView) layout.findViewById(R.id.btn_yes);
        final TextView closeButton = (TextView) layout.findViewById(R.id.btn_close);
        final TextView alertTitle = (TextView) layout.findViewById(R.id.alert_title);

        alertTitle.setText(titleId);
        // Kept so the confirm listener can add it back to the selected index.
        int thisMinValue = minValue;
        // Index i stands for minValue + i, as the offset below and the confirm listener both
        // assume; e.g. min 16 and current 24 select index 8.
        valueList.setAdapter(new ValueRangeAxis(minValue, maxValue, 1.0f));
        // 设置是否循环滚动
        valueList.setCyclic(true);
        valueList.setCurrentItem(currentValue - minValue);
        //设置默认指示器
        if (isTemperature) {
            valueList.setLabel(context.getString(R.string.tem_unit_f));
        } else {
            valueList.setLabel(context.getString(R.string.tem_unit));
        }

        // The yes button reports minValue plus the selected index, then dismisses.
        yesButton.setOnClickListener(new WheelValueConfirmListener(onClickListener, thisMinValue, valueList, dialog));
        //设置关闭监听
        closeButton.setOnClickListener(new CloseDialogButtonListener(dialog));

        // The window is docked at the bottom edge before the content is set and the dialog shown.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        // Tapping outside closes the dialog without calling the value callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        // 显示数字对话框
        dialog.show();
        // Returned already showing, so the caller can dismiss it later.
        return dialog;
    }

    /**
     * 字符串对话框
     * @param context   上下文
     * @param titleId   对话框标题
     * @param selectId  默认选择的选项索引
     * @param items     字符串数组
     * @param onClickListener 返回的索引值
     */
    public static final Dialog showStringWheelDialog(Context context, int titleId,
                                                          int selectId, String[] items,
                                                          final OnValueConfirmedListener onClickListener) {

        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LayoutInflater layoutFt = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutFt.inflate(R.layout.bl_time_alert_layout, null);
        layout.setMinimumWidth(10000);

        final WheelView valueList = (WheelView) layout.findViewById(R.id.value_list);
        final TextView yesButton = (TextView) layout.findViewById(R.id.btn_yes);
        final TextView closeButton = (TextView) layout.findViewById(R.id.btn_close);
        final TextView alertTitle = (TextView) layout.findViewById(R.id.alert_title);

        alertTitle.setText(titleId);

        // The wheel is filled from items; its selected index is what the yes button reports.
        valueList.setAdapter(new ArrayWheelAdapter(items));

        // 设置显示数目
        valueList.setVisibleItems(5);

        // selectId is an index into items. Unlike the numeric dialog, no setCyclic call is made
        // here.
        valueList.setCurrentItem(selectId);
        yesButton.setOnClickListener(new StringWheelConfirmListener(onClickListener, valueList, dialog));
        //设置关闭监听
        closeButton.setOnClickListener(new DismissCloseListener(dialog));

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        // 显示数字对话框
        dialog.show();
        return dialog;
    }

    /**
     * 选择值后确认监听
     */
    public interface OnValueConfirmedListener {
        /**
         * Gets minValue plus the index from the numeric dialog, and the bare index from the string
         * dialog and the other wheel confirm listeners.
         */
        void onClick(int value);
    }
}
