package app.core.shared.activities;

import android.widget.SeekBar;

import com.drataro.activity.activities.ActFilters;

/**
 * The filter's distance bar: the label beside it shows the chosen distance in kilometres.
 */
public class DistanceChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final ActFilters filters;

    public DistanceChangeListener(ActFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ActFilters.getDistanceResultText(filters).setText(progress + " KM");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
