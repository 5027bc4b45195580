package update.dismiss

class DismissedFlagMapper(private val store: SoftUpdateDismissStore) : (s4.d) -> Any {
    override fun invoke(preferences: s4.d): Any {
        // A missing key reads as false, meaning not dismissed.
        val dismissed = preferences.b(store.dismissedKey) ?: false
        return w6.a_2.b_2(dismissed)
    }
}
