/*
 * Casts the input to PromoResponse and returns whether its info is set.
 */
package app.promocode.mapping

import app.promo.model.PromoResponse

object PromoCodeProtoBytesExtractor : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return (p1 as PromoResponse).hasInfo()
    }
}
