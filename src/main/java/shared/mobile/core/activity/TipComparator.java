package shared.mobile.core.activity;

import com.drataro.activity.activities.ActEmergencyAssistance;
import com.drataro.activity.model.MoreTip;

import app.util.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders the wellness tips newest first by their CreatedAt, in the server's "MM/dd/yyyy HH:mm:ss"
 * form, so that ActEmergencyAssistance shows the latest tip. A date that does not parse sorts last.
 */
public class TipComparator implements Comparator<MoreTip> {

    public static final String CREATED_AT_FORMAT = "MM/dd/yyyy HH:mm:ss";

    public final ActEmergencyAssistance activity;

    public TipComparator(ActEmergencyAssistance activity) {
        this.activity = activity;
    }

    @Override
    public int compare(MoreTip first, MoreTip second) {
        Date firstDate = DateUtils.parseDate(first.getCreatedAt(), CREATED_AT_FORMAT);
        Date secondDate = DateUtils.parseDate(second.getCreatedAt(), CREATED_AT_FORMAT);
        if (firstDate == null || secondDate == null) {
            return firstDate == secondDate ? 0 : firstDate == null ? 1 : -1;
        }
        return secondDate.compareTo(firstDate);
    }
}
