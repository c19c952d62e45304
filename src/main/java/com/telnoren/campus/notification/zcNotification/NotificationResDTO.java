/*
 * Plain holder for three nullable integer notification settings returned by the server.
 */
package com.telnoren.campus.notification.zcNotification;

import java.io.Serializable;

public class NotificationResDTO implements Serializable {
public Integer messageNotify;

public Integer systemNotify;

public Integer trendNotify;

}
