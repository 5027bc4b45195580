/*
 * Has no setter and no constructor argument, so status stays null unless it is filled in
 * reflectively.
 */
package com.galnobex.mpsdk.firebase.message;

/** Result of a scheduled payments enablement. */
public class PaymentsEnablementResult {
    public enum ScheduledEnablementStatus {
        ENABLED, SUCCEEDED, FAILED
    }

    private ScheduledEnablementStatus status;

    public ScheduledEnablementStatus getStatus() {
        return status;
    }
}
