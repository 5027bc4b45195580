/*
 * Builds GenericWarningValues from every setting collected in GenericBuilderBase, including
 * resourceId and onDismiss.
 */
package credit.state

class DaldaLixBuilder : GenericBuilderBase<GenericWarningValues>() {
    fun build(): GenericWarningValues {
        return GenericWarningValues(modal, textValues, buttonValues, resourceId, autoDismiss, closeable, onDismiss)
    }

}
