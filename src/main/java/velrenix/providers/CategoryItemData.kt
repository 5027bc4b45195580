/*
 * One utility provider category with its subcategory headers and expanded flag. Equality and
 * hashCode use category alone, so instances differing only in expanded or subcategories are equal
 * and hash alike.
 */
package velrenix.providers

import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategory

class CategoryItemData(
    val category: UtilityBillProviderCategory,
    val subcategories: List<ChooseUtilityProviderListItem.CategorySubItem.Header>,
    val expanded: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CategoryItemData

        return category == other.category
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    override fun toString(): String {
        return "CategoryItem(category=$category, expanded=$expanded)"
    }
}
