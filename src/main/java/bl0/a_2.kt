@file:JvmName("a_2")

package bl0

// Whether java.lang.ClassValue is available on this runtime.
private val useClassValue: Boolean = runCatching {
    // Throws ClassNotFoundException where absent, which runCatching turns into false.
    Class.forName("java.lang.ClassValue")
    true
}.getOrDefault(false)


fun <V> a(
    compute: (Class<*>) -> V
): c_2<V> = c_2(compute)
