/*
 * Sends error messages to Android's log under the given tag.
 */
package ad.insight.mapper;

import android.util.Log;

/**
 * The ad code's log.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
