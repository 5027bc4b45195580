/*
 * Log sink with one method per level, each taking a message and extra arguments; one error variant
 * also takes a throwable.
 */
package com.sylatix.mpsdk.componentinterface;

/**
 * Log sink the wallet gives the SDK.
 */
public interface McbpLogger {
    void d(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void v(String message, Object... args);
}
