/*
 * Draws a looping loading animation from four bitmaps, which travel around the view's centre.
 * onDraw derives the frame from the time elapsed since mStartTime and calls invalidate at the end,
 * so the view keeps redrawing itself. mStartTime is reset whenever the view becomes visible.
 * onMeasure records the centre point that onDraw rotates around.
 */
package com.norvidor.rmt.ipc.remoteplayback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

public class LoadingView extends View {

    /**
     * Decoded once in the constructor. Index i is drawn at the i-th quarter position of each
     * frame.
     */
    private Bitmap[]               mBitmaps   = new Bitmap[4];
    private Paint                  mPaint;
    private int                    mRadius;                                                              // 固定半径
    private int                    mDridian;                                                             // 旋转半径
    private int                    mCenterX;
    private int                    mCenterY;
    private long                   mStartTime;
    /**
     * Length of one full cycle in ms. Each quarter step lasts 600 ms.
     */
    private long                   mDuration = 2400;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mBitmaps[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ez_logo_loading_1);
        mBitmaps[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ez_logo_loading_2);
        mBitmaps[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ez_logo_loading_3);
        mBitmaps[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ez_logo_loading_4);

        // Drawing centres every bitmap using this half-width, taken from the first bitmap only.
        mRadius = mBitmaps[0].getWidth() / 2;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mDridian = AppHelper.dipToPx(context, 15.0F);

        // The smallest size that fits the animation, for example r = 20 and D = 30 gives 70 px.
        int size = mRadius * 2 + mDridian;
        setMinimumHeight(size);
        setMinimumWidth(size);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY never goes below the minimum. AT_MOST and UNSPECIFIED both take exactly the
        // minimum, even when an AT_MOST bound is smaller.
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
            w = Math.max(w, mRadius * 2 + mDridian);
            break;
        case MeasureSpec.AT_MOST:
            w = mRadius * 2 + mDridian;
            break;
        case MeasureSpec.UNSPECIFIED:
            w = mRadius * 2 + mDridian;
            break;
        }

        switch (heightMode) {
        case MeasureSpec.EXACTLY:
            h = Math.max(h, mRadius * 2 + mDridian);
            break;
        case MeasureSpec.AT_MOST:
            h = mRadius * 2 + mDridian;
            break;
        case MeasureSpec.UNSPECIFIED:
            h = mRadius * 2 + mDridian;
            break;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, widthMode), MeasureSpec.makeMeasureSpec(h, heightMode));
        // The centre is cached here for onDraw, so the view draws around its last measured size.
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Restarts the cycle at phase 0 each time the view is shown again.
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Phase in [0, 4). For example, 900 ms elapsed gives 900 % 2400 * 4 / 2400 = 1.5.
        float progress = (System.currentTimeMillis() - mStartTime) % mDuration * 4 / (float) mDuration;
        // Whole-quarter steps: a phase of 1.5 turns the frame 90°, and 3.2 turns it 270°.
        float degrees = ((int) (progress)) * 90;
        canvas.rotate(degrees, mCenterX, mCenterY);
        // The fractional phase slides the point across a span of mDridian, centred horizontally.
        // With phase 1.5, D = 30 and centre 50, x = 15 - 15 + 50 = 50. mDridian / 2 is integer
        // division.
        float x = (progress - (int) progress) * mDridian - mDridian / 2 + mCenterX;
        float y = mCenterY - mDridian / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Counters the total rotation so far (degrees + 90·i), so each bitmap stays upright
            // while only its position orbits.
            canvas.rotate(-degrees - 90 * i, x, y);
            canvas.drawBitmap(mBitmaps[i], x - mRadius, y - mRadius, mPaint);
            canvas.restore();
            canvas.rotate(90, mCenterX, mCenterY);
        }
        canvas.restore();
        // Requests the next frame right away, so the animation runs for as long as the view is
        // drawn.
        invalidate();
    }

}
