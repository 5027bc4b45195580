package state

import app.cache2.EligibleCampaignFilter
import app.cache3.DataCache

class ValueHolder<T> : DataCache<T> {

    var value: T? = null

    override fun write(value: T): dj0.b_2 = nj0.b_2(ValueSetter(this, value))

    override fun invalidate(): dj0.b_2 = nj0.b_2 { EligibleCampaignFilter(this, 0).subscribe(it) }

    @Suppress("UNCHECKED_CAST")
    override fun read(): dj0.k_2<T> = synchronized(this) {
        value?.let { dj0.k_2.d(it) }
    } ?: (pj0.e_2.a as dj0.k_2<T>)
}
