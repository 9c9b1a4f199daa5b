/*
 * Carries one course series: its book, type, lecturer details, price and exchange-point cost, paid
 * and exchangeable flags, viewing counts and its list of CourseVideoVo videos. Every member is a
 * plain field with accessors, and no value is computed from another.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so serializing a course also serializes videos; each CourseVideoVo in that list
 * must be serializable for this to succeed.
 */
public class CourseVo implements Serializable {
    private int bookId;
    private String courseType;
    private int exchangePoint;
    private int id;
    private String lecturer;
    private String lecturerIntro;
    private String recommendGrade;
    /**
     * A double, so prices pass through binary floating point; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004 rather than 0.3.
     */
    private double salePrice;
    private boolean seriesExchange;
    private String seriesImg;
    private String seriesIntro;
    private String seriesName;
    private boolean seriesPay;
    private String lecturerAvatar;
    private int corner;
    /**
     * A long, unlike the int counters, so totals above 2147483647 still fit.
     */
    private long watchTotalCount;
    private int count;

    public String getLecturerIntro() {
        return lecturerIntro;
    }

    public void setLecturerIntro(String lecturerIntro) {
        this.lecturerIntro = lecturerIntro;
    }

    /**
     * isSeriesExchange and getSeriesExchange both return the same field, so either accessor reads
     * the value written by setSeriesExchange.
     */
    public boolean isSeriesExchange() {
        return seriesExchange;
    }

    /**
     * Same pairing as above: isSeriesPay and getSeriesPay both read the one field set by
     * setSeriesPay.
     */
    public boolean isSeriesPay() {
        return seriesPay;
    }

    /**
     * Package-private with no initializer, so getVideos returns null until setVideos is called;
     * callers iterating it must check for null first.
     */
    List<CourseVideoVo> videos;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getRecommendGrade() {
        return recommendGrade;
    }

    public void setRecommendGrade(String recommendGrade) {
        this.recommendGrade = recommendGrade;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public boolean getSeriesExchange() {
        return seriesExchange;
    }

    public void setSeriesExchange(boolean seriesExchange) {
        this.seriesExchange = seriesExchange;
    }

    public String getSeriesImg() {
        return seriesImg;
    }

    public void setSeriesImg(String seriesImg) {
        this.seriesImg = seriesImg;
    }

    public String getSeriesIntro() {
        return seriesIntro;
    }

    public void setSeriesIntro(String seriesIntro) {
        this.seriesIntro = seriesIntro;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public boolean getSeriesPay() {
        return seriesPay;
    }

    public void setSeriesPay(boolean seriesPay) {
        this.seriesPay = seriesPay;
    }

    public List<CourseVideoVo> getVideos() {
        return videos;
    }

    /**
     * Stores the given list itself, so later changes to that list are visible through getVideos.
     */
    public void setVideos(List<CourseVideoVo> videos) {
        this.videos = videos;
    }

    public long getWatchTotalCount() {
        return watchTotalCount;
    }

    public void setWatchTotalCount(long watchTotalCount) {
        this.watchTotalCount = watchTotalCount;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
