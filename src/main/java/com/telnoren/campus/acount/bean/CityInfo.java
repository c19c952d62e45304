/*
 * A plain serializable holder: parentid and parentname describe the province, and regionid and
 * regionname describe the city itself. Being Serializable lets it travel as an Intent extra.
 */
package com.telnoren.campus.acount.bean;

import java.io.Serializable;

/**
 * A city and its province, as the city picker returns it under "city".
 */
public class CityInfo implements Serializable {
    /**
     * Province id, matching ProvincesInfo's provinceId for the same province.
     */
    private int parentid;
    private String parentname;
    /**
     * The city's own id.
     */
    private int regionid;
    private String regionname;

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public int getRegionid() {
        return regionid;
    }

    public void setRegionid(int regionid) {
        this.regionid = regionid;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }
}
