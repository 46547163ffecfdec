package com.drataro.hei.wearable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drataro.activity.R;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomMarkerView extends MarkerView implements IMarker {

    public TextView valueText,contentText,dateText;
    public List<String> labels;
    public String type;
    public MPPointF offset;

    public CustomMarkerView(Context context, int layoutResource, List<String> labels, String type) {
        super(context, layoutResource);
        valueText = findViewById(R.id.tvValue);
        contentText = findViewById(R.id.tvContent);
        dateText = findViewById(R.id.tvDate);
        this.labels = labels;
        this.type = type;
    }

    // updates the marker texts for the selected entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value from e.getX() is truncated to an int and used as a position in labels, so it must
        // fall inside the list or get throws.
        int index = (int) e.getX();
        String val =  e.getY()+"Steps on "+labels.get(index);
        valueText.setText(""+e.getY());
        // Any type other than "STEPS" (any case) shows the calories wording; type must not be
        // null.
        if (type.equalsIgnoreCase("STEPS"))
        contentText.setText(" Steps on ");
        else contentText.setText(" Calories on ");
        dateText.setText(labels.get(index));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // The offset is computed once, from the size at the first call. A width of 200 and height
        // of 80 give (-100, -80), and later size changes are not picked up.
        if(offset == null) {
            // center the marker horizontally and place it above the point
            offset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return offset;
    }
}
