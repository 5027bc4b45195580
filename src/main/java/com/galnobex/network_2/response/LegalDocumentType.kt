package com.galnobex.network_2.response

/**
 * Lists the legal document kinds; their names are what LegalDocument writes to JSON and parcels.
 */
enum class LegalDocumentType {
    T_AND_C,
    MARKETING,
    P_AND_P
}
