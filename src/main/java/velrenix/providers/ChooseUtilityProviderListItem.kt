/*
 * Sealed item model for the provider chooser list. A CategoryItem holds either ProviderError, for
 * a loading row, or CategoryItemData, and CategorySubItem is either a Header (a subcategory with
 * its providers) or a Provider. Each class defines its own equals and hashCode, and the adapter's
 * stable ids come from these hashes.
 */
package velrenix.providers

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityBillProviderSubcategory

sealed class ChooseUtilityProviderListItem {

    /**
     * Equality and hash follow categoryResult alone, so a loaded category's identity comes from
     * its CategoryItemData.
     */
    class CategoryItem(
        val categoryResult: Either<ProviderError, CategoryItemData>
    ) : ChooseUtilityProviderListItem() {

        /** The same result, under the name the category mappers read. */
        val data: Either<ProviderError, CategoryItemData> get() = categoryResult

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CategoryItem) return false

            if (categoryResult != other.categoryResult) return false

            return true
        }

        override fun hashCode(): Int {
            return categoryResult.hashCode()
        }

        override fun toString(): String {
            return "CategoryItem(either=${categoryResult})"
        }
    }

    sealed class CategorySubItem : ChooseUtilityProviderListItem() {

        /**
         * Identity uses both subcategory and providers, with hash 31 * subcategory hash +
         * providers hash, so adding or removing a provider changes this row's stable id.
         */
        class Header(
            val subcategory: UtilityBillProviderSubcategory,
            val providers: List<Provider>
        ) : CategorySubItem() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Header) return false

                if (subcategory != other.subcategory) return false
                if (providers != other.providers) return false

                return true
            }

            override fun hashCode(): Int {
                var result = subcategory.hashCode()
                result = 31 * result + providers.hashCode()
                return result
            }

            override fun toString(): String {
                return "Header(utilityBillProviderSubcategory=$subcategory, providers=$providers)"
            }
        }

        /**
         * Identity follows the wrapped provider alone.
         */
        class Provider(
            val provider: UtilityBillProvider
        ) : CategorySubItem() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Provider) return false

                if (provider != other.provider) return false

                return true
            }

            override fun hashCode(): Int {
                return provider.hashCode()
            }

            override fun toString(): String {
                return "Provider(provider=$provider)"
            }
        }
    }
}
