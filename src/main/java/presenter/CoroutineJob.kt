package presenter

/** The sign-in presenter as its click and navigation handlers reach it. */
interface CoroutineJob {
    fun getPhoneNumber(): String

    /** Leaves the sign-in screen (back). */
    fun cancel()
}
