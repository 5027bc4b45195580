/*
 * Receives engine messages at debug, info, warning, error and verbose level, each with arguments;
 * one error form adds a throwable.
 */
package com.sylatix.mchipengine;

/**
 * Log sink of the M/Chip engine.
 */
public interface MChipLogger {
    void d(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void v(String message, Object... args);
}
