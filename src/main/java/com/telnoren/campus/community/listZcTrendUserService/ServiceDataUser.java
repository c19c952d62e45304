/*
 * One service entry, with an Integer serviceId and with the title, image, both prices, unit and
 * servicePubTime all held as strings.
 */
package com.telnoren.campus.community.listZcTrendUserService;

import java.io.Serializable;

public class ServiceDataUser implements Serializable {
    public Integer serviceId;
    public String serviceTitle;
    public String serviceImage;
    public String servicePrice;
    public String serviceAppPrice;
    public String serviceUnit;
    public String servicePubTime;
}
