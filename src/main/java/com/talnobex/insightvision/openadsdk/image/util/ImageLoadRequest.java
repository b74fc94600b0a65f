package com.talnobex.insightvision.openadsdk.image.util;

/**
 * An ad image to load.
 */
public interface ImageLoadRequest {
}
