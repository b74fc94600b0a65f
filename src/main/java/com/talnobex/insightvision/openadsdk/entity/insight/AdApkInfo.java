/*
 * Holds an ad's downloadable-app details as ten string fields, each bound to a snake_case JSON key
 * through JsonField. The same key appears on the field, its getter and its setter, so renaming a
 * key means changing all three places to keep them in agreement. The fields are public and start
 * null, so code that reads them directly rather than through ApkInfoWrapper has to handle null
 * itself.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import ad.insight.mapper.JsonField;

/**
 * A plain data holder with no validation: setters accept null or empty strings unchanged, and
 * getters return whatever was last stored.
 */
public class AdApkInfo implements BaseInfo {

    /**
     * 开发者
     */
    @JsonField(name = "app_developer_name")
    public String appDeveloperName;
    /**
     * 应用图标
     */
    @JsonField(name = "app_icon_url")
    public String appIconUrl;
    /**
     * 应用功能介绍
     */
    @JsonField(name = "app_introduction")
    public String appIntroduction;
    /**
     * 应用名
     */
    @JsonField(name = "app_name")
    public String appName;
    /**
     * 权限信息
     */
    @JsonField(name = "app_permission_info")
    public String appPermissionInfo;
    /**
     * 个人信息保护政策
     */
    @JsonField(name = "app_privacy_url")
    public String appPrivacyUrl;
    /**
     * 更新时间
     */
    @JsonField(name = "app_update_time")
    public String appUpdateTime;
    /**
     * 应用版本
     */
    @JsonField(name = "app_version")
    public String appVersion;
    /**
     * 下载链接
     */
    @JsonField(name = "download_url")
    public String downloadUrl;
    /**
     * 应用包名
     */
    @JsonField(name = "package_name")
    public String packageName;

    /**
     * Leaves all ten fields null until their setters run.
     */
    public AdApkInfo() {
    }

    /**
     * The getters return the stored value untouched, with no empty-string fallback; that fallback
     * exists only in ApkInfoWrapper.
     */
    @JsonField(name = "app_developer_name")
    public String getAppDeveloperName() {
        return appDeveloperName;
    }

    @JsonField(name = "app_icon_url")
    public String getAppIconUrl() {
        return appIconUrl;
    }

    @JsonField(name = "app_introduction")
    public String getAppIntroduction() {
        return appIntroduction;
    }

    @JsonField(name = "app_name")
    public String getAppName() {
        return appName;
    }

    @JsonField(name = "app_permission_info")
    public String getAppPermissionInfo() {
        return appPermissionInfo;
    }

    @JsonField(name = "app_privacy_url")
    public String getAppPrivacyUrl() {
        return appPrivacyUrl;
    }

    /**
     * The update time is kept as the raw JSON string; no date parsing happens here.
     */
    @JsonField(name = "app_update_time")
    public String getAppUpdateTime() {
        return appUpdateTime;
    }

    @JsonField(name = "app_version")
    public String getAppVersion() {
        return appVersion;
    }

    @JsonField(name = "download_url")
    public String getDownloadUrl() {
        // Returned exactly as stored; nothing in this class checks that it is a well-formed URL.
        return downloadUrl;
    }

    @JsonField(name = "package_name")
    public String getPackageName() {
        return packageName;
    }
    /**
     * The setters store the value as given, null included, with no trimming or checks, and their
     * keys match the getters above one for one.
     */
    @JsonField(name = "app_developer_name")
    public void setAppDeveloperName(String appDeveloperName) {
        this.appDeveloperName = appDeveloperName;
    }
    @JsonField(name = "app_icon_url")
    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }
    @JsonField(name = "app_introduction")
    public void setAppIntroduction(String appIntroduction) {
        this.appIntroduction = appIntroduction;
    }
    @JsonField(name = "app_name")
    public void setAppName(String appName) {
        this.appName = appName;
    }
    @JsonField(name = "app_permission_info")
    public void setAppPermissionInfo(String appPermissionInfo) {
        this.appPermissionInfo = appPermissionInfo;
    }
    @JsonField(name = "app_privacy_url")
    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }
    @JsonField(name = "app_update_time")
    public void setAppUpdateTime(String appUpdateTime) {
        this.appUpdateTime = appUpdateTime;
    }
    @JsonField(name = "app_version")
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    @JsonField(name = "download_url")
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    @JsonField(name = "package_name")
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
