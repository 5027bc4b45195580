/*
 * Turns a selected brand into a stream of the presenter recipient's brands equal to it; a null
 * brand list gives an empty stream.
 */
package app.p2p

import com.galnobex.network_2.model.ContactModel
import java.util.Optional
import java.util.stream.Stream

internal class BrandFilteredStreamFunction(
    private val presenter: SendMoneyPresenter
) : (ContactModel.Brand) -> Stream<*> {

    override fun invoke(selectedBrand: ContactModel.Brand): Stream<*> {
        val brands = Optional.ofNullable(presenter.recipient.brands)
            .map(StreamFunctionAdapter(ListToStreamFunction as (Any?) -> Stream<*>, 1))
            .orElse(Stream.empty<Any>()) as Stream<*>
        // Kind 0 makes CompositePredicate call BrandEqualsPredicate directly, which compares brand
        // fields and returns false for null elements.
        return brands.filter(CompositePredicate(BrandEqualsPredicate(selectedBrand), 0))
    }
}
