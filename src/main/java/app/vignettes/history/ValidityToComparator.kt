/*
 * Orders vignettes by validityTo, latest first: when the first vignette ends later,
 * compareValues(earlier, later) is negative and it sorts ahead.
 */
package app.vignettes.history

import com.galnobex.vignettes.domain.model.Vignette

class ValidityToComparator<T> : Comparator<Vignette> {
    @Override
    override fun compare(vignette: Vignette, vignette2: Vignette): Int {
        return compareValues(vignette2.validityTo, vignette.validityTo)
    }
}
