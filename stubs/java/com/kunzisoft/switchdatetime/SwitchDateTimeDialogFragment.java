/*
 * Builds the dialog in onCreateDialog from values set beforehand: the default date is clamped
 * between the minimum and maximum, and the platform DatePicker and TimePicker are shown one at a
 * time, with a button that switches between them. Each change updates the shared Calendar and the
 * header. OK zeroes the seconds and milliseconds before passing the date on; Cancel passes the
 * picked date unchanged. Only the title and button texts go into the fragment arguments; the other
 * settings live in fields, so they hold only for the instance they were set on.
 */
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the SwitchDateTime library's dialog (com.kunzisoft:switchdatetime, not served by
 * the registry): a dialog with the platform's date and time pickers, one shown at a time and
 * switched by a button; the header shows the picked day in the given month-and-day format. OK
 * and Cancel hand the picked date to the listener.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {
    private static final String TAG_TITLE = "title", TAG_POSITIVE = "positive", TAG_NEGATIVE = "negative";

    private final Calendar picked = Calendar.getInstance();
    private Date minimum, maximum;
    private boolean startAtCalendar;
    private boolean is24Hours;
    private SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MMMM dd");
    private OnButtonClickListener listener;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveText, String negativeText) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_TITLE, title);
        args.putString(TAG_POSITIVE, positiveText);
        args.putString(TAG_NEGATIVE, negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    public void startAtCalendarView() {
        startAtCalendar = true;
    }

    public void set24HoursMode(boolean is24Hours) {
        this.is24Hours = is24Hours;
    }

    public void setDefaultDateTime(Date date) {
        picked.setTime(date);
    }

    public void setMinimumDateTime(Date date) {
        minimum = date;
    }

    public void setMaximumDateTime(Date date) {
        maximum = date;
    }

    /** The format must hold only month and day fields (M and d, with any literal text). */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        String letters = format.toPattern().replaceAll("'[^']*'", "").replaceAll("[^A-Za-z]", "");
        if (!letters.matches("[Md]*")) {
            throw new SimpleDateMonthAndDayFormatException(format.toPattern() + " holds more than month and day");
        }
        monthAndDayFormat = format;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (maximum != null && picked.getTime().after(maximum)) picked.setTime(maximum);
        if (minimum != null && picked.getTime().before(minimum)) picked.setTime(minimum);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(getActivity());
        header.setPadding(32, 24, 32, 8);
        header.setTextSize(20);
        Button switcher = new Button(getActivity());
        DatePicker datePicker = new DatePicker(getActivity());
        TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(is24Hours);
        if (minimum != null) datePicker.setMinDate(minimum.getTime());
        if (maximum != null) datePicker.setMaxDate(maximum.getTime());
        datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    picked.set(year, month, day);
                    header.setText(headerText());
                });
        timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(picked.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            header.setText(headerText());
        });
        header.setText(headerText());
        datePicker.setVisibility(startAtCalendar ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(startAtCalendar ? View.GONE : View.VISIBLE);
        switcher.setText(startAtCalendar ? "Time" : "Date");
        switcher.setOnClickListener(v -> {
            boolean showDate = datePicker.getVisibility() != View.VISIBLE;
            datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
            timePicker.setVisibility(showDate ? View.GONE : View.VISIBLE);
            switcher.setText(showDate ? "Time" : "Date");
        });
        root.addView(header);
        root.addView(switcher);
        root.addView(datePicker);
        root.addView(timePicker);

        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TAG_TITLE))
                .setView(root)
                .setPositiveButton(args.getString(TAG_POSITIVE, "OK"), (d, w) -> {
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    if (listener != null) listener.onPositiveButtonClick(picked.getTime());
                })
                .setNegativeButton(args.getString(TAG_NEGATIVE, "Cancel"), (d, w) -> {
                    if (listener != null) listener.onNegativeButtonClick(picked.getTime());
                })
                .create();
    }

    private String headerText() {
        String time = String.format(is24Hours ? "%1$tH:%1$tM" : "%1$tI:%1$tM %1$Tp", picked);
        return monthAndDayFormat.format(picked.getTime()) + "  " + time;
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    public static class SimpleDateMonthAndDayFormatException extends Exception {
        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}
