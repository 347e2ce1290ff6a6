/*
 * Record of image, title, miaoshu, content and type plus an id, which LitePal can persist because
 * the class extends LitePalSupport. Each setter returns this, so a record can be built in one
 * chained expression such as new DataModel().setTitle(t).setType(k). It is also Serializable, so a
 * whole record can be passed as one object.
 */
package com.braderia.teacher.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    /**
     * Boxed Long, so the id can be null until assigned, and getId returns that null as is.
     */
    private Long id;
    private String img;
    private String title;
    private String miaoshu;
    private String content;
    private String type;

    public String getType() {
        return type;
    }

    public DataModel setType(String type) {
        this.type = type;
        return this;
    }

    public Long getId() {
        return id;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public String getImg() {
        return img;
    }

    public DataModel setImg(String img) {
        this.img = img;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public DataModel setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
        return this;
    }

    public String getContent() {
        return content;
    }

    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }
}
