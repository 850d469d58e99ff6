package com.lorvono.ttwg.ui.weiguang.view.citypick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorvono.ttwg.base.util.Logger;
import com.qlq.ly.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Three wheels for a region: province, city and district. Picking a province fills the city
 * wheel with its cities, and picking a city fills the district wheel. The regions are read from
 * the raw resource city_data: a JSON array of provinces, each
 * {"name": ..., "city": [{"name": ..., "area": [district names]}]}.
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private static final String TAG = "CityPicker";

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private JSONArray provinces = new JSONArray();

    public CityPicker(Context context) {
        super(context);
        initView();
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        provincePicker = addPicker();
        cityPicker = addPicker();
        districtPicker = addPicker();
        provinces = loadProvinces();
        showNames(provincePicker, namesOf(provinces));
        showCities();
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private JSONArray loadProvinces() {
        InputStream in = getResources().openRawResource(R.raw.city_data);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException e) {
            Logger.logWithTag(TAG, "region data unreadable: " + e);
        } catch (JSONException e) {
            Logger.logWithTag(TAG, "region data malformed: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignore) {
                // nothing left to read
            }
        }
        return new JSONArray();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == provincePicker) {
            showCities();
        } else if (picker == cityPicker) {
            showDistricts();
        }
    }

    private void showCities() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        showNames(cityPicker, namesOf(province == null ? null : province.optJSONArray("city")));
        showDistricts();
    }

    private void showDistricts() {
        JSONObject city = selectedCity();
        JSONArray areas = city == null ? null : city.optJSONArray("area");
        ArrayList<String> names = new ArrayList<String>();
        if (areas != null) {
            for (int i = 0; i < areas.length(); i++) {
                names.add(areas.optString(i));
            }
        }
        showNames(districtPicker, names);
    }

    private JSONObject selectedCity() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        JSONArray cities = province == null ? null : province.optJSONArray("city");
        return cities == null ? null : cities.optJSONObject(cityPicker.getValue());
    }

    private ArrayList<String> namesOf(JSONArray items) {
        ArrayList<String> names = new ArrayList<String>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                names.add(item == null ? "" : item.optString("name"));
            }
        }
        return names;
    }

    /**
     * Puts the names on the wheel and selects the first; an empty list leaves the wheel blank.
     */
    private void showNames(NumberPicker picker, ArrayList<String> names) {
        // The old names must go before the range shrinks below them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (names.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
        } else {
            picker.setMaxValue(names.size() - 1);
            picker.setDisplayedValues(names.toArray(new String[names.size()]));
        }
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private String selectedName(NumberPicker picker) {
        String[] names = picker.getDisplayedValues();
        return names == null ? "" : names[picker.getValue()];
    }

    public String getProvince() {
        return selectedName(provincePicker);
    }

    public String getCity() {
        return selectedName(cityPicker);
    }

    public String getDistrict() {
        return selectedName(districtPicker);
    }

    /**
     * The whole region as one text: province, city and district.
     */
    public String getCity_string() {
        return getProvince() + getCity() + getDistrict();
    }
}
