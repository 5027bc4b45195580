/*
 * Lists top-up outcomes with labels; value is private, so only the enum's own code can read it.
 */
package analytics.events

enum class TopUpStatus(private val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    EXCEEDED_KYC_LIMIT("Exceeded KYC Limit"),
    EXCEEDED_SERVICE_LIMIT("Exceeded Service Limit"),
    NOT_ENOUGH_FUNDS("Not Enough Funds"),
    ERROR_3D_SECURE("3D Secure Error"),
    ERROR_3D_PAGE_NOT_LOADED("3D Screen Not Loaded");
}
