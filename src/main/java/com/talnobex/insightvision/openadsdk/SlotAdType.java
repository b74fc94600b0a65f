package com.talnobex.insightvision.openadsdk;

/**
 * The kinds of ad slot; the ordinal is the slot type.
 */
public enum SlotAdType {
    SPLASH,
    FEED,
    TABLE_SCREEN,
    REWARD
}
