package profile

/** The EMV QR profile of a digitized card under the name its callers use. */
typealias QrProfileData = com.sylatix.mpsdk.implementation.QrPaymentData
