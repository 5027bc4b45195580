/*
 * Four phone verification outcomes, each with a public display string in value.
 */
package analytics.events

enum class PhoneVerificationResult(val value: String) {
    SUCCESS("Success"),
    PHONE_MATCHES_VERIFIED_ONE("Phone Matches Verified One"),
    PHONE_INELIGIBLE("Phone Ineligible"),
    ERROR("Error");
}
