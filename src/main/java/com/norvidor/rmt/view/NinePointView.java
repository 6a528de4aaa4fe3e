/*
 * Shows a fixed 3x3 grid of circles in three horizontal rows stacked vertically. setNineValue
 * highlights circles named by the digits 0 to 8, numbered row by row from the top left. This
 * matches the node indexes in the pattern string that NinePointLineView produces.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;

public class NinePointView extends LinearLayout {

    public ImageView topLeft;
    public ImageView topCenter;
    public ImageView topRight;

    public ImageView midLeft;
    public ImageView midCenter;
    public ImageView midRight;

    public ImageView bottomLeft;
    public ImageView bottomCenter;
    public ImageView bottomRight;

    public NinePointView(Context context) {
        super(context);
        initViews(context);
    }

    public NinePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // One params object is shared by the three middle views. Its 10 px side margins, in raw
        // pixels, separate the columns.
        LinearLayout.LayoutParams gapParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        gapParams.leftMargin = 10;
        gapParams.rightMargin = 10;

        // Only rows 2 and 3 get this top margin, so the first row sits flush with the top.
        rowParams.topMargin = 10;

        this.setOrientation(VERTICAL);

        topLeft = new ImageView(context);
        topCenter = new ImageView(context);
        topRight = new ImageView(context);

        midLeft = new ImageView(context);
        midCenter = new ImageView(context);
        midRight = new ImageView(context);

        bottomLeft = new ImageView(context);
        bottomCenter = new ImageView(context);
        bottomRight = new ImageView(context);

        topCenter.setLayoutParams(gapParams);
        midCenter.setLayoutParams(gapParams);
        bottomCenter.setLayoutParams(gapParams);

        // Every circle starts with the gestures_circle_2 background.
        topLeft.setBackgroundResource(R.drawable.gestures_circle_2);
        topCenter.setBackgroundResource(R.drawable.gestures_circle_2);
        topRight.setBackgroundResource(R.drawable.gestures_circle_2);

        midLeft.setBackgroundResource(R.drawable.gestures_circle_2);
        midCenter.setBackgroundResource(R.drawable.gestures_circle_2);
        midRight.setBackgroundResource(R.drawable.gestures_circle_2);

        bottomLeft.setBackgroundResource(R.drawable.gestures_circle_2);
        bottomCenter.setBackgroundResource(R.drawable.gestures_circle_2);
        bottomRight.setBackgroundResource(R.drawable.gestures_circle_2);

        LinearLayout row1 = new LinearLayout(context);
        LinearLayout row2 = new LinearLayout(context);
        LinearLayout row3 = new LinearLayout(context);

        row1.setOrientation(LinearLayout.HORIZONTAL);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row3.setOrientation(LinearLayout.HORIZONTAL);

        row1.addView(topLeft);
        row1.addView(topCenter);
        row1.addView(topRight);

        row2.addView(midLeft);
        row2.addView(midCenter);
        row2.addView(midRight);

        row3.addView(bottomLeft);
        row3.addView(bottomCenter);
        row3.addView(bottomRight);

        row2.setLayoutParams(rowParams);
        row3.setLayoutParams(rowParams);

        this.addView(row1);
        this.addView(row2);
        this.addView(row3);
    }

    /**
     * Each character is parsed as one digit. For example, "048" highlights the top-left,
     * middle-centre and bottom-right circles. A non-digit character makes Integer.parseInt throw,
     * and the digit 9 matches no case. Circles are only ever switched to gestures_circle, so
     * highlights from an earlier call remain, and an empty string changes nothing.
     */
    public void setNineValue(String nineValue) {
        for(int i = 0; i < nineValue.length(); i++){
        	switch (Integer.parseInt(String.valueOf(nineValue.charAt(i)))) {
			case 0:
				topLeft.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 1:
				topCenter.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 2:
				topRight.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 3:
				midLeft.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 4:
				midCenter.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 5:
				midRight.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 6:
				bottomLeft.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 7:
				bottomCenter.setBackgroundResource(R.drawable.gestures_circle);
				break;
			case 8:
				bottomRight.setBackgroundResource(R.drawable.gestures_circle);
				break;
			}
        }
        this.invalidate();
    }
}
