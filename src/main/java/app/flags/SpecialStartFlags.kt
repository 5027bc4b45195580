package app.flags

import android.net.Uri

/*
 * Special starts: what a notification or link leaves in AppPreferences (as JSON) for the next
 * start to open.
 */

/** A deep link to open; kept as text so that it round-trips through JSON. */
class SpecialStartFlag(uri: Uri?) {
    val uri: String? = uri?.toString()
}

/** A link shared to the app for sending money. */
data class ParsedUri(val uri: String)

/** A new reward voucher to show. */
data class RewardVoucherFlag(val rewardId: String?)

/** Opens the credit limit application. */
class CreditLimitApplicationFlag

/** Opens the credit dashboard. */
class CreditDashboardFlag
