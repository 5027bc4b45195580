/*
 * Holds title and expanded live values for an expandable entry, with an observer that passes
 * expanded changes for the selected item to the constructor callback.
 */
package app.expandable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import velrenix.providers.CategoryItemData

/**
 * Keeps expandable title/expanded state, synchronized with a `selectedItem`.
 */
class ExpandableState(private val onExpandedChanged: (CategoryItemData, Boolean) -> Unit) {
	var selectedItem: CategoryItemData? = null

	val expandedFlag: androidx.lifecycle.n0_2<Boolean> = androidx.lifecycle.n0_2()
	// synchronize live data with 'expanded' of selected item
	val expandedObserver: Observer<Boolean> = Observer<Boolean> { value ->
		if (selectedItem != null && selectedItem!!.expanded != value) {
				// Fires only with a selection whose expanded flag differs from the emitted value,
				// so repeats are ignored.
				onExpandedChanged(selectedItem!!, value)
			}
	}

	val titleData: androidx.lifecycle.n0_2<String> = androidx.lifecycle.n0_2()
	val title: MutableLiveData<String>
		get() = titleData
	
	val expandedData: androidx.lifecycle.n0_2<Boolean> = androidx.lifecycle.n0_2()
	val expanded: MutableLiveData<Boolean>
		get() = expandedData
}
