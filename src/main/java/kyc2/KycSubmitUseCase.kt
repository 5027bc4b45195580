package kyc2

/**
 * Holds a KycRepository and declares no members of its own.
 */
class KycSubmitUseCase(val repository: KycRepository)
