/*
 * Do-nothing FormField block; invoking it leaves the field untouched.
 */
package app.form.field

internal object FieldNoOp : (FormField) -> Unit {
    override fun invoke(input: FormField) {}
}
