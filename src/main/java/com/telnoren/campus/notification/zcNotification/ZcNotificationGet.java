/*
 * Response shape holding a NotificationResDTO, plus a parameterless Request marked with @Get for
 * the notification settings path.
 */
package com.telnoren.campus.notification.zcNotification;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class ZcNotificationGet implements Serializable {
public NotificationResDTO data;

@Get("/notification/zcNotification")
public static class Request extends TinaBaseRequest {}
}
