package com.sylatix.mpsdk.utils.log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;

/**
 * The process-wide logger of the SDK, set by the wallet (usingOptionalMcbpLogger).
 */
public final class McbpLoggerInstance {

    private static McbpLogger sInstance;

    private McbpLoggerInstance() {
    }

    public static McbpLogger getInstance() {
        return sInstance;
    }

    public static void setInstance(McbpLogger logger) {
        sInstance = logger;
    }
}
