package credit.state

/**
 * Collects the builder's accumulated settings into one GenericSuccessValues state.
 */
class DaldaLixBuilder2 : GenericBuilderBase<GenericSuccessValues>() {
    override fun build() = GenericSuccessValues(
        buildModal,
        daldaLixTextValuesBuilt,
        daldaLixButtonValuesBuilt,
        buildAutoDismiss,
        buildCloseable,
        onDismiss
    )
}
