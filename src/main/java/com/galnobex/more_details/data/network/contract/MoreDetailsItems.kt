/*
 * Groups the social MoreDetailsItem entries into one object.
 */
package com.galnobex.more_details.data.network.contract

data class MoreDetailsItems(
	val social: List<MoreDetailsItem>
)
