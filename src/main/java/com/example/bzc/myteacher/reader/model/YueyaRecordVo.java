/*
 * Holds one exchange record's order number, time, amount and direction as plain fields.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One point (阅芽) exchange record; orderType 1 is a gain.
 */
public class YueyaRecordVo {
    /**
     * A String, so order numbers with leading zeros or letters keep their form.
     */
    private String orderNo;
    private String exchangeTime;
    private int point;
    /**
     * Only 1 is given a meaning; other values are stored unchanged.
     */
    private int orderType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
