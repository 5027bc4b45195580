package analytics.events

/**
 * How an activation code check ended, as sent with the activation events.
 */
enum class VerificationResult(val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    INCORRECT_CODE("Incorrect Code"),
    EXPIRED_CODE("Expired Code"),
    INCORRECT_CODE_RETRIES_EXCEEDED("Incorrect Code Retries Exceeded"),
    PHONE_INELIGBLE("Phone Ineligible"),
}
