package com.sylatix.mpsdk.componentinterface;

/**
 * Status of one transaction credential (single use key) as reported to the remote management
 * server: its ATC, its status and when that status was set.
 */
public interface SingleUseKeyStatus {

    int getAtc();

    String getStatus();

    String getTimestamp();

    /** Status of a credential, stored as its value. */
    enum Status {
        UNUSED_ACTIVE(0), USED_FOR_CONTACTLESS(1), USED_FOR_DSRP(2), UNUSED_DISCARDED(3), UNKNOWN(-1);

        private final int mValue;

        Status(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static Status fromValue(int value) {
            for (Status status : values()) {
                if (status.mValue == value) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
