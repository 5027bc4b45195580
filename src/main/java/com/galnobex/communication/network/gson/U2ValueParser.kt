/*
 * Decodes a JSON object with the held Gson adapter, then passes the result, even null, to the
 * mapper.
 */
package com.galnobex.communication.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.JsonObject as k_2
import com.galnobex.domain.data_types.union.Union

internal class U2ValueParser(
	private val adapter: TypeAdapter<*>,
	private val parser: (Any?)->Union,
) : (k_2) -> Union? {
	override fun invoke(jsonTree: k_2): Union? {
		return adapter.fromJsonTree(jsonTree).let(parser)
	}
}
