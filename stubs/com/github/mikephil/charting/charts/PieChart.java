// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: the slices are drawn as
// arcs of a ring (from rotationAngle, clockwise) with their labels, and a tap on a slice reports it to
// the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float holeRadius = 50f;
    private boolean usePercentValues;
    private OnChartValueSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * Only stored: a drag never turns this chart, while the library rotates the pie under the
     * finger when this is true.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** Percent of the radius left empty in the middle. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /**
     * Ignored: entry labels are never drawn here, while the library draws each PieEntry's label on
     * its slice unless this is false.
     */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /**
     * Ignored; the library draws a translucent ring just outside the hole with this alpha, which
     * never appears here.
     */
    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        if (data == null || total(data.getDataSet().getValues()) <= 0f) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = total(entries);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ring = radius * (1f - holeRadius / 100f);
        float mid = radius - ring / 2f;
        RectF oval = new RectF(getWidth() / 2f - mid, getHeight() / 2f - mid, getWidth() / 2f + mid, getHeight() / 2f + mid);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, false, paint);
            float value = usePercentValues ? entries.get(i).getValue() / total * 100f : entries.get(i).getValue();
            String label = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            double middle = Math.toRadians(start + sweep / 2f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(label, getWidth() / 2f + mid * (float) Math.cos(middle), getHeight() / 2f + mid * (float) Math.sin(middle), paint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PieData data = getData();
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || data == null) {
            return true;
        }
        List<PieEntry> entries = data.getDataSet().getValues();
        float total = total(entries);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        if (total <= 0f || distance > radius || distance < radius * holeRadius / 100f) {
            listener.onNothingSelected();
            return true;
        }
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        double fromStart = ((angle - rotationAngle) % 360 + 360) % 360;
        float start = 0f;
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360f;
            if (fromStart < start + sweep) {
                // A second tap on the same slice reports it again here; the library instead clears
                // the highlight and calls onNothingSelected.
                listener.onValueSelected(e, new Highlight(e.getX(), e.getY(), 0));
                return true;
            }
            start += sweep;
        }
        listener.onNothingSelected();
        return true;
    }
}
