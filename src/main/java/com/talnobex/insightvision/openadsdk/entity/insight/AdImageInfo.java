/*
 * Describes one ad image: its URL, file format, MD5 string, and pixel width and height. Each value
 * is bound to a JSON key with JsonField on the field, the getter and the setter.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import ad.insight.mapper.JsonField;

/*
*
广告图片信息
 */
public class AdImageInfo implements BaseInfo {

    /**
     * 文件格式
     */
    @JsonField(name = "format")
    public String format;
    /**
     * 图片高
     */
    @JsonField(name = "height")
    public int height;
    /**
     * 文件md5
     */
    @JsonField(name = "md5")
    public String md5;
    /**
     * 地址
     */
    @JsonField(name = "url")
    public String url;
    /**
     * 图片宽
     */
    @JsonField(name = "width")
    public int width;
    /**
     * Width and height start at 0 and the strings start null. The setters accept any value
     * unchanged, including zero or negative sizes.
     */
    public AdImageInfo() {
    }

    @JsonField(name = "format")
    public String getFormat() {
        return format;
    }

    @JsonField(name = "height")
    public int getHeight() {
        return height;
    }

    /**
     * Stored as the raw string; nothing here computes or compares a checksum.
     */
    @JsonField(name = "md5")
    public String getMd5() {
        return md5;
    }

    @JsonField(name = "url")
    public String getUrl() {
        return url;
    }

    @JsonField(name = "width")
    public int getWidth() {
        return width;
    }
    @JsonField(name = "format")
    public void setFormat(String format) {
        this.format = format;
    }

    @JsonField(name = "height")
    public void setHeight(int height) {
        this.height = height;
    }

    @JsonField(name = "md5")
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JsonField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonField(name = "width")
    public void setWidth(int width) {
        this.width = width;
    }
}
