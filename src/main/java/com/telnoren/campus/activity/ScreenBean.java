/*
 * Carries the three filter codes for the order list between the list screen and its filter screen.
 * It is Serializable so the whole object can travel as an intent extra, and each public field
 * takes its codes from one constant group below.
 */
package com.telnoren.campus.activity;

import java.io.Serializable;

public class ScreenBean implements Serializable {

    /**
     * Order status codes for orderType. They are sparse (0, 3, 6, 7), so don't use them as array
     * indexes.
     */
    public static final int STATUS_ALL = 0;   //所有
    public static final int STATUS_STAY = 3;  //待审核
    public static final int STATUS_SUCC = 6;  //通过
    public static final int STATUS_FAIL = 7;  //未通过


    public static final int ISSUE_TIME_ALL = 0;   //所有
    public static final int ISSUE_TIME_SEVEN = 1; //一周内
    public static final int ISSUE_TIME_MONTH = 2; //一月内
    public static final int ISSUE_TIME_YEAR = 3;  //一年内

    /**
     * Transaction type codes for transactionType. The numbers don't follow declaration order:
     * PIECE is 2 and TEND is 1.
     */
    public static final int TYPE_ALL = 0;     //所有
    public static final int TYPE_PIECE = 2;   //零活
    public static final int TYPE_TEND = 1;    //交易

    public int transactionType;
    public int orderType;
    public int releaseType;


    public ScreenBean(int transactionType, int orderType, int releaseType) {
        this.transactionType = transactionType;
        this.orderType = orderType;
        this.releaseType = releaseType;
    }


    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }
}
