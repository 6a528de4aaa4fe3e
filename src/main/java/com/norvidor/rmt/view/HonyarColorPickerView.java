/*
 * Shows a hue and saturation range image with a movable picker container over it, and an indicator
 * bitmap painted in the chosen color. The constructors inflate the layout, prepare a blank
 * indicator bitmap and send touches on the container to a HonyarColorTouchListener. The first
 * window focus after the views are measured records the range and picker geometry, applies any
 * initial hue and saturation, then fires the init callback. setPosition turns hue into a vertical
 * offset and saturation into a horizontal one, clampAndLayout keeps the container inside the
 * range, and onDraw reapplies those bounds before each draw.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;

import java.text.DecimalFormat;

public class HonyarColorPickerView extends FrameLayout {

    private final int   maxHue             = 252;
    private final int   minSaturation      = 1;
    private final int   saturationSteps    = 17;
    private final int   minHue             = 0;
    /**
     * The four insets are fractions of the picker container size, set in onWindowFocusChanged;
     * they let the container overhang the range edges in clampAndLayout and offset pickerLeft and
     * pickerBottom from its edges.
     */
    private int leftInset = 0;
    private int bottomInset = 0;
    private int rightInset = 0;
    private int topInset = 0;

    int                  centerX;
    int                  centerY;
    int                  padding;
    int                  pickerLeft;
    int                  pickerBottom;
    int                  rangeWidth;
    int                  rangeHeight;
    int                  rangeTop;
    int                  rangeRight;
    private int          rangeBottom;
    private int          rangeLeft;
    private int          minX;
    private int          maxX;
    private int          minY;
    private int          maxY;
    private InitFinishListener initFinishListener;

    private int pickerWidth;
    private int pickerHeight;
    private Bitmap rangeBitmap;
    private ImageView rangeView;
    private ImageView pickerView;
    Context context;
    private RelativeLayout rootLayout;
    private Bitmap indicatorBitmap;
    private Bitmap indicatorSource;
    private Canvas indicatorCanvas;
    private Paint indicatorPaint;
    private ImageView indicatorView;

    private FrameLayout pickerContainer;
    private int[] layoutBounds= new int[4];
    /**
     * -1 means no initial position; onWindowFocusChanged calls setPosition only when both are zero
     * or more.
     */
    private int initialHue=-1;
    private int initialSaturation=-1;

    /**
     * Callback interface for when the color has been changed by the user.
     */
    public interface ColorChangedListener {
        public abstract void onColorChanged(int hue, int sat);
    }

    public HonyarColorPickerView(Context context) {
        this(context, (AttributeSet) null);
        this.context = context;
        setWillNotDraw(false);

    }


    /**
     * This constructor inflates the layout and builds the indicator bitmap; the context-only and
     * hue/saturation constructors run it too.
     */
    public HonyarColorPickerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // A FrameLayout skips onDraw by default; clearing the flag lets onDraw run and reapply
        // layoutBounds.
        setWillNotDraw(false);
        View v = LayoutInflater.from(context).inflate(R.layout.honyar_view_color_picker, this);
        rangeView = (ImageView) v.findViewById(R.id.iv_color_range);
        pickerView = (ImageView) v.findViewById(R.id.iv_color_picker);
        rootLayout  = (RelativeLayout) v.findViewById(R.id.rl_root);
        pickerContainer = (FrameLayout) v.findViewById(R.id.fl_color_picker);
        indicatorView = (ImageView) v.findViewById(R.id.iv_color_indicator);
        // The decoded resource only supplies size and config; createBitmap gives a blank mutable
        // bitmap, which the Canvas below needs and which setIndicatorColor paints into.
        indicatorSource = BitmapFactory.decodeResource(getResources(), R.drawable.color_indicator);
        indicatorBitmap = Bitmap.createBitmap(indicatorSource.getWidth(), indicatorSource.getHeight(), indicatorSource.getConfig());
        indicatorView.setImageBitmap(indicatorBitmap);
        indicatorCanvas = new Canvas(indicatorBitmap);
        indicatorPaint = new Paint();
        pickerContainer.setOnTouchListener(new HonyarColorTouchListener(this));
    }
    /**
     * Inflates the layout like the AttributeSet constructor and stores the initial hue and
     * saturation, which are applied once the views have been measured.
     */
    public HonyarColorPickerView(Context context,int initialHue,int initialStaturation) {
        this(context, (AttributeSet) null);
        setWillNotDraw(false);
        this.context = context;
        this.initialHue = initialHue;
        this.initialSaturation = initialStaturation;
    }

    ColorChangedListener colorChangedListener;

    public ColorChangedListener getOnColorChangedListener() {
        return colorChangedListener;
    }

    public void setOnColorChangedListener(ColorChangedListener colorChangedListener) {
        this.colorChangedListener = colorChangedListener;
    }

    public InitFinishListener getonInitFinishListener(){
        return initFinishListener;
    }
    public void setonInitFinishListener(InitFinishListener initFinishListener){
        this.initFinishListener = initFinishListener;
    }

    public interface InitFinishListener{
        public abstract void onInitFinish();
    }
    /**
     * Setup runs only while a range or picker dimension is still zero, so it repeats on focus
     * changes until the views are measured and then never again. Example: at density 2.0, padding
     * is (int)(12 + 0.5) = 12 px, and an 89 by 170 px picker gives leftInset 42, rightInset 47,
     * bottomInset 20 and topInset 160.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(rangeWidth==0 || pickerWidth==0 || rangeHeight==0 || pickerHeight ==0){
            padding = (int) ((6 * context.getResources().getDisplayMetrics().density) + .5f);
            rangeWidth = rangeView.getWidth();
            pickerWidth = pickerContainer.getWidth();
            rangeHeight = rangeView.getHeight();
            pickerHeight = pickerContainer.getHeight();
            leftInset = 42*pickerWidth/89;
            bottomInset = 2*pickerHeight/17;
            rightInset = 47*pickerWidth/89;
            topInset = 16*pickerHeight/17;
            pickerLeft = pickerContainer.getLeft()+leftInset;
            pickerBottom = pickerContainer.getBottom()-bottomInset;

            int localTopLeft[] = new int[2];
            rangeView.getLocationOnScreen(localTopLeft);
            minX = localTopLeft[0] + padding;
            maxX = localTopLeft[0] + rangeWidth - padding;
            minY = localTopLeft[1] + padding;
            maxY = localTopLeft[1] + rangeHeight - padding;
            centerX = (minX + maxX) / 2;
            centerY = (minY + maxY) / 2;
            rangeTop = rangeView.getTop();
            rangeBottom = rangeView.getBottom();
            rangeLeft = rangeView.getLeft();
            rangeRight = rangeView.getRight();
            // The range drawable must be a BitmapDrawable; any other drawable makes this cast
            // throw.
            rangeBitmap = ((BitmapDrawable) rangeView.getDrawable()).getBitmap();
            // The initial position is applied before the init callback, so the listener sees the
            // container already placed.
            if(initialHue>=0 && initialSaturation>=0){
                setPosition(initialHue, initialSaturation);
            }
            if(initFinishListener!=null){
                initFinishListener.onInitFinish();
            }

        }
    }

    /**
     * Shifts the container, keeping its size, so that its left edge goes at most leftInset past
     * the padded range left, its right at most rightInset past the padded range right, and
     * likewise bottomInset below and topInset above. Right is checked after left and top after
     * bottom, so those limits win if both are broken. Example: rangeLeft 0, padding 12 and
     * leftInset 42 give a lowest left of -30, so l = -50 becomes -30 and r becomes -30 +
     * pickerWidth.
     */
    final void clampAndLayout(View v,int l,int t,int r,int b){
        if (l < rangeLeft + padding - leftInset) {
            l = (rangeLeft + padding - leftInset);
            r = l + pickerWidth;
        }
        if (r > rangeRight - padding + rightInset) {
            r = (rangeRight - padding + rightInset);
            l = r - pickerWidth;
        }
        if (b > rangeBottom - padding + bottomInset) {
            b = rangeBottom - padding + bottomInset;
            t = b - pickerHeight;
        }
        if (t < rangeTop + padding - topInset) {
            t = rangeTop + padding - topInset;
            b = t + pickerHeight;
        }
        v.layout(l, t, r, b);

        layoutBounds[0] = l;
        layoutBounds[1] = t;
        layoutBounds[2] = r;
        layoutBounds[3] = b;

        pickerLeft = l+leftInset;
        pickerBottom = b-bottomInset;


        // Clamps whatever centerX and centerY hold to the padded screen bounds; l, t, r and b do
        // not change them.
        if (centerX < minX) {
            centerX = minX;
        }
        if (centerX > maxX) {
            centerX = maxX;
        }
        if (centerY < minY) {
            centerY =  minY;
        }
        if (centerY > maxY) {
            centerY = maxY;
        }

    }


    /**
     * Swaps the range image between the on and off panels and hides or shows the container;
     * INVISIBLE keeps its space in the layout.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if(enabled){
            rangeView.setImageResource(R.drawable.color_panel_on);
            pickerContainer.setVisibility(View.VISIBLE);
        }else{
            rangeView.setImageResource(R.drawable.color_panel_off);
            pickerContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Paints a filled anti-aliased circle into the indicator bitmap, over what was drawn before,
     * at fractions of the picker size. Example: a 400 by 450 px picker gives a center at (169,
     * 165) and a radius of 145.
     */
    final void setIndicatorColor(int color){
        indicatorPaint.setColor(color);
        indicatorPaint.setAntiAlias(true);
        indicatorCanvas.drawCircle(169*pickerWidth/400, 165*pickerHeight/450, 145*pickerHeight/450, indicatorPaint);
        indicatorView.setImageBitmap(indicatorBitmap);
    }


    /**
     * Hue sets the container's top, growing downward, and reversed saturation sets its left, so
     * full saturation sits at the left. Example: with rangeWidth and rangeHeight 524 and padding
     * 12, hue 126 and sat 17 give x = 500 * 0 / 17 + 12 = 12 and y = 500 * 126 / 252 + 12 = 262,
     * and an HSV color of 180 degrees at saturation 1.0.
     */
    public void setPosition(int hue,int sat){

        FrameLayout view = pickerContainer;

        double pickerX = (double) (rangeWidth - padding * 2) * reverse(sat) / saturationSteps + padding;
        double pickerY = (double) (rangeHeight - padding * 2) * hue / maxHue + padding;


        // The "0" pattern rounds to a whole number using DecimalFormat's default half-even
        // rounding, and parseInt reads it back as the container's left or top.
        DecimalFormat decimalFormat=new DecimalFormat("0");

        int l = Integer.parseInt(decimalFormat.format(pickerX));
        int t = Integer.parseInt(decimalFormat.format(pickerY));
        int r = l + pickerWidth;
        int b = t + pickerHeight;
        clampAndLayout(view, l, t, r, b);

        float[] hsv = new float[3];
        hsv[0] = 360f * ((float) hue / (float) maxHue);
        hsv[1] = (float) sat / (float) saturationSteps;
        hsv[2] = 1f;
        setIndicatorColor(Color.HSVToColor(hsv));

    }



    /**
     * Puts the container back at its stored bounds before drawing; the sum test skips this while
     * clampAndLayout has not yet stored any.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(layoutBounds[0]+layoutBounds[1]+layoutBounds[2]+layoutBounds[3]!=0){
            pickerContainer.layout(layoutBounds[0],layoutBounds[1],layoutBounds[2],layoutBounds[3]);
        }
        super.onDraw(canvas);


    }

    /**
     * Inverts the saturation step so that full saturation sits at the left edge of the range.
     */
    private int reverse(int sat) {
        return saturationSteps - sat;
    }

}
