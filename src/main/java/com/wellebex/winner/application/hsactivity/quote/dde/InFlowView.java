package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of a net money flow: its length the flow's share of the largest one, in its colour.
 */
public class InFlowView extends View {

	private final Paint paint = new Paint();
	private float percent;

	public InFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBarColor(int color) {
		paint.setColor(color);
	}

	/** The bar's length, a fraction of the view's width; its sign is ignored. */
	public void setPercent(float percent) {
		this.percent = Float.isNaN(percent) ? 0 : Math.min(1, Math.abs(percent));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth() * percent, getHeight(), paint);
	}
}
