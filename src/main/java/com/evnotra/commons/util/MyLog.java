/*
 * Keeps one static listener that every error overload reports to. The two-string overload goes
 * through error(String), so the listener sees the joined text.
 */
package com.evnotra.commons.util;

import android.util.Log;

import com.evnotra.commons.CommonsApplication;

/**
 * Logs to Logcat. Info and warnings are written in debug builds only; errors are always written
 * and also reported to the OnLogErrorListener the application registers.
 */
public class MyLog {

    private static final String TAG = "MyLog";

    /**
     * Only one listener is kept; a new registration replaces it, and null stops reporting.
     */
    private static OnLogErrorListener onLogErrorListener;

    public interface OnLogErrorListener {
        void errorMessage(String message);

        void errorThrowable(Throwable throwable);
    }

    public static void setOnLogErrorListener(OnLogErrorListener listener) {
        onLogErrorListener = listener;
    }

    public static void info(String message) {
        if (isDebug()) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void info(Throwable throwable) {
        if (isDebug()) {
            Log.i(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static void warn(String message) {
        if (isDebug()) {
            Log.w(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
        if (onLogErrorListener != null) {
            onLogErrorListener.errorMessage(message);
        }
    }

    public static void error(String message, String detail) {
        // For example, "Upload failed" and "timeout" become "Upload failed: timeout".
        error(String.format("%s: %s", message, detail));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        if (onLogErrorListener != null) {
            onLogErrorListener.errorThrowable(throwable);
        }
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
        if (onLogErrorListener != null) {
            // Reports the message first, then the throwable, as two separate calls.
            onLogErrorListener.errorMessage(message);
            onLogErrorListener.errorThrowable(throwable);
        }
    }

    private static boolean isDebug() {
        // Before the application sets its configuration, debug counts as off, so info and warn
        // print nothing.
        return CommonsApplication.commonsConfiguration != null && CommonsApplication.commonsConfiguration.isDebug();
    }
}
