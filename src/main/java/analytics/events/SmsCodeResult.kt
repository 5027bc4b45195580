/*
 * Lists SMS code outcomes, each with the display label held in value.
 */
package analytics.events

enum class SmsCodeResult(val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    MAX_RESEND_REACHED("Max Resend Reached"),
    EXPIRED_CODE("Expired Code")
}
