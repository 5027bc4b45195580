// Stand-in for kotlinx.coroutines' SharingStarted under its shortened name: a_2 is its Companion, a is Eagerly, a(...) is WhileSubscribed.
package kotlinx.coroutines.flow

interface q1_2 : SharingStarted {
    companion object a_2 {
        val a: SharingStarted
            get() = SharingStarted.Eagerly

        fun a(stopTimeoutMillis: Long, mask: Int): SharingStarted = SharingStarted.WhileSubscribed(stopTimeoutMillis)
    }
}
