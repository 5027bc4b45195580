/*
 * Builds a GenericSuccessValues from the text, buttons and display options collected in the base
 * builder.
 */
package credit.state

class DaldaLixBuilder2 : GenericBuilderBase<GenericSuccessValues>() {
    fun build() = GenericSuccessValues(
        modal,
        textValues,
        buttonValues,
        autoDismiss,
        closeable,
        onDismiss
    )
}
