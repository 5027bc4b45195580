/*
 * Two declaration statuses, each with an order used by statusByOrder.
 */
package com.galnobex.kyc.pep.declaration.ui

enum class GalvaRel(val order: Int) {
    NOT_PEP(0),
    PEP(1);

    companion object
}
