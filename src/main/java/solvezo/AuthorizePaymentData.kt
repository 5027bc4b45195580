package solvezo

/** Why a transaction did not qualify for a back-in-time split; a TIMESTAMP miss still has its state fetched. */
enum class AuthorizePaymentData {
    TIMESTAMP
}
