package credit.state

abstract class GenericBuilderBase<T: GenericValues>: ValuesBuilderBase<T>(){
    var textValues: DaldaLixTextValues? = null
    var buttonValues: DaldaLixButtonValues? = null
    /**
     * Use the setters to keep autoDismiss and closeable from both being true, because direct
     * assignment skips that rule.
     */
    @JvmField
    var autoDismiss: Boolean = true
    @JvmField
    var closeable: Boolean = false
    var resourceId: Int? = null

    /**
     * Sets whether the dialog is dismissed automatically; turning it on turns closeable off
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
        if (autoDismiss) {
            setCloseable(false)
        }
    }

    /**
     * This mirrors setAutoDismiss. The recursion ends because each setter calls the other only
     * with false.
     */
    fun setCloseable(closeable: Boolean) {
        this.closeable = closeable
        if (closeable) {
            setAutoDismiss(false)
        }
    }

    fun withDaldaLixButtonValues(block: ButtonValuesBuilder.() -> Unit) {
        // A missing provider is a button without its own action: it dismisses (returns false), as the dismiss actions read it.
        this.buttonValues = ButtonValuesBuilder().apply(block).let{
            DaldaLixButtonValues(
                primaryButtonText = it.primaryButtonText,
                primaryEnabledProvider = it.primaryEnabledProvider ?: {false},
                secondaryButtonText = it.secondaryButtonText,
                secondaryEnabledProvider = it.secondaryEnabledProvider ?: {false}
            )
        }

        // Configuring buttons turns auto dismiss off
        setAutoDismiss(false)
    }

    /**
     * Fields left unset in the block stay null in the result.
     */
    fun withDaldaLixTextValues(block: TextValuesBuilder.() -> Unit) {
        this.textValues = TextValuesBuilder().apply(block).let{
            DaldaLixTextValues(
                title = it.title,
                primaryMessage = it.primaryMessage,
                secondaryMessage = it.secondaryMessage,
            )
        }
    }

    fun configureTextValues(block: TextValuesBuilder.() -> Unit) = withDaldaLixTextValues(block)

    fun configureButtonValues(block: ButtonValuesBuilder.() -> Unit) = withDaldaLixButtonValues(block)
}
