/*
 * Closed set of messages, each giving a display string; Custom defaults to an email-in-use text.
 */
package analytics4

sealed interface Message2 {
    val value: String

    object ErrorMessage : Message2 {
        override val value: String
            get() = "Error"
    }

    object SuccessMessage : Message2 {
        override val value: String
            get() = "Success"
    }

    data class Custom(override val value: String = "Email Already In Use") : Message2
}
