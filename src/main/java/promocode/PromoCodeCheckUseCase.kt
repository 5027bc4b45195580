package promocode

/**
 * Only carries the repository, exposed as a public property.
 */
internal class PromoCodeCheckUseCase(
    val promoCodeRepository: PromoCodeRepository
)
