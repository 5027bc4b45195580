package app.tamper;

public enum TamperState {

    /**
     * Signifies that a tamper has been detected.
     */
    TAMPERED,

    /**
     * Signifies that no tamper has been detected.
     */
    NO_TAMPER_DETECTED,

    /**
     * Signifies that tamper detection is disabled.
     */
    TAMPER_DETECTION_DISABLED
}
