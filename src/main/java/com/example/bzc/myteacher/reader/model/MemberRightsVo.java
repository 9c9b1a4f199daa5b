/*
 * Describes one membership benefit by its name, icon, intro and usage; the fields are plain and
 * unchecked.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One member right (会员权益); Serializable, as MemberClassifyVo holds a list of them.
 */
public class MemberRightsVo implements Serializable {
    private String name;
    private String icon;
    private String intro;
    /**
     * 0 both when the benefit is unused and when the count was never set.
     */
    private int useCount;//已使用次数
    /**
     * Display text kept apart from useCount, so the two can disagree; nothing here keeps them in
     * step.
     */
    private String comment;//使用情况文字

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
