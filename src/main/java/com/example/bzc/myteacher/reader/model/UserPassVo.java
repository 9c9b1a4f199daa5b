/*
 * Summarizes one book's stage progress for a user: book identity, plan text, start and finish
 * times, note counts and best accuracy, each a plain field with a getter and setter. No value is
 * computed from another. correctPercentage, the two note counts and the best-accuracy pair are all
 * set independently. Unlike PassVo it is not Serializable.
 */
package com.example.bzc.myteacher.reader.model;

public class UserPassVo {
    private int bookId;
    private String bookName;
    private String finishTime;
    private String plan;//闯关计划
    /**
     * The explicit false matches the default boolean value; getCheckable and setCheckable use the
     * getX naming, so the property name is checkable.
     */
    private boolean checkable = false;//是否处于闯关中
    private String startTime;//闯关开始时间
    private String correctPercentage;//正确比例
    private int passRecordCorrect;//笔记正确次数
    private int passRecordCount;//笔记总次数
    /**
     * type accepts any int; no check limits it to the listed codes, so readers must handle other
     * values.
     */
    private int type;//0 -- 课本  1 --笔记 2 -- 作业
    private double bestAccuracy;//最高正确率
    /**
     * bestAccuracyDesc is text kept apart from bestAccuracy, and it is null until set.
     */
    private String bestAccuracyDesc;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public boolean getCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCorrectPercentage() {
        return correctPercentage;
    }

    public void setCorrectPercentage(String correctPercentage) {
        this.correctPercentage = correctPercentage;
    }

    public int getPassRecordCorrect() {
        return passRecordCorrect;
    }

    public void setPassRecordCorrect(int passRecordCorrect) {
        this.passRecordCorrect = passRecordCorrect;
    }

    public int getPassRecordCount() {
        return passRecordCount;
    }

    public void setPassRecordCount(int passRecordCount) {
        this.passRecordCount = passRecordCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getBestAccuracy() {
        return bestAccuracy;
    }

    public void setBestAccuracy(double bestAccuracy) {
        this.bestAccuracy = bestAccuracy;
    }

    public String getBestAccuracyDesc() {
        return bestAccuracyDesc;
    }

    public void setBestAccuracyDesc(String bestAccuracyDesc) {
        this.bestAccuracyDesc = bestAccuracyDesc;
    }
}
