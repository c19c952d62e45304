/*
 * Groups the image URL strings of one trend under its trendId.
 */
package com.telnoren.campus.community.listZcTrendNoteImage;

import java.io.Serializable;
import java.util.List;

public class TrendNoteImageDTO implements Serializable {
    public Integer trendId;
    public List<String> imageUrls;
}
