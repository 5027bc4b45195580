package language

/** Languages the servers answer in, by their ISO 639-1 codes. */
@Suppress("EnumEntryName")
enum class ConsumerLanguage {
    en,
    bg,
}
