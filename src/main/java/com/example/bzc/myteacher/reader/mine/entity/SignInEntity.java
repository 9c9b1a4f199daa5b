/*
 * Holds either a batch (id, begin and end dates, point count, its days in list, and whether it is
 * expanded) or a single day (date and signed flag); which fields mean anything depends on the
 * constructor used. The no-argument constructor serves parsers that fill fields through setters.
 * list starts as an empty ArrayList, so it is null only if setList is given null.
 */
package com.example.bzc.myteacher.reader.mine.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到记录实体类. A sign-in group (batch) from the server; the same class also holds one day of a
 * group (date and whether it was signed), built with the two-argument constructor and kept in
 * list. list and isOpen are read and written directly by SignInRecordAdapter.
 */
public class SignInEntity {
    private int batchId;//组号
    private String dateBegin;//开始日期
    private String dateEnd;//结束日期
    private int point;//点数量
    private String date;//某一天的日期
    private boolean signIn;//这一天是否已签到
    /**
     * getList returns this same list, so changes made through it reach every holder of the entity.
     */
    public List<SignInEntity> list = new ArrayList<>();//当前组签到日期的集合
    public boolean isOpen = false;//是否展开

    public SignInEntity() {
    }

    /**
     * Leaves the batch fields at their defaults of 0 and null.
     */
    public SignInEntity(String date, boolean signIn) {
        this.date = date;
        this.signIn = signIn;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public List<SignInEntity> getList() {
        return list;
    }

    public void setList(List<SignInEntity> list) {
        this.list = list;
    }
}
