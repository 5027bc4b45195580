package analytics.events

/**
 * How a P2P transfer ended, as sent with P2PLimits Transfer Finished.
 */
enum class P2PTransferStatus(val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    INCORRECT_PIN("Incorrect PIN"),
    RECIPIENT_ACCOUNT_LOCKED("Recipient Account Locked"),
    KYC_LIMIT("Exceeded KYC Limit"),
    SERVICE_LIMIT("Exceeded Service Limit"),
}
