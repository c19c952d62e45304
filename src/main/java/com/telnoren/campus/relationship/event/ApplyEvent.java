package com.telnoren.campus.relationship.event;

/**
 * 申请提交成功
 */

public class ApplyEvent {
}
