/*
 * A region entry that carries its own id and name, plus the id and name of its parent.
 */
package com.telnoren.campus.community.listZcRegion;

import java.io.Serializable;

public class RegionZcData implements Serializable {
    public int parentId;
    public String parentName;
    public int regionId;
    public String regionName;
}
