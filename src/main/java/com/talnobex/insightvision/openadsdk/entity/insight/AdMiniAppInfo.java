/*
 * Holds the two strings of AdInfo's mini_app entry, app_id and app_path, each field sharing its
 * @FieldName key with its getter and setter; both are null until set.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdMiniAppInfo implements BaseInfo {

    @FieldName(name = "app_id")
    public String appId;

    @FieldName(name = "app_path")
    public String appPath;

    @FieldName(name = "app_id")
    public String getAppId() {
        return appId;
    }

    @FieldName(name = "app_id")
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @FieldName(name = "app_path")
    public String getAppPath() {
        return appPath;
    }

    @FieldName(name = "app_path")
    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
}
