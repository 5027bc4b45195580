// Stand-in for Guava's empty ImmutableMap under a shortened name: i is the real empty map.
package com.google.common.collect

object q0_2 {
    @JvmField
    val i: ImmutableMap<String, String> = ImmutableMap.of()
}
