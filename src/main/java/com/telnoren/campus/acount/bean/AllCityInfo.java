/*
 * Holds a list of ProvincesInfo entries in one data field, which its getter and setter read and
 * replace whole, with no null checks.
 */
package com.telnoren.campus.acount.bean;

import java.util.List;

///////////////////////////////////////////////////////////////////////////
// Province Info
///////////////////////////////////////////////////////////////////////////
public class AllCityInfo {
    private List<ProvincesInfo> data;

    public void setData(List<ProvincesInfo> data) {
        this.data = data;
    }

    public List<ProvincesInfo> getData() {
        return data;
    }
}
