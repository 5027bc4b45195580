/*
 * Names of emulator checks, used as members of the set AppRunsOnEmulator reports.
 */
package app.security.eligibility

enum class EmulatorIndicator {
    BUILD_FINGERPRINT,
    BUILD_HARDWARE,
    BUILD_MODEL,
    BUILD_MANUFACTURER,
    BUILD_PRODUCT,
    SUPPORTED_ABIS,
    BUILD_HOST,
    CRASHLYTICS,
    SYSTEM_PROPERTIES,
    PACKAGE
}
