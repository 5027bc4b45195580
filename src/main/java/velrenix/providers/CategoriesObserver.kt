/*
 * Pushes each newly observed list into ChooseProviderAdapter, replacing its items and redrawing
 * every row.
 */
package velrenix.providers

import androidx.lifecycle.Observer

class CategoriesObserver(private val adapter: ChooseProviderAdapter)
    : Observer<List<ChooseUtilityProviderListItem>> {

    override fun onChanged(value: List<ChooseUtilityProviderListItem>) {
        adapter.items = value
        adapter.notifyDataSetChanged()
    }

}
