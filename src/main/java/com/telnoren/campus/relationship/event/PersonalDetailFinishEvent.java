package com.telnoren.campus.relationship.event;

/**
 * 个人信息界面主动退出
 */

public class PersonalDetailFinishEvent {
}
