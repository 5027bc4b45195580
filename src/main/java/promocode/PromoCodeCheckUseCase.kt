/*
 * Holds a PromoCodeRepository as a public property and defines nothing else.
 */
package promocode

class PromoCodeCheckUseCase(
    val promoCodeRepository: PromoCodeRepository
)
