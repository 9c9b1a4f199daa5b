/*
 * Holds one book's catalogue data, statistics and shelf flag as plain fields behind getters and
 * setters, with no checks or derived values. Every field is a primitive or a String, which is what
 * lets default Java serialization write the whole object; adding a field of a non-serializable
 * type would make serialization fail. No serialVersionUID is declared, so the runtime derives one
 * from the class shape, and bytes written before a field change fail to read back after it.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * Book details and list entry; Serializable, as it travels in Intent extras (bookVo, bookInfo).
 */
public class BookVo implements Serializable {
    /**
     * Left at 0 when never set, so a 0 here cannot be told apart from a missing id.
     */
    private int bookId;
    /**
     * Kept separate from bookId; the two are set independently and nothing here copies one into
     * the other.
     */
    private int dataId;//列表中跳转详情用的图书id
    private String bookName;
    private String coverUrl;
    private String author;
    private String country;
    private String content;//简介
    private String bookType;
    private String recommendGrade;//推荐年级
    private int personDidTotalCount;//已闯关人数
    /**
     * Stored as given; no range is enforced here.
     */
    private float star;//星级
    /**
     * A value of 2.5 stands for 25,000 words, since the unit is ten thousand.
     */
    private double words;//字数（万字）
    private String isbn;
    private String publish;
    private String recommendReason;
    /**
     * Spelled classRankIng, and the getter and setter reuse that spelling, so a rename must change
     * all three together.
     */
    private int classRankIng;//全网排名
    /**
     * Any int is accepted; values outside 0 to 4 are stored without complaint.
     */
    private int season;//0 无，1 春，2 夏，3 秋，4 冬
    /**
     * False by default, so an object built without this value reads as not on the shelf.
     */
    private boolean b_in_bookshelf;//是否在书架中

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getRecommendGrade() {
        return recommendGrade;
    }

    public void setRecommendGrade(String recommendGrade) {
        this.recommendGrade = recommendGrade;
    }

    public int getPersonDidTotalCount() {
        return personDidTotalCount;
    }

    public void setPersonDidTotalCount(int personDidTotalCount) {
        this.personDidTotalCount = personDidTotalCount;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public double getWords() {
        return words;
    }

    public void setWords(double words) {
        this.words = words;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public int getClassRankIng() {
        return classRankIng;
    }

    public void setClassRankIng(int classRankIng) {
        this.classRankIng = classRankIng;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public boolean isB_in_bookshelf() {
        return b_in_bookshelf;
    }

    public void setB_in_bookshelf(boolean b_in_bookshelf) {
        this.b_in_bookshelf = b_in_bookshelf;
    }
}
