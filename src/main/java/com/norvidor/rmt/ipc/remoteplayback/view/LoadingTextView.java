/*
 * Shows a loading spinner with a text label beside or below it, as one view. The constructor reads
 * the styled attributes, inflates the inner layout and then applies orientation, gravity, text
 * colour, text size and text, in that order. setTextStyle either hides the label (-1) or uses the
 * value as the inner layout's orientation, moving the margin between spinner and label to the
 * matching side.
 */
package com.norvidor.rmt.ipc.remoteplayback.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class LoadingTextView extends FrameLayout {

    private LoadingView mLoadingView;
    private TextView    mTextView;
    private LinearLayout mContainer;
    /**
     * Gap between spinner and label, in pixels. It is put on the label's left margin when
     * horizontal and its top margin when vertical, so it must be read before setTextStyle runs.
     */
    private int         mTextMargin;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values not set in the XML or the theme fall back to R.style.LoadingTextView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingTextView,
                defStyle, R.style.LoadingTextView);
        // styleable indices: 0 text, 1 text style, 2 gravity, 3 text size, 4 text color, 5 text margin
        int textStyle = a.getInt(1, 1);
        int centerGravity = a.getInt(2, 17);
        ColorStateList textColor = a.getColorStateList(4);
        int textSize = a.getDimensionPixelOffset(3, 15);
        mTextMargin = a.getDimensionPixelOffset(5, 0);

        CharSequence text = a.getText(0);
        // The TypedArray must not be read after recycle, so every attribute is copied out first.
        a.recycle();

        // Inflating with attachToRoot false and then calling addView keeps the root's XML layout
        // params. The root must be a LinearLayout for the cast below.
        View v = LayoutInflater.from(context).inflate(R.layout.ez_loading_text_view, this, false);
        addView(v);
        mContainer = (LinearLayout) v;
        mLoadingView = (LoadingView) v.findViewById(R.id.loading_view);
        mTextView = (TextView) v.findViewById(R.id.loading_text);

        setTextStyle(textStyle);
        mContainer.setGravity(centerGravity);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    public void setTextStyle(int textStyle) {
        if (textStyle == -1) {
            mTextView.setVisibility(View.GONE);
        } else {
            // Margins are rewritten only when the orientation actually changes. If the inflated
            // layout already has this orientation, its XML margins stay as they are.
            if (textStyle != mContainer.getOrientation()) {
                mContainer.setOrientation(textStyle);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                if (textStyle == LinearLayout.VERTICAL) {
                    lp.leftMargin = 0;
                    lp.topMargin = mTextMargin;
                } else {
                    lp.leftMargin = mTextMargin;
                    lp.topMargin = 0;
                }
            }
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setText(int id) {
        mTextView.setText(id);
    }
}
