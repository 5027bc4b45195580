package kyc2

/**
 * Hands its KycRepository to the send-money screen and presenter, which read the limits from it.
 */
class KycSubmitUseCase(val repository: KycRepository)
