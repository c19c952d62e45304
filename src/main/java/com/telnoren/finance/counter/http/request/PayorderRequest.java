/*
 * Carries the fields of one order request. Callers fill it through setters, and only amount,
 * outTradeNo and subject can be read back. It is Serializable, so the field names, kept as written
 * with mixed naming, are part of its serialized form.
 */
package com.telnoren.finance.counter.http.request;

import java.io.Serializable;

/**
 * 下单请求参数, one per trade (ZbjCounter.initParameters).
 */
public class PayorderRequest implements Serializable {
    private String request_no;
    private String partner_id;
    private double amount;
    private String outTradeNo;
    private String subject;
    private String user_id;
    private String sub_biz_data;
    /**
     * Set from outside like the other fields; the object computes no signature itself.
     */
    private String sign;
    private String coupon;
    private String check_time;
    /**
     * These primitive ints default to 0 when their setters are never called, while the String
     * fields stay null.
     */
    private int charge_origin;
    private int subject_check;
    private String seller_user_id;

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSub_biz_data(String sub_biz_data) {
        this.sub_biz_data = sub_biz_data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public void setCharge_origin(int charge_origin) {
        this.charge_origin = charge_origin;
    }

    public void setSubject_check(int subject_check) {
        this.subject_check = subject_check;
    }

    public void setSeller_user_id(String seller_user_id) {
        this.seller_user_id = seller_user_id;
    }
}
