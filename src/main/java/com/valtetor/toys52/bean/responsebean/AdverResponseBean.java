/*
 * Holds one advert from the server and exposes it read-only through getters. It is Serializable,
 * so SerializableUtils can keep the splash advert in a file.
 */
package com.valtetor.toys52.bean.responsebean;

import java.io.Serializable;

/**
 * 广告 (启动页广告和广告位)
 * type: 跳转类型 (RouterUtils.judgeJumpType), url_to: 跳转值, value: 图片地址
 */
public class AdverResponseBean implements Serializable {
    /**
     * Fixed at 1, so a stored file still reads after compatible changes to the class. Without it,
     * Java derives the id from the class's shape, and any change would stop old files from
     * reading.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String title;
    private String value;
    private String url_to;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUrl_to() {
        return url_to;
    }

    @Override
    public String toString() {
        return "AdverResponseBean{id=" + id + ", type=" + type + ", title='" + title + '\''
                + ", value='" + value + '\'' + ", url_to='" + url_to + '\'' + '}';
    }
}
