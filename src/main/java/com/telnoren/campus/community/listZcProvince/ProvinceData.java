/*
 * A serializable province entry, holding an int provinceId and its provinceName string.
 */
package com.telnoren.campus.community.listZcProvince;

import java.io.Serializable;

public class ProvinceData implements Serializable {
    public int provinceId;
    public String provinceName;
}
