/*
 * Serializable so that a whole article can travel as an Intent extra, as ZhuangTiNew sends it
 * under NEWS_DATA_LIST to WebNewsActivity. Only isReaded has a setter; every other field keeps
 * what the reply carried.
 */
package com.raltetix.news.pizhourb.data;

import java.io.Serializable;

/**
 * One article of a column list, as the server sends it. ImgSrcs is a comma list of image urls,
 * Tag the url of a small icon and PostDateTime "yyyy-MM-ddTHH:mm:ss".
 */
public class Article implements Serializable {

    /**
     * A fixed serial version keeps serialized articles readable when the class's fields change.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String description;
    private String url;
    private String imgSrc;
    /**
     * One string, not a list; a reader must split it at the commas itself.
     */
    private String imgSrcs;
    private String tag;
    private int type;
    private int mediaType;
    private int typeValue;
    private int commentCount;
    private int zambiaCount;
    private String postDateTime;
    private int isShowSummary;
    private int isReaded;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getImgSrcs() {
        return imgSrcs;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getZambiaCount() {
        return zambiaCount;
    }

    public String getPostDateTime() {
        return postDateTime;
    }

    public int getIsShowSummary() {
        return isShowSummary;
    }

    public int getIsReaded() {
        return isReaded;
    }

    /**
     * The only value that can change after the reply is read.
     */
    public void setIsReaded(int _isReaded) {
        isReaded = _isReaded;
    }
}
