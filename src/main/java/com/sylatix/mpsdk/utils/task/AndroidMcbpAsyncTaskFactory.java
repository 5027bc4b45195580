package com.sylatix.mpsdk.utils.task;

/** The async engine of the SDK on Android. */
public enum AndroidMcbpAsyncTaskFactory {
    INSTANCE
}
