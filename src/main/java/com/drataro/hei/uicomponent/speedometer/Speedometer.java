package com.drataro.hei.uicomponent.speedometer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.core.Styleables;

/**
 * Draws a dial from three path layers: a background band, speed bars over it, and a tick ring
 * inside.
 */
public class Speedometer extends View {

    public static final String TAG = Speedometer.class.getSimpleName();
    /**
     * Paint for the background band
     */
    public Paint bandPaint;
    /**
     * Handles drawing current speed on the screen
     */
    public Paint trackPaint;
    /**
     * Handles drawing tick marks on the screen
     */
    public Paint tickPaint;
    /**
     * Paint configured for label texts
     */
    public Paint labelPaint;
    /**
     * Path used by paint brushes
     */
    public Path tickPath;
    public Path bandPath;
    public Path progressPath;
    /**
     * Center of the dial
     */
    public float centerX;
    public float centerY;
    /**
     * Bounds of the band and progress arcs
     */
    public final RectF arcBounds = new RectF();
    /**
     * Bounds of the tick arcs
     */
    public final RectF tickBounds = new RectF();
    /**
     * Colour of the progress
     */
    public int progressColor = Color.parseColor("#4E7874");
    /**
     * Colour of the track interface
     */
    public int trackColor = Color.parseColor("#D9D9D9");
    /**
     * Colour of the highlighting interface
     */
    public int highlightColor = Color.argb(0xff, 0xff, 0xff, 0xff);
    /**
     * Colour of the tick interface
     */
    public int tickColor = Color.parseColor("#546A29");
    /**
     * Stroke width read from the attributes
     */
    public float strokeWidth = 14f;
    /**
     * Label text size read from the attributes
     */
    public float labelSize = 60f;
    /**
     * The maximum speed
     */
    public float maxSpeed;
    /**
     * The current speed
     */
    public float currentSpeed;

    /**
     * This constructor skips initPaints, so paints and paths stay null until setMaxSpeed is
     * called.
     */
    public Speedometer(Context context) {
        super(context);
    }

