/*
 * Map entry handed out by MapEntryIterator that copies the iterator's current key and value when
 * it is created. setValue checks the modification count, then writes through to the owner's map.
 */
package app.state.collections

import java.util.ConcurrentModificationException

private class MutableMapEntry(private val owner: MapEntryIterator<Any?, Any?>) : MutableMap.MutableEntry<Any?, Any?> {
        override val key = owner.currentEntry!!.key
        override var value = owner.currentEntry!!.value
            private set

        override fun setValue(newValue: Any?): Any? {
                if (owner.map.node().modCount != owner.expectedModCount) {
                        throw ConcurrentModificationException()
                }
                val oldValue = value
                owner.map[key] = newValue
                value = newValue
                return oldValue
        }
}
