/*
 * Parses one string resource into province names and their cities. Entries are split on "!!!", and
 * each entry splits on "!!" into a province and a city block, which splits on "!" into names. The
 * constructor runs both passes and fills a province-to-cities map that getCities reads.
 * getProvinces splits the entries again on each call.
 */
package com.garvator.bluesharktv.my.util;

import android.content.Context;

import com.garvator.bluesharktv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProvinceCityData {
    public String provinceCityData;
    private String[] provinceCityEntries;
    /**
     * A later entry with the same province replaces the earlier one here, while getProvinces still
     * lists both.
     */
    private HashMap<String, List<String>> cityMap = new HashMap<String, List<String>>();

    public ProvinceCityData(Context context){
        provinceCityData = context.getResources().getString(R.string.province_and_city);
        splitProvinces();
        buildCityMap();
    }

    private void splitProvinces() {
        provinceCityEntries = provinceCityData.split("!!!");
    }

    /**
     * 获取所有的省份名称
     */
    public ArrayList<String> getProvinces() {
        ArrayList<String> provinceList = new ArrayList<String>();
        for (String s : provinceCityEntries) {
            String[] pcSplit = s.split("!!");
            String province = pcSplit[0];
            provinceList.add(province);
        }
        return provinceList;
    }

    private void buildCityMap() {
        for (String s : provinceCityEntries) {
            String[] pcSplit = s.split("!!");
            String province = pcSplit[0];
            String[] citySplit = pcSplit[1].split("!");
            // Arrays.asList gives a fixed-size list; getCities copies it so callers get a list
            // they can change.
            List<String> cityList = Arrays.asList(citySplit);
            cityMap.put(province, cityList);
        }
    }

    /**
     * 得到指定省份的所有城市名称
     */
    public ArrayList<String> getCities(String province) {
        List<String> cityTemp = cityMap.get(province);
        ArrayList<String> cityList = new ArrayList<String>();
        for (String s : cityTemp) {
            cityList.add(s);
        }
        return cityList;
    }

}
