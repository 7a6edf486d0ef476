/*
 * Mutable descriptor of one media item, used by Episode, VideoDetail and Section: text fields, tag
 * ids, duration, width and height, and play count. Accessors only store and return the values
 * given.
 */
package com.pelvania.beat.domain;

import java.util.ArrayList;

public final class MediaInfo {
    private String author;
    private String title;
    private String summary;
    private String url;
    private String cover;
    private String category;
    private String region;
    /**
     * Null until setTagIds is called; the setter and getter pass the same list object through, so
     * a caller that edits the returned list changes this object's tags.
     */
    private ArrayList<Integer> tagIds;
    private int duration;
    /**
     * Width and height are stored separately, so a ratio such as width 1280 and height 720 giving
     * 16:9 is left to the caller, who must guard against a zero height before dividing.
     */
    private int width;
    private int height;
    private int playCount;


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTagIds(ArrayList<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Integer> getTagIds() {
        return tagIds;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSummary() {
        return summary;
    }

    public int getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getCategory() {
        return category;
    }

    public String getRegion() {
        return region;
    }
}
