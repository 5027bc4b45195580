// Stand-in for Firebase In-App Messaging's CampaignProto.ThickContent under its shortened name (the library is not served): B content, E test flag, F payload kind, I/D vanilla/experimental payload (C their campaign id).
package hh

interface c_2 {
    fun B(): Content
    fun E(): Boolean
    fun F(): c_3
    fun I(): Payload
    fun D(): Payload

    /** The payload kinds. */
    enum class c_3 { VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD, PAYLOAD_NOT_SET }

    /** The message content: F is its kind. */
    interface Content {
        fun F(): MessageDetailsCase
    }

    /** The message kinds. */
    enum class MessageDetailsCase { BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET }

    /** A campaign payload: C is its campaign id. */
    interface Payload {
        fun C(): String?
    }
}
