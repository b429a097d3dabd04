package com.gardelia.controls;

import android.util.Log;

/**
 * Logs the use of an expanded-controller feature. The project has no analytics service, so it
 * goes to the log.
 */
public final class FeatureLogger {
    private FeatureLogger() {
    }

    public static void log(FeatureUsage feature) {
        Log.i("FeatureLogger", "feature used: " + feature);
    }
}
