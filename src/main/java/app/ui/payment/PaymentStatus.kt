package app.ui.payment

/**
 * Represents the status of an amount display, supporting both loading and displaying text states.
 */
sealed interface PaymentStatus {

    object Loading : PaymentStatus

    /**
     * Amount and currency are shown as given, each in its own style.
     */
    data class Data(
        val amount: String,
        val currency: String
    ) : PaymentStatus
}
