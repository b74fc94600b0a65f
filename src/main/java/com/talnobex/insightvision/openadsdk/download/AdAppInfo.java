/*
 * Exposes, through getters only, what an ad shows about its app and the URLs reported on
 * impression and click. Nothing here sets or changes the values.
 */
package com.talnobex.insightvision.openadsdk.download;

import java.util.List;

/**
 * The app and download details of an ad, for display.
 */
public interface AdAppInfo {
    String getAdType();

    List<String> getImpressionUrls();

    List<String> getClickUrls();

    String getAppDeveloperName();

    String getAppIconUrl();

    String getAppIntroduction();

    String getAppName();

    String getAppPermissionInfo();

    String getAppPrivacyUrl();

    String getAppUpdateTime();

    String getAppVersion();

    String getDownloadUrl();

    String getPackageName();
}
