package device.nfc

/** The NFC checker the app uses by default: the system's NFC adapter. */
typealias DefaultNfcChecker = SystemNfcChecker
