/*
 * Routes tagged log lines through one shared WulMcbpLogger, prefixing each with "MPSDK | WUL" and
 * a bracketed tag. init or getMcbpLogger must run first. d skips logging when no logger is set,
 * and e swallows the resulting exception, but begin and end call the logger directly.
 */
package com.sylatix.mpsdk.walletusabilitylayer.log;

import android.content.Context;

public final class WLog {

    private static final String WUL_TAG = "WL";
    private static final String MPSDK_TAG = "MPSDK | WUL";

    /**
     * Created by the first init; later init calls only change its tag.
     */
    private static WulMcbpLogger sLogger;

    public static void init(final Context appContext, final Object tag) {
        if (sLogger == null) {
            sLogger = new WulMcbpLogger(appContext);
        }

        // A non-String tag contributes its class's simple name.
        final String tagAsString = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();

        sLogger.setTag(tagAsString);
    }

    public static String getString(final Object tag, final String message) {
        /**
         * Returns the message unmodified.
         */
        return message;
    }

    public static void begin(final Object tag, final String message) {
        sLogger.i(MPSDK_TAG + " | BEGIN | " + getTag(tag, false) + message);
    }

    public static void end(final Object tag, final String message) {
        sLogger.i(MPSDK_TAG + " | END | " + getTag(tag, false) + message);
    }

    public static void d(final Object tag, final String message) {
        try {
                if (sLogger != null) {
                    // A "**** " prefix marks a begin line and "#### " marks an end line. replace
                    // strips every occurrence of the marker, not only the leading one.
                    if (message != null && message.startsWith("**** ")) {
                        begin(tag, message.replace("**** ", ""));
                    } else if (message != null && message.startsWith("#### ")) {
                        end(tag, message.replace("#### ", ""));
                    } else {
                        sLogger.i(MPSDK_TAG + " | " + getTag(tag, false) + message);
                    }
                }
        } catch (final Exception ex) {
        }
    }

    public static void e(final Object tag, final String message, final Exception exception) {
        try {
                sLogger.e(exception, MPSDK_TAG + " | " + getTag(tag, false) + message);
        } catch (final Exception ex) {
        }
    }

    /**
     * Every caller here passes false, so tag "Card" yields "[Card] "; true would give "WL-[Card]
     * ".
     */
    private static String getTag(final Object tag, final boolean prefix) {
            return (prefix ? WUL_TAG + "-" : "") +
                    "[" + (tag instanceof String ? tag : tag.getClass().getSimpleName()) + "] ";
    }

    /**
     * Resets the shared logger's tag to "WUL" on every call.
     */
    public static WulMcbpLogger getMcbpLogger(final Context appContext) {
        init(appContext, "WUL");
        return sLogger;
    }

}
