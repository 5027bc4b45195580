package app.reactive2

import oj0.a_2

/** An operator's Flowable (built on an upstream source) seen as the plain Flowable of its elements. */
fun <T> a_2<*, T>.toStream(): dj0.g_2<T> = this
