/*
 * A predicate that passes an Optional period only when it holds a value.
 */
package app.vignettes4

import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import java.util.Optional

internal object OptionalIsPresent : (Optional<VignettePeriod>) -> Boolean {
    override fun invoke(optional: Optional<VignettePeriod>): Boolean = optional.isPresent
}
