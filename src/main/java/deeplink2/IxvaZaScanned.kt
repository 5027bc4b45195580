package deeplink2

/** A scanned invoice: the merchant and the account to pay to. */
class IxvaZaScanned(
    val merchantName: String?,
    val accountNumber: String,
    val accountName: String?
) : QrScanResult()
