// Stand-in for recyclerview-selection's SelectionTracker under its shortened name: the same class.
package androidx.recyclerview.selection

typealias z_2<K> = SelectionTracker<K>
