/*
 * Answers screen and lock questions from the system PowerManager and KeyguardManager; when a
 * service is unavailable its check answers false.
 */
package com.sylatix.mpsdk.walletusabilitylayer.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Screen and lock state of the device.
 */
public final class Device {

    private Device() {
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /**
     * True when locked or not interactive; if both services are missing, isScreenOn is false, so
     * this returns true.
     */
    public static boolean isScreenLockedOrOff(Context context) {
        return isScreenLocked(context) || !isScreenOn(context);
    }
}
