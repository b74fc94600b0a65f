/*
 * Pairs an int under key t with a string under key url, as the elements of AdInfo's tMonitorList;
 * only the fields carry @FieldName keys, and the accessors carry none.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdTmInfo implements BaseInfo {

    @FieldName(name = "t")
    public int time;

    @FieldName(name = "url")
    public String monitorUrl;

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
