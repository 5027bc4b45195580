package app.convert

/** Enum values as the DAO stores them: by name, null kept null. */
object ValueConverter {
    @JvmStatic
    fun nameOf(value: Enum<*>?): String? = value?.name
}
