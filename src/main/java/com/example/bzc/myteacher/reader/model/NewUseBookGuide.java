/*
 * Holds one guide entry's identity, title, read state, unread count, update flag and ordered demo
 * steps. The nested Step type also implements Serializable, which the outer class needs:
 * serializing an entry writes every Step in demo_steps, and an element of a non-serializable type
 * would make that fail. The fields are set independently, so nothing here keeps status_read and
 * unread_count in step.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the new-user guide (新手宝典); Serializable, as it is passed as the bookEntity extra.
 */
public class NewUseBookGuide implements Serializable {
    private int id;
    private String title;
    private String name;
    /**
     * Only 0 is given a meaning; any other value is stored unchanged.
     */
    private int status_read;//0 未读
    private int unread_count;
    private boolean update;//是否显示更新标记
    /**
     * Kept in list order, so the first step is at index 0; it may be null when unset.
     */
    private List<Step> demo_steps;//演示步骤

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus_read() {
        return status_read;
    }

    public void setStatus_read(int status_read) {
        this.status_read = status_read;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public List<Step> getDemo_steps() {
        return demo_steps;
    }

    public void setDemo_steps(List<Step> demo_steps) {
        this.demo_steps = demo_steps;
    }

    /**
     * One demo step: image and caption.
     */
    public static class Step implements Serializable {
        private String img;
        private String text;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
