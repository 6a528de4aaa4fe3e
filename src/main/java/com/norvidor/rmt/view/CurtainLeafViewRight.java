/*
 * Mirrors the left leaf row and grows from the right edge. The leaf count comes from the uncovered
 * share, 1 - progress, so the two views can meet at the same progress value. Leaves are a fifth of
 * the width and overlap by a 5 dp gap.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;

public class CurtainLeafViewRight extends View {
	private float leafWidth;
	private int leafGap;
	private Bitmap leafBitmap;
	private RectF leafRect;
	private float progress = 0.2f;
	
	private float density;

	public CurtainLeafViewRight(Context context) {
		super(context);
		init(context);
	}

	public CurtainLeafViewRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CurtainLeafViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		leafBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.leaf));
		leafRect = new RectF();
		density = context.getResources().getDisplayMetrics().density;
		leafGap = (int) (5 * density + 0.5f);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		leafWidth = getWidth() / 5;
		// With width 500, progress 0.2 and a 10 px gap: (500 - 100) / 100 = 4, plus 3 × 10 / 100 =
		// 0.3, plus 1, gives 5.3, so 5 leaves.
		int leafCount = (int) ((getWidth() - getWidth() * progress) / leafWidth
				+ ((int)((getWidth() - getWidth() * progress) / leafWidth) - 1) * leafGap / leafWidth + 1.0f);
		for (int i = 0; i < leafCount; i++) {
			// Leaf i is shifted left by i × (leafWidth - gap) from the right edge. With leafWidth
			// 100 and gap 10, leaf 1 spans 310 to 410 in a 500 px view.
			leafRect.left = getWidth() - (i + 1)*leafWidth + i * leafGap;
			leafRect.right = getWidth() - i*leafWidth + i * leafGap;
			leafRect.bottom = getHeight();
			canvas.drawBitmap(leafBitmap, null, leafRect, null);
		}
	}
}
