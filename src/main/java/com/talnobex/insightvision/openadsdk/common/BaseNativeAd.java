package com.talnobex.insightvision.openadsdk.common;

/**
 * A loaded native ad.
 */
public class BaseNativeAd {
}
