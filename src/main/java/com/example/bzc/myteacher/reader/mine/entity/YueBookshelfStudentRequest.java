/*
 * Carries the paged request for the student bookshelf book list: filter criteria, page number and
 * page size, a sort map and an ordered list of sort fields. It is a plain Serializable holder, and
 * none of its setters check their values.
 */
package com.example.bzc.myteacher.reader.mine.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学生端书架图书列表---请求数据实体类
 */
public class YueBookshelfStudentRequest implements Serializable {
    /**
     * Null until setCriteria is called.
     */
    private YueBookshelfStudent criteria;
    private int page;
    private int pageSize;
    /**
     * Both sort holders start empty rather than null, so callers can add to them without calling a
     * setter; the setters replace them with whatever is passed, including null.
     */
    private Map<String, Object> sort = new HashMap<>();
    private ArrayList<PagerSort> sortFields = new ArrayList<>();

    public YueBookshelfStudent getCriteria() {
        return criteria;
    }

    public void setCriteria(YueBookshelfStudent criteria) {
        this.criteria = criteria;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Raw Map types are used here, while the field itself is declared as Map<String, Object>.
     */
    public Map getSort() {
        return sort;
    }

    public void setSort(Map sort) {
        this.sort = sort;
    }

    public ArrayList<PagerSort> getSortFields() {
        return sortFields;
    }

    public void setSortFields(ArrayList<PagerSort> sortFields) {
        this.sortFields = sortFields;
    }


    /**
     * Filter values for the list request; each int filter is 0 unless set, and the name-or-author
     * text is null unless set.
     */
    public static class YueBookshelfStudent implements Serializable {
        private int bookType;
        private int categoryId;
        private int gradeId;
        private String bookNameOrAuthor;

        public String getBookNameOrAuthor() {
            return bookNameOrAuthor;
        }

        public void setBookNameOrAuthor(String bookNameOrAuthor) {
            this.bookNameOrAuthor = bookNameOrAuthor;
        }

        public int getBookType() {
            return bookType;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }
    }

    /**
     * One sort entry, made of a field name and an int sort type whose values are not defined in
     * this class.
     */
    public static class PagerSort implements Serializable {
        private String field;
        private int sortType;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }
}
