package com.galnobex.kyc.pep.categories.ui

/** Which PEP categories a list shows: the person's own, or those of a relative or close associate. */
enum class MitaVioType {
    PEP,
    PEP_RELATIVE
}
