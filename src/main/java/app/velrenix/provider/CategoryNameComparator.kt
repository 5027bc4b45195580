/*
 * Orders provider categories by name in natural order; compareValues ranks a null name before any
 * non-null one.
 */
package app.velrenix.provider

import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategory

class CategoryNameComparator : Comparator<UtilityBillProviderCategory> {
    override fun compare(a: UtilityBillProviderCategory, b: UtilityBillProviderCategory): Int = compareValues(a.name, b.name)
}
