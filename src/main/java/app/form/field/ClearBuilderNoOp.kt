package app.form.field

/**
 * Do-nothing FieldBuilder block; invoking it leaves the builder unchanged.
 */
internal object ClearBuilderNoOp : (FieldBuilder) -> Unit {
    override fun invoke(builder: FieldBuilder) {}
}
