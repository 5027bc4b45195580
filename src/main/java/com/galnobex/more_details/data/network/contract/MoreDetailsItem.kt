/*
 * Holds one social entry's name key, URL key and icon, any of which may be null.
 */
package com.galnobex.more_details.data.network.contract

data class MoreDetailsItem(
	val nameKey: String?,
	val urlKey: String?,
	val icon: String?,
)
