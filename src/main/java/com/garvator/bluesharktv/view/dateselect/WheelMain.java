package com.garvator.bluesharktv.view.dateselect;

import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;

import com.garvator.bluesharktv.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date wheels (year, month, day) in a view inflated from R.layout.layout_date, which holds three
 * NumberPickers with the ids year, month and day. The day wheel follows the length of the chosen
 * month.
 */
public class WheelMain {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final View view;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /** Screen height in pixels, set before initDateTimePicker; the wheel text is 4% of it. */
    public int screenheight;

    public WheelMain(View view) {
        this.view = view;
    }

    /**
     * @param month 0 for January, as in Calendar
     * @param day   day of the month, from 1
     */
    public void initDateTimePicker(int year, int month, int day) {
        yearPicker = (NumberPicker) view.findViewById(R.id.year);
        monthPicker = (NumberPicker) view.findViewById(R.id.month);
        dayPicker = (NumberPicker) view.findViewById(R.id.day);

        initPicker(yearPicker, START_YEAR, END_YEAR, year);
        initPicker(monthPicker, 1, 12, month + 1);
        initPicker(dayPicker, 1, daysInMonth(), day);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int days = daysInMonth();
                dayPicker.setMaxValue(days);
                if (dayPicker.getValue() > days) {
                    dayPicker.setValue(days);
                }
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
    }

    private void initPicker(NumberPicker picker, int min, int max, int value) {
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        if (screenheight > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(screenheight / 100 * 4);
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The chosen date as "yyyy-MM-dd". */
    public String getTime() {
        return String.format(Locale.US, "%d-%02d-%02d",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }
}
