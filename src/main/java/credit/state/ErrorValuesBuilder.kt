/*
 * Builds GenericErrorValues from the shared builder settings and an error type, GENERIC unless
 * setType changes it; onDismiss is copied after construction.
 */
package credit.state

class ErrorValuesBuilder: GenericBuilderBase<GenericErrorValues>(){

    private var type: GenericErrorValues.ErrorType = GenericErrorValues.ErrorType.GENERIC
    fun setType(type: GenericErrorValues.ErrorType) {
        this.type = type
    }

    fun build(): GenericErrorValues {
        return GenericErrorValues(modal, textValues, buttonValues, autoDismiss, closeable, type).also {
            it.onDismiss = onDismiss
        }
    }

}
