package com.talnobex.insightvision.openadsdk.entity;

/**
 * Marks the entities of an ad bid response.
 */
public interface BaseInfo {
}
