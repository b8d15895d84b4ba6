package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie of a stock's money flow: main (super and large orders) in and out, retail (middle and
 * small orders) in and out, each slice its share of the total.
 */
public class PieChartView extends View {

	private static final int[] COLORS = { 0xFFE00000, 0xFF008000, 0xFFFF8080, 0xFF80C080 };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float[] values = new float[0];

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Main in, main out, retail in, retail out. */
	public void setValues(float... values) {
		this.values = values;
		invalidate();
	}

	/** The share of the slice, 0 to 1 (0 when there is no flow). */
	private float getShare(int slice) {
		float total = 0;
		for (float value : values) {
			total += Math.abs(value);
		}
		return total > 0 ? Math.abs(values[slice]) / total : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2,
				(getHeight() + size) / 2);
		float start = -90;
		for (int i = 0; i < values.length; i++) {
			paint.setColor(COLORS[i % COLORS.length]);
			float sweep = getShare(i) * 360;
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
