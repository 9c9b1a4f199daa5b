/*
 * Holds one read-together ranking's id, name, state, time span and per-grade covers as plain
 * fields.
 */
package com.example.bzc.myteacher.reader.model;

import java.util.Date;

/**
 * One read-together ranking (共读榜); status 1 means running.
 */
public class ToghterRanksEntity {
    private int id;
    private String name;
    /**
     * Only 1 has a stated meaning; other values are stored unchanged.
     */
    private int status;
    /**
     * java.util.Date is mutable and is returned by reference, so a caller that changes it also
     * changes this object.
     */
    private Date timeBegin;
    private Date timeEnd;
    /**
     * Held as raw JSON text; getting a grade's cover needs the text parsed and the grade id used
     * as a string key.
     */
    private String coverImgs;//JSON 对象，键为年级id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(Date timeBegin) {
        this.timeBegin = timeBegin;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getCoverImgs() {
        return coverImgs;
    }

    public void setCoverImgs(String coverImgs) {
        this.coverImgs = coverImgs;
    }
}
