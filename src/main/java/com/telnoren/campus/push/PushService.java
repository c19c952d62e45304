package com.telnoren.campus.push;

/**
 * 个推核心服务
 */
public class PushService extends com.igexin.sdk.PushService {
}
