/*
 * A service tied to one trendId, whose title, image and both prices are strings.
 * TrendShareNoteDetailDTO embeds this type.
 */
package com.telnoren.campus.community.listZcTrendNote;

import java.io.Serializable;

public class TrendServiceDTO implements Serializable {
    public Integer trendId;
    public Integer serivceId;
    public String serviceTitle;
    public String servicePrice;
    public String serviceImage;
    public String serviceAppPrice;
}
