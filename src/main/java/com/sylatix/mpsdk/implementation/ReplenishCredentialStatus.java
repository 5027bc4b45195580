package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.utils.TimeUtils;

import java.util.Date;

/**
 *  Class that stores a SingleUseKey and its status.
 *  This class is not intended to be part of public API
 *
 */
public final class ReplenishCredentialStatus implements SingleUseKeyStatus {
    private final SingleUseKey key;
    /**
     * Kept as the raw status int. getStatus converts it through Status.fromValue on each call, and
     * replenishCredentials only builds this with non-UNKNOWN values.
     */
    private final int statusValue;
    private final String timestamp;

    public ReplenishCredentialStatus(int status, SingleUseKey key, String timestamp) {
        this.statusValue = status;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final int getAtc() {
        // Needs a non-null key, which replenishCredentials only ever passes.
        return key.getAtc();
    }

    @Override
    public final String getStatus() {
        return SingleUseKeyStatus.Status.fromValue(statusValue).toString();
    }

    @Override
    public final String getTimestamp() {

        // For credentials with UNUSED_ACTIVE status, or without a stored timestamp, the time of
        // the replenish request is returned. Else the stored timestamp is returned.
        if (getStatus().equals(Status.UNUSED_ACTIVE.toString()) || timestamp == null) {
            return TimeUtils.getFormattedDate(new Date(System.currentTimeMillis()));
        }
        return timestamp;
    }
}
