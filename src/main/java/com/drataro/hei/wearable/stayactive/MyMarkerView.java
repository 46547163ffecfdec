/*
 * Builds the popup label shown over a tapped point on the step chart. refreshContent() picks the
 * background and the value of markerScale from the point's x position and the activity's period
 * type, then sets the text to a step total, a date, or a week range built by formatWeekRange().
 * getOffset() reads the markerScale that refreshContent() last wrote, so the two methods share
 * that field. The activity passed to the constructor supplies the period type, quarter count,
 * selected index, label and range end.
 */
package com.drataro.hei.wearable.stayactive;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.drataro.activity.R;
import com.drataro.hei.wearable.StayFitActivity;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Chart marker whose background and horizontal anchor are picked on each redraw in refreshContent();
 * getOffset() then uses markerScale to place it.
 */
public class MyMarkerView extends MarkerView
{

    /**
     * Divisor of the marker width in getOffset(). 2 centres the marker on the point. Every branch
     * of refreshContent() overwrites it.
     */
    public Float            markerScale   = 2f;
    /**
     * Queried on every redraw for the period type, quarter count, selected index, marker label and
     * range end.
     */
    public StayFitActivity  activity;
    /**
     * With several grouping separators DecimalFormat uses the last interval, so digits are grouped
     * in threes and no fraction is kept: 1234567 gives "1,234,567".
     */
    public DecimalFormat    numberFormat  = new DecimalFormat("##,##,###");
    /**
     * Looked up once in the constructor, so the layout passed in must contain a view with id
     * tvContent.
     */
    public TextView         contentView;

    public MyMarkerView(Context context, int layoutResource, StayFitActivity activity)
    {
        super(context, layoutResource);
        this.activity = activity;
        contentView = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight)
    {
        // When getX() is below 1, the left-edge background is used, and the larger divisor shifts the
        // marker less to the left.
        if (entry.getX() < 1)
        {
            // For a marker 200 px wide this gives an x offset of -62.5 instead of -100.
            markerScale = 3.2f;
            contentView.setBackgroundResource(R.drawable.marker_left);
        }
        else if ((entry.getX() == 6 && activity.getPeriodType() != 3)
            || (int) entry.getX() == activity.getQuarterCount() - 1 && activity.getPeriodType() == 3)
        {
            // For a marker 200 px wide the x offset is about -178.6, so most of the marker sits
            // left of the point.
            markerScale = 1.12f;
            contentView.setBackgroundResource(R.drawable.marker_right);
        }
        else
        {
            markerScale = 2f;
            contentView.setBackgroundResource(R.drawable.marker);
        }

        // CandleEntry shows getHigh() as the step total. Other entries show getData() as a date when it is not
        // null.
        if (entry instanceof CandleEntry)
        {

            CandleEntry ce = (CandleEntry) entry;
            contentView.setText("Total Steps: " + numberFormat.format(ce.getHigh()));
        }
        else
        {
            if (entry.getData() != null)
            {
                String date = String.valueOf(entry.getData());
                contentView.setText("Date " + date);
            }
            else
            {

                // Without attached data, a zero value at the selected index shows the activity's
                // label instead of "Total Steps: 0", but only when that label is not null.
                int selectedIndex = activity.getSelectedIndex();
                if (entry.getY() == 0 && selectedIndex == entry.getX() && activity.getMarkerLabel() != null)
                {
                    contentView.setText("Date " + activity.getMarkerLabel());
                }
                else
                {
                    contentView.setText("Total Steps: " + numberFormat.format(entry.getY()));
                    if (activity.getPeriodType() == 1)
                    {

                        // Only for period type 1: the x value is passed as a week offset from the
                        // activity's range end.
                        contentView.append("\n " + formatWeekRange(activity.getRangeEnd(), entry.getX()));
                    }
                }
            }
        }
        // Lets the base MarkerView measure and lay out the view again after the text has changed.
        super.refreshContent(entry, highlight);
    }

    /**
     * Returns a label such as "03 - 09 Mar", or "28 Feb - 06 Mar" when the start and end months
     * differ. It finds the Monday of the week that lies x weeks after the week of selectedEndDate
     * and ends six days later, never after yesterday. selectedEndDate is unboxed, so it must not
     * be null.
     */
    public final String formatWeekRange(Long selectedEndDate, float x)
    {
        String startDate;
        String endDate;
        String date;
        String finalDate;
        GregorianCalendar startCalendar = new GregorianCalendar(new Locale("en", "UK"));
        GregorianCalendar yesterdayCalendar = new GregorianCalendar(new Locale("en", "UK"));
        GregorianCalendar endDateCalendar;
        startCalendar.setTimeInMillis(selectedEndDate);
        // The week number is read before the date is moved, so x is counted from the week that
        // holds selectedEndDate.
        int week = startCalendar.get(Calendar.WEEK_OF_YEAR) + ((int) x);
        int dayOfWeek = startCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so a Wednesday (4) moves back 2 days to
        // Monday.
        startCalendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + Calendar.MONDAY);

        startCalendar.set(Calendar.WEEK_OF_YEAR, week);
        // Uses the default locale, and "dd" is always two digits, so substring(0, 2) below gives
        // just the day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        date = sdf.format(startCalendar.getTime());
        int monthOfStartDate = startCalendar.get(Calendar.MONTH);
        startCalendar.add(Calendar.DAY_OF_MONTH, 6);
        // Holds the current time minus one day and serves as the latest allowed end of the range.
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);

        // Compares full timestamps, including the time of day, to decide whether the week's end is
        // clamped to yesterday.
        if (startCalendar.getTimeInMillis() > yesterdayCalendar.getTimeInMillis())
        {
            endDateCalendar = yesterdayCalendar;
            if (monthOfStartDate == endDateCalendar.get(Calendar.MONTH))
            {
                startDate = date.substring(0, 2);
                endDate = sdf.format(endDateCalendar.getTime());
                finalDate = startDate + " - " + endDate;

            }
            else
            {
                startDate = date;
                endDate = sdf.format(endDateCalendar.getTime());
                finalDate = startDate + " - " + endDate;

            }
        }
        else
        {
            if (monthOfStartDate == startCalendar.get(Calendar.MONTH))
            {
                startDate = date.substring(0, 2);
                endDate = sdf.format(startCalendar.getTime());
                finalDate = startDate + " - " + endDate;

            }
            else
            {
                startDate = date;
                endDate = sdf.format(startCalendar.getTime());
                finalDate = startDate + " - " + endDate;

            }
        }
        return finalDate;

    }

    @Override
    public MPPointF getOffset()
    {

        // getWidth() is an int divided by a Float, so the result is fractional. A negative height
        // places the marker above the point.
        return new MPPointF(-(getWidth() / markerScale), -getHeight());
    }

}
