package specialstart

/** The KYC result kept as the app's special start: secondFlag shows loading, firstFlag shows success. */
class DualFlagResult(val firstFlag: Boolean, val secondFlag: Boolean)
