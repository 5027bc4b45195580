package app.kyc.pep

/** The politically-exposed-person declaration service. */
interface PepService
