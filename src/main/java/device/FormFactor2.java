package device;

/**
 * Enumeration representing different types of devices.
 */
public enum FormFactor2 {
    /**
     * DeviceInfo2 compares these constants with ==, which enums make exact.
     */
    PHONE,
    TABLET_OR_EREADER,
    WATCH_OR_WRISTBAND
}
