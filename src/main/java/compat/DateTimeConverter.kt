package compat

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the state flows that view models start from. */
object DateTimeConverter {
    @JvmStatic
    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
