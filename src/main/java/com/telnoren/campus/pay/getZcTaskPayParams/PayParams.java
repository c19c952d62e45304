/*
 * Plain holder whose fields are all strings, including amounts and ids, covering the payment
 * parameters a pay-params response returns.
 */
package com.telnoren.campus.pay.getZcTaskPayParams;

import java.io.Serializable;

public class PayParams implements Serializable {
    public String amount;

    public String chargeOrigin;

    public String outTradeNo;

    public String partnerId;

    public String requestNo;

    public String sign;

    public String subBizData;

    public String subject;

    public String subjectCheck;

    public String userId;
}
