/*
 * Wraps one child view, renders it off-screen into a bitmap the size of this view, and draws that
 * bitmap onto the real canvas through a paint whose color filter applies the current saturation.
 * The steps depend on Android's measure, layout and draw order. onMeasure calls updateChildMeasure
 * to set scaleRatio and shrink the child. onLayout sizes the bitmap and centres the child in it.
 * dispatchDraw then reads both. With reflectionEnabled, the child is squeezed into the top of the
 * height, and a flipped, fading copy of its lower part is painted reflectionGap pixels beneath it.
 */
package com.norvidor.rmt.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一个实现应用程序项目视图包装的类。
 * 此视图在这个项目
 * 提供两者之间选择的视图
 * A) 原始物品视图，或
 * B) “反射视图”（上述视图的垂直翻转）
 */
class FancyCoverFlowItemWrapper extends ViewGroup {
    /**
     * Bitmap缓存区、颜色矩阵和画布，用于离屏渲染到缓存区并进行颜色更改
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private ColorMatrix colorMatrix;
    private Paint paint;

    /**
     * Scaling ratio for scaled child view in this item
     */
    private float scaleRatio;
    /**
     * To enable/disable reflection effect
     */
    boolean reflectionEnabled = false;
    /**
     * The reflection gap between the actual child view and its reflection
     */
    int reflectionGap;
    /**
     * Fraction of the child view to display its reflection
     */
    float reflectionRatio;
    /**
     * Image saturation of view
     */
    private float saturation;

    /**
     * Construct a view wrapper from a given context
     *
     * @param context
     */
    public FancyCoverFlowItemWrapper(Context context) {
        super(context);
        this.initPaint();
    }

    /**
     * Construct a view wrapper from a given context and attributes set
     *
     * @param context
     * @param attrs
     */
    public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    /**
     * Construct a view wrapper from a given context and defined style
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaint();
    }

    /**
     * Helper method to init paint and color matrix
     */
    private void initPaint() {
        this.paint = new Paint();
        this.colorMatrix = new ColorMatrix();
        // saturation starts at 0, so passing 1 gets past the change check in setSaturation and
        // installs an identity filter (ColorMatrix saturation 1 leaves colors unchanged, 0 gives
        // grayscale).
        this.setSaturation(1);
    }

    /**
     * Set view saturation
     *
     * @param saturation float 0-1
     */
    public final void setSaturation(float saturation) {
        // Rebuilds the filter only when the value changes; nothing here invalidates, so the new
        // filter shows on the next dispatchDraw.
        if (saturation != this.saturation) {
            this.saturation = saturation;
            this.colorMatrix.setSaturation(saturation);
            this.paint.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        }
    }

    /**
     * With reflection on, the own width is multiplied by scaleRatio too (width 200 and ratio 0.575
     * give 115), while the height keeps its full value so the reflection has room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updateChildMeasure();
        if (this.reflectionEnabled) {
            setMeasuredDimension((int) (getMeasuredWidth() * scaleRatio), getMeasuredHeight());
        }
    }

    /**
     * Acts only when the bounds changed, and reallocates the bitmap only when the measured size
     * differs, so layouts at one size reuse it. The child is centred horizontally at the top:
     * width 200 and child width 115 give padding 42 and bounds 42 to 158.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // 实例化缓存位图以及绘制从其缓冲区
            // 确保视图大小已更改
            if (this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap.getHeight() != height) {
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(this.bitmap);
            }

            View child = this.getChildAt(0);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            int padding = (width - cWidth) / 2;

            child.layout(padding, 0, width - padding, cHeight);
        }
    }

    /**
     * From API 11 the bitmap is refreshed only when the child reports itself dirty, otherwise the
     * last rendering is drawn again; below API 11 the child is redrawn on every pass.
     */
    @TargetApi(11)
    @Override
    protected void dispatchDraw(Canvas canvas) {
        View child = this.getChildAt(0);

        if (child != null) {
            // 执行子项的脱屏呈现
            if (Build.VERSION.SDK_INT >= 11) {
                // 如果孩子是脏的，请更新自己
                if (child.isDirty()) {
                    // 从子级绘制到封装的画布
                    child.draw(this.canvas);
                    // 反射效应
                    if (this.reflectionEnabled) {
                        // 反映基于现有儿童位图
                        int width = this.bitmap.getWidth();
                        int height = this.bitmap.getHeight();
                        Matrix flipMatrix = new Matrix();
                        flipMatrix.postScale(1, -1);
                        // Example height 400, reflectionRatio 0.4, gap 10: scaledHeight 230 and
                        // snapHeight 160, so rows 70 to 229 are copied flipped and drawn from y
                        // 240 to the bottom.
                        int scaledHeight = (int) (height * this.scaleRatio);
                        int snapHeight = height - scaledHeight - this.reflectionGap;
                        Bitmap snap = Bitmap.createBitmap(this.bitmap, 0, scaledHeight - snapHeight, width,
                                snapHeight, flipMatrix, true);
                        // 在子项目下绘制反射
                        this.canvas.drawBitmap(snap, 0, scaledHeight + this.reflectionGap, null);
                        // 轻度灰度渐变，使反射慢慢淡入
                        Paint shaderPaint = new Paint();
                        LinearGradient shader = new LinearGradient(0, scaledHeight +
                                this.reflectionGap, 0, height, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
                        shaderPaint.setShader(shader);
                        // DST_IN keeps the reflection already drawn but multiplies its alpha by
                        // the gradient's, from 0x70 (about 44%) at its top to 0 at the bottom,
                        // over rows height × (1 − reflectionRatio) to height.
                        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        this.canvas.drawRect(0, height * (1 - this.reflectionRatio), width, height, shaderPaint);
                    }
                }
            } else {
                // 执行脱屏渲染
                child.draw(this.canvas);
            }
        }

        // 画脱屏图像
        canvas.drawBitmap(this.bitmap, (getWidth() - child.getWidth()) / 2, 0, this.paint);
    }

    /**
     * 更新子项的布局和度量更改
     */
    final void updateChildMeasure() {
        float ratio = 1.0f;

        if (this.getChildAt(0) != null) {
            int height = getMeasuredHeight();
            if (this.reflectionEnabled) {
                // Makes the child, gap and reflection fit the height: height 400, reflectionRatio
                // 0.4, gap 10 give (0.6 × 400 − 10) / 400 = 0.575. Without reflection the ratio
                // stays 1.
                ratio = ((1.0f - this.reflectionRatio) * height - this.reflectionGap) / height;
            }
            this.scaleRatio = ratio;

            int childHeight = (int) (height * ratio);
            int childWidth = (int) (ratio * getMeasuredWidth());

            int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
            int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
            this.getChildAt(0).measure(widthSpec, heightSpec);
        }
    }
}
