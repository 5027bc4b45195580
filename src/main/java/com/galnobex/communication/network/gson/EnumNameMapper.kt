/*
 * Returns an enum constant's name; non-enum arguments fail the cast.
 */
package com.galnobex.communication.network.gson

internal data object EnumNameMapper : (Any) -> String {
	override fun invoke(enum: Any): String = (enum as Enum<*>).name;
}
