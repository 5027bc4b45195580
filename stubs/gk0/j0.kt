// Kotlin's first() on a list under its shortened extension name (CollectionsKt's j0).
package gk0

fun <T> List<T>.j0(): T = first()
