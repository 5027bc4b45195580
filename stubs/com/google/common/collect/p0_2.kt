// Stand-in for Guava's empty ImmutableList under a shortened name: f is the real empty list.
package com.google.common.collect

object p0_2 {
    @JvmField
    val f: ImmutableList<Nothing> = ImmutableList.of()
}
