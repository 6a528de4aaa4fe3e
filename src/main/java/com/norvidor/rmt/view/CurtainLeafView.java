/*
 * Draws a row of leaf bitmaps from the left edge. The row covers a share of the width set by
 * progress, and setProgress redraws it. Each leaf is a fifth of the width wide and overlaps its
 * neighbour by a 5 dp gap.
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

public class CurtainLeafView extends View {
	private float leafWidth;
	private int leafGap;
	private Bitmap leafBitmap;
	private RectF leafRect;
	private float progress = 0.8f;
	
	private float density;
	
	public CurtainLeafView(Context context) {
		super(context);
		init(context);
	}
	
	public CurtainLeafView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CurtainLeafView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		leafGap = (int) (5 * density + 0.5f);
		leafBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.leaf));
		leafRect = new RectF();
    }
	
	public void setProgress(float progress){
		this.progress = progress;
		this.postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getWidth() / 5 is integer division, so the width is truncated before becoming a float.
		leafWidth = getWidth() / 5;
		// Leaves fitting in the covered width, plus extra for the overlaps, plus one. With width
		// 500, progress 0.8 and a 10 px gap: 400 / 100 = 4, (4 - 1) × 10 / 100 = 0.3, total 5.3,
		// so 5 leaves.
		int leafCount=(int) (getWidth() * progress / leafWidth + ((int)(getWidth() * progress / leafWidth) - 1) * leafGap / leafWidth + 1.0f);
		for (int i = 0; i < leafCount; i++) {
			if(progress==1){
				// Leaf i starts at i × (leafWidth - gap). At full progress every leaf stretches to
				// width - gap, so the row ends flush. The top stays 0 and the bottom is the full
				// height.
				leafRect.left =i * leafWidth - leafGap * i;
				leafRect.right =getWidth() - leafGap;
				leafRect.bottom = getHeight();
				canvas.drawBitmap(leafBitmap, null, leafRect, null);
			}else {
				leafRect.left =i * leafWidth - leafGap * i;
				leafRect.right =(i + 1) * leafWidth - leafGap * i;
				leafRect.bottom = getHeight();
				canvas.drawBitmap(leafBitmap, null, leafRect, null);
			}
			
		}
		
	}
}
