/*
 * One category name with the list of label strings grouped under it.
 */
package com.telnoren.campus.resume.listGrowthLabel;

import java.io.Serializable;
import java.util.List;

public class ListGrowthLabelDTO  implements Serializable  {

    public String category;
    public List<String> labels;
}
