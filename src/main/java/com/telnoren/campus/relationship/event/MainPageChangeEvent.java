package com.telnoren.campus.relationship.event;

/**
 * 主界面切换
 */

public class MainPageChangeEvent {
}
