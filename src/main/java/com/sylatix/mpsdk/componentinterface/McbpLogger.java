package com.sylatix.mpsdk.componentinterface;

/** The payment SDK's logger: debug and error lines. */
public interface McbpLogger {
    void d(String message);

    void e(String message);
}
