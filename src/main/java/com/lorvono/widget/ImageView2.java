/*
 * Draws a list of FadeItem bitmaps over the normal image, each stretched to the whole view and
 * drawn only inside its time window. startFade restarts every item's clock, and onDraw checks each
 * item against the current time.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvono.bean.FadeItem;

import java.util.ArrayList;
import java.util.List;

public class ImageView2 extends ImageView {
	private List fadeItems = new ArrayList();
	Bitmap firstBitmap = null;
	Bitmap secondBitmap = null;
	Rect destRect = null;
	Paint paint = new Paint();
	
	public ImageView2(Context context) {
		super(context);
	
	}
	
	public ImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}
	
	public ImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
	}
	
	public final void startFade() {
		if (this.fadeItems != null && this.fadeItems.size() > 0) {
			for (Object f : this.fadeItems) {
				FadeItem fadeItem=(FadeItem)f;
				// All items share one start instant, so their delays are measured from this call.
				fadeItem.startTime = System.currentTimeMillis();
				fadeItem.alphaStep = 10;
			}
		}
	}
	
	public final void setFadeItems(List fadeItems) {
		
		this.fadeItems = fadeItems;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		 this.paint.setAntiAlias(true);
		 this.paint.setFilterBitmap(true);
		 this.paint.setDither(true);
		super.onDraw(canvas);
		if (this.destRect == null) {
			// Built from the size at the first draw and reused afterward.
			this.destRect = new Rect(0, 0, this.getWidth(), this.getHeight());
		}
		
		long now = System.currentTimeMillis();
		if (this.fadeItems != null && this.fadeItems.size() > 0) {
			for (Object f : this.fadeItems) {
				FadeItem fadeItem=(FadeItem)f;
				// Draw items whose delay has passed and whose lifetime (-1 = unlimited) has not ended
				if (now - fadeItem.startTime > fadeItem.delay
						&& !(fadeItem.lifetime != -1 && now - fadeItem.startTime > fadeItem.lifetime)) {
					this.paint.setAlpha(fadeItem.getAlpha());
					// Drawn after super.onDraw and in list order, so later items cover earlier
					// ones and all cover the image.
					canvas.drawBitmap(fadeItem.bitmap, null, this.destRect, this.paint);
				}
			}
		}
	}
	
}
