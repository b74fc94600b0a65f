package com.talnobex.insightvision.openadsdk.image.util;

/**
 * Gets a loaded ad image.
 */
public interface ImageLoadCallback {
}
