/*
 * Holds the object kept in AdInfo's logo field: format, md5 and url as strings, and width and
 * height as ints, each field sharing one @FieldName key with its accessors.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdLogoInfo implements BaseInfo {

    @FieldName(name = "format")
    public String format; // 格式

    /**
     * Both sizes are ints with no check, so an unset width or height reads 0 and a negative value
     * is kept as given.
     */
    @FieldName(name = "height")
    public int height; // 高度

    /**
     * Stored as given; nothing in this class computes it or compares it with the data at url.
     */
    @FieldName(name = "md5")
    public String md5;

    @FieldName(name = "url")
    public String url; // url

    @FieldName(name = "width")
    public int width; // 宽度

    @FieldName(name = "format")
    public String getFormat() {
        return format;
    }

    @FieldName(name = "format")
    public void setFormat(String format) {
        this.format = format;
    }

    @FieldName(name = "height")
    public int getHeight() {
        return height;
    }

    @FieldName(name = "height")
    public void setHeight(int height) {
        this.height = height;
    }

    @FieldName(name = "md5")
    public String getMd5() {
        return md5;
    }

    @FieldName(name = "md5")
    public void setMd5(String md5) {
        this.md5 = md5;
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
