/*
 * Holds one entry of InsightInfo's bid list: an id, an imp_id string and the list of AdInfo
 * objects under key ad. Each field shares its @FieldName key with its getter and setter.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

import java.util.List;

public class BidInfo implements BaseInfo {

    /**
     * Null until set. getAdInfoList returns this list itself, so adding or removing ads through it
     * changes this BidInfo.
     */
    @FieldName(name = "ad")
    public List<AdInfo> adInfoList;

    @FieldName(name = "id")
    public String id;

    @FieldName(name = "imp_id")
    public String impId;

    @FieldName(name = "ad")
    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    @FieldName(name = "ad")
    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    @FieldName(name = "id")
    public String getId() {
        return id;
    }

    @FieldName(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @FieldName(name = "imp_id")
    public String getImpId() {
        return impId;
    }

    @FieldName(name = "imp_id")
    public void setImpId(String impId) {
        this.impId = impId;
    }
}
