/*
 * Holds the list of occupation option strings from a network response.
 */
package com.galnobex.ui.landing.userprofile.data.network.contract

data class OccupationOptionsResponse(
    val options: List<String>
)
