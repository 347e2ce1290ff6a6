/*
 * LitePal entity for a note, saved through LitePalSupport, holding an image path, date, time, text
 * content, and perfectTime and longTime strings, all as plain strings.
 */
package com.braderia.teacher.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 笔记
 */
public class NoteModel extends LitePalSupport {

    /**
     * Has a getter but no setter; LitePal assigns it when the note is saved or loaded.
     */
    private long id;
    /**
     * Null or empty means the note has no image, and Tab4Adapter then hides the image view.
     */
    private String img;
    private String date;
    private String time;
    private String content;
    private String perfectTime;
    private String longTime;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPerfectTime() {
        return perfectTime;
    }

    public void setPerfectTime(String perfectTime) {
        this.perfectTime = perfectTime;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }
}
