/*
 * Request body that sends a list of LegalDocument items.
 */
package com.galnobex.network_2.request

import com.galnobex.network_2.response.LegalDocument

class LegalDocumentsRequest(
    val documents: List<LegalDocument>,
)
