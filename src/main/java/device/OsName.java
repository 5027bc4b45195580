package device;

/**
 * Enumeration representing different types of OS used by various devices
 */
public enum OsName {
    /**
     * DeviceInfo2.equals compares the OS name by identity, as enums permit.
     */
    ANDROID,
    TIZEN,
    ANDROID_WEAR;
}
