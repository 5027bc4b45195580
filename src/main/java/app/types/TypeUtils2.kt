/*
 * Static, Java-callable wrappers over KotlinType's unwrap and its nullable flag.
 */
package app.types

object TypeUtils2 {
    @JvmStatic
    fun unwrapType(type: KotlinType): KotlinType = type.unwrap()

    @JvmStatic
    fun isNullableType(type: KotlinType): Boolean = type.isMarkedNullable
}
