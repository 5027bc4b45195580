/*
 * Adapts the MChip engine's logging interface onto one shared LogUtils instance named "MChip".
 * Each level call (debug, info, warning, error, verbose) is forwarded with its message and format
 * arguments unchanged.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * Sdk logger.
 */
public final class MChipLoggerImpl implements MChipLogger {

    /**
     * Logger implementation.
     */
    public static final LogUtils logger = LogUtils.getInstance("MChip");

    @Override
    public void d(final String message, final Object... args) {
        logger.debugLog(message, args);
    }

    @Override
    public void i(final String message, final Object... args) {
        logger.infoLog(message, args);
    }

    @Override
    public void w(final String message, final Object... args) {
        logger.warningLog(message, args);
    }

    @Override
    public void e(final String message, final Object... args) {
        logger.errorLog(message, args);
    }

    /**
     * This overload passes the throwable ahead of the message, matching the errorLog overload that
     * takes one.
     */
    @Override
    public void e(final Throwable e, final String message, final Object... args) {
        logger.errorLog(e, message, args);
    }

    @Override
    public void v(final String message, final Object... args) {
        logger.verboseLog(message, args);
    }
}
