package com.sylatix.mpsdk.utils.task;

/** Holds the async engine the SDK was set up with, process-wide. */
public final class McbpTaskFactory {

    private static AndroidMcbpAsyncTaskFactory sAsyncEngine;

    private McbpTaskFactory() {
    }

    public static void initializeAsyncEngine(AndroidMcbpAsyncTaskFactory asyncEngine) {
        sAsyncEngine = asyncEngine;
    }
}
