/*
 * Looks up a GalvaRel by its order. It is built once, in enum order.
 */
package com.galnobex.kyc.pep.declaration.ui

import java.util.LinkedHashMap

val statusByOrder: Map<Int, GalvaRel> = LinkedHashMap<Int, GalvaRel>().apply {
    GalvaRel.values().forEach {
        put(it.order, it)
    }
}
