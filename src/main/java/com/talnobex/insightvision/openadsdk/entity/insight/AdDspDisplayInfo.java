/*
 * Holds the display name, DSP id and logo of the channel that shows an ad, as three strings bound
 * to camelCase JSON keys. These differ from the snake_case keys used in AdApkInfo and
 * AdConfigInfo.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import ad.insight.mapper.JsonField;

/**
 * 广告展示信息
 */
public class AdDspDisplayInfo implements BaseInfo {

    /**
     * 渠道名称
     */
    @JsonField(name = "displayName")
    public String displayName;
    /**
     * dsp id
     */
    @JsonField(name = "dspId")
    public String dspId;
    /**
     * logo
     */
    @JsonField(name = "logo")
    public String logo;

    /**
     * There is no explicit constructor, so Java supplies the public no-argument one, and all three
     * fields start null.
     */
    @JsonField(name = "displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonField(name = "dspId")
    public String getDspId() {
        return dspId;
    }

    @JsonField(name = "logo")
    public String getLogo() {
        return logo;
    }
    @JsonField(name = "displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonField(name = "dspId")
    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    @JsonField(name = "logo")
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
