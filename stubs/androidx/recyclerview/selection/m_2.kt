// Stand-in for recyclerview-selection's ItemDetailsLookup under its shortened name; a_2 is its ItemDetails (a = getPosition, b = getSelectionKey).
package androidx.recyclerview.selection

abstract class m_2<K> : ItemDetailsLookup<K>() {
    abstract class a_2<K> : ItemDetailsLookup.ItemDetails<K>() {
        abstract fun a(): Int
        abstract fun b(): K?
        final override fun getPosition(): Int = a()
        final override fun getSelectionKey(): K? = b()
    }
}
