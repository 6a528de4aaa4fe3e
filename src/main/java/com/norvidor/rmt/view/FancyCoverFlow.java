package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose items away from the centre are faded, desaturated, scaled down and turned, the
 * more so the farther they are. Its adapter must be a FancyCoverFlowAdapter.
 */
public class FancyCoverFlow extends Gallery {

    /** The items are fully transformed once they are half the gallery and item width away. */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    boolean reflectionEnabled = false;
    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;

    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0.0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    /** Where an item shrinks towards: 0 its top, 1 its bottom. */
    private float scaleDownGravity = 1.0f;
    private int actionDistance = ACTION_DISTANCE_AUTO;

    private final Camera transformationCamera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        FancyCoverFlowItemWrapper item = (FancyCoverFlowItemWrapper) child;
        int coverFlowWidth = getWidth();
        int childWidth = item.getWidth();
        int childHeight = item.getHeight();
        int childCenter = item.getLeft() + childWidth / 2;
        int distance = (actionDistance == ACTION_DISTANCE_AUTO)
                ? (int) ((coverFlowWidth + childWidth) / 2.0f) : actionDistance;
        // -1 for an item fully to the left, 0 in the centre, 1 fully to the right.
        float effectsAmount = Math.min(1.0f, Math.max(-1.0f,
                (1.0f / Math.max(1, distance)) * (childCenter - coverFlowWidth / 2)));

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (unselectedAlpha != 1) {
            t.setAlpha((unselectedAlpha - 1) * Math.abs(effectsAmount) + 1);
        }
        if (unselectedSaturation != 1) {
            item.setSaturation((unselectedSaturation - 1) * Math.abs(effectsAmount) + 1);
        }
        Matrix imageMatrix = t.getMatrix();
        if (maxRotation != 0) {
            transformationCamera.save();
            transformationCamera.rotateY(-effectsAmount * maxRotation);
            transformationCamera.getMatrix(imageMatrix);
            transformationCamera.restore();
        }
        if (unselectedScale != 1) {
            float zoomAmount = (unselectedScale - 1) * Math.abs(effectsAmount) + 1;
            float translateX = childWidth / 2.0f;
            float translateY = childHeight * scaleDownGravity;
            imageMatrix.preTranslate(-translateX, -translateY);
            imageMatrix.postScale(zoomAmount, zoomAmount);
            imageMatrix.postTranslate(translateX, translateY);
        }
        return true;
    }
}
