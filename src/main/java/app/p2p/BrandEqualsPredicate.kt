package app.p2p

import com.galnobex.network_2.model.ContactModel

/**
 * Predicate that checks equality of brands by the [ContactModel.Brand.getBrand] field.
 */
internal class BrandEqualsPredicate(private val brand: ContactModel.Brand) :
    (ContactModel.Brand?) -> Boolean {

    /**
     * A null other never matches unless the selected brand's own brand field is null.
     */
    override fun invoke(other: ContactModel.Brand?): Boolean = brand.brand == other?.brand
}
