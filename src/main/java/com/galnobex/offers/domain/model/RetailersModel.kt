/*
 * Groups active Retailer objects with a plain string list of deleted retailers.
 */
package com.galnobex.offers.domain.model

data class RetailersModel(
    val activeRetailers: List<Retailer>,
    val deletedRetailers: List<String>
)
