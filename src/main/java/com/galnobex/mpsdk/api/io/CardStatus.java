package com.galnobex.mpsdk.api.io;

/**
 * Lifecycle states a card can hold, from inactive through enabled to disabled or suspended.
 */
public enum CardStatus {
    INACTIVE,
    INITIALIZED,
    PENDING_ENABLEMENT,
    ENABLED,
    FAILED_ENABLEMENT,
    ACTIVATED,
    DISABLED,
    SUSPENDED
}
