/*
 * Wraps one list item with flags marking its section's boundaries.
 */
package sections

data class SectionItem<T> (val data : T, val isFirstInSection : Boolean, val isLastInSection : Boolean)
