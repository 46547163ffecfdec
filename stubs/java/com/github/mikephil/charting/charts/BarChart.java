package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's BarChart (not served by the registry): a plain view that keeps
 * its BarData and draws the bars with their axes and labels. A tap selects the bar under it
 * (listener and marker), a drag pans when the chart is zoomed, a pinch zooms when scaling is on.
 */
public class BarChart extends View {
    private static final int GRID_BACKGROUND = 0xFFF0F0F0;

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The description is only kept as a setting and never drawn here, unlike the library, which
     * draws its text in a corner of the chart.
     */
    private final Description description = new Description();
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private Highlight highlight;
    private BarEntry highlightEntry;

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean fitBars;
    private int maxVisibleValueCount = 100;

    // data bounds (x in value units), worked out in notifyDataSetChanged
    private float xMin, xMax, yMin, yMax;
    private float minScaleX = 1f, scaleX = 1f;
    private float lowestX;
    private float phaseY = 1f;

    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on the bar already selected selects it again here, whereas the library
                // clears the selection when the same value is tapped twice.
                selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panBy(dx / pixelsPerX());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled) return false;
                // Only the x scale changes; the library can pinch-zoom the y axis as well.
                scaleX = Math.max(Math.max(1f, minScaleX), scaleX * detector.getScaleFactor());
                panBy(0);
                return true;
            }
        });
    }

    // ---- settings ----

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /** Values are written on the bars only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // ---- data ----

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        highlightEntry = null;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    /** Drops the data and the selection; the chart then shows that it has no data. */
    public void clear() {
        data = null;
        highlight = null;
        highlightEntry = null;
        invalidate();
    }

    /** Works the x and y bounds out again from the data. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0f;
        yMax = 0f;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        // fitted bars stand wholly inside the chart; else half a unit of room is left at each side
        float room = fitBars && data != null ? data.getBarWidth() / 2f : 0.5f;
        xMin -= room;
        xMax += room;
        // Only the left axis minimum is read and both axes share this one y range, while the
        // library gives each axis a range of its own.
        if (axisLeft.getAxisMinimum() != null) yMin = axisLeft.getAxisMinimum();
        if (yMax <= yMin) yMax = yMin + 1f;
        panBy(0);
        invalidate();
    }

    /** Grows the bars from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // ---- zoom and view port ----

    /** Zooms all the way out and shows the chart from its start. */
    public void fitScreen() {
        scaleX = Math.max(1f, minScaleX);
        lowestX = xMin;
        invalidate();
    }

    /** The chart can't be zoomed out past scaleX (1 = everything fits); it zooms in to it if needed. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // The scaleY argument is ignored here; the library also sets a minimum y scale from it.
        minScaleX = Math.max(1f, scaleX);
        this.scaleX = Math.max(this.scaleX, minScaleX);
        if (minScaleX == 1f) this.scaleX = 1f;
        panBy(0);
        invalidate();
    }

    private float visibleRange() {
        return (xMax - xMin) / scaleX;
    }

    private void panBy(float dxValues) {
        float max = xMax - visibleRange();
        lowestX = Math.max(xMin, Math.min(max, lowestX + dxValues));
        invalidate();
    }

    public float getLowestVisibleX() {
        return Math.max(xMin, lowestX);
    }

    public float getHighestVisibleX() {
        return Math.min(xMax, lowestX + visibleRange());
    }

    // ---- value <-> pixel ----

    private float pixelsPerX() {
        return content.width() / visibleRange();
    }

    private float pixelX(float x) {
        return content.left + (x - lowestX) * pixelsPerX();
    }

    private float pixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** The pixel rectangle of the bar of the given entry. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = (data == null ? 0.85f : data.getBarWidth()) / 2f;
        float base = Math.max(yMin, 0f);
        outputRect.set(pixelX(e.getX() - half), pixelY(Math.max(base, e.getY()) * phaseY),
                pixelX(e.getX() + half), pixelY(Math.min(base, e.getY())));
    }

    /** The pixel position of the entry's value. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored and every value goes through the one shared y range; the
        // library converts through the transformer of the given axis.
        return new MPPointF(pixelX(e.getX()), pixelY(e.getY() * phaseY));
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void selectAt(float px, float py) {
        highlight = null;
        highlightEntry = null;
        if (data != null) {
            RectF bar = new RectF();
            for (int i = 0; i < data.getDataSets().size() && highlight == null; i++) {
                for (BarEntry e : data.getDataSets().get(i).getEntries()) {
                    getBarBounds(e, bar);
                    if (px >= bar.left && px <= bar.right && content.contains(px, py)) {
                        highlight = new Highlight(e.getX(), e.getY(), i);
                        highlightEntry = e;
                        break;
                    }
                }
            }
        }
        if (selectionListener != null) {
            if (highlight != null) selectionListener.onValueSelected(highlightEntry, highlight);
            else selectionListener.onNothingSelected();
        }
        if (highlight != null && marker != null) marker.refreshContent(highlightEntry, highlight);
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        // No legend is drawn here, while the library draws one for the data sets unless it is
        // turned off.
        layoutContent();
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);

        int saved = canvas.save();
        canvas.clipRect(content);
        RectF bar = new RectF();
        int visible = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                if (e.getX() >= getLowestVisibleX() && e.getX() <= getHighestVisibleX()) visible++;
            }
        }
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                getBarBounds(e, bar);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                // The selected bar is drawn a quarter darker, whereas the library paints a
                // translucent highlight colour over it.
                paint.setColor(e == highlightEntry ? darker(set.getColor()) : set.getColor());
                canvas.drawRect(bar, paint);
                // Values are shown while the visible entries number fewer than the maximum; the
                // library instead compares the total entry count with the maximum times the x
                // scale.
                if (set.isDrawValuesEnabled() && visible < maxVisibleValueCount) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? bar.top - 4 : bar.top + textPaint.getTextSize() + 2;
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY()), bar.centerX(), y, textPaint);
                }
            }
        }
        canvas.restoreToCount(saved);

        if (highlightEntry != null && marker != null) {
            MPPointF p = getPosition(highlightEntry, YAxis.AxisDependency.LEFT);
            marker.draw(canvas, p.x, p.y);
        }
    }

    private static int darker(int color) {
        return Color.rgb(Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }

    /** Leaves room for the axis labels around the bars. */
    private void layoutContent() {
        float pad = textPaint.getTextSize() / 2f;
        float left = pad, right = pad, top = pad, bottom = pad;
        float yLabelWidth = 0f;
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(axisLeft.getValueFormatter().getFormattedValue(yLabel(axisLeft, i))));
        }
        if (axisLeft.isEnabled()) left += yLabelWidth + pad;
        if (axisRight.isEnabled()) right += yLabelWidth + pad;
        if (xAxis.isEnabled()) {
            float xLabelWidth = 0f;
            for (float x = (float) Math.ceil(xMin); x <= xMax; x++) {
                xLabelWidth = Math.max(xLabelWidth, textPaint.measureText(xAxis.getValueFormatter().getFormattedValue(x)));
            }
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float labelHeight = (float) (Math.abs(Math.sin(angle)) * xLabelWidth + Math.abs(Math.cos(angle)) * textPaint.getTextSize());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += labelHeight + pad;
            else top += labelHeight + pad;
        }
        content.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private float yLabel(YAxis axis, int i) {
        return yMin + i * (yMax - yMin) / (axis.getLabelCount() - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        textPaint.setTextAlign(align);
        paint.setColor(Color.LTGRAY);
        float gap = textPaint.getTextSize() / 2f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = yLabel(axis, i);
            float y = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value),
                    align == Paint.Align.RIGHT ? x - gap : x + gap, y + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        float step = xAxis.isGranularityEnabled() ? 1f : Math.max(1f, (float) Math.ceil(visibleRange() / 8f));
        float angle = xAxis.getLabelRotationAngle();
        textPaint.setTextAlign(angle == 0 ? Paint.Align.CENTER : angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelY = bottom ? lineY + textPaint.getTextSize() * 1.2f : lineY - textPaint.getTextSize() / 2f;
        for (float x = (float) Math.ceil(getLowestVisibleX()); x <= getHighestVisibleX(); x += step) {
            float px = pixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            int saved = canvas.save();
            canvas.rotate(angle, px, labelY);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, labelY, textPaint);
            canvas.restoreToCount(saved);
        }
    }
}
