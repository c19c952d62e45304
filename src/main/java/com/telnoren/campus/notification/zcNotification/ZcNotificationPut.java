/*
 * Response shape with a success flag, plus a Request marked with @Put for the same notification
 * path, carrying the user id and three nullable notification settings.
 */
package com.telnoren.campus.notification.zcNotification;

import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcNotificationPut implements Serializable {
public boolean success;

@Put("/notification/zcNotification")
public static class Request extends TinaBaseRequest {
public int userId;

public Integer messageNotify;

public Integer systemNotify;

public Integer trendNotify;

}
}
