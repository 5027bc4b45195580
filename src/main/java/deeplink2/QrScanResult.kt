package deeplink2

/** What a scanned QR code or opened link asks the app to do. */
abstract class QrScanResult
