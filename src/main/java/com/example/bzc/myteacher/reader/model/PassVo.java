/*
 * Carries one stage ("pass") record as plain fields, each with a getter and a setter. Nothing is
 * computed or checked, so every value is exactly what a caller or JSON mapper set. It implements
 * Serializable, so instances can travel in an Intent or Bundle extra. Any field type added later
 * must also be serializable for that to keep working.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * Boolean getters use the getX form rather than isX, so the property names taken from them are
 * pass, passKey and unlock.
 */
public class PassVo implements Serializable {
    private double accuracy;//正确率
    private int follow;//跟读次数
    private long id;
    private int number;//通关次数
    private boolean pass;//是否已通过
    private boolean passKey;//是否为闯关字
    private String passName;//闯关名
    private int passTime;//通关耗时
    private String readExplain;//阅读解释
    private int totalCount;//总单词数
    /**
     * Defaults to false, like the other booleans, until setUnlock is called.
     */
    private boolean unlock;

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean getPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean getPassKey() {
        return passKey;
    }

    public void setPassKey(boolean passKey) {
        this.passKey = passKey;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    public String getReadExplain() {
        return readExplain;
    }

    public void setReadExplain(String readExplain) {
        this.readExplain = readExplain;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