    /**
     * Determines the measurement to be use
     *
     * @param specMode mode of the measure spec
     * @param specSize size of the measure spec
     * @return Number of pixels
     */
    public final int measureDimension(int specMode, int specSize) {
        int result;
        // AT_MOST takes the whole allowed size. The 300 px default applies only to UNSPECIFIED.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = getPreferredSize();
        }
        return result;
    }

    private int getPreferredSize() {
        return 300;
    }

    /**
     * Draws tick marks for the speedometer table
     *
     * @param canvas canvas to draw in
     */
    public final void drawTicks(Canvas canvas) {
        tickPath.reset();
        // Arcs 10° long every 4° overlap into one ring from -230° to 48°, with angles measured
        // clockwise from 3 o'clock.
        for (int i = -230; i < 40; i += 4) {
            tickPath.addArc(tickBounds, i, 10);
        }
        canvas.drawPath(tickPath, tickPaint);
    }

    /**
     * Draws progress track on the speedometer table
     *
     * @param canvas canvas to draw in
     */
    public final void drawProgress(Canvas canvas) {
        progressPath.reset();
        // Covers currentSpeed/maxSpeed of 280°. Speed 150 of 300 gives 140°, so bars start at
        // -230° and continue below -90°. At full speed the limit is 50, so progress covers exactly
        // the band's bars.
        for (int i = -230; i < -230 + ((currentSpeed / maxSpeed) * 280); i += 4) {
            progressPath.addArc(arcBounds, i, 0.5f);
        }
        canvas.drawPath(progressPath, trackPaint);
    }

    /**
     * Draw main band on the speedometer table
     *
     * @param canvas canvas to draw in
     */
    public final void drawBand(Canvas canvas) {
        bandPath.reset();
        // 0.5° arcs every 4°, stroked 55 px wide, appear as separate bars rather than a line.
        for (int i = -230; i < 50; i += 4) {
            bandPath.addArc(arcBounds, i, 0.5f);
        }
        canvas.drawPath(bandPath, bandPaint);
    }

    /**
     * Initialise paint brushes to be used for the paint
     */
    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(progressColor);
        trackPaint.setStrokeWidth(55);
        trackPaint.setShadowLayer(5, 0, 0, progressColor);
        trackPaint.setAntiAlias(true);

        // Copying trackPaint carries over style and anti-aliasing. The band's shadow is then
        // cleared.
        bandPaint = new Paint(trackPaint);
        bandPaint.setColor(trackColor);
        bandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bandPaint.setStrokeWidth(55);
        bandPaint.setShadowLayer(0, 0, 0, trackColor);

        tickPaint = new Paint(trackPaint);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(5);


        labelPaint = new Paint(tickPaint);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(45f);
        labelPaint.setTypeface(Typeface.SANS_SERIF);
        labelPaint.setColor(tickColor);

        progressPath = new Path();
        bandPath = new Path();
        tickPath = new Path();

    }

    /**
     * @return Get current speed
     */
    @SuppressWarnings("unused")
    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Set current speed
     *
     * @param speed Current speed
     */
    @SuppressWarnings("unused")
    public void setCurrentSpeed(float speed) {
        // Clamps to 0..maxSpeed, so maxSpeed should be set before the speed.
        if (speed > maxSpeed) {
            this.currentSpeed = maxSpeed;
        } else if (speed < 0){
            this.currentSpeed = 0;
        } else {
            this.currentSpeed = speed;
        }
    }

    /**
     * Set Maximum speed and make we have right atributes for for the speedometer table painting
     *
     * @param maxSpeed Maximum speed
     */
    @SuppressWarnings("unused")
    public void setMaxSpeed(float maxSpeed) {
        // Paints and paths are rebuilt, but currentSpeed is not clamped again against the new
        // maximum.
        this.maxSpeed = maxSpeed;

        initPaints();
    }

    /**
     * Measures the view as a square of the smaller side
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = measureDimension(widthMode, widthSize);
        int height = measureDimension(heightMode, heightSize);

        int chartSize;

        // The view is a square of the smaller side, with the centre at half of it.
        chartSize = Math.min(width, height);
        centerX = centerY = chartSize / 2.0f;
        setMeasuredDimension(chartSize, chartSize);
    }

    /**
     * Calculates the arc bounds and the inner tick bounds from the view size
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Relies on centerX and centerY set in onMeasure.
        float minSize = w > h ? h : w;
        // Leaves a 50 px margin. A 300 px view gives a band radius of 100 and a tick radius of 50.
        // Half of the 55 px stroke, 27.5 px, stays within the margin.
        float radius = minSize / 2.0f - 50;

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        tickBounds.set(centerX - radius + 50, centerY - radius + 50, centerX + radius - 50, centerY + radius - 50);

    }

    /**
     * Initialise paint brush and fundamental things we required by the draw method
     *
     * @param context      The context in which the app is runnning
     * @param attrs        The attribute from the xml document
     */
    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // maxSpeed defaults to 300. currentSpeed from attributes is not clamped.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.Speedometer, 0, 0);
        try {
            maxSpeed = typedArray.getFloat(1, 300);
            currentSpeed = (float) typedArray.getFloat(0, 0);
            progressColor = typedArray.getColor(3, progressColor);
            trackColor = typedArray.getColor(2, trackColor);
            highlightColor = typedArray.getColor(5, highlightColor);
            strokeWidth = typedArray.getDimension(6, strokeWidth);
            labelSize = typedArray.getDimension(4, labelSize);
        } finally {
            typedArray.recycle();
        }
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order sets stacking: band first, progress over it, ticks last.
        drawBand(canvas);
        drawProgress(canvas);
        drawTicks(canvas);
    }

}
