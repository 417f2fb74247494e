/*
 * Draws a horizontal row of dots in which one dark dot bounces back and forth, moving one step
 * every 300 ms. A task posted to a Handler advances the active index, reverses direction at either
 * end and invalidates the view. onDraw centers the row in the measured width. The animation starts
 * from the constructor and again on attach, and keeps rescheduling itself until the view is
 * detached.
 */
package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private int width;
	private int height;
	private float dotRadius;
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int dotsCount;
	private int dotSpacing;
	private int activeIndex;

	private Handler handler = new Handler();
	private int direction;
	private Runnable animationTask = new AnimationTask();

	public DotsProgressBar(Context context) {
		super(context);
		this.activeIndex = 0;
		this.dotSpacing = 7;
		this.dotsCount = 6;
		this.direction = 1;
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activeIndex = 0;
		this.dotSpacing = 7;
		this.dotsCount = 6;
		this.direction = 1;
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activeIndex = 0;
		this.dotSpacing = 7;
		this.dotsCount = 6;
		this.direction = 1;
		init(context);
	}

	private void init(Context context) {
		this.dotRadius = 8;

		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.parseColor("#F0E8D0"));

		start();
	}

	// Start animation method
	public void start() {
		// -1 combined with direction 1 makes the first tick land on dot 0; removing the pending
		// task first keeps a single loop running.
		activeIndex = -1;
		handler.removeCallbacks(animationTask);
		handler.post(animationTask);
	}

	// Inner class for animation
	class AnimationTask implements Runnable {

		@Override
		public void run() {
			activeIndex += direction;
			// With 6 dots the index runs 0 to 5, then 4 down to 0, then 1 upward again; with one
			// dot it stays at 0.
			if (activeIndex < 0) {
				activeIndex = 1;
				direction = 1;
			} else if (activeIndex > (dotsCount - 1)) {
				if (dotsCount - 2 >= 0) {
					activeIndex = dotsCount - 2;
					direction = -1;
				} else {
					activeIndex = 0;
					direction = 1;
				}
			}

			invalidate();
			handler.postDelayed(animationTask, 300);
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		start();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(animationTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Starting x for the first dot's center: width 480 with 6 dots of radius 8 and spacing 7
		// gives (480 - 96 - 35) / 2 + 8 = 182.5.
		float firstDotX = (width - dotsCount * dotRadius * 2 - (dotsCount - 1) * dotSpacing) / 2.0f + dotRadius;

		float dotX = firstDotX;
		float dotY = height / 2;
		for (int i = 0; i < dotsCount; i++) {
			if (i == activeIndex) {
				canvas.drawCircle(dotX, dotY, dotRadius, activePaint);
			} else {
				canvas.drawCircle(dotX, dotY, dotRadius, inactivePaint);
			}
			dotX += dotRadius * 2 + dotSpacing;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = MeasureSpec.getSize(widthMeasureSpec);
		// Height ignores the parent's spec: it is the dot diameter plus the vertical padding.
		height = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(width, height);

	}

	public void setDotsCount(int count) {
		// The view is not invalidated here; the new count shows on the next animation tick.
		dotsCount = count;
	}
}
