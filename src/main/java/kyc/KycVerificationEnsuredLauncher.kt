package kyc

/** What ensureKycVerificationForFragment hands back: the queue whose actions run once KYC is verified. */
typealias KycVerificationEnsuredLauncher = KycPendingActionQueue
