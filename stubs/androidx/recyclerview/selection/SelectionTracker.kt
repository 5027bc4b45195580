// Stand-in for recyclerview-selection's SelectionTracker (not served): keeps the selected keys of a RecyclerView's items, asks the predicate, tells observers and the adapter, saves to a Bundle, selects on long press.
package androidx.recyclerview.selection

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SelectionTracker<K> private constructor(
    private val selectionId: String,
    private val recyclerView: RecyclerView,
    private val keyProvider: ItemKeyProvider<K>,
    private val detailsLookup: ItemDetailsLookup<K>,
    private val storage: StorageStrategy<K>,
    private val predicate: SelectionPredicate<K>,
) {
    private val selected = LinkedHashSet<K>()
    private val observers = ArrayList<SelectionObserver<K>>()

    init {
        // This stub only selects on long press. The library also toggles items on tap once a
        // selection exists, and supports drag selection.
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                val details = detailsLookup.getItemDetails(e) ?: return
                val key = details.getSelectionKey() ?: return
                if (predicate.canSetStateAtPosition(details.getPosition(), true)) select(key)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    /** The selected keys, in the order they were selected. */
    val selection: Set<K> get() = LinkedHashSet(selected)

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun isSelected(key: K): Boolean = key in selected

    fun select(key: K): Boolean {
        if (key in selected || !predicate.canSetStateForKey(key, true)) return false
        if (!predicate.canSelectMultiple()) selected.toList().forEach { setState(it, false) }
        setState(key, true)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    fun deselect(key: K): Boolean {
        if (key !in selected || !predicate.canSetStateForKey(key, false)) return false
        setState(key, false)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    private fun setState(key: K, on: Boolean) {
        if (on) selected.add(key) else selected.remove(key)
        val position = keyProvider.getPosition(key)
        // The library passes the SELECTION_CHANGED_MARKER payload here. This stub sends no
        // payload, so the item is fully rebound.
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
        observers.forEach { it.onItemStateChanged(key, on) }
    }

    fun onSaveInstanceState(state: Bundle) {
        state.putBundle(STATE_KEY + selectionId, storage.asBundle(selected))
    }

    fun onRestoreInstanceState(state: Bundle?) {
        val saved = state?.getBundle(STATE_KEY + selectionId) ?: return
        storage.asSelection(saved).forEach { setState(it, true) }
        observers.forEach { it.onSelectionChanged() }
    }

    /** isSelected under its shortened name. */
    fun g(key: K): Boolean = isSelected(key)

    /** deselect under its shortened name. */
    fun h(key: K): Boolean = deselect(key)

    /** select under its shortened name. */
    fun c(key: K): Boolean = select(key)

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> =
            SelectionTracker(selectionId, recyclerView, keyProvider, detailsLookup, storage, predicate)
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    /**
     * The library's observer also has onSelectionRestored and onSelectionCleared. This stub
     * instead calls onSelectionChanged after a restore.
     */
    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    private companion object {
        const val STATE_KEY = "androidx.recyclerview.selection:"
    }
}
