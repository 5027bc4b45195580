/*
 * Do-nothing FieldBuilder block, the default for eventLog's block.
 */
package app.form.field

internal object BuilderNoOp : (FieldBuilder) -> Unit {
    override fun invoke(builder: FieldBuilder) {}
}
