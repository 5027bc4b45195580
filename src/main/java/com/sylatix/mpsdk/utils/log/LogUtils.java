/*
 * Writes tagged log lines to whatever logger McbpLoggerInstance returns at the moment of each
 * call. Each method fetches that logger itself and skips writing when it is null, so log calls
 * made before a logger is set are dropped. Message methods prefix the tag and format the arguments
 * through format. beginLog and endLog write only the tag, a marker and the method name.
 */
package com.sylatix.mpsdk.utils.log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;

/**
 * Tagged logger of the SDK: every line goes, prefixed with the tag, to the process-wide
 * {@link McbpLoggerInstance} logger (nothing is written while none is set).
 */
public final class LogUtils {

    /**
     * Fixed at creation and written in front of every line.
     */
    private final String mTag;

    private LogUtils(String tag) {
        this.mTag = tag;
    }

    public static LogUtils getInstance(String tag) {
        // Creates a new object on every call; nothing is cached.
        return new LogUtils(tag);
    }

    public static LogUtils getLogger(Class<?> owner, String prefix) {
        // The tag is the prefix followed directly by the class's simple name, with no separator
        // added.
        return new LogUtils(prefix + owner.getSimpleName());
    }

    private String format(String message, Object... args) {
        // With arguments, the message is used as a String.format pattern. With none, it is used as
        // is, so a literal '%' in it is not interpreted.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        return mTag + " | " + text;
    }

    public void beginLog(String method, Object... args) {
        // Looked up on each call, so a logger set later takes effect for LogUtils objects that
        // already exist.
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            // The args are not written; only the method name is.
            logger.d(mTag + " | BEGIN " + method);
        }
    }

    public void endLog(String method, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.d(mTag + " | END " + method);
        }
    }

    public void debugLog(String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.d(format(message, args));
        }
    }

    public void verboseLog(String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.v(format(message, args));
        }
    }

    public void infoLog(String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.i(format(message, args));
        }
    }

    public void warningLog(String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.w(format(message, args));
        }
    }

    public void errorLog(String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            logger.e(format(message, args));
        }
    }

    public void errorLog(Throwable throwable, String message, Object... args) {
        McbpLogger logger = McbpLoggerInstance.getInstance();
        if (logger != null) {
            // Passes the throwable to the logger together with the formatted message.
            logger.e(throwable, format(message, args));
        }
    }
}
