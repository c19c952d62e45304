/*
 * Response shape with a success flag, plus a Request marked with @Post for the notification path
 * that carries the user id and three nullable notification settings.
 */
package com.telnoren.campus.notification.zcNotification;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcNotificationPost implements Serializable {
public boolean success;

@Post("/notification/zcNotification")
public static class Request extends TinaBaseRequest {
public int userId;

public Integer messageNotify;

public Integer systemNotify;

public Integer trendNotify;

}
}
