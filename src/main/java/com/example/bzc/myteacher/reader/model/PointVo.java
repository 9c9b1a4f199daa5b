/*
 * Holds one point-history entry's label, time, type and amount as plain fields.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One entry of the point (阅芽) history; type 1 is a gain.
 */
public class PointVo {
    private String pointTypeValue;//类型名称
    /**
     * A String shown as sent; ordering entries by it needs parsing.
     */
    private String actionDateTime;
    /**
     * Only 1 is given a meaning; any other value is stored unchanged.
     */
    private int type;
    private int point;

    public String getPointTypeValue() {
        return pointTypeValue;
    }

    public void setPointTypeValue(String pointTypeValue) {
        this.pointTypeValue = pointTypeValue;
    }

    public String getActionDateTime() {
        return actionDateTime;
    }

    public void setActionDateTime(String actionDateTime) {
        this.actionDateTime = actionDateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
