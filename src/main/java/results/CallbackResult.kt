package results

/** The outcome of a queued callback; [Status] says why it ended. */
class CallbackResult {
    enum class Status {
        MAX_RETRIES_REACHED,
        MESSAGE_TOO_OLD,
    }
}
