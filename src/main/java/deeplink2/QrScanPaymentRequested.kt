package deeplink2

/** A web payment link: the merchant's payment to authorize. */
class QrScanPaymentRequested(
    val paymentId: String?,
    val merchantId: String?,
    val merchantName: String?,
    val merchantDescription: String?
) : QrScanResult()
