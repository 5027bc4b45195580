package countrypicker

/** The country picked next to the phone number field, by its country code (e.g. "BG"). */
data class CountrySelection(val code: String)
