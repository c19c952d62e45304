/*
 * The two colour skins the counter screens can take.
 */
package com.telnoren.finance.counter;

/**
 * 收银台皮肤
 */
public enum SkinType {
    BLUE, ORANGE
}
