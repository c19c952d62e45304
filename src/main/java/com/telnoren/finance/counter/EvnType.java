/*
 * Server environments a caller chooses among, from development through to release.
 */
package com.telnoren.finance.counter;

/**
 * 服务器环境
 */
public enum EvnType {
    DEV, TEST, TEST_T2, TEST_T4, MAIN_TEST, PRE, RELEASE
}
