/*
 * Holds the object kept in AdInfo's video field: the cover image and url as strings, and duration,
 * height, size and width as ints. Each field shares one @FieldName key with its getter and setter.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdVideoInfo implements BaseInfo {

    /**
     * The Java name differs from its key video_cover_image; that key is what the annotations on
     * the field and on both accessors hold.
     */
    @FieldName(name = "video_cover_image")
    public String coverImageUrl;

    @FieldName(name = "duration")
    public int duration; // 时长

    @FieldName(name = "height")
    public int height; // 高度

    /**
     * An int, so it holds at most 2147483647. No unit is fixed here, and like the other three ints
     * it reads 0 until set.
     */
    @FieldName(name = "size")
    public int size; // 大小

    @FieldName(name = "url")
    public String url; // url

    @FieldName(name = "width")
    public int width; // 宽度

    @FieldName(name = "video_cover_image")
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @FieldName(name = "video_cover_image")
    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    @FieldName(name = "duration")
    public int getDuration() {
        return duration;
    }

    @FieldName(name = "duration")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @FieldName(name = "height")
    public int getHeight() {
        return height;
    }

    @FieldName(name = "height")
    public void setHeight(int height) {
        this.height = height;
    }

    @FieldName(name = "size")
    public int getSize() {
        return size;
    }

    @FieldName(name = "size")
    public void setSize(int size) {
        this.size = size;
    }

    @FieldName(name = "url")
    public String getUrl() {
        return url;
    }

    @FieldName(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    @FieldName(name = "width")
    public int getWidth() {
        return width;
    }

    @FieldName(name = "width")
    public void setWidth(int width) {
        this.width = width;
    }
}
