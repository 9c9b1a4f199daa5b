/*
 * Holds one search keyword's text and its integer type; dt defaults to 0 when the source omits it.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One search keyword; dt is its data type (2 and 3 get their own icons).
 */
public class KeyWord {
    private String kw;
    private int dt;

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public int getDt() {
        return dt;
    }

    public void setDt(int dt) {
        this.dt = dt;
    }
}
