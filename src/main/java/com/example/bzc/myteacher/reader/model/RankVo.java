/*
 * Holds one reading level's id, name, icon and word threshold as plain fields.
 */
package com.example.bzc.myteacher.reader.model;

/**
 * One reading level: name, icon and the words (万字) it takes.
 */
public class RankVo {
    private int id;
    private String rankName;
    private String rankIcon;
    /**
     * An int counted in ten-thousands, so 5 means 50,000 words; a fractional threshold cannot be
     * held.
     */
    private int experience;//所需阅读字数（万字）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }
}
