/*
 * Draws a progress ring: a full track circle with an arc laid over it, sweeping from the top. The
 * arc is set at once or animated, and each change triggers a redraw.
 */
package com.daldania.schedule.businessplanner.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A completion ring: a grey circle with an arc covering progress percent of it. */
public class CustomCircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0f;
    private ValueAnimator animator;

    public CustomCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp in pixels, shared by both paints so the arc covers the track exactly.
        float stroke = 5 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1E6FD9"));
    }

    public float getProgress() {
        return progress;
    }

    /** Shows progress (0-100) at once. */
    public void setProgress(float progress) {
        // Cancelling first stops a running animation from overwriting this value on its next
        // frame.
        if (animator != null) animator.cancel();
        this.progress = progress;
        invalidate();
    }

    /** Moves the ring from its current value to progress (0-100) over duration ms. */
    public void setProgressWithAnimation(int progress, int duration) {
        if (animator != null) animator.cancel();
        // Starts from the value now shown, which after a cancel is wherever the last frame left
        // it.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the line inside the view; a non-square view gives an
        // ellipse.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 starts at the top and sweeps clockwise: progress 25 gives 90 degrees, and 100 or
        // more draws the whole oval.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arcPaint);
    }
}
