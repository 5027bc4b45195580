/*
 * Possible results of a payment attempt, from success and errors to device eligibility and
 * digitization failures, each with a readable label.
 */
package analytics.events

enum class PaymentOutcome(val value: String) {
    FAILURE("Failure"),
    AUTO_RETRY_FAILURE("Auto Retry Failure"),
    SUCCESS("Success"),
    ERROR("Error"),
    PHONE_USED("Phone Used"),
    PHONE_INELIGIBLE("Phone Ineligible"),
    DIGITIZATION_FAILED("Digitization Failed"),
    LOW_DEVICE_SCORE("Low Device Score"),
    UNSUPPORTED_API_VERSION("Unsupported API Version");
}
