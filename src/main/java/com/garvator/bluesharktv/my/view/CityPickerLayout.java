/*
 * Builds two equal-width wheels in a horizontal row: provinces on the left and, on the right, the
 * cities of the chosen province, both from lists that ProvinceCityData supplies. init fills the
 * province wheel once and then loads the cities. Each province change, whether from the user or
 * from setSelected, goes through loadCities, which replaces the city list and resets that wheel to
 * index 0. The cities field always matches the city wheel's displayed values, so getCity can index
 * it with the wheel's value.
 */
package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.garvator.bluesharktv.my.util.ProvinceCityData;

import java.util.List;

/**
 * Province and city wheels side by side, filled from R.string.province_and_city through
 * ProvinceCityData. Turning the province wheel reloads the cities and selects the first one.
 */
public class CityPickerLayout extends LinearLayout {

    private ProvinceCityData data;
    private List<String> provinces;
    private List<String> cities;
    private BankPicker provincePicker;
    private BankPicker cityPicker;

    public CityPickerLayout(Context context) {
        super(context);
        init(context);
    }

    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        data = new ProvinceCityData(context);
        provinces = data.getProvinces();

        provincePicker = createPicker(context);
        cityPicker = createPicker(context);
        addView(provincePicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        setValues(provincePicker, provinces);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadCities();
            }
        });
        loadCities();
    }

    private BankPicker createPicker(Context context) {
        BankPicker picker = new BankPicker(context);
        // Blocking focus on the inner EditText keeps the wheel from being typed into, so no
        // keyboard opens.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // The displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range has one entry per displayed value; for example, 5 cities give the range 0 to
        // 4.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        picker.setWrapSelectorWheel(false);
    }

    private void loadCities() {
        cities = data.getCities(getProvince());
        setValues(cityPicker, cities);
        cityPicker.setValue(0);
    }

    /** Selects the given province and city; names that are not in the lists are ignored. */
    public void setSelected(String province, String city) {
        int provinceIndex = provinces.indexOf(province);
        if (provinceIndex < 0) {
            return;
        }
        provincePicker.setValue(provinceIndex);
        // Calling setValue from code does not fire the value-change listener, so the cities are
        // reloaded here before the city is looked up.
        loadCities();
        int cityIndex = cities.indexOf(city);
        if (cityIndex >= 0) {
            cityPicker.setValue(cityIndex);
        }
    }

    public String getProvince() {
        // loadCities relies on this value, so the provinces list and the province wheel must both
        // be set before the first loadCities call.
        return provinces.get(provincePicker.getValue());
    }

    public String getCity() {
        return cities.get(cityPicker.getValue());
    }
}
