/*
 * A plain holder that groups CityInfo entries under a province id and name. It is not
 * Serializable, unlike CityInfo, so it cannot go into an Intent as a Serializable extra itself.
 */
package com.telnoren.campus.acount.bean;

import java.util.List;

/**
 * A province with its cities.
 */
public class ProvincesInfo {
    private int provinceId;
    private String provinceName;
    /**
     * Null until set, since nothing here creates the list.
     */
    private List<CityInfo> cityInfos;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityInfo> getCityInfos() {
        return cityInfos;
    }

    public void setCityInfos(List<CityInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }
}
