/*
 * Unwraps a period from its Optional, and an empty Optional makes get throw
 * NoSuchElementException.
 */
package app.vignettes4

import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import java.util.Optional

internal object OptionalGet : (Optional<VignettePeriod>) -> VignettePeriod {
    override fun invoke(optional: Optional<VignettePeriod>): VignettePeriod = optional.get()
}
