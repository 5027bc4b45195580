/*
 * When invoked, returns the result of z_2.a_2 applied to the held value.
 */
package bl0

class a0_2(val a: z_2<Any?, Any?, Any?>) : () -> Any? {
    override operator fun invoke(): Any? = z_2.a_2(a)
}
