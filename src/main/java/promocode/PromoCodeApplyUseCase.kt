package promocode

/**
 * Only carries the repository, exposed as a public property.
 */
internal class PromoCodeApplyUseCase(
    val promoCodeRepository: PromoCodeRepository
)
