package update.dismiss

object UnitResultMapper : (s4.d) -> Any {
    override fun invoke(preferences: s4.d): Any {
        // Ignores the preferences and always wraps Unit.
        return w6.a_2.b_2(Unit)
    }
}
