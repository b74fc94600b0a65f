/*
 * Adapts a parsed AdApkInfo record to the AdAppInfo interface and adds the impression and click
 * URL lists that the record lacks. Each app-detail getter reads from the wrapped record and
 * returns an empty string only when no record was supplied. A record that is present but has an
 * unset field still yields null. The URL lists stay null until their setters are called.
 */
package com.talnobex.insightvision.openadsdk.download.wrapper;

import com.talnobex.insightvision.openadsdk.download.AdAppInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;

import java.util.List;

/**
 * Apk 信息包装类
 */
public class ApkInfoWrapper implements AdAppInfo {

    /**
     * May be null, since the constructor accepts any value; all ten app-detail getters check it
     * before reading from it.
     */
    public final AdApkInfo apkInfo;
    /**
     * Both setters store the list reference they receive, so later changes the caller makes to
     * that list show through the getters.
     */
    public List<String> impressionUrls;
    public List<String> clickUrls;

    @Override
    public String getAdType() {
        // Fixed for this wrapper, whatever the wrapped record contains.
        return "0";
    }

    public void setImpressionUrls(List<String> urls) {
        impressionUrls = urls;
    }

    public ApkInfoWrapper(AdApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }


    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    @Override
    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    @Override
    public List<String> getClickUrls() {
        return clickUrls;
    }


    @Override
    public String getAppDeveloperName() {
        return apkInfo != null ? apkInfo.getAppDeveloperName() : "";
    }

    @Override
    public String getAppIconUrl() {
        return apkInfo != null ? apkInfo.getAppIconUrl() : "";
    }

    @Override
    public String getAppIntroduction() {
        return apkInfo != null ? apkInfo.getAppIntroduction() : "";
    }

    @Override
    public String getAppName() {
        return apkInfo != null ? apkInfo.getAppName() : "";
    }

    @Override
    public String getAppPermissionInfo() {
        return apkInfo != null ? apkInfo.getAppPermissionInfo() : "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return apkInfo != null ? apkInfo.getAppPrivacyUrl() : "";
    }

    @Override
    public String getAppUpdateTime() {
        return apkInfo != null ? apkInfo.getAppUpdateTime() : "";
    }

    @Override
    public String getAppVersion() {
        return apkInfo != null ? apkInfo.getAppVersion() : "";
    }

    @Override
    public String getDownloadUrl() {
        return apkInfo != null ? apkInfo.getDownloadUrl() : "";
    }

    @Override
    public String getPackageName() {
        return apkInfo != null ? apkInfo.getPackageName() : "";
    }
}
