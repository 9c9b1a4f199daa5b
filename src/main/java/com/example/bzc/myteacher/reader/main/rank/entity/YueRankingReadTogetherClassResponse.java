/*
 * Holds one row of ranking data (a student's or class's identity, school details, radar and
 * calculated scores, game count, ranking and time cost) as a Serializable bean with getters and
 * setters. The getters for avatar, name, school_name and teacher_avatar turn null or empty values
 * into "" and write that back into the field, so those four never return null and the stored value
 * changes on first read. getTime_cost_avg returns text rather than a number: it truncates the
 * stored seconds and formats them with the static secondsToTime helper.
 */
package com.example.bzc.myteacher.reader.main.rank.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class YueRankingReadTogetherClassResponse implements Serializable {


        private String avatar;
        /**
         * Primitive doubles read 0.0 until set, unlike the boxed Integer fields, which stay null
         * until set.
         */
        private double radar_game_progress;
        private double radar_score_avg;
        private double radar_count_game;
        private double radar_time_cost_avg;
        private String comment_ability;
        private String level_name;
        private Integer student_id;
        private int  time_cost;
        private String name;
        private double calc_game_progress;
        private double calc_score_avg;
        private String class_icon;
        private Integer class_id;
        private String class_name;
        private Integer count_game;
        private String grade_name;
        private Integer ranking;
        private String school_location;
        private String school_name;
        private double score_ability;
        private String teacher_name;
        private double time_cost_avg;
    private String rankValue;
    private String schoolName;
    private  String readWords;
    private String teacher_avatar;

    public String getTeacher_avatar() {
        // TextUtils.isEmpty is true for both null and "", so the field ends up as "" in either
        // case and later reads skip the replacement.
        if(TextUtils.isEmpty(teacher_avatar))
        {
            teacher_avatar="";
        }
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public double getRadar_game_progress() {
        return radar_game_progress;
    }

    public void setRadar_game_progress(double radar_game_progress) {
        this.radar_game_progress = radar_game_progress;
    }

    public double getRadar_score_avg() {
        return radar_score_avg;
    }

    public void setRadar_score_avg(double radar_score_avg) {
        this.radar_score_avg = radar_score_avg;
    }

    public double getRadar_count_game() {
        return radar_count_game;
    }

    public void setRadar_count_game(double radar_count_game) {
        this.radar_count_game = radar_count_game;
    }

    /**
     * Returns the primitive field boxed as a Double, so the result is never null.
     */
    public Double getRadar_time_cost_avg() {
        return radar_time_cost_avg;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setRadar_time_cost_avg(Double radar_time_cost_avg) {
        this.radar_time_cost_avg = radar_time_cost_avg;
    }

    public String getComment_ability() {
        return comment_ability;
    }

    public void setComment_ability(String comment_ability) {
        this.comment_ability = comment_ability;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public int getTime_cost() {
        return time_cost;
    }

    public void setTime_cost(int time_cost) {
        this.time_cost = time_cost;
    }

    public String getAvatar() {
            if(TextUtils.isEmpty(avatar))
            {
                avatar="";
            }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        if(TextUtils.isEmpty(name))
        {
            name="";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCalc_game_progress() {
        return calc_game_progress;
    }

    public void setCalc_game_progress(double calc_game_progress) {
        this.calc_game_progress = calc_game_progress;
    }

    public double getCalc_score_avg() {
        return calc_score_avg;
    }

    public void setCalc_score_avg(double calc_score_avg) {
        this.calc_score_avg = calc_score_avg;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public Integer getClass_id() {
        return class_id;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public Integer getCount_game() {
        return count_game;
    }

    public void setCount_game(Integer count_game) {
        this.count_game = count_game;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public String getSchool_location() {
        return school_location;
    }

    public void setSchool_location(String school_location) {
        this.school_location = school_location;
    }

    public String getSchool_name() {
        if(TextUtils.isEmpty(school_name))
        {
            school_name="";
        }
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public double getScore_ability() {

            if(score_ability ==0.0){
                score_ability= 0.0;
            }

        return score_ability;
    }

    public void setScore_ability(double score_ability) {
        this.score_ability = score_ability;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * Truncates the stored value to whole seconds and formats it; for example 75.9 becomes 75 and
     * then "1'15''". Zero, negative and NaN values fail the > 0 test and give "0'0''", a different
     * shape from the "0''" that secondsToTime(0) would return.
     */
    public String getTime_cost_avg() {
        if (time_cost_avg > 0) {
            return secondsToTime((int) time_cost_avg);
        }else {
            return "0'0''";
        }
    }

    public void setTime_cost_avg(double time_cost_avg) {
        this.time_cost_avg = time_cost_avg;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    /**
     * A separate field from school_name; this getter returns it as stored, with no empty-string
     * replacement, so it can be null.
     */
    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getReadWords() {
        return readWords;
    }

    public void setReadWords(String readWords) {
        this.readWords = readWords;
    }

    // Formats seconds as hours "h", minutes "'" and seconds "''"
    public static  String secondsToTime(int seconds)
    {
        // Splits the total by integer division; for 3725: 3725 / 3600 = 1 hour, 3725 % 3600 = 125,
        // 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, giving "1h2'5''".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = (seconds % 3600) % 60;
        // Only the largest nonzero unit picks the format. Smaller units are then printed even when
        // zero, so 3600 gives "1h0'0''" and 60 gives "1'0''", while 45 gives just "45''". Nothing
        // is zero-padded, so 3605 prints as "1h0'5''".
        if (hours > 0) {
           return  hours+"h" + minutes + "'" + remainingSeconds+"''";
        } else if (minutes > 0) {
            return  minutes + "'" + remainingSeconds+"''";
        } else {
            return  remainingSeconds+"''";
        }
    }

}
