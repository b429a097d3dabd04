package com.gardelia.controls;

/**
 * Features of the expanded controller whose use is logged.
 */
public enum FeatureUsage {
    CAF_EXPANDED_CONTROLLER_WITH_LIVE_CONTENT
}
