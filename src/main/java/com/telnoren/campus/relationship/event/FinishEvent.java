package com.telnoren.campus.relationship.event;

/**
 * 结束界面
 */

public class FinishEvent {
}
